package app.cors;

import java.util.Map;
import okhttp3.RequestBody;

/** A request the page asks the app to make for it (the "CORS" binding). */
public final class CorsRequest {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final RequestBody body;

    public CorsRequest(String url, String method, Map<String, String> headers, RequestBody body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
