package gamecard.mobile.muathegamenhanh;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bridge.BridgeRegistry;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.config.ConfigManager;

import df.c_2;

import host.AppStateHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jb.f_2;
import jb.g_2;
import jb.r_2;

import app.bridge.AnalyticsBridge;
import app.bridge.AppUpdater;
import app.bridge.CorsBridge;
import app.bridge.GameContainerBridge;
import app.bridge.PreloadedContainerBridge;
import app.bridge.PushModule;
import app.bridge.StorageBridge;
import app.bridge.TeddyConfig;
import app.bridge.WebViewModule;

import sb.l_2;

import app.util2.i;
import app.util2.x;

import ye.b_2;

/**
 * Application entry point: starts Koin with the app's module and registers
 * the web bridge modules.
 */
public final class HephaestusDemoApplication extends Application
        implements LifecycleObserver, AppStateHost {

    /** Koin module holding the app's own bindings. */
    public final ef.a_2 koinModule;

    /** True while the app is in the background (set on ON_STOP, cleared on ON_START). */
    public boolean inBackground = true;

    /**
     * Set by requestDataClear(); the app's data is cleared the next time
     * the app moves to the background.
     */
    public boolean clearDataPending = false;

    /**
     * The module is filled in the constructor, before onCreate, so it already holds DemoModule's
     * definitions when the modules are loaded in onCreate.
     */
    public HephaestusDemoApplication() {
        l_2 declaration = DemoModule.INSTANCE;
        ef.a_2 module = new ef.a_2(false, false);
        declaration.n(module);
        koinModule = module;
    }

    @Override
    public final void requestDataClear() {
        clearDataPending = true;
    }

    @Override
    public final boolean isInBackground() {
        return inBackground;
    }

    /**
     * Called when the app moves to the background. Clears the application's
     * user data if a clear was requested through requestDataClear().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        // Set before the clear check, so isInBackground() reports true even if clearing fails.
        this.inBackground = true;
        if (clearDataPending) {
            // The flag is reset before clearing, so a failed clear is not retried on a later
            // ON_STOP. Each request clears at most once.
            this.clearDataPending = false;
            try {
                ActivityManager activityManager = z.a_2.d(this, ActivityManager.class);
                if (activityManager != null) {
                    // clearApplicationUserData also ends the app's process when it succeeds, so no
                    // later app code can count on running.
                    activityManager.clearApplicationUserData();
                }
            } catch (Exception e) {
                // Failures are only printed, and backgrounding goes on as normal.
                e.printStackTrace();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        this.inBackground = false;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Runs first in onCreate, so the Context and Application definitions and the app module
        // are in place before any bridge is set up.
        r_2.d(new l_2() {
            @Override
            public final Object n(Object o) {
                b_2 koinApp = (b_2) o;
                i.f(koinApp, "$this$startKoin");
                final Application context = HephaestusDemoApplication.this;
                i.g(context, "androidContext");
                c_2 logger = b_2.b;
                b_2.a_2 companion = b_2.c;
                df.b_2 lvl = df.b_2.INFO;
                if (logger.c(lvl)) {
                    logger.b("[init] declare Android Context");
                }
                // Both Context and Application resolve to this same application object.
                hf.a_2 rootScope = koinApp.a.b.a;
                xe.a_2 instance = new xe.a_2(context);
                af.a_2 scope = new af.a_2<>(x.a(Context.class));
                scope.c = instance;
                scope.e_4 = 1;
                rootScope.a(scope);
                hf.a_2 rootScope2 = koinApp.a.b.a;
                xe.b_2 instance2 = new xe.b_2(context);
                af.a_2 scope2 = new af.a_2<>(x.a(Application.class));
                scope2.c = instance2;
                scope2.e_4 = 1;
                rootScope2.a(scope2);
                List modulesToLoad = f_2.b(HephaestusDemoApplication.this.koinModule);
                // Timing and counting run only while INFO logging is on. Otherwise the modules are
                // loaded without being measured.
                if (logger.c(lvl)) {
                    long start = System.nanoTime();
                    koinApp.a(modulesToLoad);
                    double duration = System.nanoTime() - start;
                    Double.isNaN(duration);
                    Double.isNaN(duration);
                    Double.isNaN(duration);
                    // Converts nanoseconds to milliseconds: 2,500,000 ns becomes 2.5 ms.
                    double elapsed = duration / 1000000.0d;
                    int countDefs = koinApp.a.b.a.a.size();
                    ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) koinApp.a.a.a;
                    Collection values = concurrentHashMap.values();
                    i.b(values, "definitions.values");
                    List list = new ArrayList(g_2.g(values));
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        list.add(Integer.valueOf(((if_.b_2) it.next()).a.size()));
                    }
                    Iterator it2 = list.iterator();
                    int countDefs2 = 0;
                    while (it2.hasNext()) {
                        countDefs2 += ((Number) it2.next()).intValue();
                    }
                    // Adds the size of koinApp.a.b.a.a to the sizes of every entry in the
                    // definitions map. For example, 3 plus entries of 2 and 1 logs "total 6".
                    logger.b("total " + (countDefs + countDefs2) + " registered definitions");
                    logger.b("load modules in " + elapsed + " ms");
                } else {
                    koinApp.a(modulesToLoad);
                }
                return ib.l_2.a;
            }
        });

        // Bridges are registered only after init(this) and after Koin has been started above.
        BridgeRegistry bridge = BridgeRegistry.INSTANCE;
        bridge.init(this);
        bridge.register(new WebViewModule());
        bridge.register(new GameContainerBridge());
        bridge.register(new CorsBridge());
        bridge.register(new PreloadedContainerBridge());
        bridge.register(new AnalyticsBridge(FirebaseAnalytics.getInstance(this)));
        bridge.register(new StorageBridge());
        bridge.register(new PushModule(this, FirebaseMessaging.c()));
        bridge.register(new TeddyConfig());
        bridge.register(new AppUpdater());
        bridge.register(new ConfigManager());
    }
}
