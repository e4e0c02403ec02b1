/*
 * Holds one persisted string preference, splashImageUrl, through a Kotpref model. The static block
 * records the property's reflection metadata in $$delegatedProperties. It also keeps the string
 * delegate, which a throwaway instance creates.
 */
package gameplay.casinomobile.hephaestuslib.utils;

import java.util.Objects;

import com.chibatching.kotpref.KotprefModel;

import com.chibatching.kotpref.pref.StringPref;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.reflect.KProperty;

public final class SplashStorage extends KotprefModel {

    public static final KProperty<Object>[] $$delegatedProperties;
    public static final StringPref splashImageUrl$delegate;

    /**
     * Private, so the only instance is the one the static block creates.
     */
    private SplashStorage() {
        super();
    }

    static {
        final KProperty[] properties = new KProperty[1];
        final MutablePropertyReference1Impl splashImageUrlProperty = new MutablePropertyReference1Impl(SplashStorage.class, "splashImageUrl", "getSplashImageUrl()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(splashImageUrlProperty);
        properties[0] = splashImageUrlProperty;
        $$delegatedProperties = properties;
        splashImageUrl$delegate = (StringPref) new SplashStorage().stringPref("", null, false);
    }
}
