package listeners;

import android.app.Activity;
import android.view.View;

/** Proceed: closes the preview with RESULT_OK, so the capture screen returns the photo. */
public final class ProceedListener implements View.OnClickListener {
    public final Activity activity;

    public ProceedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
