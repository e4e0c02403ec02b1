/*
 * Supplies MainActivity's lazy remoteConfig value. On the first read, invoke picks a Koin
 * container: the component's own when it is a KoinComponent, otherwise the global one started in
 * the application's onCreate. It then resolves FirebaseRemoteConfig from that container's root
 * scope while holding the scope's lock. At DEBUG level it logs messages before and after the
 * lookup, including the elapsed time.
 */
package gamecard.mobile.muathegamenhanh.activities;

import org.koin.core.context.GlobalContext;

import android.content.ComponentCallbacks;

import java.util.Objects;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.KoinComponent;
import org.koin.core.logger.Level;
import org.koin.core.scope.Scope;
import org.koin.ext.KClassExtKt;

/** Resolves the r8.e_2 instance from Koin, logging the lookup time at DEBUG level. */
public final class KoinInstanceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        ComponentCallbacks $this$getKoin = this.callbacks;
        Intrinsics.checkParameterIsNotNull($this$getKoin, "$this$getKoin");
        Koin koin;
        if ($this$getKoin instanceof KoinComponent) {
            koin = ((KoinComponent) $this$getKoin).getKoin();
        } else {
            KoinApplication koinApp = GlobalContext.getOrNull();
            // Reached only when no global Koin container exists; the lazy read then throws
            // IllegalStateException instead of yielding null.
            if (koinApp == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            koin = koinApp.getKoin();
        }
        Scope rootScope = koin.getRootScope();
        KClass clazz = Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class);
        Objects.requireNonNull(rootScope);
        // Locking on the root scope object serialises this lookup with any other code that
        // synchronises on the same scope.
        synchronized (rootScope) {
            Object instance;
            if (KoinApplication.Companion.getLogger().isAt(Level.DEBUG)) {
                KoinApplication.Companion.getLogger().debug("+- get '" + KClassExtKt.getFullName(clazz) + "'");
                long start = System.nanoTime();
                // With a null qualifier and null parameters, resolution is by type alone: it
                // returns the Single instance from ServiceFactory, building it on the first call.
                instance = rootScope.get(clazz, null, null);
                double elapsed = System.nanoTime() - start;
                // Divides by 1E06 ns per ms, so 750,000 ns is logged as 0.75 ms.
                double elapsedMs = elapsed / 1E06;
                KoinApplication.Companion.getLogger().debug("+- got '" + KClassExtKt.getFullName(clazz) + "' in " + elapsedMs + " ms");
            } else {
                instance = rootScope.get(clazz, null, null);
            }
            return instance;
        }
    }

    public KoinInstanceProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
