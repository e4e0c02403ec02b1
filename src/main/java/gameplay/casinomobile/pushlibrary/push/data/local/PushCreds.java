/*
 * Stores the push user's identity and session as nullable string Kotpref prefs on a shared
 * INSTANCE. These cover ids, username, rGroup, currency, language and a session token. The static
 * block records nine property references in slot order, creates the instance, then builds one pref
 * per static field. Every pref defaults to null, has a null key and does not commit by default.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.StringNullablePref;

public final class PushCreds extends KotprefModel {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final PushCreds INSTANCE;
    public static final StringNullablePref currency;
    public static final StringNullablePref language;
    public static final StringNullablePref languageDelegate;
    public static final StringNullablePref memberId;
    public static final StringNullablePref operatorId;
    public static final StringNullablePref rGroup;
    public static final StringNullablePref sessionToken;
    public static final StringNullablePref username;
    public static final StringNullablePref _id;

    static {
        // Slot order is _id, operatorId, memberId, username, rGroup, currency, language, __v,
        // sessionToken. A pref read through its slot, such as sessionToken with slot 8, takes its
        // key from that property's name.
        KProperty[] kPropertyArr = new KProperty[9];
        MutablePropertyReference1Impl idReference = new MutablePropertyReference1Impl(PushCreds.class, "_id", "get_id()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(idReference);
        kPropertyArr[0] = idReference;
        kPropertyArr[1] = new MutablePropertyReference1Impl(PushCreds.class, "operatorId", "getOperatorId()Ljava/lang/String;", 0);
        kPropertyArr[2] = new MutablePropertyReference1Impl(PushCreds.class, "memberId", "getMemberId()Ljava/lang/String;", 0);
        kPropertyArr[3] = new MutablePropertyReference1Impl(PushCreds.class, "username", "getUsername()Ljava/lang/String;", 0);
        kPropertyArr[4] = new MutablePropertyReference1Impl(PushCreds.class, "rGroup", "getRGroup()Ljava/lang/String;", 0);
        kPropertyArr[5] = new MutablePropertyReference1Impl(PushCreds.class, "currency", "getCurrency()Ljava/lang/String;", 0);
        kPropertyArr[6] = new MutablePropertyReference1Impl(PushCreds.class, "language", "getLanguage()Ljava/lang/String;", 0);
        kPropertyArr[7] = new MutablePropertyReference1Impl(PushCreds.class, "__v", "get__v()I", 0);
        kPropertyArr[8] = new MutablePropertyReference1Impl(PushCreds.class, "sessionToken", "getSessionToken()Ljava/lang/String;", 0);
        $$delegatedProperties = kPropertyArr;
        // The instance must exist before the prefs, because each pref is built through it.
        INSTANCE = new PushCreds();
        // With a null default, a value never saved reads back as null rather than as an empty
        // string.
        operatorId = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        memberId = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        username = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        rGroup = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        currency = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        language = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        languageDelegate = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        sessionToken = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
        // _id (reference 0) is the user id that PushManager reads.
        _id = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
    }

    private PushCreds() {
        super();
    }
}
