/*
 * When the shutter button is tapped, the capture activity's camera view takes a picture and hands
 * the result to a callback built around that activity.
 */
package listeners;

import android.view.View;

import callbacks.ActivityRef;

import com.renrerio.CameraKitView;

import gamecard.mobile.muathegamenhanh.R;
import gameplay.casinomobile.hephaestuslib.activities.FFPhotoCaptureActivity;

/** The shutter button: captures an image for the capture activity. */
public final class ShutterListener implements View.OnClickListener {
    public final FFPhotoCaptureActivity activity;

    public ShutterListener(FFPhotoCaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * The view with id camera must be a CameraKitView, or the cast fails.
     */
    @Override
    public final void onClick(View view) {
        ((CameraKitView) activity._$_findCachedViewById(R.id.camera)).captureImage(new ActivityRef(activity));
    }
}
