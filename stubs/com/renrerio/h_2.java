// Stand-in for the CameraKit camera device library (com.camerakit:camerakit, not served): its
// camera preview. With no camera it takes a "photo" that is a small plain JPEG.
package com.renrerio;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class h_2 {

    /** The photo callback (CameraKit's PhotoCallback). */
    public interface d_2 {
        void onCapture(byte[] jpeg);
    }

    public void pause() {
    }

    public void capturePhoto(d_2 callback) {
        Bitmap placeholder = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        placeholder.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        placeholder.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        callback.onCapture(jpeg.toByteArray());
    }
}
