/*
 * Exposes push notification features to the web page as a JavaScript object named "Push", and
 * hands out a push interface for the rest of the app. configure reads the "pushConfig" settings,
 * initialize keeps the Application and attach keeps the Activity; these must all run before any
 * JavaScript call, since the bridge methods use those fields directly. createPushInterface sets up
 * PushManager and a PushSupport once, and only when enabled. pushLogin uses pushInterface without
 * going through createPushInterface, so that method must already have run with enabled set.
 */
package app.bridge

import android.app.Activity
import android.app.Application
import android.webkit.JavascriptInterface

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.annotation.Named as ParamName

import app.appinfo.StoredPush
import app.push.PushSupport
import model.UserProfile as UserData
import app.module.BridgeModule
import host.AppStateHost as PushCallback
import bridge.PushBridge as PushInterface
import push.PushManager
import app.core.Hephaestus
import app.core.HephaestusModule

import org.json.JSONArray
import org.json.JSONObject

class PushModule(internal val pushCallback: PushCallback, private val firebaseMessaging: FirebaseMessaging) : BridgeModule {
    private val appName : String = "hephaestus-demo"
    private val versionName : String = "0.0.51"
    private val notificationFlags : Int = 0

    private lateinit var activity: Activity
    private lateinit var application: Application
    private lateinit var pushInterface: PushInterface
    private lateinit var pushUrl: String
    private lateinit var pushToken: String
    private lateinit var dashboardVersion: String
    /**
     * Stays false unless configuration sets it, so createPushInterface returns null by default.
     */
    private var enabled: Boolean = false

    override fun getDefaultConfig(): Pair<HephaestusModule, String> = Pair(this, "pushConfig")

    override fun configure(json: JSONObject) {
        try {
            // Keys are read in order inside one try; a missing or mistyped key stops the rest,
            // leaving later lateinit fields unset.
            enabled = json.getBoolean("enabled")
            pushUrl = json.getString("pushUrl")
            pushToken = json.getString("pushToken")
            dashboardVersion = json.getString("dashboardVersion")
        } catch (e: Exception) {}
    }

    override fun initialize(application: Application) {
        this.application = application
    }

    override fun createPushInterface(): PushInterface? {
        if (enabled) {
            // The isInitialized guard makes PushManager setup and PushSupport creation happen
            // once; later calls return the same instance.
            if (!this::pushInterface.isInitialized) {
                val support = PushSupport()
                PushManager.initialize(application, pushUrl, versionName)
                PushManager.options = pushCallback
                try {
                    // When getInstance returns null, the safe call skips the assignment without
                    // error.
                    PushManager.getInstance()?.firebaseMessaging = firebaseMessaging
                } catch (e: Exception) {}
                pushInterface = support
            }
            return pushInterface
        } else return null
    }

    override fun getJsInterface(): Pair<Any, String> {
        return Pair(object : Any() {
            @JavascriptInterface
            fun pushLogin(@ParamName("userData") userData: String,
                          @ParamName("languageCode") languageCode: String) {
                val loginData = Hephaestus.gson.fromJson(userData, UserData::class.java)
                // Throws UninitializedPropertyAccessException if pushInterface or activity has not
                // been set yet.
                pushInterface.registerDevice(
                    activity,
                    pushUrl,
                    pushToken,
                    appName,
                    versionName,
                    dashboardVersion,
                    languageCode,
                    notificationFlags,
                    null
                )
                pushInterface.subscribeOperator(activity, appName, languageCode)
            }
            @JavascriptInterface
            fun getAllNotifs() : String {
                // When push is disabled the safe call yields null, which Gson writes as the string
                // "null".
                val out = Gson().toJson(
                    createPushInterface()?.getAllStoredPushes(activity),
                    object : TypeToken<List<StoredPush>>() {}.type
                )
                return out.toString()
            }
            @JavascriptInterface
            fun getNotifs(
                @ParamName("rawQuery") rawQuery: String,
                @ParamName("bindArgs") bindArgs: String) : String {
                // bindArgs must be a JSON array of strings, e.g. ["a","b"] becomes
                // arrayOf("a","b"); any non-string element fails the cast with ClassCastException.
                val jsonArray = JSONArray(bindArgs)
                val args = (0 until jsonArray.length())
                    .map { jsonArray.get(it) }
                    .map { it as String }
                    .toTypedArray()

                val out = Gson().toJson(
                    createPushInterface()?.queryStoredPushes(activity, rawQuery, args),
                    object : TypeToken<List<StoredPush>>() {}.type
                )
                return out.toString()
            }
        }, "Push")
    }

    override fun attach(activity: Activity) {
        this.activity = activity
    }
}
