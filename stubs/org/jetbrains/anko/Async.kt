// Stand-in for Anko (org.jetbrains.anko, not served): runOnUiThread of Anko's Async.kt, the call
// MainActivity.onBackPressed makes.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs f on the main thread: at once when already there, else posted to the main looper. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
