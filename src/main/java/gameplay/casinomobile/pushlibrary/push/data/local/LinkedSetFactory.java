/*
 * Zero-argument Kotlin function that returns a fresh empty LinkedHashSet on every call, so a
 * string-set preference built with it keeps elements in insertion order.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkedSetFactory<T> extends Lambda<Set<T>> implements Function0<Set<T>> {
    public static final LinkedSetFactory INSTANCE = new LinkedSetFactory();

    public LinkedSetFactory() {
        super(0);
    }

    @Override
    public final Set<T> invoke() {
        return new LinkedHashSet<>();
    }
}
