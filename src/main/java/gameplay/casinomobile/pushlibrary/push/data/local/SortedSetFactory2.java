/*
 * Zero-argument Kotlin function that returns a new empty TreeSet on every call. It is the default
 * supplier for the local push id set, so the stored ids iterate in sorted order.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Set;
import java.util.TreeSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SortedSetFactory2<T> extends Lambda<Set<T>> implements Function0<Set<T>> {
    public static final SortedSetFactory2 INSTANCE = new SortedSetFactory2();

    public SortedSetFactory2() {
        super(0);
    }

    @Override
    public final Set<T> invoke() {
        return new TreeSet<>();
    }
}
