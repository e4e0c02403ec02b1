/*
 * Runnable built with a listener and captured JPEG bytes that writes the bytes to a .jpg file in
 * the shared pictures directory. It records that path on the capture activity and then starts the
 * preview activity with the path. The listener's a field must be an ActivityRef whose activity is
 * an FFPhotoCaptureActivity, or the cast throws.
 */
package com.renrerio;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import callbacks.ActivityRef;

import gameplay.casinomobile.hephaestuslib.activities.FFPhotoCaptureActivity;
import gameplay.casinomobile.hephaestuslib.activities.PhotoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class f_2 implements Runnable {

    public final g_2 s;
    public final byte[] r;

    public f_2(g_2 listener, byte[] jpegBytes) {
        this.s = listener;
        this.r = jpegBytes;
    }

    // Saves the captured JPEG into the public pictures folder and opens the preview screen
    @Override
    public final void run() {
        CameraKitView.f_2 callback = this.s.a;
        CameraKitView view = this.s.b;
        byte[] jpeg = this.r;

        FFPhotoCaptureActivity myActivity = (FFPhotoCaptureActivity) ((ActivityRef) callback).activity;
        Log.d("FFPhotoCaptureActivity", "here again");
        // The file name is the current millisecond count followed by .jpg.
        File savedPhoto = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        String absolutePath = savedPhoto.getAbsolutePath();
        // The path is stored before any bytes are written, so photoUrl is set even when the write
        // later fails.
        myActivity.photoUrl = absolutePath;

        try {
            FileOutputStream outputStream = new FileOutputStream(savedPhoto.getPath());

            outputStream.write(jpeg);
            outputStream.close();
            Log.d("FFPhotoCaptureActivity", "capture success - " + savedPhoto.getAbsolutePath());
            Intent intent = new Intent(myActivity,PhotoPreviewActivity.class);
            intent.putExtra("photoUrl",savedPhoto.getAbsolutePath());
            // Request code 11212 lets the activity recognise this preview's result when it comes
            // back.
            myActivity.startActivityForResult(intent,11212);
        } catch (IOException e) {
            // An IOException from opening, writing or closing the stream lands here, so the
            // preview is not started and a short toast is shown instead.
            Toast.makeText(myActivity, "Capture failed", Toast.LENGTH_SHORT).show();
        }
    }
}
