/*
 * Hosts the game web view. onCreate logs an app_open analytics event tagged with a random UUID and
 * starts a Remote Config fetch whose result goes to RemoteConfigListener. onResume hands Play
 * update info to UpdateResumeListener. Back presses go to the page first through the
 * WebViewModule, and the web view's file chooser and image context menu are served here. The
 * Remote Config, update manager and update info are created lazily on first use.
 */
package gamecard.mobile.muathegamenhanh.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.Hephaestus;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.main.ImageDownloadListener;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import gamecard.mobile.muathegamenhanh.R;

import gameplay.casinomobile.localcachingwebview.LocalCachingWebView;

import app.webbridge.WebBridge;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.UUID;

import app.bridge.BackButtonHandler;
import app.bridge.WebViewModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

public final class MainActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    /**
     * Holds views found by findCachedView, keyed by id, so repeated lookups skip findViewById.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * MainActivity is not a KoinComponent, so the global Koin container is used; the first read
     * happens in onCreate.
     */
    public final Lazy remoteConfig = LazyKt.lazy(new KoinInstanceProvider(this));

    public final Lazy appUpdateManager = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            MainActivity activity = MainActivity.this;
            return AppUpdateManagerFactory.create(activity);
        }
    });

    /**
     * Reading this also creates appUpdateManager. Later reads return the Task from the first call,
     * so every resume reuses that one update check.
     */
    public final Lazy appUpdateInfo = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return ((AppUpdateManager) MainActivity.this.appUpdateManager.getValue()).getAppUpdateInfo();
        }
    });

    public WebBridge webBridge;

    public MainActivity() {
        super(R.layout.activity_main);
    }

    /**
     * With a widget bound, BackButtonHandler runs on the UI thread with onResult, which evaluates
     * window.canGoBack and passes the answer to BackPressResponseHandler.
     */
    @Override
    public final void onBackPressed() {
        WebViewModule service = Hephaestus.INSTANCE.getWebViewModule(this);
        final MainActivity activity = MainActivity.this;
        Function0 onResult = new Function0() {
            @Override
            public final Object invoke() {
                WebViewModule widget = Hephaestus.INSTANCE.getWebViewModule(activity);
                Function1 onEvalResponse = new BackPressResponseHandler(activity);
                widget.evaluateJavascript2("window.canGoBack", onEvalResponse);
                return Unit.INSTANCE;
            }
        };
        service.getClass();
        // A null widgetInstance leaves no context to post to, so the press is dropped and the
        // activity stays open.
        boolean isPostInitializeBound = service.widgetInstance != null;
        if (isPostInitializeBound) {
            Context context = service.getWidgetInstance().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "widgetInstance.context");
            AsyncKt.runOnUiThread(context, new BackButtonHandler(service, onResult));
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(this)");
        Bundle params = new Bundle();
        // A fresh UUID on each onCreate, so every creation, including recreation after a
        // configuration change, logs a distinct item_id.
        String uuid = UUID.randomUUID().toString();
        params.putString("item_id", uuid);
        analytics.logEvent("app_open", params);
        FirebaseRemoteConfig service = (FirebaseRemoteConfig) remoteConfig.getValue();
        // Reading remoteConfig here resolves the Koin singleton, which carries the XML defaults.
        // RemoteConfigListener gets the task on success and on failure alike.
        service.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this));
    }

    /**
     * Each resume adds another success listener to the cached update-info task and passes it the
     * shared AppUpdateManager.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((Task) appUpdateInfo.getValue()).addOnSuccessListener(new UpdateResumeListener(this, (AppUpdateManager) appUpdateManager.getValue()));
    }

    /** Hands the file the user picked (the web view's chooser, request 12234) to the page, or null when cancelled. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocalCachingWebView lcwv = (LocalCachingWebView) findCachedView(R.id.lcwv);
        // The callback is cleared after use, so a second result for the same request is ignored;
        // other request codes pass through untouched.
        if (requestCode == 12234 && lcwv.uriArrayCallback != null) {
            // what FileChooserParams.parseResult answers for this single-file chooser, read here: the
            // platform's goes through the WebView provider, which a host without one lacks
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            // A cancelled pick, or a result without a URI, delivers null rather than an empty
            // array.
            lcwv.uriArrayCallback.onReceiveValue(picked == null ? null : new Uri[] {picked});
            lcwv.uriArrayCallback = null;
        }
    }

    /**
     * Static entry used by ExitConfirmAction, because superOnBackPressed is private.
     */
    public static final void invokeBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Returns the cached view when present; otherwise it calls findViewById and caches the result
     * only if it is non-null, so a missing view is searched for again on the next call.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        Integer id = Integer.valueOf(R.id.lcwv);
        View view = (View) cache.get(id);
        View cachedView = view;
        if (view == null) {
            View view2 = findViewById(R.id.lcwv);
            if (view2 != null) {
                cachedView = view2;
                cache.put(id, view2);
            }
        }
        return cachedView;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Intrinsics.checkNotNullParameter(contextMenu, "contextMenu");
        Intrinsics.checkNotNullParameter(view, "v");
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        LocalCachingWebView lcwv = (LocalCachingWebView) findCachedView(R.id.lcwv);
        WebView.HitTestResult result = lcwv.getHitTestResult();
        Intrinsics.checkNotNullExpressionValue(result, "lcwv.hitTestResult");
        int hitTestResultType = result.getType();
        // Types 5 and 8 are HitTestResult.IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE, a plain image or
        // an image inside a link. Only these add the download item, and ImageDownloadListener
        // receives the hit result carrying the image URL.
        if (hitTestResultType == 5 || hitTestResultType == 8) {
            MenuItem menuItem = contextMenu.add(0, 1, 0, "Save - Download Image");
            menuItem.setOnMenuItemClickListener(new ImageDownloadListener(result, this));
        }
    }

    public static final class Companion {}

    /** Runs the default back handling, bypassing this activity's override. */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
