package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Hands a page's file input to the view's file chooser (single-URI callback, multi-URI callback). */
class FileChooserClient(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val fileChooser: (ValueCallback<Uri>?, ValueCallback<Array<Uri>>?) -> Unit,
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        fileChooser(null, filePathCallback)
        return true
    }
}
