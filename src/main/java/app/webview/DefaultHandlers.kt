package app.webview

/** Defaults of LocalCachingWebView.setWebClients for handlers the caller leaves out. */
object NoopStringHandler : (String) -> Unit {
    override fun invoke(url: String) {}
}

object EmptyStringHandler : (String) -> Unit {
    override fun invoke(url: String) {}
}

object IgnoreStringHandler : (String) -> Unit {
    override fun invoke(url: String) {}
}

object NoopAction : () -> Unit {
    override fun invoke() {}
}

object NoopTask : () -> Unit {
    override fun invoke() {}
}

/** URLs waiting for download, keyed by the MD5 name of their cache file. */
object StringCache {
    val urls = HashMap<String, String>()
}
