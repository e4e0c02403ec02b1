package gameplay.casinomobile.hephaestuslib.utils;

import java.util.Objects;

import k2.c_2;

import l2.e_2;

import app.util2.Reflection;
import app.util2.l_2;

import yb.KProperty;

public final class SplashStorage extends c_2 {

    public static final KProperty<Object>[] $$delegatedProperties;
    public static final e_2 splashImageUrl$delegate;

    private SplashStorage() {
        super(null, 1, null);
    }

    static {
        final KProperty[] properties = new KProperty[1];
        final l_2 splashImageUrlProperty = new l_2(SplashStorage.class, "splashImageUrl", "getSplashImageUrl()Ljava/lang/String;");
        Objects.requireNonNull(Reflection.factory);
        properties[0] = splashImageUrlProperty;
        $$delegatedProperties = properties;
        splashImageUrl$delegate = (e_2) c_2.e(new SplashStorage(), null, null, false, 7, null);
    }
}
