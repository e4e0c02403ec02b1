/*
 * Holds the push server base URL in a Kotpref preferences file: a single model instance owns one
 * nullable string preference, and setPushUrl writes it through Kotpref's delegate using the
 * property reference as the key.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import com.chibatching.kotpref.KotprefModel;
import com.chibatching.kotpref.pref.StringNullablePref;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Stored push server base URL, set from a schwanstein command or from PushManager's init.
 */
public final class SchwansteinConfig extends KotprefModel {
    /**
     * The property references Kotpref's delegate needs; index 0 is pushUrl, the only one.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final SchwansteinConfig INSTANCE;
    public static final StringNullablePref pushUrl;

    static {
        $$delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(SchwansteinConfig.class, "pushUrl", "getPushUrl()Ljava/lang/String;", 0)};
        // INSTANCE has to exist before pushUrl is built, because the preference is created from
        // it.
        INSTANCE = new SchwansteinConfig();
        pushUrl = (StringNullablePref) INSTANCE.nullableStringPref(null, null, false);
    }

    private SchwansteinConfig() {
        super();
    }

    /**
     * A null url is stored as null, since the preference is nullable.
     */
    public final void setPushUrl(String url) {
        pushUrl.setValue(this, $$delegatedProperties[0], url);
    }
}
