package config;

/**
 * Where the app's server lives. The base URL comes from the system property
 * {@value #PROPERTY}; without it the app talks to this machine. It always ends with '/', so
 * callers append paths such as "winners.php".
 */
public final class ServerConfig {
    public static final String PROPERTY = "welrevan.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private ServerConfig() {
    }

    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
