/*
 * Persists local-notification state as a Kotpref model with a shared INSTANCE. It holds a nullable
 * version string, a default domain, flags for having logged in once and for being in the
 * foreground, and the last foreground time. It also holds two sorted sets of local push ids, one
 * of them for pushes not cancelled on user login. The static block fills the seven property
 * references, creates the instance, then builds each pref on it; every pref has a null key and
 * commit-by-default off.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.BooleanPref;
import com.chibatching.kotpref.pref.LongPref;
import com.chibatching.kotpref.pref.StringNullablePref;
import com.chibatching.kotpref.pref.StringSetPref;
import com.chibatching.kotpref.pref.StringPref;

public final class LocalNotifState extends KotprefModel {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final LocalNotifState INSTANCE;
    public static final BooleanPref isAppInForeground;
    public static final LongPref lastForegroundTime;
    public static final StringSetPref localPushToNotCancelOnUserLogin;
    public static final StringPref defaultDomain;
    public static final BooleanPref userLoggedInOnce;
    public static final StringSetPref setLocalPushIds;
    public static final StringNullablePref version;

    static {
        // Slots 3 and 4 are read-only references for the two sets; the other five are mutable
        // references.
        KProperty[] kPropertyArr = new KProperty[7];
        MutablePropertyReference1Impl versionReference = new MutablePropertyReference1Impl(LocalNotifState.class, "version", "getVersion()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(versionReference);
        kPropertyArr[0] = versionReference;
        kPropertyArr[1] = new MutablePropertyReference1Impl(LocalNotifState.class, "defaultDomain", "getDefaultDomain()Ljava/lang/String;", 0);
        kPropertyArr[2] = new MutablePropertyReference1Impl(LocalNotifState.class, "userLoggedInOnce", "getUserLoggedInOnce()Z", 0);
        kPropertyArr[3] = new PropertyReference1Impl(LocalNotifState.class, "setLocalPushIds", "getSetLocalPushIds()Ljava/util/Set;", 0);
        kPropertyArr[4] = new PropertyReference1Impl(LocalNotifState.class, "localPushToNotCancelOnUserLogin", "getLocalPushToNotCancelOnUserLogin()Ljava/util/Set;", 0);
        kPropertyArr[5] = new MutablePropertyReference1Impl(LocalNotifState.class, "lastForegroundTime", "getLastForegroundTime()J", 0);
        kPropertyArr[6] = new MutablePropertyReference1Impl(LocalNotifState.class, "isAppInForeground", "isAppInForeground()Z", 0);
        $$delegatedProperties = kPropertyArr;
        INSTANCE = new LocalNotifState();
        // Defaults are: version null, defaultDomain empty, both flags false, lastForegroundTime 0,
        // and both sets empty TreeSets. Ids therefore iterate in string order, so "10" comes
        // before "9".
        version = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        defaultDomain = (StringPref) INSTANCE.stringPref("", null, false);
        userLoggedInOnce = (BooleanPref) INSTANCE.booleanPref(false, null, false);
        // The two sets use separate factories that each return a new TreeSet per call, so the
        // prefs never share a default instance.
        setLocalPushIds = (StringSetPref) INSTANCE.stringSetPref(null, false, SortedSetFactory2.INSTANCE);
        localPushToNotCancelOnUserLogin = (StringSetPref) INSTANCE.stringSetPref(null, false, SortedSetFactory.INSTANCE);
        lastForegroundTime = (LongPref) INSTANCE.longPref(0L, null, false);
        isAppInForeground = (BooleanPref) INSTANCE.booleanPref(false, null, false);
    }

    private LocalNotifState() {
        super();
    }
}
