package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import prefstore.PrefsStore;

import prefvalues.BoolPref;
import prefvalues.LongPref;
import prefvalues.SetPref;
import prefvalues.StringPref;

public final class LocalNotifState extends PrefsStore {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final LocalNotifState INSTANCE;
    public static final BoolPref isAppInForeground;
    public static final LongPref lastForegroundTime;
    public static final SetPref localPushToNotCancelOnUserLogin;
    public static final StringPref defaultDomain;
    public static final BoolPref userLoggedInOnce;
    public static final SetPref setLocalPushIds;
    public static final StringPref version;

    static {
        // One reference per pref below. Mutable references mark the prefs that can be reassigned.
        // The two id sets are read-only references.
        KProperty[] kPropertyArr = new KProperty[7];
        MutablePropertyReference1Impl versionReference = new MutablePropertyReference1Impl(LocalNotifState.class, "version", "getVersion()Ljava/lang/String;");
        Objects.requireNonNull(Reflection.factory);
        kPropertyArr[0] = versionReference;
        kPropertyArr[1] = new MutablePropertyReference1Impl(LocalNotifState.class, "defaultDomain", "getDefaultDomain()Ljava/lang/String;");
        kPropertyArr[2] = new MutablePropertyReference1Impl(LocalNotifState.class, "userLoggedInOnce", "getUserLoggedInOnce()Z");
        kPropertyArr[3] = new PropertyReference1Impl(LocalNotifState.class, "setLocalPushIds", "getSetLocalPushIds()Ljava/util/Set;");
        kPropertyArr[4] = new PropertyReference1Impl(LocalNotifState.class, "localPushToNotCancelOnUserLogin", "getLocalPushToNotCancelOnUserLogin()Ljava/util/Set;");
        kPropertyArr[5] = new MutablePropertyReference1Impl(LocalNotifState.class, "lastForegroundTime", "getLastForegroundTime()J");
        kPropertyArr[6] = new MutablePropertyReference1Impl(LocalNotifState.class, "isAppInForeground", "isAppInForeground()Z");
        $$delegatedProperties = kPropertyArr;
        // INSTANCE is created before the prefs, because each pref is bound to it.
        INSTANCE = new LocalNotifState();
        // The mask 7 means all three leading arguments use the library defaults, so the nulls and
        // false passed here are ignored.
        version = (StringPref) PrefsStore.stringPref$default(INSTANCE, null, null, false, 7, null);
        defaultDomain = (StringPref) PrefsStore.stringPref$default(INSTANCE, null, null, false, 7, null);
        // The mask 6 keeps only the first argument, so both flags default to false and
        // lastForegroundTime defaults to 0.
        userLoggedInOnce = (BoolPref) PrefsStore.boolPref$default(INSTANCE, false, null, false, 6, null);
        // Both id sets come from TreeSet factories, so their ids are kept sorted and must be
        // comparable.
        setLocalPushIds = (SetPref) PrefsStore.setPref$default(INSTANCE, null, false, SortedSetFactory2.INSTANCE, 3, null);
        localPushToNotCancelOnUserLogin = (SetPref) PrefsStore.setPref$default(INSTANCE, null, false, SortedSetFactory.INSTANCE, 3, null);
        lastForegroundTime = (LongPref) PrefsStore.longPref$default(INSTANCE, 0L, null, false, 6, null);
        isAppInForeground = (BoolPref) PrefsStore.boolPref$default(INSTANCE, false, null, false, 6, null);
    }

    private LocalNotifState() {
        super(null, 1, null);
    }
}
