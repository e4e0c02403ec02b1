/*
 * Holds the update settings that configure reads from JSON: latest version code, two download URLs
 * and a required flag. initialize sets up the download library's shared ComponentHolder and queue.
 * attach keeps the Activity that the dialog actions later use. getDefaultConfig pairs the module
 * with "updateConfig", and DismissAction and DownloadAction read required, activity and the URLs
 * from an instance.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;

import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.json.JSONObject;

import app.core.HephaestusModule;

public final class AppUpdater implements HephaestusModule {
    /**
     * Property references for the two notNull delegates: index 0 is latestVersionCode and index 1
     * is required; readers must pass the same entry as the writer.
     */
    public static final KProperty<Object>[] propertyDelegates;
    public static final Companion Companion;
    public static final String TAG;
    
    public final int versionCode = 51;
    public final String packageName = "gamecard.mobile.muathegamenhanh";
    
    /**
     * Delegates.notNull throws IllegalStateException if read before configure has set a value.
     */
    public final ReadWriteProperty<Object, Integer> latestVersionCodeProp = Delegates.INSTANCE.notNull();
    public final ReadWriteProperty<Object, Boolean> requiredProp = Delegates.INSTANCE.notNull();
    
    public String downloadUrl;
    public String downloadUrlCn;
    public Activity activity;

    static {
        KProperty<Object>[] properties = new KProperty[2];
        MutablePropertyReference1Impl latestVersionCodeRef =
                new MutablePropertyReference1Impl(AppUpdater.class, "latestVersionCode", "getLatestVersionCode()I", 0);
        properties[0] = Reflection.mutableProperty1(latestVersionCodeRef);
        properties[1] = new MutablePropertyReference1Impl(AppUpdater.class, "required", "getRequired()Z", 0);
        propertyDelegates = properties;
        Companion = new Companion();
        TAG = AppUpdater.class.getSimpleName();
    }

    @Override
    public void configure(JSONObject config) {
        try {
            // JSONObject getters throw when a key is missing or has the wrong type. Fields set
            // before the failure keep their new values and later ones are left as they were, e.g.
            // a config without "required" leaves that delegate unset, so DismissAction would throw
            // on reading it.
            int latestVersionCode = config.getInt("latestVersionCode");
            latestVersionCodeProp.setValue(this, propertyDelegates[0], latestVersionCode);
            
            String downloadUrl = config.getString("downloadUrl");
            Intrinsics.checkNotNullExpressionValue(downloadUrl, "config.getString(\"downloadUrl\")");
            this.downloadUrl = downloadUrl;
            
            String downloadUrlCn = config.getString("downloadUrlCn");
            Intrinsics.checkNotNullExpressionValue(downloadUrlCn, "config.getString(\"downloadUrlCn\")");
            this.downloadUrlCn = downloadUrlCn;
            
            boolean required = config.getBoolean("required");
            requiredProp.setValue(this, propertyDelegates[1], required);
        } catch (Exception e) {
            // Errors are only printed, so a bad config never stops the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void initialize(Application app) {
        DefaultHttpClient callback = new DefaultHttpClient();
        // Timeouts, user agent, HTTP client and db helper are set on the library's shared
        // ComponentHolder, so every later download uses them.
        ComponentHolder downloaderBuilder = ComponentHolder.getInstance();
        downloaderBuilder.readTimeout = 20000;
        downloaderBuilder.connectTimeout = 20000;
        downloaderBuilder.userAgent = "PRDownloader";
        downloaderBuilder.httpClient = callback;
        downloaderBuilder.dbHelper = new NoOpsDbHelper();
        // Creates the shared queue up front so DownloadAction can register requests on it.
        DownloadRequestQueue.getInstance();
    }

    @Override
    public void attach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Must run before either dialog action needs the Activity, or they throw an
        // uninitialized-property error.
        this.activity = activity;
    }

    @Override
    public Pair<HephaestusModule, String> getDefaultConfig() {
        return new Pair<>(this, "updateConfig");
    }

    @Override
    public Pair<Object, String> getJsInterface() {
        return null;
    }

    public static final class Companion {}
}
