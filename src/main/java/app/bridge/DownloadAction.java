/*
 * Starts an update download from a dialog action. It picks the download URL for the device
 * language and makes it unique with a timestamp. It then prepares a progress dialog and builds a
 * DownloadRequest with listeners bound to that dialog and the updater, and derives an id from an
 * MD5 of URL, directory and file name. The request is registered on the shared
 * DownloadRequestQueue and submitted to the library's download executor.
 */
package app.bridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dialogs.DialogCallbacks;

import progress.ProgressDialogListener;

public final class DownloadAction extends Lambda implements Function1 {
    public final AppUpdater updater;

    @Override
    public Object invoke(Object dialogObj) {
        MaterialDialog dialog = (MaterialDialog) dialogObj;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        
        StringBuilder builder = new StringBuilder();
        String langFull = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(langFull, "getDefault().language");
        String langLower = langFull.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(langLower, "this as java.lang.String).toLowerCase()");
        // substring(0, 2) throws for a language code shorter than two characters; "zh" selects
        // downloadUrlCn, any other language selects downloadUrl.
        String lang = langLower.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(lang, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        
        String urlBase = Intrinsics.areEqual(lang, "zh") ? updater.downloadUrlCn : updater.downloadUrl;
        // Each throw call here raises an exception, so a null URL never reaches the builder.
        if (urlBase == null) {
             if (Intrinsics.areEqual(lang, "zh")) Intrinsics.throwUninitializedPropertyAccessException("downloadUrlCn");
             else Intrinsics.throwUninitializedPropertyAccessException("downloadUrl");
        }
        
        builder.append(urlBase);
        // Appending "?v=" and the current time in milliseconds makes each URL distinct, so the id
        // derived from it below differs on every call.
        builder.append("?v=");
        long time = System.currentTimeMillis();
        builder.append(time);
        String downloadUrl = builder.toString();
        
        // Files go to the public Downloads directory, whose path is also handed to
        // ApkDownloadListener.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String dirpath = downloads.getAbsolutePath();
        String TAG = AppUpdater.TAG;
        Log.d(TAG, Intrinsics.stringPlus("dirpath: ", dirpath));
        
        String filename = URLUtil.guessFileName(downloadUrl, null, null);
        Log.d(TAG, Intrinsics.stringPlus("filename: ", filename));

        Activity activity = updater.activity;
        // Throws if attach was never called.
        if (activity == null) Intrinsics.throwUninitializedPropertyAccessException("activity");
        
        ProgressDialog progressDialog = new ProgressDialog(activity);
        // Progress is shown on a 0–100 scale.
        progressDialog.setMax(100);
        progressDialog.setTitle("Downloading...");
        progressDialog.setProgressStyle(1);

        Log.d(TAG, Intrinsics.stringPlus("downloadUrl: ", downloadUrl));
        
        // Same call and input as filename above, so both names are equal.
        String fileName = URLUtil.guessFileName(downloadUrl, null, null);
        DownloadRequestBuilder request = new DownloadRequestBuilder(downloadUrl, dirpath, fileName);
        
        DownloadRequest downloader = new DownloadRequest(request);
        downloader.l = new ProgressDialogListener(progressDialog);
        downloader.j = new DialogCallbacks(progressDialog, 3);
        
        ProgressDialog finalPd = progressDialog;
        String finalFilename = filename;
        String finalDirpath = dirpath;
        AppUpdater finalUpdater = updater;
        // ApkDownloadListener receives the dialog, directory, file name and updater that were
        // captured above.
        downloader.k = new ApkDownloadListener(finalPd, finalDirpath, finalFilename, finalUpdater);

        // The download id is the hash of the MD5 hex of url/dirPath/fileName
        String requestUrl = downloader.url;
        String requestDirPath = downloader.dirPath;
        String requestFileName = downloader.fileName;
        StringBuilder keyBuilder = new StringBuilder().append(requestUrl);
        String separator = File.separator;
        String key = keyBuilder.append(separator).append(requestDirPath).append(separator).append(requestFileName).toString();
        byte[] hash;
        try {
            // MD5 and UTF-8 are required on every Java platform, so these catches only wrap the
            // checked exceptions.
            hash = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        int length = hash.length;
        for (int i = 0; i < length; i++) {
            // Masking with 0xff turns the signed byte into 0–255, and values under 16 get a
            // leading zero so each byte gives exactly two hex digits, e.g. byte -1 → 255 → "ff"
            // and byte 10 → "0a".
            int value = hash[i] & 0xff;
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        // The 32-character hex string is reduced to an int with String.hashCode.
        downloader.downloadId = hex.toString().hashCode();
        DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
        // The request is stored in the queue's map under its id; a put with an id already present
        // replaces the earlier request.
        queue.currentRequestMap.put(downloader.downloadId, downloader);
        downloader.status = 1;
        // Each request gets the next number from the queue's shared counter.
        downloader.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
        // The work runs on the library's download executor, so invoke returns at once while the
        // listeners report progress.
        Core.getInstance().getExecutorSupplier().forDownloadTasks().submit(new DownloadRunnable(downloader));
        return Unit.INSTANCE;
    }

    public DownloadAction(AppUpdater updater) {
        super(1);
        this.updater = updater;
    }
}
