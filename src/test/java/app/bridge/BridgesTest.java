/*
 * Calls the page-facing JavaScript bindings the way a page would and checks what they do to the
 * WebView, the fragments and the started intents. setUp registers the web view module and four
 * bridges. It builds an activity with the main layout, gives the module a fragment manager and
 * container id, configures it, and attaches the layout's caching WebView, which loads the
 * dashboard. call() runs each binding method on its own thread while the test thread keeps the
 * main looper running, so bindings that hand work to the main thread can finish. Container
 * fragments are then looked up by the key the page passed.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.core.Hephaestus;
import app.webcontainer.WebContainerFragment;
import gamecard.mobile.muathegamenhanh.R;
import gameplay.casinomobile.localcachingwebview.LocalCachingWebView;
import java.lang.reflect.Method;
import kotlin.Pair;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The page's JavaScript bindings, called as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    private AppCompatActivity activity;
    private WebViewModule module;
    private LocalCachingWebView webView;

    @Before
    public void setUp() throws Exception {
        Hephaestus.modules.clear();
        Hephaestus.sources.clear();
        Hephaestus.bindings.clear();
        Hephaestus.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Registration order sets the order that listInterfaces reports: Native, GameContainer,
        // CORS, PreloadedContainer, Storage.
        Hephaestus.INSTANCE.register(new WebViewModule());
        Hephaestus.INSTANCE.register(new GameContainerBridge());
        Hephaestus.INSTANCE.register(new CorsBridge());
        Hephaestus.INSTANCE.register(new PreloadedContainerBridge());
        Hephaestus.INSTANCE.register(new StorageBridge());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        module = Hephaestus.INSTANCE.getWebViewModule(activity);
        // Container fragments are added through this manager into the container view from the
        // layout.
        module.fragmentManagerInstance = activity.getSupportFragmentManager();
        module.containerId = R.id.container;
        // Keys are unquoted and strings single-quoted, which org.json accepts. The {LANG}
        // placeholder and the v parameter are rewritten when the dashboard URL is loaded, as the
        // first test checks.
        module.configure(new JSONObject("{defaultDashboardUrl:'https://dash.example/?v=1&lang={LANG}',cacheEnabled:true,"
                + "bindingsEnabled:true,debuggingEnabled:false,addCacheBust:true}"));
        webView = activity.findViewById(R.id.lcwv);
        // Attaching loads the dashboard; the first test reads that load without making any call of
        // its own.
        module.attachWebView(webView);
    }

    @After
    public void tearDown() {
        Hephaestus.modules.clear();
    }

    /** Calls a binding method on a background thread, as the page's JavaScript does, while the main thread runs. */
    private static Object call(String binding, String name, Object... args) throws Exception {
        // Bindings are matched by their registered name, then by method name and argument count;
        // only the first matching method runs.
        for (Pair<Object, String> pair : Hephaestus.bindings) {
            if (!pair.getSecond().equals(binding)) continue;
            for (Method m : pair.getFirst().getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    Object[] result = new Object[2];
                    // Runs the binding off the main thread, as the WebView's JavaScript bridge
                    // does, so a binding that waits on main-thread work cannot block this test.
                    Thread js = new Thread(() -> {
                        try {
                            result[0] = m.invoke(pair.getFirst(), args);
                        } catch (Exception e) {
                            result[1] = e;
                        }
                    });
                    js.start();
                    // Idles the main looper between 10 ms joins until the call returns, so work
                    // the binding posted can run while it waits.
                    while (js.isAlive()) {
                        shadowOf(Looper.getMainLooper()).idle();
                        js.join(10);
                    }
                    // One more idle runs anything posted just before the thread ended.
                    shadowOf(Looper.getMainLooper()).idle();
                    // Failures come back as the reflective wrapper exception and are rethrown as
                    // is.
                    if (result[1] != null) throw (Exception) result[1];
                    return result[0];
                }
            }
        }
        throw new AssertionError("no " + binding + "." + name);
    }

    private WebContainerFragment container(String id) {
        // Idling first commits any pending fragment transaction, so a container added by a binding
        // can be found by its tag, which is the key the page gave.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebContainerFragment) activity.getSupportFragmentManager().findFragmentByTag(id);
    }

    @Test
    public void nativeBindingListsLoadsAndOpens() throws Exception {
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The URL keeps its host and query shape, but v no longer holds the configured value 1,
        // and {LANG} comes out as en.
        assertTrue(loaded, loaded.startsWith("https://dash.example/?v=") && loaded.endsWith("&lang=en") && !loaded.contains("?v=1&"));
        assertEquals("[Native, GameContainer, CORS, PreloadedContainer, Storage]", call("Native", "listInterfaces"));
        // An empty class name lists every binding as "Name.method(args) : return" lines; a known
        // name lists only that class, and an unknown one returns a fixed message.
        String all = (String) call("Native", "listBindings", "");
        assertTrue(all, all.contains("Native.loadInPlace(url: String) : void\n"));
        assertTrue(all, all.contains("CORS.executeCORSRequest(requestId: String, corsRequest: String) : void\n"));
        assertTrue(all, all.contains("Storage.setItem(key: String, data: String) : void\n"));
        String one = (String) call("Native", "listBindings", "GameContainer");
        assertTrue(one, one.startsWith("GameContainer.openInContainer(") && !one.contains("Native."));
        assertEquals("No binding with that class name.\n", call("Native", "listBindings", "Nope"));

        call("Native", "loadInPlace", "https://game.example/");
        // loadInPlace reaches the WebView through the main thread, so the looper is idled before
        // the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://game.example/", shadowOf(webView).getLastLoadedUrl());

        call("Native", "openExternalBrowser", "https://site.example/");
        // openExternalBrowser starts a VIEW intent carrying the given URL.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://site.example/", intent.getDataString());
    }

    @Test
    public void containersArePreloadedOnceAndShown() throws Exception {
        call("PreloadedContainer", "preloadContainer", "a", "https://a.example/");
        // A second preload under an existing key changes nothing; the container keeps its first
        // URL.
        call("PreloadedContainer", "preloadContainer", "a", "https://other.example/");
        WebContainerFragment a = container("a");
        // Preloaded containers stay hidden until loadContainer shows them.
        assertTrue(a.isHidden());
        assertEquals("https://a.example/", a.containerUrl);

        // The batch form takes a JSON array of key and url pairs, plus a boolean, passed here as
        // false.
        call("PreloadedContainer", "preloadContainers", "[{key:'b',url:'https://b.example/'},{key:'c',url:'https://c.example/'}]", false);
        assertNotNull(container("b"));
        assertNotNull(container("c"));

        call("PreloadedContainer", "loadContainer", "a");
        assertFalse(container("a").isHidden());
        // Showing one container hides the one shown before; the module records that a container is
        // attached.
        call("PreloadedContainer", "loadContainer", "b");
        assertTrue(container("a").isHidden());
        assertFalse(container("b").isHidden());
        assertTrue(module.containerAttached);

        // With false as the last argument, the opened container hides its top bar and loads the
        // URL in its own WebView.
        call("GameContainer", "openInContainer", "https://g.example/", "g", false);
        Fragment g = container("g");
        assertFalse(g.isHidden());
        assertEquals(View.GONE, g.getView().findViewById(R.id.top_bar).getVisibility());
        assertEquals("https://g.example/", shadowOf((WebView) g.getView().findViewById(R.id.wv_container)).getLastLoadedUrl());
    }

    @Test
    public void corsRequestIsAnsweredInThePage() throws Exception {
        // The server is closed at the end of the block, before the parse-error case, which needs
        // no network.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(201).setBody("done"));
            server.start();
            JSONObject request = new JSONObject().put("url", server.url("/api").toString()).put("method", "POST")
                    .put("headers", new JSONObject().put("Content-Type", "text/plain").put("X-Id", "7")).put("body", "hello");
            // The binding sends the method, headers and body it was given, then returns the status
            // and body to the page as a corsProxyResponse call with the request id.
            call("CORS", "executeCORSRequest", "r1", request.toString());
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest recorded = server.takeRequest();
            assertEquals("POST", recorded.getMethod());
            assertEquals("7", recorded.getHeader("X-Id"));
            assertEquals("hello", recorded.getBody().readUtf8());
            // The answer is evaluated asynchronously, so awaitScript polls for it.
            assertEquals("window.corsProxyResponse('r1', 201, 'done')", awaitScript());
        }
        // A request that is not JSON is answered with status -1 and a message naming the exception
        // type.
        call("CORS", "executeCORSRequest", "r2", "{not json");
        shadowOf(Looper.getMainLooper()).idle();
        String error = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(error, error.startsWith("window.corsProxyResponse('r2', -1, 'type: JSONException message: "));
    }

    @Test
    public void storageKeepsItemsByKey() throws Exception {
        // A key that was never set reads back as null; setting a key again replaces its value, and
        // other keys stay separate.
        assertEquals(null, call("Storage", "getItem", "token"));
        call("Storage", "setItem", "token", "abc");
        call("Storage", "setItem", "other", "x");
        assertEquals("abc", call("Storage", "getItem", "token"));
        call("Storage", "setItem", "token", "def");
        assertEquals("def", call("Storage", "getItem", "token"));
    }

    private String awaitScript() throws InterruptedException {
        ShadowWebView shadow = shadowOf(webView);
        // Polls for up to 200 × 25 ms, about five seconds, idling the main looper until some
        // script has been evaluated.
        for (int i = 0; i < 200 && shadow.getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getLastEvaluatedJavascript();
    }
}
