/*
 * Delivers a proxied request's result to the page. It logs the call and posts a JsEvalTask onto
 * the WebView, which carries the request id, status code and response text.
 */
package app.bridge;

import android.util.Log;
import android.webkit.WebView;

import app.webview.JsEvalTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CorsResponder extends Lambda<Unit> implements Function3<String, Integer, String, Unit> {
    public final WebViewModule owner;

    public CorsResponder(WebViewModule owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(String requestId, Integer status, String response) {
        int statusCode = status.intValue();
        WebView view = this.owner.addCacheBust();
        Log.d("CORSRequestUtils", "\"window.corsProxyResponse('" + requestId + "', " + statusCode + ", '" + response + "')");
        // Posting onto the view moves the JavaScript evaluation onto the UI thread, because the
        // caller may be a background thread.
        view.post(new JsEvalTask(false, response, view, requestId, statusCode));
        return Unit.INSTANCE;
    }
}
