// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader;

/** Bytes written so far and the total (-1 when the server sends no length). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
