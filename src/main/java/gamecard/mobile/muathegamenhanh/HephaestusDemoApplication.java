/*
 * Starts the app process. The constructor builds the Koin module once. onCreate then initialises
 * Kotpref and starts Koin, binding this Application under the Context and Application types and
 * loading that module. Next it initialises the Hephaestus bridge, registers its modules, and
 * subscribes to process lifecycle events. The ON_START and ON_STOP handlers keep inBackground
 * current for AppStateHost callers. A data clear requested through requestDataClear is deferred
 * until the next ON_STOP.
 */
package gamecard.mobile.muathegamenhanh;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.Hephaestus;
import com.chibatching.kotpref.Kotpref;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.config.ConfigManager;

import org.koin.core.logger.Logger;

import host.AppStateHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContextKt;

import app.bridge.AnalyticsBridge;
import app.bridge.AppUpdater;
import app.bridge.CorsBridge;
import app.bridge.GameContainerBridge;
import app.bridge.PreloadedContainerBridge;
import app.bridge.PushModule;
import app.bridge.StorageBridge;
import app.bridge.TeddyConfig;
import app.bridge.WebViewModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.logger.Level;
import org.koin.core.registry.BeanRegistry;
import org.koin.core.scope.ScopeDefinition;

/**
 * Application entry point: starts Koin with the app's module and registers
 * the web bridge modules.
 */
public class HephaestusDemoApplication extends Application
        implements LifecycleObserver, AppStateHost {

    /** Koin module holding the app's own bindings. */
    public final Module koinModule;

    /** True while the app is in the background (set on ON_STOP, cleared on ON_START). */
    public boolean inBackground = true;

    /**
     * Set by requestDataClear(); the app's data is cleared the next time
     * the app moves to the background.
     */
    public boolean clearDataPending = false;

    /**
     * Runs DemoModule against a fresh Module before onCreate, so koinModule is fully populated by
     * the time startKoin loads it.
     */
    public HephaestusDemoApplication() {
        Function1 declaration = DemoModule.INSTANCE;
        Module module = new Module(false, false);
        declaration.invoke(module);
        koinModule = module;
    }

    @Override
    public final void requestDataClear() {
        // Only raises the flag, and onAppBackgrounded does the clearing. A call while in the
        // foreground has no immediate effect, and calling it twice is the same as once.
        clearDataPending = true;
    }

    @Override
    public final boolean isInBackground() {
        // The field starts as true, so a query made before the first ON_START reports background.
        return inBackground;
    }

    /**
     * Called when the app moves to the background. Clears the application's
     * user data if a clear was requested through requestDataClear().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        // Set before the clear check, so isInBackground reads true even if clearing fails.
        this.inBackground = true;
        if (clearDataPending) {
            // Reset before the attempt, so a failed clear is not retried on later ON_STOP events;
            // a new requestDataClear call is needed.
            this.clearDataPending = false;
            try {
                ActivityManager activityManager = ContextCompat.getSystemService(this, ActivityManager.class);
                if (activityManager != null) {
                    activityManager.clearApplicationUserData();
                }
            } catch (Exception e) {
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
        // The preference models read their context from Kotpref.
        Kotpref.INSTANCE.init(this);

        // Configures the KoinApplication that startKoin creates: it binds this Application under
        // both the Context and Application types in the root scope, then loads koinModule.
        GlobalContextKt.startKoin(new Function1() {
            @Override
            public final Object invoke(Object o) {
                KoinApplication koinApp = (KoinApplication) o;
                Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
                final Application context = HephaestusDemoApplication.this;
                Intrinsics.checkParameterIsNotNull(context, "androidContext");
                // The INFO check gates both the declaration message and the timed, counted module
                // load below; at lower verbosity nothing is measured.
                Logger logger = KoinApplication.Companion.getLogger();
                Level lvl = Level.INFO;
                if (logger.isAt(lvl)) {
                    logger.info("[init] declare Android Context");
                }
                BeanRegistry rootRegistry = koinApp.getKoin().getRootScope().getBeanRegistry();
                BeanDefinition contextDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Context.class));
                // Each factory ignores its scope and parameters and returns the same Application
                // object, so resolving either Context or Application yields this instance.
                contextDefinition.setDefinition((s, p) -> context);
                contextDefinition.setKind(Kind.Single);
                // Saved straight into the root registry, so both bindings exist before koinModule
                // is loaded.
                rootRegistry.saveDefinition(contextDefinition);
                BeanDefinition applicationDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Application.class));
                applicationDefinition.setDefinition((s, p) -> context);
                applicationDefinition.setKind(Kind.Single);
                rootRegistry.saveDefinition(applicationDefinition);
                List modulesToLoad = CollectionsKt.listOf(HephaestusDemoApplication.this.koinModule);
                if (logger.isAt(lvl)) {
                    // Only the modules call is timed; for example, 2,500,000 ns is logged as 2.5
                    // ms after dividing by 1,000,000.
                    long start = System.nanoTime();
                    koinApp.modules(modulesToLoad);
                    double duration = System.nanoTime() - start;
                    Double.isNaN(duration);
                    Double.isNaN(duration);
                    Double.isNaN(duration);
                    double elapsed = duration / 1000000.0d;
                    // The total adds the root registry's count to the definition counts of every
                    // scope set; for example, 3 root definitions plus scope sets of 1 and 2 log
                    // "total 6 registered definitions".
                    int countDefs = koinApp.getKoin().getRootScope().getBeanRegistry().size();
                    Collection values = koinApp.getKoin().getScopeRegistry().getScopeSets();
                    Intrinsics.checkExpressionValueIsNotNull(values, "definitions.values");
                    List list = new ArrayList(values.size());
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        list.add(Integer.valueOf(((ScopeDefinition) it.next()).getDefinitions().size()));
                    }
                    Iterator it2 = list.iterator();
                    int countDefs2 = 0;
                    while (it2.hasNext()) {
                        countDefs2 += ((Number) it2.next()).intValue();
                    }
                    logger.info("total " + (countDefs + countDefs2) + " registered definitions");
                    logger.info("load modules in " + elapsed + " ms");
                } else {
                    // Same load, without timing or counting, when INFO logging is off.
                    koinApp.modules(modulesToLoad);
                }
                return Unit.INSTANCE;
            }
        });

        // init runs before any register call. AnalyticsBridge and PushModule receive their
        // Firebase instances here, and PushModule also receives this Application.
        Hephaestus bridge = Hephaestus.INSTANCE;
        bridge.init(this);
        bridge.register(new WebViewModule());
        bridge.register(new GameContainerBridge());
        bridge.register(new CorsBridge());
        bridge.register(new PreloadedContainerBridge());
        bridge.register(new AnalyticsBridge(FirebaseAnalytics.getInstance(this)));
        bridge.register(new StorageBridge());
        bridge.register(new PushModule(this, FirebaseMessaging.getInstance()));
        bridge.register(new TeddyConfig());
        bridge.register(new AppUpdater());
        bridge.register(new ConfigManager());
        // Added last, so lifecycle callbacks that drive inBackground arrive only after Koin and
        // every bridge module are set up.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
