/*
 * Returning false for every request keeps each navigation inside the WebView that owns this
 * client.
 */
package app.webcontainer;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PassThroughWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return false;
    }
}
