package webview;

import android.webkit.WebView;
import app.core.HephaestusModule;

/**
 * A module that holds the app's web view. Its callers read the one web view under three names
 * (getWidgetInstance, getWebView, and addCacheBust in CorsResponder, BackPressHandler and WidgetInitTask).
 */
public abstract class WebViewHolder<T extends WebView> implements HephaestusModule {
    public T widgetInstance;

    public final T getWidgetInstance() {
        return widgetInstance;
    }

    public final T getWebView() {
        return widgetInstance;
    }

    public final T addCacheBust() {
        return widgetInstance;
    }

    public final void setWebView(T webView) {
        this.widgetInstance = webView;
    }
}
