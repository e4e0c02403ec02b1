// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader.httpclient;

/** The HttpURLConnection client; DownloadRunnable opens the connection. */
public class DefaultHttpClient {
}
