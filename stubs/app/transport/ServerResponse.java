// Stands for the datatransport CCT LogResponse: the JSON reply, of which only nextRequestWaitMillis is read.
package app.transport;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public class ServerResponse {
    public final long nextRequestMillis;

    public ServerResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    /** A reply without the field, or with an empty body, asks for no wait. */
    public static ServerResponse parse(Reader reader) throws IOException {
        try {
            JsonElement root = JsonParser.parseReader(reader);
            JsonElement wait = root.isJsonObject() ? ((JsonObject) root).get("nextRequestWaitMillis") : null;
            return new ServerResponse(wait == null ? 0L : wait.getAsLong());
        } catch (RuntimeException e) {
            throw new IOException("Malformed response", e);
        }
    }
}
