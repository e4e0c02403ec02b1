/*
 * Sets up the Teddy component at startup. initialize takes the Teddy singleton, stores the
 * Application on it and creates its Room database once. It then builds a Retrofit ApiService whose
 * OkHttp client uses TeddyTrustManager and TeddyHostnameVerifier, and stores the service and
 * buildVersion in Teddy's static fields. getJsInterface exposes a TeddyLoginBridge to page script
 * as "Teddy", whose login relies on that setup. configure does nothing and getDefaultConfig
 * returns null.
 */
package app.bridge;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.GsonBuilder;

import gameplay.casinomobile.teddybear.data.local.Teddybase;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import api.ApiService;

import app.core.HephaestusModule;

import teddy.Teddy;

import teddynet.TeddyHostnameVerifier;
import teddynet.TeddyTrustManager;

public final class TeddyConfig implements HephaestusModule {
    public final String apiBaseUrl = "https://tracking.example/";
    public final String buildVersion = "0.0.51";
    public final String uploadPath = "Pbuploads";
    public final String jwtToken = "";
    
     public Teddy teddy;
    
    @Override
    public void initialize(Application app) {
        // Uses Teddy.instance when no instance was set; if that is also null, initialize throws
        // before touching any static state.
        if (teddy == null) teddy = Teddy.instance;
        if (teddy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teddy");
            throw null;
        }
        String baseUrl = apiBaseUrl;
        // These fields are non-null constants, so the checks pass.
        Intrinsics.checkNotNullParameter(uploadPath, "customOperatorPath");
        Intrinsics.checkNotNullParameter(buildVersion, "buildVersion");
        Intrinsics.checkNotNullParameter(jwtToken, "jwtToken");
        Teddy.application = app;
        // The database is built only on the first initialize. allowMainThreadQueries lets queries
        // run on the UI thread, and fallbackToDestructiveMigration drops and recreates the data
        // when the schema version changes without a migration.
        if (Teddy.database == null) {
            RoomDatabase.Builder<Teddybase> dbBuilder = Room.databaseBuilder(app.getApplicationContext(), Teddybase.class, "ted-db");
            dbBuilder.allowMainThreadQueries();
            dbBuilder.fallbackToDestructiveMigration();
            Teddy.database = (Teddybase) dbBuilder.build();
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl == null ? "https://fallback.example/" : baseUrl);
        OkHttpClient.Builder clientBuilder;
        try {
            TrustManager[] trustManagers = {new TeddyTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            clientBuilder = new OkHttpClient.Builder();
            Intrinsics.checkNotNullExpressionValue(factory, "sslSocketFactory");
            // The cast requires TeddyTrustManager to implement X509TrustManager; the resulting
            // ClassCastException is wrapped like any other setup failure.
            clientBuilder.sslSocketFactory(factory, (X509TrustManager) trustManagers[0]);
            HostnameVerifier verifier = new TeddyHostnameVerifier();
            clientBuilder.hostnameVerifier(verifier);
        } catch (Exception e) {
            // A setup failure aborts initialize after the application and database fields are set
            // but before apiService and buildVersion are.
            throw new RuntimeException(e);
        }
        builder.client(clientBuilder.build());
        GsonBuilder gson = new GsonBuilder();
        // The converter handles only fields marked with Gson's Expose annotation.
        gson.excludeFieldsWithoutExposeAnnotation();
        GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson.create());
        builder.addConverterFactory(gsonFactory);
        Object service = builder.build().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "Builder().baseUrl(baseUr\u2026e(ApiService::class.java)");
        // Stored statically on Teddy, so later login calls use this service.
        Teddy.apiService = (ApiService) service;
        Teddy.buildVersion = buildVersion;
    }

    @Override
    public void configure(JSONObject config) {
    }

    @Override
    public Pair<HephaestusModule, String> getDefaultConfig() {
        return null;
    }

    @Override
    public Pair<Object, String> getJsInterface() {
        TeddyLoginBridge bridge = new TeddyLoginBridge();
        return new Pair<>(bridge, "Teddy");
    }
}
