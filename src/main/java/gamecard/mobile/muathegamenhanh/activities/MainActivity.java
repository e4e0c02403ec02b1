package gamecard.mobile.muathegamenhanh.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import bridge.BridgeRegistry;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.main.ImageDownloadListener;

import f4.n_2;

import gamecard.mobile.muathegamenhanh.R;

import gameplay.casinomobile.localcachingwebview.LocalCachingWebView;

import host.WebBridge;

import ib.h_2;
import ib.l_2;

import java.util.LinkedHashMap;
import java.util.UUID;

import app.bridge.BackButtonHandler;
import app.bridge.WebViewModule;

import app.util2.i;

/**
 * Hosts the local caching web view. Back presses go to the page first, and the app asks before
 * exiting.
 */
public final class MainActivity extends f.e_2 {
    public static final Companion Companion = new Companion();

    /**
     * Maps a view id to its view and is filled by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public final h_2 viewModel = new h_2(new KoinInstanceProvider(this));

    public final h_2 bridgeHolder = new h_2(new sb.a_2() {
        @Override
        public final Object b() {
            MainActivity activity = MainActivity.this;
            return new x6.c_2(new x6.d_2(activity), activity);
        }
    });

    public final h_2 resumeHandler = new h_2(new sb.a_2() {
        @Override
        public final Object b() {
            return ((x6.b_2) MainActivity.this.bridgeHolder.a()).b();
        }
    });

    public WebBridge webBridge;

    public MainActivity() {
        super(R.layout.activity_main);
    }

    @Override
    public final void onBackPressed() {
        // The default back action runs only if the page answers that it did not handle
        // window.canGoBack and the user then confirms exit.
        WebViewModule service = BridgeRegistry.INSTANCE.getWebViewModule(this);
        final MainActivity activity = MainActivity.this;
        sb.a_2 onResult = new sb.a_2() {
            @Override
            public final Object b() {
                WebViewModule widget = BridgeRegistry.INSTANCE.getWebViewModule(activity);
                sb.l_2 onEvalResponse = new BackPressResponseHandler(activity);
                widget.evaluateJavascript2("window.canGoBack", onEvalResponse);
                return l_2.a;
            }
        };
        service.getClass();
        // While no widget is bound, the back press does nothing at all.
        boolean isPostInitializeBound = service.widgetInstance != null;
        if (isPostInitializeBound) {
            Context context = service.getWidgetInstance().getContext();
            i.e(context, "widgetInstance.context");
            ve.c_2.c(context, new BackButtonHandler(service, onResult));
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        i.e(analytics, "getInstance(this)");
        Bundle params = new Bundle();
        // Each app_open event is logged with a new random id.
        String uuid = UUID.randomUUID().toString();
        params.putString("item_id", uuid);
        analytics.logEvent("app_open", params);
        r8.e_2 service = (r8.e_2) viewModel.a();
        service.g.a().o(r8.d_2.r).n(service.c, new r8.c_2(service)).b(new x3.c_2(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((b7.b_2) resumeHandler.a()).a(new n_2(this));
    }

    /**
     * Static entry point so the exit dialog can run the default back handling. Calling the
     * override instead would ask the page again.
     */
    public static final void invokeBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        Integer id = Integer.valueOf(R.id.lcwv);
        View view = (View) cache.get(id);
        View cachedView = view;
        // A found view is cached. A missing view is not cached, so a later call looks it up again.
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
        i.f(contextMenu, "contextMenu");
        i.f(view, "v");
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        LocalCachingWebView lcwv = (LocalCachingWebView) findCachedView(R.id.lcwv);
        WebView.HitTestResult result = lcwv.getHitTestResult();
        i.e(result, "lcwv.hitTestResult");
        int hitTestResultType = result.getType();
        // Types 5 and 8 are WebView.HitTestResult.IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE, meaning an
        // image or a linked image. The save entry is offered only for these.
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
