package listeners;

import android.app.Activity;
import android.view.View;

/** Retake: closes the preview, back to the capture screen. */
public final class RetakeListener implements View.OnClickListener {
    public final Activity activity;

    public RetakeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
