package app.bridge;

import android.util.Log;
import android.webkit.WebView;

import app.webview.JsEvalTask;

public final class CorsResponder extends tb.j_2<ib.l_2> implements sb.q_2<String, Integer, String, ib.l_2> {
    public final WebViewModule owner;

    public CorsResponder(WebViewModule owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final ib.l_2 k(String requestId, Integer status, String response) {
        int statusCode = status.intValue();
        WebView view = this.owner.addCacheBust();
        Log.d("CORSRequestUtils", "\"window.corsProxyResponse('" + requestId + "', " + statusCode + ", '" + response + "')");
        view.post(new JsEvalTask(false, response, view, requestId, statusCode));
        return ib.l_2.a;
    }
}
