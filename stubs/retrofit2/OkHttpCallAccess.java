// Reaches two package-private members of Retrofit for code outside its package: OkHttpCall's
// parseResponse (raw OkHttp response to a Retrofit Response through the call's converter) and
// Utils.throwIfFatal. Lives in Retrofit's package for that reason only.
package retrofit2;

import java.io.IOException;

public final class OkHttpCallAccess {
    private OkHttpCallAccess() {}

    /** call must be Retrofit's own OkHttpCall (the call a CallAdapter is handed). */
    public static Response parseResponse(Call call, okhttp3.Response rawResponse) throws IOException {
        return ((OkHttpCall) call).parseResponse(rawResponse);
    }

    public static void throwIfFatal(Throwable throwable) {
        Utils.throwIfFatal(throwable);
    }
}
