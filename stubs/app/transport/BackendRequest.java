// Stands for the datatransport CCT backend's HttpRequest: where to post, the body to encode, the optional API key.
package app.transport;

import java.net.URL;

public class BackendRequest {
    public final URL url;
    public final Object requestBody;
    public final String apiKey;

    public BackendRequest(URL url, Object requestBody, String apiKey) {
        this.url = url;
        this.requestBody = requestBody;
        this.apiKey = apiKey;
    }
}
