package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import prefstore.PrefsStore;

import prefvalues.BoolPref;

/**
 * Stored on/off switches for personal, general and public notifications.
 */
public final class NotifToggles extends PrefsStore {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final BoolPref generalNotifs;
    public static final BoolPref personalNotifs;
    public static final BoolPref publicNotifs;

    static {
        KProperty[] kPropertyArr = new KProperty[3];
        MutablePropertyReference1Impl personalReference = new MutablePropertyReference1Impl(NotifToggles.class, "personalNotifs", "getPersonalNotifs()Z");
        Objects.requireNonNull(Reflection.factory);
        kPropertyArr[0] = personalReference;
        kPropertyArr[1] = new MutablePropertyReference1Impl(NotifToggles.class, "generalNotifs", "getGeneralNotifs()Z");
        kPropertyArr[2] = new MutablePropertyReference1Impl(NotifToggles.class, "publicNotifs", "getPublicNotifs()Z");
        $$delegatedProperties = kPropertyArr;
        // The store instance is held only by the prefs below. No static field keeps it.
        NotifToggles toggles = new NotifToggles();
        // The mask 6 keeps the explicit first argument, so all three toggles default to true until
        // they are set to false.
        personalNotifs = (BoolPref) PrefsStore.boolPref$default(toggles, true, null, false, 6, null);
        generalNotifs = (BoolPref) PrefsStore.boolPref$default(toggles, true, null, false, 6, null);
        publicNotifs = (BoolPref) PrefsStore.boolPref$default(toggles, true, null, false, 6, null);
    }

    private NotifToggles() {
        super(null, 1, null);
    }
}
