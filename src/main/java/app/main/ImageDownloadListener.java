/*
 * Handles a context-menu click on a WebView hit, saving the image the hit points at. It reads the
 * hit result's extra string. A valid URL is handed to the system DownloadManager with a
 * notification on completion. A string starting with the PNG data prefix is base64-decoded and
 * written to a timestamped file in the public Downloads directory, and anything else is reported
 * as a failure. Every path ends with a short toast and returns false, and checked exceptions from
 * the file write are rethrown unchecked through sneakyThrow.
 */
package app.main;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import gamecard.mobile.muathegamenhanh.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImageDownloadListener
        implements MenuItem.OnMenuItemClickListener {

    /**
     * Source of the clicked element's URL or data string, read through getExtra() only when the
     * item is clicked.
     */
    public final WebView.HitTestResult hitTestResult;
    /**
     * Context for the DownloadManager lookup and for the toast.
     */
    public final MainActivity activity;

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        try {
            final WebView.HitTestResult hitTestResult = this.hitTestResult;
            final MainActivity activity = this.activity;
            final MainActivity.Companion companion = MainActivity.Companion;
            // Kotlin-style guards that throw NullPointerException naming the captured value if
            // either field is null.
            Intrinsics.checkNotNullParameter(hitTestResult, "$wvHitTestResult");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            String url = hitTestResult.getExtra();
            Log.d("MainActivity", Intrinsics.stringPlus("url: ", url));
            String str2;
            // URLUtil.isValidUrl accepts schemes such as http, https, file and content but not
            // data:, so a PNG data string skips this branch and reaches the decode branch.
            if (URLUtil.isValidUrl(url)) {
                // if url is a valid url, download directly using downloadmanager
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // ContextCompat returns null when the service is unavailable, and then nothing is
                // enqueued.
                final DownloadManager downloadManager = ContextCompat.getSystemService(activity,
                        DownloadManager.class);
                if (downloadManager != null) {
                    downloadManager.enqueue(request);
                }
                str2 = "Image downloaded successfully";
            } else if (url == null ? true : !StringsKt.startsWith(url, "data:image/png;base64",
                    false)) {
                // neither a valid url nor a png data url, let user know something failed
                str2 = "Something went wrong";
            } else {
                // otherwise decode the base64 png data and save it
                // as a file in the downloads folder
                final byte[] imageBytes = Base64.decode(
                        url == null ? null : StringsKt.replace(
                                url, "data:image/png;base64",
                                "", false),
                        Base64.DEFAULT
                );
                // The name is "qr-" plus the current millisecond count plus ".png", so a clock
                // reading of 12345 gives "qr-12345.png" in the Downloads directory.
                File file = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                        ), new StringBuilder("qr-")
                        .append(System.currentTimeMillis())
                        .append(".png").toString()
                );
                Log.d("MainActivity",
                    Intrinsics.stringPlus("path: ", file.getAbsolutePath())
                );
                // FileOutputStream replaces any existing file with the same name; the whole
                // decoded array is written in one call.
                final FileOutputStream fos = new FileOutputStream(file);
                fos.write(imageBytes);
                fos.flush();
                fos.close();
                str2 = "Image downloaded successfully";
            }
            // One toast per click, with the text chosen by whichever branch ran.
            Toast.makeText(activity, str2, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from the write, leaves the listener as the
            // same object rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public ImageDownloadListener(WebView.HitTestResult hitTestResult,
            MainActivity activity) {
        this.hitTestResult = hitTestResult;
        this.activity = activity;
    }

    // rethrows checked exceptions from file writing without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type exists only so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
