// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader.database;

/** No download database: nothing is resumed across runs. */
public class NoOpsDbHelper {
}
