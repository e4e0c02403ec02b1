package app.bridge;

import android.util.Log;

import androidx.fragment.app.c0_2;

import java.util.Objects;

import app.webcontainer.WebContainerFragment;

public final class BackButtonHandler extends tb.j_2 implements sb.l_2 {
    public final WebViewModule owner;
    public final sb.a_2<ib.l_2> onBack;

    public BackButtonHandler(WebViewModule owner, sb.a_2<ib.l_2> onBack) {
        super(1);
        this.owner = owner;
        this.onBack = onBack;
    }

    @Override
    public final Object n(Object obj) {
        if (this.owner.containerAttached) {
            Log.d("e", "visible, should not exit the app");
            c0_2 fragmentManager = this.owner.getFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            WebContainerFragment currentContainer = this.owner.currentContainer;
            Objects.requireNonNull(currentContainer);
            transaction.j(currentContainer);
            transaction.c();
            Objects.requireNonNull(this.owner.currentContainer);
            this.owner.containerAttached = false;
        } else {
            Log.d("e", "not visible, checking if webview can go back");
            WebViewModule webViewModule = this.owner;
            webViewModule.evaluateJavascript2("window.backButtonPressed", new BackPressHandler(webViewModule, this.onBack));
        }
        return ib.l_2.a;
    }
}
