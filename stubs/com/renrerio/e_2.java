// Stand-in for the CameraKit camera device library (com.camerakit:camerakit, not served): the
// preview listener whose view the project's Runnables a_2..d_2 read.
package com.renrerio;

public final class e_2 {
    public final CameraKitView a;

    public e_2(CameraKitView view) {
        this.a = view;
    }
}
