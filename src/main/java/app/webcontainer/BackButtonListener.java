package app.webcontainer;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.n_2;

import app.util2.i;

public final class BackButtonListener implements View.OnClickListener {
    public final WebContainerFragment webContainer;

    public BackButtonListener(WebContainerFragment webContainer) {
        this.webContainer = webContainer;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when no activity is returned; otherwise the tap goes through the activity's
        // normal back handling.
        n_2 fragment = this.webContainer;
        WebContainerFragment.Companion companion = WebContainerFragment.Companion;
        i.f(fragment, "this$0");
        ComponentActivity activity = fragment.j();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
