package app.bridge;

import android.util.Log;

public final class BackPressHandler extends tb.j_2 implements sb.l_2 {
    public final WebViewModule owner;
    public final sb.a_2<ib.l_2> onBack;

    public BackPressHandler(WebViewModule owner, sb.a_2<ib.l_2> onBack) {
        super(1);
        this.owner = owner;
        this.onBack = onBack;
    }

    // Receives the page's answer to window.backButtonPressed; "true" means the page handled it.
    @Override
    public final Object n(Object obj) {
        String str = (String) obj;
        if (!str.equals("true")) {
            if (this.owner.addCacheBust().canGoBack()) {
                Log.d("e", "calling back on webview");
                this.owner.addCacheBust().goBack();
            } else {
                Log.d("e", "calling back on activity");
                this.onBack.b();
            }
        }
        return ib.l_2.a;
    }
}
