package app.bridge;

import android.view.View;

import gameplay.casinomobile.localcachingwebview.LocalCachingWebView;

/**
 * Tells the owner module when the given LocalCachingWebView is attached to a window.
 */
public final class WebViewAttachListener implements View.OnAttachStateChangeListener {
    public final WebViewModule owner;
    public final LocalCachingWebView view;

    public WebViewAttachListener(WebViewModule owner, LocalCachingWebView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Passes the stored web view rather than the callback argument, so the owner gets the
        // typed LocalCachingWebView.
        this.owner.onWebViewAttached(this.view);
    }

    /**
     * Detaching is ignored, so the owner is told about attachment only.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
