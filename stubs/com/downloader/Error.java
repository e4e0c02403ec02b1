// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader;

/** A failed download (connection, server status or file error). */
public class Error {
}
