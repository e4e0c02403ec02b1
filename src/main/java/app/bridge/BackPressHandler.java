/*
 * Decides what a back press does once the page has answered. If the page did not claim the press,
 * the WebView steps back through its history when it can, and the fallback onBack action runs
 * otherwise.
 */
package app.bridge;

import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackPressHandler extends Lambda implements Function1 {
    public final WebViewModule owner;
    public final Function0<Unit> onBack;

    public BackPressHandler(WebViewModule owner, Function0<Unit> onBack) {
        super(1);
        this.owner = owner;
        this.onBack = onBack;
    }

    // Receives the page's answer to window.backButtonPressed; "true" means the page handled it.
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Any answer other than the exact string "true" counts as unhandled, for example "false"
        // or "null" when the page defines no such value.
        if (!str.equals("true")) {
            if (this.owner.addCacheBust().canGoBack()) {
                Log.d("e", "calling back on webview");
                this.owner.addCacheBust().goBack();
            } else {
                Log.d("e", "calling back on activity");
                this.onBack.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
