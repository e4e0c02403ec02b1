/*
 * Hosts the app's LocalCachingWebView and a set of tagged WebContainerFragments, and exposes a
 * "Native" JavaScript object for listing registered bindings, loading URLs and opening an external
 * browser. configure reads "wvDefaultConfig", attach stores the Activity once and forwards it to
 * the registered plugins, and attachWebView builds or adopts the web view, whose setup applies
 * debugging, caching clients, bindings, a cache-bust value and a language code before loading the
 * dashboard URL. Container methods add fragments hidden into the view with id containerId, keyed
 * by a string id, and cancel makes one visible. They all do nothing while containerId is -1.
 */
package app.bridge

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout

import app.webcontainer.BaseWebHost
import app.webcontainer.WebContainerFragment

import app.core.HephaestusModule as ActivityPlugin
import app.annotation.Named as ParamName

import gameplay.casinomobile.localcachingwebview.LocalCachingWebView

import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONObject

import links.LinkLauncher
import app.core.Hephaestus
import app.core.HephaestusModule
import app.model.ContainerObject
import app.bridgemodule.WebBridgeModule
import app.webbridge.WebBridge

/**
 * BaseWebHost implementation WebView
 */
class WebViewModule() : BaseWebHost<LocalCachingWebView>(), WebBridgeModule {

    lateinit private var activity: Activity
    lateinit private var defaultDashboardUrl: String
    /**
     * Defaults apply when configure stops early: a missing key ends the try, so later keys keep
     * these values.
     */
    private var cacheEnabled: Boolean = true
    private var bindingsEnabled: Boolean = true
    private var debuggingEnabled: Boolean = false
    private var addCacheBust: Boolean = true
    /**
     * Maps each string container id to its fragment; it also serves as the duplicate check in
     * enqueue and notifyProgress.
     */
    private val containers : HashMap<String, WebContainerFragment> = hashMapOf()
    @JvmField var currentContainer : WebContainerFragment? = null
    /**
     * Set to true by cancel once a container has been shown.
     */
    @JvmField var containerAttached = false

    override fun getDefaultConfig(): Pair<HephaestusModule, String> = Pair(this, "wvDefaultConfig")

    override fun configure(json: JSONObject) {
        try {
            defaultDashboardUrl = json.getString("defaultDashboardUrl")
            cacheEnabled = json.getBoolean("cacheEnabled")
            bindingsEnabled = json.getBoolean("bindingsEnabled")
            debuggingEnabled = json.getBoolean("debuggingEnabled")
            addCacheBust = json.getBoolean("addCacheBust")
        } catch (e: Exception) {}
    }

    override fun initialize(application: Application) {}

