package callbacks;

import android.app.Activity;

import com.renrerio.CameraKitView;

/**
 * The image callback of a capture: holds the capture activity that com.renrerio.f_2 saves the
 * photo for and opens the preview from.
 */
public final class ActivityRef implements CameraKitView.f_2 {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
