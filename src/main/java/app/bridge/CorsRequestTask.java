/*
 * Runs one proxied HTTP request described by a JSON string. It parses url, method, headers and
 * body, then builds a CorsRequest and passes it to CorsRequestUtils.execute. A CorsResponder
 * carries the outcome back to the page. Parse and build failures are reported through that same
 * responder instead of being thrown.
 */
package app.bridge;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.cors.CorsRequest;
import app.webview.CorsRequestUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class CorsRequestTask implements Runnable {
    public final String requestId;
    public final String corsRequest;
    public final WebViewModule owner;

    public CorsRequestTask(String requestId, String corsRequest, WebViewModule owner) {
        this.requestId = requestId;
        this.corsRequest = corsRequest;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String requestId = this.requestId;
        String corsRequest = this.corsRequest;
        CorsResponder responder = new CorsResponder(this.owner);
        // A null request string makes run return without any reply, so the page gets no response
        // for that requestId.
        if (corsRequest != null) {
            try {
                JSONObject data = new JSONObject(corsRequest);
                String url = data.getString("url");
                String method = data.getString("method");
                // getString and getJSONObject throw when a key is missing, so all four keys must
                // be present; a missing "body" lands in the catch block.
                JSONObject headers = data.getJSONObject("headers");
                HashMap<String, String> headerMap = new HashMap<>();
                Iterator<String> keys = headers.keys();
                String contentType = null;
                while (keys.hasNext()) {
                    String key = keys.next();
                    headerMap.put(key, headers.getString(key));
                    // The match is case-sensitive: a header named "content-type" is still
                    // forwarded in headerMap, but leaves mediaType null.
                    if ("Content-Type".equals(key)) {
                        contentType = headers.getString(key);
                    }
                }
                MediaType mediaType = contentType != null ? MediaType.parse(contentType) : null;
                String body = data.getString("body");
                RequestBody requestBody = RequestBody.create(mediaType, body);
                CorsRequestUtils.execute(new CorsRequest(url, method, headerMap, requestBody), requestId, responder);
            } catch (Exception e) {
                // Failures come back with status -1 and a text like "type: JSONException message:
                // No value for body", so the page can tell them apart from real HTTP statuses.
                responder.invoke(requestId, -1,
                        new StringBuilder("type: ").append((Object) e.getClass().getSimpleName())
                        .append(" message: ").append((Object) e.getMessage()).toString());
            }
        }
    }
}
