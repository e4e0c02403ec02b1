package app.bridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import gamecard.mobile.muathegamenhanh.R;
import java.io.File;

/** End of the APK download: hands the file to the package installer, or tells the user it failed. */
public final class ApkDownloadListener implements OnDownloadListener {
    private final ProgressDialog progressDialog;
    private final String dirPath;
    private final String fileName;
    private final AppUpdater updater;

    public ApkDownloadListener(ProgressDialog progressDialog, String dirPath, String fileName, AppUpdater updater) {
        this.progressDialog = progressDialog;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.updater = updater;
    }

    @Override
    public void onDownloadComplete() {
        progressDialog.dismiss();
        Activity activity = updater.activity;
        File apk = new File(dirPath, fileName);
        // file: URIs may not leave the app from API 24; the FileProvider of the manifest serves the Downloads folder
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, updater.packageName + ".provider", apk)
                : Uri.fromFile(apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(install);
    }

    @Override
    public void onError(Error error) {
        progressDialog.dismiss();
        Toast.makeText(updater.activity, R.string.update_download_failed, Toast.LENGTH_LONG).show();
    }
}
