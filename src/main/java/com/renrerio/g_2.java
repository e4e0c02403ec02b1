package com.renrerio;

/**
 * Pairs the view with the capture callback that f_2 reads.
 */
public final class g_2 implements h_2.d_2 {

    public final CameraKitView b;
    public final CameraKitView.f_2 a;

    public g_2(CameraKitView view, CameraKitView.f_2 callback) {
        this.b = view;
        this.a = callback;
    }

    // Hands the JPEG to f_2 on the view's thread
    @Override
    public final void onCapture(byte[] jpeg) {
        this.b.post(new f_2(this, jpeg));
    }
}
