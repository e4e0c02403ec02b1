/*
 * Handles a back-button press in two stages. If a container fragment is showing, the press only
 * hides it. Otherwise the page is asked through window.backButtonPressed, and BackPressHandler
 * acts on the answer. The containerAttached flag on the owner is what picks the branch, so it must
 * be true exactly while a container is visible.
 */
package app.bridge;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import app.webcontainer.WebContainerFragment;

public final class BackButtonHandler extends Lambda implements Function1 {
    public final WebViewModule owner;
    public final Function0<Unit> onBack;

    public BackButtonHandler(WebViewModule owner, Function0<Unit> onBack) {
        super(1);
        this.owner = owner;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj) {
        // A press while a container is showing is used up hiding it and never reaches the page or
        // the activity.
        if (this.owner.containerAttached) {
            Log.d("e", "visible, should not exit the app");
            FragmentManager fragmentManager = this.owner.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            WebContainerFragment currentContainer = this.owner.currentContainer;
            // Throws NullPointerException if the flag is set but no container is recorded.
            Objects.requireNonNull(currentContainer);
            transaction.hide(currentContainer);
            // commit() schedules the hide rather than running it now, so the fragment may still be
            // on screen briefly after this returns.
            transaction.commit();
            Objects.requireNonNull(this.owner.currentContainer);
            // Clearing the flag sends the next press down the page-query branch.
            this.owner.containerAttached = false;
        } else {
            Log.d("e", "not visible, checking if webview can go back");
            WebViewModule webViewModule = this.owner;
            // The callback receives the evaluated result as a string on the WebView's schedule, so
            // the decision finishes asynchronously after invoke returns.
            webViewModule.evaluateJavascript2("window.backButtonPressed", new BackPressHandler(webViewModule, this.onBack));
        }
        return Unit.INSTANCE;
    }
}
