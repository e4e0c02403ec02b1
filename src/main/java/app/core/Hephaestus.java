package app.core;

import android.app.Activity;
import android.app.Application;
import analytics.AnalyticsTracker;
import app.bridge.WebViewModule;
import com.google.gson.Gson;
import java.util.ArrayList;
import kotlin.Pair;
import retrofit2.Retrofit;
import tracking.TrackingModule;

/**
 * The registry of the app's modules: each registered module is initialized with the Application,
 * and its config entry and JavaScript binding are collected.
 */
public final class Hephaestus {
    public static final Hephaestus INSTANCE = new Hephaestus();
    public static final ArrayList<HephaestusModule> modules = new ArrayList<>();
    public static final ArrayList<HephaestusModule> plugins = modules;
    public static final ArrayList<Pair<HephaestusModule, String>> sources = new ArrayList<>();
    public static final ArrayList<Pair<Object, String>> bindings = new ArrayList<>();
    public static final Gson gson = new Gson();
    public static Application application;
    /** Set when a crash reporter is in use; the web clients then report link opens to analytics. */
    public static Object crashReporter;
    /** The registry's HTTP client: ConfigManager's config fetch, Teddy's token call; tests may replace it. */
    public static ApiClient apiClient = new Retrofit.Builder().baseUrl("https://api.config.example/").build().create(ApiClient.class);

    public void init(Application app) {
        application = app;
        for (HephaestusModule module : modules) {
            setUp(module);
        }
    }

    public void register(HephaestusModule module) {
        modules.add(module);
        if (application != null) {
            setUp(module);
        }
    }

    private static void setUp(HephaestusModule module) {
        module.initialize(application);
        Pair<HephaestusModule, String> entry = module.getDefaultConfig();
        if (entry != null) {
            sources.add(entry);
        }
        Pair<Object, String> binding = module.getJsInterface();
        if (binding != null) {
            bindings.add(binding);
        }
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /** The event tracker of the registered tracking module, or null when none is registered. */
    public static AnalyticsTracker getAnalytics() {
        for (HephaestusModule module : modules) {
            if (module instanceof TrackingModule) {
                return ((TrackingModule) module).getEventTracker();
            }
        }
        return null;
    }

    /** The registered web view module, attached to the activity, or null when none is registered. */
    public WebViewModule getWebViewModule(Activity activity) {
        for (HephaestusModule module : modules) {
            if (module instanceof WebViewModule) {
                module.attach(activity);
                return (WebViewModule) module;
            }
        }
        return null;
    }
}
