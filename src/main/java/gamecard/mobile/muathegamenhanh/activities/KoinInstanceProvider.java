package gamecard.mobile.muathegamenhanh.activities;

import app.push.l_2;

import android.content.ComponentCallbacks;

import java.util.Objects;

import r8.e_2;

import app.util2.i;
import app.util2.j_2;
import app.util2.x;

/** Resolves the r8.e_2 instance from Koin, logging the lookup time at DEBUG level. */
public final class KoinInstanceProvider extends j_2 implements sb.a_2 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object b() {
        ComponentCallbacks $this$getKoin = this.callbacks;
        i.g($this$getKoin, "$this$getKoin");
        ye.a_2 koin;
        // If the owner carries its own Koin instance, that instance is used. Otherwise the
        // globally started application is required, and if it is missing the lookup throws
        // IllegalStateException.
        if ($this$getKoin instanceof ye.c_2) {
            koin = ((ye.c_2) $this$getKoin).a();
        } else {
            ye.b_2 koinApp = l_2.D;
            if (koinApp == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            koin = koinApp.a;
        }
        if_.a_2 rootScope = koin.b;
        yb.b_2 clazz = x.a(e_2.class);
        Objects.requireNonNull(rootScope);
        // The lookup holds the root scope's lock, so concurrent gets on this scope run one at a
        // time.
        synchronized (rootScope) {
            Object instance;
            if (ye.b_2.b.c(df.b_2.DEBUG)) {
                ye.b_2.b.a("+- get '" + kf.a_2.a(clazz) + "'");
                long start = System.nanoTime();
                instance = rootScope.a(null, clazz).a(new cf.c_2(rootScope.d, rootScope, null));
                double elapsed = System.nanoTime() - start;
                // Converts nanoseconds to milliseconds: 1,200,000 ns logs 1.2 ms.
                double elapsedMs = elapsed / 1E06;
                ye.b_2.b.a("+- got '" + kf.a_2.a(clazz) + "' in " + elapsedMs + " ms");
            } else {
                instance = rootScope.a(null, clazz).a(new cf.c_2(rootScope.d, rootScope, null));
            }
            return instance;
        }
    }

    public KoinInstanceProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
