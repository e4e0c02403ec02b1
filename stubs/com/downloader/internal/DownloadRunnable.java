// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;
import com.downloader.Error;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the request's URL into dirPath/fileName; the listeners are called on the main thread. */
public class DownloadRunnable implements Runnable {
    private final DownloadRequest request;

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        ComponentHolder settings = ComponentHolder.getInstance();
        if (request.j != null) {
            main.post(request.j::onStartOrResume);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setReadTimeout(settings.readTimeout);
            connection.setConnectTimeout(settings.connectTimeout);
            connection.setRequestProperty("User-Agent", settings.userAgent);
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            File file = new File(request.dirPath, request.fileName);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    Progress progress = new Progress(done, total);
                    if (request.l != null) {
                        main.post(() -> request.l.onProgress(progress));
                    }
                }
            }
            main.post(request.k::onDownloadComplete);
        } catch (IOException e) {
            main.post(() -> request.k.onError(new Error()));
        } finally {
            DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId);
        }
    }
}
