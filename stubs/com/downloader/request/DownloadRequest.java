// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
// The listener fields keep the names the app's DownloadAction uses.
package com.downloader.request;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;

/** One download of url into dirPath/fileName; DownloadRunnable runs it. */
public class DownloadRequest {
    public String url;
    public String dirPath;
    public String fileName;
    public int downloadId;
    /** 1 = queued. */
    public int status;
    public int sequenceNumber;
    /** onStartOrResumeListener */
    public OnStartOrResumeListener j;
    /** onDownloadListener */
    public OnDownloadListener k;
    /** onProgressListener */
    public OnProgressListener l;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }
}
