package app.api;

import android.os.Handler;
import android.os.Looper;

import config.ServerConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit service for the server named by ServerConfig. The client and its
 * service are rebuilt only when the configured base URL changes. Replies are delivered on the
 * main thread, since the callbacks update views.
 */
public final class ApiClient {
    private static Retrofit retrofit;
    private static ApiService service;

    private ApiClient() {
    }

    /**
     * Synchronized so that two threads never each build a client for the same URL.
     */
    public static synchronized ApiService getApiService() {
        String baseUrl = ServerConfig.getBaseUrl();
        // The configured string must match the canonical text of Retrofit's HttpUrl. If it does
        // not, the client is rebuilt on every call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            service = retrofit.create(ApiService.class);
        }
        return service;
    }
}
