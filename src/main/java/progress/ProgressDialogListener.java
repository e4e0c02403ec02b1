/*
 * Turns each download progress update into a whole-number percent on the progress dialog.
 */
package progress;

import android.app.ProgressDialog;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/** Shows the download's progress as a percent in the progress dialog. */
public final class ProgressDialogListener implements OnProgressListener {
    private final ProgressDialog dialog;

    public ProgressDialogListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(Progress progress) {
        // An unknown or zero total is skipped, which also avoids dividing by zero.
        if (progress.totalBytes > 0) {
            // Multiplying before dividing keeps the precision in long arithmetic: 512 of 2048
            // bytes gives 51200 / 2048 = 25.
            dialog.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
        }
    }
}