    override fun attach(activity: Activity) {
        // Runs once; if this module is itself among the plugins, the re-entrant attach call finds
        // activity set and returns at once.
        if (!this::activity.isInitialized) {
            this.activity = activity
            var activityPlugins : List<ActivityPlugin> =
                Hephaestus.plugins
                    .filterIsInstance<ActivityPlugin>()
            activityPlugins.forEach { it.attach(activity) }
        }
    }
    override fun getJsInterface(): Pair<Any, String> {
        return Pair(object {
            /**
             * Appends a description of every JavascriptInterface method of the binding.
             * Reading parameters uses java.lang.reflect.Parameter, which needs API 26.
             */
            @TargetApi(26)
            fun appendBindingDescriptions(tClass: Class<*>, binding: Pair<Any, String>, out: StringBuilder) {
                // Builds one line per method, e.g. binding "Native" and loadInPlace give
                // "Native.loadInPlace(url: String) : void"; the list's brackets are swapped for
                // parentheses and the return type. Parameters without the Named annotation are
                // left out.
                tClass.declaredMethods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }.forEach { method ->
                    val classAndType = StringBuilder().append(binding.second).append('.').append(method.name)
                    val parameters = method.parameters.filter { it.isAnnotationPresent(ParamName::class.java) }.map {
                        val paramName = it.annotations.find { annotation -> annotation.annotationClass == ParamName::class } as ParamName
                        "${paramName.value}: ${it.type.simpleName}"
                    }
                    out.append(classAndType.append(parameters).toString().replace("[", "(").replace("]", ") : ${method.returnType.simpleName}\n"))
                }
            }

            @TargetApi(26)
            @JavascriptInterface
            fun listBindings() : String {
                // An empty name takes the blank branch, so every binding is listed.
                return listBindings("")
            }
            @JavascriptInterface
            fun listInterfaces() : String {
                return with(StringBuilder()) {
                    // Appends the list's toString, e.g. "[Push, Native]".
                    append(Hephaestus.bindings.map { it.second })
                }.toString()
            }

            @TargetApi(26)
            @JavascriptInterface
            fun listBindings(@ParamName("interfaceName") interfaceName: String?) : String {
                val out = StringBuilder()
                if (interfaceName.isNullOrBlank()) {
                    val bindings = Hephaestus.bindings
                    bindings.forEach {
                        appendBindingDescriptions(it.first.javaClass, it, out)
                    }
                } else {
                    try {
                        // Find the binding registered under the given interface name
                        val instance = Hephaestus.bindings.filter { it.second == interfaceName }.first()
                        appendBindingDescriptions(instance.first.javaClass, instance, out)
                    } catch (be: Exception) {
                        out.append("No binding with that class name.\n")
                    }
                }
                return out.toString()
            }


            @JavascriptInterface
            fun loadInPlace(@ParamName("url") url: String) {
                Log.d("e", "loadInPlace: "+url)
                // JavascriptInterface methods are called on a background thread, while WebView
                // calls must happen on the UI thread.
                activity.runOnUiThread {
                    getWebView().loadUrl(url)
                }
            }

            @JavascriptInterface
            fun dashboardReady() {

            }

            @JavascriptInterface
            fun openExternalBrowser(@ParamName("url") url : String) {
                try {
                    // If getWebView throws UninitializedPropertyAccessException, the catch returns
                    // without opening the URL.
                    val context = getWebView().context
                    LinkLauncher.openUrl(context, url)
                } catch (e: UninitializedPropertyAccessException) { }
            }
        }, "Native")
    }

    override fun cancel(containerId: String) {
        if (this.containerId == -1) {
            return
        }
        else if (containers.containsKey(containerId)) {
            // The cast fails if no fragment carries this tag.
            val n = fragmentManager.findFragmentByTag(containerId) as WebContainerFragment
            val transaction = fragmentManager.beginTransaction()
            // Hides the visible container and shows the requested one in a single transaction,
            // then records it as current.
            currentContainer?.let(transaction::hide)
            transaction.show(n)
            transaction.commit()
            containerAttached = true
            currentContainer = n
        }
    }

    override fun upload(link: String, containerId: String) {
        if (this.containerId == -1) { return }
        // Adds the container hidden if new, blocks the calling thread for 250 ms, then shows it;
        // this is the same as uploadWithRetry with showTopBar false.
        notifyProgress(containerId, link, false)
        Thread.sleep(250L)
        cancel(containerId)
    }

    override fun uploadWithRetry(link: String, containerId: String, showTopBar: Boolean) {
        if (this.containerId == -1) { return }
        notifyProgress(containerId, link, showTopBar)
        Thread.sleep(250L)
        cancel(containerId)
    }

    override fun enqueue(containerId: String, url: String) {
        // A container id already in the map is ignored, so each id gets exactly one fragment.
        if (this.containerId == -1 || containers.containsKey(containerId)){ return }
        Log.d("e", "creating new container ${containerId}")
        val c = WebContainerFragment()
        val b = Bundle()
        b.putString("url", url)
        b.putString("containerId", containerId)
        c.arguments = b
        val transaction = fragmentManager.beginTransaction()
        // The fragment's tag is its container id, which cancel uses to find it again.
        transaction.add(this.containerId, c, containerId)
        transaction.hide(c)
        transaction.commit()
        containers[containerId] = c
    }

    override fun notifyProgress(containerId: String, url: String, showTopBar : Boolean) {
        // Same as enqueue but also passes showTopBar in the fragment arguments.
        if (this.containerId == -1 || containers.containsKey(containerId)){ return }
        Log.d("e", "creating new container ${containerId}")
        val c = WebContainerFragment()
        val b = Bundle()
        b.putString("url", url)
        b.putString("containerId", containerId)
        b.putBoolean("showTopBar", showTopBar)
        c.arguments = b
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this.containerId, c, containerId)
        transaction.hide(c)
        transaction.commit()
        containers[containerId] = c
    }

    override fun remove(stringifiedContainerObjects: String) {
        if (this.containerId == -1){ return }
        Hephaestus.gson.fromJson(stringifiedContainerObjects, Array<ContainerObject>::class.java)
            .toList()
            .forEach {
                // A null key or url throws, stopping the loop; entries before it stay enqueued.
                enqueue(it.key ?: throw NullPointerException(), it.url ?: throw NullPointerException())
            }
    }

    override fun send(requestId: String, jsonRequest: String?) {
        // Runs the request task on the UI thread, giving it this module for its work.
        activity.runOnUiThread(
            CorsRequestTask(
                requestId,
                jsonRequest,
                this
            )
        )
    }

    fun attachWebView(webView: View?) {
        val context = activity
        // A non-null view that is not a LocalCachingWebView fails the cast; null means a new one
        // is built from the activity.
        val wv = webView as LocalCachingWebView? ?: LocalCachingWebView(context)
        if (webView == null) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
            wv.layoutParams = LinearLayout.LayoutParams(layoutParams)
            // A newly built view is not set up here; setup is left to the attach-state listener.
            wv.addOnAttachStateChangeListener(WebViewAttachListener(this, wv))
        } else {
            setupWebView(wv)
        }
        setWebView(wv)
    }

    fun evaluateJavascript2(script: String, resultCallback: (String) -> Unit) {
        // Wraps the Kotlin lambda so it can be passed to WebView.evaluateJavascript.
        getWebView().evaluateJavascript(script, ResultCallback(resultCallback))
    }

    override fun getBridge(): WebBridge = WebBridge(this)

    /** The attach listener's name for setting up a web view once it is attached. */
    fun onWebViewAttached(webView: LocalCachingWebView) = setupWebView(webView)

    fun getDefaultDashboardUrl() : String {
        return defaultDashboardUrl
    }

    fun setupWebView(webView: LocalCachingWebView) {
        WebView.setWebContentsDebuggingEnabled(debuggingEnabled)

        // Set up the caching web clients; the analytics callbacks are only passed when a crash reporter is set
        if (cacheEnabled) {
            if (Hephaestus.crashReporter != null) {
                // The numeric last argument differs between the two branches and is passed to
                // setWebClients unchanged.
                LocalCachingWebView.setWebClients(
                    webView,
                    GooglePlayStoreCallback,
                    SkypeCallback,
                    OpenUrlCallback,
                    ErrorLogCallback,
                    49
                )
            } else {
                LocalCachingWebView.setWebClients(
                    webView,
                    null,
                    null,
                    null,
                    ReportCallback,
                    63
                )
            }
        }

        // Add Javascript bindings
        if (bindingsEnabled) {
            val bindings = Hephaestus.bindings
            // Each registered binding object is exposed to page scripts under its name, e.g. this
            // module's object as "Native".
            bindings.forEach { webView.addJavascriptInterface(it.first, it.second) }
        }

        // Refresh the cache busting parameter of the loading url
        if (addCacheBust) {
            val default = this.getDefaultDashboardUrl()
            // Matches only "?v=" followed by digits, e.g. "?v=12" becomes "?v=" plus the current
            // millisecond time; URLs without that pattern are left as they are.
            val p = Pattern.compile("[?][v][=][0-9]*")
            val ts = System.currentTimeMillis()
            defaultDashboardUrl = p.matcher(default).replaceAll("?v=${ts}")
        }
        // Add language code to the url if {LANG} placeholder is in the string
        val l = Locale.getDefault().language
        // Uses the first two letters of the lowercase default language, e.g. "en" replaces
        // "{LANG}".
        val lang = l.toLowerCase().substring(0, 2)
        val str = this.getDefaultDashboardUrl().replace("{LANG}", lang)
        // The rewritten URL is stored back, so a later setup sees {LANG} already replaced and only
        // refreshes the cache-bust value.
        defaultDashboardUrl = str

        // Finally load url
        webView.loadUrl(this.getDefaultDashboardUrl())
    }

    object GooglePlayStoreCallback : () -> Unit {
        override fun invoke() {
            // Passed to the web clients only when a crash reporter is set; it records a "Google
            // PlayStore" analytics event.
            Hephaestus.getAnalytics().trackEvent("Google PlayStore")
        }
    }

    object SkypeCallback : () -> Unit {
        override fun invoke() {
            Hephaestus.getAnalytics().trackEvent("Skype")
        }
    }

    object OpenUrlCallback : (String) -> Unit {
        override fun invoke(url: String) {
            // Records the opened URL with analytics.
            Hephaestus.getAnalytics().trackUrl(url)
        }
    }

    object ErrorLogCallback : (String, String, String) -> Unit {
        override fun invoke(url: String, type: String, message: String) {
        }
    }

    object ReportCallback : (String, String, String) -> Unit {
        override fun invoke(url: String, type: String, message: String) {
        }
    }

    companion object
}
