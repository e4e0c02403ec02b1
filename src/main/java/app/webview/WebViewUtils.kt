/*
 * Serves a WebView's GET requests from files saved under the app's files directory, and handles
 * link schemes the WebView should not load itself. For each GET, md5Hex of the full URL names the
 * cache file. If that file exists, it is returned with a MIME type guessed from the URL's
 * extension. Otherwise the request goes to the network and the URL is recorded in the shared
 * StringCache.urls map. Each time that map's size reaches a multiple of 50, its entries are
 * enqueued to DownloaderWorker.
 */
@file:JvmName("WebViewUtils")

package app.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import gameplay.casinomobile.localcachingwebview.DownloaderWorker
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import links.LinkLauncher

fun openExternalLink(
    context: Context,
    url: String,
    onOpenSkypeInPlaystore: () -> Unit,
    onLaunchSkype: () -> Unit,
    onNonHttpLinkHandled: (url: String) -> Unit,
): Boolean {
    // The context must be an Activity, or this cast throws ClassCastException.
    val activity = context as Activity
    when {
        startsWithAny(url, "skype:") -> { // This is for links starting the Skype app
            // Check if Skype is installed
            var installed = false
            try {
                activity.packageManager.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES)
                installed = true
            } catch (e: PackageManager.NameNotFoundException) {
                // The second package name is checked only when the first is not installed.
                try {
                    activity.packageManager.getPackageInfo("com.skype.m2", PackageManager.GET_ACTIVITIES)
                    installed = true
                } catch (e1: PackageManager.NameNotFoundException) {
                }
            }
            if (!installed) {
                // Open in play store
                val uri: Uri = Uri.parse("market://details?id=com.skype.raider")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(goToMarket)
                onOpenSkypeInPlaystore();
            } else {
                // Launch Skype for the intended link
                val uri = Uri.parse(url)
                val goToSkype = Intent(Intent.ACTION_VIEW, uri)
                goToSkype.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(goToSkype)
                onLaunchSkype()
            }
            // Returning true reports the link as handled; false at the end means no listed scheme
            // matched.
            return true
        }
        startsWithAny(url, "tel:","sms:","smsto:","mms:","mmsto:","mailto:","market:") -> {
            // Default handling for other types
            LinkLauncher.openUrl(context, url);
            onNonHttpLinkHandled(url)
            return true
        }
    }
    return false;
}

fun startsWithAny(input: String, vararg startWithies: String): Boolean {
    // The match ignores case, so "SKYPE:abc" matches "skype:". Without prefixes the result is
    // false.
    val matches = startWithies.filter { input.startsWith(it, ignoreCase = true ) }
    return matches.isNotEmpty()
}

fun md5Hex(s: String): String {
    val digest = MessageDigest.getInstance("MD5")
    val hash = digest.digest(s.toByteArray())
    val number = BigInteger(1, hash)
    val hashtext = number.toString(16)
    // BigInteger drops leading zero digits, so a hash whose first byte is 0x0a prints as 31 hex
    // characters and gets one '0' prepended to reach 32.
    return String.format("%32s", hashtext).replace(' ', '0')
}

fun shouldInterceptRequest(request: WebResourceRequest, view: WebView, sink: Ref.ObjectRef<WebResourceResponse?>) {
    try {
        // Only GET requests are handled here; for any other request the sink is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.method.lowercase() == "get") {
            val key = md5Hex(request.url.toString())   // generate a unique name we can store for this filename in the cache directory
            val cacheFile = getCacheFile(
                view.context,
                key
            )
            val urlToDisplay = request.url.toString()
            val filename =
                urlToDisplay.split("/").last();  // sub-folder/sub-folder/filename.extension
            // The extension is everything after the first dot of the last path segment, query
            // included. For example, "app.min.js" gives "min.js", which maps to "". A name without
            // a dot gives indexOf -1, so the whole name is used.
            val extension = filename.substring(
                filename.indexOf(".") + 1,
                filename.length
            )
            val mime = mimeTypeFor(extension)

            if (cacheFile.exists()) {
                sink.element = cachedResponse(cacheFile, mime)
                Log.d("WebViewUtils", "serving $filename from cache file")
            } else {
                Log.d("WebViewUtils", "serving $filename from web, and queueing for download")
                // A null response lets the WebView fetch the resource over the network as usual.
                sink.element = null;
                val url = request.url.toString()
                queueDownload(url, view.context, key)
            }
        }
    }
    catch(e: Exception) {
    }
}

/**
 * Only exact lowercase extensions match; anything else yields an empty MIME string.
 */
fun mimeTypeFor(extension: String): String {
    val mime: String
    when (extension) {
        "js" -> mime = "text/javascript"
        "css" -> mime = "text/css"
        "png" -> mime = "image/png"
        "jpg" -> mime = "image/jpeg"
        "ico" -> mime = "image/x-icon"
        "ttf", "woff", "eot" -> {
            mime = "application/x-font-opentype"
        }
        else -> mime = ""
    }
    return mime
}

fun cachedResponse(cachedFile: File, mime: String): WebResourceResponse {
    val cachedStream = FileInputStream(cachedFile)
    return if (Build.VERSION.SDK_INT >= 21) {
        // On API 21 and above the cached response also carries a wildcard CORS header.
        val headers = HashMap<String, String>()
        headers["Access-Control-Allow-Origin"] = "*"
        WebResourceResponse(mime, "UTF-8", 200, "OK", headers, cachedStream)
    } else {
        WebResourceResponse(mime, "UTF-8", cachedStream);
    }
}

fun queueDownload(url: String, context: Context, key: String) {
    val downloadUrls = StringCache.urls
    // Re-requesting a URL overwrites its existing key, so the map size grows only with new URLs.
    downloadUrls[key] = url;
    // The map is never cleared here, so each batch sends every URL so far: 50 entries, then 100,
    // and so on.
    if((downloadUrls.size % 50) == 0) {
        Log.d("WebViewUtils", "starting download");
        try {
            val i = Intent();
            i.putExtra("urls", downloadUrls);
            // Each entry is passed as a single "key,url" string.
            WorkManager.getInstance().enqueue(OneTimeWorkRequest.Builder(DownloaderWorker::class.java)
                .setInputData(Data.Builder().putStringArray("urls", downloadUrls.map { e -> e.key + "," + e.value }.toTypedArray()).build())
                .build());
        }
        catch(e: Exception) {
            // swallow...
        }
    }
}

/**
 * Files live flat in filesDir under the hash name, not in the cache directory.
 */
fun getCacheFile(context: Context, filename: String): File {
    val cacheDir: File?
    cacheDir = context.filesDir
    Log.d("WebViewUtils", "cacheFile " + cacheDir);

    return File(cacheDir, filename)
}
