package gameplay.casinomobile.pushlibrary.push.data.local;

import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import prefstore.PrefsStore;

import prefvalues.ObjectPref;

/**
 * Stored account fields for the push service, each kept as an object pref.
 */
public final class PushCreds extends PrefsStore {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final PushCreds INSTANCE;
    public static final ObjectPref currency;
    public static final ObjectPref language;
    public static final ObjectPref languageDelegate;
    public static final ObjectPref memberId;
    public static final ObjectPref operatorId;
    public static final ObjectPref rGroup;
    public static final ObjectPref sessionToken;
    public static final ObjectPref username;

    static {
        KProperty[] kPropertyArr = new KProperty[9];
        MutablePropertyReference1Impl idReference = new MutablePropertyReference1Impl(PushCreds.class, "_id", "get_id()Ljava/lang/String;");
        Objects.requireNonNull(Reflection.factory);
        kPropertyArr[0] = idReference;
        kPropertyArr[1] = new MutablePropertyReference1Impl(PushCreds.class, "operatorId", "getOperatorId()Ljava/lang/String;");
        kPropertyArr[2] = new MutablePropertyReference1Impl(PushCreds.class, "memberId", "getMemberId()Ljava/lang/String;");
        kPropertyArr[3] = new MutablePropertyReference1Impl(PushCreds.class, "username", "getUsername()Ljava/lang/String;");
        kPropertyArr[4] = new MutablePropertyReference1Impl(PushCreds.class, "rGroup", "getRGroup()Ljava/lang/String;");
        kPropertyArr[5] = new MutablePropertyReference1Impl(PushCreds.class, "currency", "getCurrency()Ljava/lang/String;");
        kPropertyArr[6] = new MutablePropertyReference1Impl(PushCreds.class, "language", "getLanguage()Ljava/lang/String;");
        kPropertyArr[7] = new MutablePropertyReference1Impl(PushCreds.class, "__v", "get__v()I");
        kPropertyArr[8] = new MutablePropertyReference1Impl(PushCreds.class, "sessionToken", "getSessionToken()Ljava/lang/String;");
        $$delegatedProperties = kPropertyArr;
        // INSTANCE is assigned before any pref is built, because each pref is bound to it.
        INSTANCE = new PushCreds();
        // The mask 7 means all three leading arguments use the library defaults, so the nulls and
        // false passed here are ignored.
        operatorId = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
        memberId = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
        username = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
        rGroup = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
        currency = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
        language = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
        // languageDelegate is a separate pref from language, built the same way.
        languageDelegate = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
        sessionToken = (ObjectPref) PrefsStore.objectPref$default(INSTANCE, null, null, false, 7, null);
    }

    private PushCreds() {
        super(null, 1, null);
    }
}
