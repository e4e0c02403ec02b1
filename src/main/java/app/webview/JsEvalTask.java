package app.webview;

import android.webkit.WebView;

/**
 * Answers the page's CORS request: evaluates window.corsProxyResponse(id, status, body) in the web view.
 * The call site's leading flag is not read.
 */
public final class JsEvalTask implements Runnable {
    public final String response;
    public final WebView view;
    public final String requestId;
    public final int statusCode;

    public JsEvalTask(boolean unusedFlag, String response, WebView view, String requestId, int statusCode) {
        this.response = response;
        this.view = view;
        this.requestId = requestId;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        view.evaluateJavascript("window.corsProxyResponse('" + requestId + "', " + statusCode + ", '" + response + "')",
                null);
    }
}
