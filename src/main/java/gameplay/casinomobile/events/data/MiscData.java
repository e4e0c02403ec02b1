/*
 * Keeps three values in a Kotpref model: a nullable string defaulting to null, and two longs
 * defaulting to 0 and 604800000. The static initializer builds the property references first and
 * then creates the delegates through a private instance.
 */
package gameplay.casinomobile.events.data;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.LongPref;
import com.chibatching.kotpref.pref.StringNullablePref;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

public final class MiscData extends KotprefModel {
    
    /**
     * Entry i describes the property whose delegate is built i-th below: 0 firstLaunchId, 1
     * firstAppTracking, 2 trackAppsIntervalValue.
     */
    public static final KProperty<Object>[] propertyRefs;
    public static final StringNullablePref firstLaunchId;
    public static final LongPref firstAppTracking;
    public static final LongPref trackAppsIntervalValue;
    
    private MiscData() {
        super();
    }
    
    static  {
        KProperty[] refs = new KProperty[3];
        refs[0] = new MutablePropertyReference1Impl(MiscData.class, "firstLaunchId", "getFirstLaunchId()Ljava/lang/String;", 0);
        refs[1] = new MutablePropertyReference1Impl(MiscData.class, "firstAppTracking", "getFirstAppTracking()J", 0);
        refs[2] = new MutablePropertyReference1Impl(MiscData.class, "trackAppsIntervalValue", "getTrackAppsIntervalValue()J", 0);
        propertyRefs = refs;
        // This instance is used only to create the delegates and is not kept in any field.
        MiscData miscData = new MiscData();
        firstLaunchId = (StringNullablePref) miscData.nullableStringPref(null, null, false);
        firstAppTracking = (LongPref) miscData.longPref(0L, null, false);
        // Default interval: one week in milliseconds
        trackAppsIntervalValue = (LongPref) miscData.longPref(604800000L, null, false);
    }
}
