/*
 * Checks how ConfigManager picks and applies configuration in load modes 1 to 5. setUp registers a
 * WebViewModule, a recorder module that claims pushConfig, and an AppUpdater, and reads the
 * bundled default config. It also routes the app's API client to a MockWebServer through an
 * interceptor that keeps only the request path. load() waits for the success callback, and the
 * tests then read the settings each module took from its section. The last test calls
 * processResponse directly to show that unclaimed sections are skipped, a non-object section stops
 * processing, and bad input falls back to the defaults.
 */
package app.config;

import static org.junit.Assert.*;

import app.bridge.AppUpdater;
import app.bridge.WebViewModule;
import app.core.ApiClient;
import app.core.Hephaestus;
import app.core.HephaestusModule;
import app.data.ConfigData;
import gamecard.mobile.muathegamenhanh.R;
import java.io.InputStream;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

/** Config loading modes 1 to 5, the remote fetch and its fallback, sections handed to the modules. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    /**
     * Records the JSON each recorder module received, keyed by the section name it claims.
     */
    private final Map<String, JSONObject> seen = new HashMap<>();
    private final WebViewModule webView = new WebViewModule();
    private final AppUpdater updater = new AppUpdater();
    private final MockWebServer server = new MockWebServer();
    /**
     * Counts success callbacks across all loads in one test.
     */
    private final AtomicInteger successes = new AtomicInteger();
    private String defaults;

    private HephaestusModule recorder(String key) {
        return new HephaestusModule() {
            public Pair<HephaestusModule, String> getDefaultConfig() { return new Pair<>(this, key); }
            public void configure(JSONObject json) { seen.put(key, json); }
            public Pair<Object, String> getJsInterface() { return null; }
        };
    }

    @Before
    public void setUp() throws Exception {
        Hephaestus.modules.clear();
        Hephaestus.sources.clear();
        Hephaestus.INSTANCE.init(RuntimeEnvironment.getApplication());
        Hephaestus.INSTANCE.register(webView);
        Hephaestus.INSTANCE.register(recorder("pushConfig"));
        Hephaestus.INSTANCE.register(updater);
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.default_config)) {
            defaults = new String(in.readAllBytes(), "UTF-8");
        }
        // the app's own URLs are answered by the mockwebserver
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(server.url(chain.request().url().encodedPath())).build())).build();
        Hephaestus.apiClient = new Retrofit.Builder().baseUrl(server.url("/")).client(client).build().create(ApiClient.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String config(String dashboard) {
        // Builds a config whose only section is the web view's, with the given dashboard URL.
        return "{injectConfig:{wvDefaultConfig:{defaultDashboardUrl:'" + dashboard + "'}}}";
    }

    private void load(ConfigData stored, int mode) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The success callback counts and releases the latch; load returns before the config is
        // applied when a fetch is involved.
        new ConfigManager().load(() -> { successes.incrementAndGet(); done.countDown(); return Unit.INSTANCE; }, defaults, stored, mode);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // A short pause after the callback gives work still running after it time to settle before
        // the assertions read module state.
        Thread.sleep(200);
    }

    @Test
    public void localModesApplyDefaultsOrStoredRow() throws Exception {
        // Mode 1 applies the bundled defaults, reaching the web view, the recorder's push section
        // and the updater's download URL.
        load(null, 1);
        assertEquals("https://dash.example/?v=0&lang={LANG}", webView.getDefaultDashboardUrl());
        assertEquals("https://push.example/", seen.get("pushConfig").getString("pushUrl"));
        assertEquals("https://download.example/app.apk", updater.downloadUrl);
        // Mode 2 applies the stored row's JSON instead of the defaults.
        load(new ConfigData("config", config("https://stored.example/")), 2);
        assertEquals("https://stored.example/", webView.getDefaultDashboardUrl());
        // Two successes and no requests: neither local mode touched the network.
        assertEquals(2, successes.get() + server.getRequestCount());
    }

    @Test
    public void remoteFetchAppliesSectionsOrFallsBack() throws Exception {
        server.enqueue(new MockResponse().setBody(config("https://remote.example/")));
        load(null, 3);
        // Mode 3 fetches from this fixed path and applies the fetched sections.
        assertEquals("/vx/ConfigExporter/17/data.json", server.takeRequest().getPath());
        assertEquals("https://remote.example/", webView.getDefaultDashboardUrl());
        // mode 4 without a stored row fetches; failing, it applies the defaults
        server.enqueue(new MockResponse().setResponseCode(500));
        load(null, 4);
        assertEquals("https://dash.example/?v=0&lang={LANG}", webView.getDefaultDashboardUrl());
        // mode 5: the stored row is the first fallback
        server.enqueue(new MockResponse().setResponseCode(503));
        load(new ConfigData("config", config("https://stored.example/")), 5);
        assertEquals("https://stored.example/", webView.getDefaultDashboardUrl());
        // Both failed fetches still ended in the success callback, giving three in all.
        assertEquals(3, successes.get());
    }

    @Test
    public void unclaimedSectionSkippedNonObjectStops() throws Exception {
        ConfigManager manager = new ConfigManager();
        // "nobody" has no module and is skipped, updateConfig reaches the updater, the string
        // wvDefaultConfig stops processing, and so pushConfig never reaches the recorder.
        manager.processResponse("{injectConfig:{nobody:{a:1},updateConfig:{latestVersionCode:52,downloadUrl:'u',downloadUrlCn:'c',"
                + "required:true},wvDefaultConfig:'x',pushConfig:{enabled:false}}}");
        assertEquals("u", updater.downloadUrl);
        assertFalse(seen.containsKey("pushConfig"));
        // a parse error falls back to the defaults
        manager.cachedJson = defaults;
        manager.processResponse("not json");
        assertEquals("https://dash.example/?v=0&lang={LANG}", webView.getDefaultDashboardUrl());
        // defaults without injectConfig fail once, and the start goes on
        manager.load(() -> { successes.incrementAndGet(); return Unit.INSTANCE; }, "{}", null, 1);
        // The count is 1 as soon as load returns, so here the callback ran before load came back.
        assertEquals(1, successes.get());
    }
}
