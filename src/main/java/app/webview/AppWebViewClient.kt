package app.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.jvm.internal.Ref

/**
 * The client LocalCachingWebView sets: GET requests go through the file cache, non-http links
 * open their apps, page start/finish and SSL errors are reported to the given handlers.
 */
class AppWebViewClient(
    private val onPostPageFinished: (String) -> Unit,
    private val onOpenSkypeInPlayStore: () -> Unit,
    private val onLaunchSkype: () -> Unit,
    private val onNonHttpLinkHandled: (String) -> Unit,
    private val onPostPageStarted: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") flag: Boolean, // false at its one call site; no use of it is known
    private val sslErrorLogger: ((String, String, String) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") isPlayStoreApp: Boolean, // the view logs it; no use here is known
) : WebViewClient() {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val sink = Ref.ObjectRef<WebResourceResponse?>()
        shouldInterceptRequest(request, view, sink)
        return sink.element
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        openExternalLink(view.context, request.url.toString(), onOpenSkypeInPlayStore, onLaunchSkype, onNonHttpLinkHandled)

    @Deprecated("called by the WebView below API 24")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        openExternalLink(view.context, url, onOpenSkypeInPlayStore, onLaunchSkype, onNonHttpLinkHandled)

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPostPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPostPageFinished(url)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        sslErrorLogger?.invoke(error.url, "ssl", error.toString())
        super.onReceivedSslError(view, handler, error)
    }
}
