/*
 * Keeps one persisted set of local notification ids in a Kotpref model. The static block records
 * the property reference, creates a private instance, and registers setLocalPushIds on that
 * instance. A TreeSet supplier provides the default, so the stored ids come back sorted.
 */
package gameplay.casinomobile.localnotifscheduler.data.local;

import java.util.Objects;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.StringSetPref;

/**
 * Stored preferences holding the ids of the scheduled local notifications.
 */
public final class LocalNotifState extends KotprefModel {
    public static final KProperty<Object>[] properties;
    public static final StringSetPref setLocalPushIds;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(LocalNotifState.class, "setLocalPushIds", "getSetLocalPushIds()Ljava/util/Set;", 0);
        Reflection.property1(propertyReference1Impl);
        kPropertyArr[0] = propertyReference1Impl;
        properties = kPropertyArr;
        LocalNotifState localNotifState = new LocalNotifState();
        // The null key lets the pref take its key from the property, and false turns off
        // commit-by-default. The default is a new empty TreeSet from the factory.
        setLocalPushIds = (StringSetPref) localNotifState.stringSetPref(null, false, SortedSetFactory.INSTANCE);
    }

    private LocalNotifState() {
        super();
    }
}
