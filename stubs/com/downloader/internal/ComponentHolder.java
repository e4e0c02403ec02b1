// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader.internal;

import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;

/** The downloader's settings, written by the app at start. */
public class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public DefaultHttpClient httpClient;
    public NoOpsDbHelper dbHelper;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }
}
