package teddy;

import android.app.Application;

import api.ApiService;
import gameplay.casinomobile.teddybear.data.local.Teddybase;

/**
 * Teddy's state: TeddyConfig sets the application, ted-db, the upload API and the build version;
 * a login leaves its language, user data and token here.
 */
public final class Teddy {
    public static final Teddy instance = new Teddy();
    public static Application application;
    public static Teddybase database;
    public static ApiService apiService;
    public static String buildVersion;

    public volatile String languageCode;
    public volatile String userData;
    public volatile String jwtToken;

    /** Completes a login with the token fetched for it ("" when none could be had). */
    public void login(String languageCode, String userData, String token) {
        this.languageCode = languageCode;
        this.userData = userData;
        this.jwtToken = token;
    }
}
