/*
 * Walks the photo flow end to end on Robolectric. With camera and storage permissions granted, the
 * shutter writes a JPEG into the public Pictures folder and starts the preview for a result,
 * carrying the file path in the photoUrl extra. The same preview intent then builds two preview
 * screens in turn. receiveResult hands each screen's result code and intent back to the capture
 * screen: first after Retake, which must leave capture open, then after Proceed, which must close
 * it with the path.
 */
package gameplay.casinomobile.hephaestuslib.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import com.squareup.picasso.PicassoProvider;
import gamecard.mobile.muathegamenhanh.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The shutter saves a JPEG under Pictures and opens the preview; Retake goes back, Proceed returns the photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest {

    @Test
    public void captureRetakeAndProceed() throws Exception {
        // Granted before the capture activity is built, so both permissions are already held when
        // it sets up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs(); // a device has the Pictures folder
        Robolectric.setupContentProvider(PicassoProvider.class); // the provider Picasso.get() relies on at app start
        FFPhotoCaptureActivity capture = Robolectric.buildActivity(FFPhotoCaptureActivity.class).setup().get();
        ShadowActivity captureShadow = shadowOf(capture);

        capture.findViewById(R.id.btn_shutter).performClick();
        // Idling the main looper runs whatever the shutter posted, so the preview start is
        // recorded before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = captureShadow.getNextStartedActivityForResult().intent;
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The path arrives as a plain string extra, and its parent must be the Pictures folder
        // made above.
        File photo = new File(preview.getStringExtra("photoUrl"));
        assertEquals(pictures, photo.getParentFile());
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // A JPEG file begins with the bytes FF D8, so these two checks show an encoded image was
        // written rather than an empty file.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // Retake: the preview closes without a result and the capture screen stays
        PhotoPreviewActivity first = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        first.findViewById(R.id.btn_retake).performClick();
        assertTrue(first.isFinishing());
        // The preview's result is delivered to the capture screen's result handling under the
        // original request intent.
        captureShadow.receiveResult(preview, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        // The retake result does not finish the capture screen, so another shot can be taken.
        assertFalse(capture.isFinishing());

        // Proceed: the preview returns RESULT_OK and the capture screen returns the photo's path
        PhotoPreviewActivity second = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        second.findViewById(R.id.btn_proceed).performClick();
        assertTrue(second.isFinishing());
        captureShadow.receiveResult(preview, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        // After Proceed, the capture screen finishes and passes the same absolute path under
        // photoUrl to its own caller with RESULT_OK.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, captureShadow.getResultCode());
        assertEquals(photo.getAbsolutePath(), captureShadow.getResultIntent().getStringExtra("photoUrl"));
    }
}
