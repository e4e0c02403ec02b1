package app.webbridge;

import android.app.Activity;
import app.bridge.WebViewModule;

/** What the main activity holds of the web view module: attaches it (and so every module) and loads the dashboard. */
public final class WebBridge {
    public final WebViewModule module;

    public WebBridge(WebViewModule module) {
        this.module = module;
    }

    public void attach(Activity activity) {
        module.attach(activity);
    }

    public void load(Activity activity) {
        activity.runOnUiThread(() -> module.getWebView().loadUrl(module.getDefaultDashboardUrl()));
    }
}
