// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
