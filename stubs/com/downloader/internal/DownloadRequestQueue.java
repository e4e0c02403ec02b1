// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader.internal;

import com.downloader.request.DownloadRequest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The requests under way, by download id. */
public class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();
    public final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }
}
