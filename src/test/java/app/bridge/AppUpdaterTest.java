/*
 * Exercises the app update offer with Robolectric. setUp registers an AppUpdater, creates an
 * activity, and points the public storage folders at the external storage root. offer() configures
 * the updater with mock-server download URLs. If the installed version is older, it builds the
 * same MaterialDialog the update check would show, wiring OK to DownloadAction and Cancel to
 * DismissAction. The tests click those buttons and then check for the download, the progress
 * dialog, the installer intent, or the activity finishing.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import app.core.Hephaestus;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import gamecard.mobile.muathegamenhanh.R;
import java.io.File;
import java.nio.file.Files;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The update offer, the APK download with progress, Cancel and the required exit. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private final MockWebServer server = new MockWebServer();
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        Hephaestus.modules.clear();
        Hephaestus.INSTANCE.init(RuntimeEnvironment.getApplication());
        Hephaestus.INSTANCE.register(new AppUpdater());
        // as on a device: the public folders lie in the external storage root (the FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** What UpdateCheckCallback does once the storage permissions are granted. */
    private MaterialDialog offer(int latestVersionCode, boolean required) throws Exception {
        // Depends on the updater being the first registered module after the clear in setUp.
        AppUpdater updater = (AppUpdater) Hephaestus.modules.get(0);
        updater.configure(new JSONObject().put("latestVersionCode", latestVersionCode)
                .put("downloadUrl", server.url("/app.apk").toString())
                .put("downloadUrlCn", server.url("/cn.apk").toString()).put("required", required));
        // DownloadAction and DismissAction reach the activity through this field, to start the
        // installer or to finish it.
        updater.activity = activity;
        // For example, latestVersionCode 52 passes this check and a dialog is shown, while 51
        // fails it and nothing is shown.
        if (updater.versionCode < updater.latestVersionCodeProp.getValue(updater, AppUpdater.propertyDelegates[0])) {
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.update_available_title, null);
            dialog.message(R.string.update_available_message, null, null);
            dialog.positiveButton(R.string.text_ok, null, new DownloadAction(updater));
            dialog.negativeButton(R.string.text_cancel, null, new DismissAction(updater));
            dialog.show();
        }
        // Returns whichever dialog was shown last, even an older one, which is why the last check
        // resets ShadowDialog first.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okDownloadsTheApkWithProgressAndStartsTheInstaller() throws Exception {
        byte[] apk = new byte[50_000];
        // Each byte holds i mod 256, so the byte-by-byte comparison below catches a truncated or
        // reordered file.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        MaterialDialog dialog = offer(52, false);
        assertTrue(dialog.isShowing());

        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Intent install = null;
        // Polls for up to 500 × 10 ms, about five seconds, idling the main looper so the progress
        // updates and the installer start, posted from the download, actually run.
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The request goes to the plain downloadUrl, not the Cn one, and carries a v query
        // parameter.
        assertTrue(server.takeRequest().getPath().startsWith("/app.apk?v="));
        // The APK lands in the public Downloads folder under the name app.apk, matching the served
        // bytes exactly.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // By the time the installer starts, the progress dialog has reached 100 and been
        // dismissed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void cancelFinishesOnlyWhenRequiredAndAnEqualVersionShowsNothing() throws Exception {
        MaterialDialog dialog = offer(60, false);
        // With required false, Cancel only dismisses the dialog and the activity stays open.
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = offer(60, true);
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
        // With required true, Cancel finishes the activity; neither Cancel click made a download
        // request.
        assertTrue(activity.isFinishing());
        assertEquals(0, server.getRequestCount());

        // Clears the last-dialog record, so the null below means no dialog was shown for an equal
        // version code.
        ShadowDialog.reset();
        assertNull(offer(51, false));
    }
}
