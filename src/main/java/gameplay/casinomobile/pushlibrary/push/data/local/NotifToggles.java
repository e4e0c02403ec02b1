/*
 * Stores three user toggles, for personal, general and public notifications, as Kotpref boolean
 * prefs built on a private instance in the static block. Each defaults to true, so every category
 * is on until a different value is saved.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.BooleanPref;

public final class NotifToggles extends KotprefModel {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final BooleanPref generalNotifs;
    public static final BooleanPref personalNotifs;
    public static final BooleanPref publicNotifs;

    static {
        // The three mutable references are recorded in the order personal, general, public.
        KProperty[] kPropertyArr = new KProperty[3];
        MutablePropertyReference1Impl personalReference = new MutablePropertyReference1Impl(NotifToggles.class, "personalNotifs", "getPersonalNotifs()Z", 0);
        Reflection.mutableProperty1(personalReference);
        kPropertyArr[0] = personalReference;
        kPropertyArr[1] = new MutablePropertyReference1Impl(NotifToggles.class, "generalNotifs", "getGeneralNotifs()Z", 0);
        kPropertyArr[2] = new MutablePropertyReference1Impl(NotifToggles.class, "publicNotifs", "getPublicNotifs()Z", 0);
        $$delegatedProperties = kPropertyArr;
        // The instance is not kept in any field, so the prefs are reached only through these
        // static fields.
        NotifToggles toggles = new NotifToggles();
        // The arguments are default true, a null key so the name comes from the property, and
        // commit-by-default off.
        personalNotifs = (BooleanPref) toggles.booleanPref(true, null, false);
        generalNotifs = (BooleanPref) toggles.booleanPref(true, null, false);
        publicNotifs = (BooleanPref) toggles.booleanPref(true, null, false);
    }

    private NotifToggles() {
        super();
    }
}
