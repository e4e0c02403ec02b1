/*
 * Zero-argument Kotlin function that returns a new empty TreeSet on every call. It serves as the
 * default-set supplier for a string-set preference, so elements iterate in natural order.
 */
package gameplay.casinomobile.localnotifscheduler.data.local;

import java.util.Set;
import java.util.TreeSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SortedSetFactory<T> extends Lambda<Set<T>> implements Function0<Set<T>> {
    public static final SortedSetFactory INSTANCE = new SortedSetFactory();

    public SortedSetFactory() {
        super(0);
    }

    @Override
    public final Set<T> invoke() {
        return new TreeSet<>();
    }
}
