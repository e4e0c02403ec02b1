// Stand-in for the CameraKit camera device library (com.camerakit:camerakit, not served), under the
// package the project vendored it in. No camera here: it keeps the members the project's own code
// calls and hands a placeholder JPEG to the project's capture path (g_2 -> f_2).
package com.renrerio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraKitView extends FrameLayout {

    /** The image callback (CameraKit's ImageCallback); the project's g_2 -> f_2 path does its work. */
    public interface f_2 {
    }

    /** Listener types of the fields the project's Runnables a_2..d_2 call. */
    public interface CameraListener {
        void a();

        void b();
    }

    public interface PreviewListener {
        void a();

        void b();
    }

    public CameraListener G;
    public PreviewListener H;
    public final h_2 K;

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        K = new h_2();
    }

    /** onResume */
    public void e() {
    }

    /** onStart */
    public void f() {
    }

    /** onStop */
    public void g() {
    }

    public void captureImage(f_2 callback) {
        K.capturePhoto(new g_2(this, callback));
    }
}
