/*
 * Click handler for the fragment's back icon that forwards to the host activity's onBackPressed,
 * so the icon acts like the system back key. If the fragment is detached, getActivity returns null
 * and the click is ignored.
 */
package app.webcontainer;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackButtonListener implements View.OnClickListener {
    public final WebContainerFragment webContainer;

    public BackButtonListener(WebContainerFragment webContainer) {
        this.webContainer = webContainer;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.webContainer;
        WebContainerFragment.Companion companion = WebContainerFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
