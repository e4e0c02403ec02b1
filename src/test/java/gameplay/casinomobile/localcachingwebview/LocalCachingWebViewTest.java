/*
 * Checks the clients that LocalCachingWebView installs by calling their methods directly with
 * hand-built requests. A GET whose URL has a file under filesDir named by the URL's MD5 hex is
 * answered from that file. Other GETs are collected in the shared StringCache, and on the 50th a
 * WorkManager job downloads them all from a loopback MockWebServer, on a synchronous executor. A
 * JobIntentService fetches only the files of its map that are missing. Non-web link schemes start
 * activities and report to the callbacks, while https and ftp stay in the view. A file input opens
 * an image chooser whose callback the view keeps.
 */
package gameplay.casinomobile.localcachingwebview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.webview.StringCache;
import app.webview.WebViewUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The caching web view answers cached GETs, downloads missing files, opens link schemes and a file chooser. */
@RunWith(RobolectricTestRunner.class)
public class LocalCachingWebViewTest {
    private Activity activity;
    private LocalCachingWebView view;
    /**
     * Records, in order, each callback the view called and, for links, the URL it passed.
     */
    private final List<String> calls = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    /** A request as the WebView builds it for a sub-resource. */
    private static WebResourceRequest request(String method, String url) {
        // Only the getters a client reads are implemented: no headers, never main frame, redirect
        // or gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new LocalCachingWebView(activity);
        // as WebViewModule does with a crash reporter: the store, Skype and link callbacks are given
        LocalCachingWebView.setWebClients(view,
                () -> { calls.add("store"); return Unit.INSTANCE; },
                () -> { calls.add("skype"); return Unit.INSTANCE; },
                url -> { calls.add("link " + url); return Unit.INSTANCE; },
                null, 49);
        // The synchronous executor runs an enqueued worker on the calling thread, so downloads
        // have finished before the next assertion.
        WorkManagerTestInitHelper.initializeTestWorkManager(activity,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // StringCache is a shared object, so URLs left by another test would shift the point at
        // which the batch is sent.
        StringCache.INSTANCE.getUrls().clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                if (r.getPath().startsWith("/cut")) { // the connection drops in the middle of the body
                    // 4096 bytes in 64-byte chunks cut off part way, so the download fails after
                    // partial data and the tests expect no file for it.
                    return new MockResponse().setChunkedBody("x".repeat(4096), 64)
                            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                }
                // Every other path echoes itself, which lets a test tell whose body landed in
                // which file.
                return new MockResponse().setBody("body of " + r.getPath());
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private WebViewClient client() {
        // The client is read back from the Robolectric shadow, because the tests call its methods
        // directly instead of loading pages.
        return shadowOf(view).getWebViewClient();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void cachedGetIsServedFromFilesDirAndUncachedOnesAreDownloadedEveryFiftyUrls() throws Exception {
        String url = "https://cdn.example.com/static/app.js";
        // The cache file is named by the MD5 hex of the full URL, so writing it here makes this
        // URL a cache hit.
        File cached = new File(activity.getFilesDir(), WebViewUtils.md5Hex(url));
        Files.write(cached.toPath(), "var a = 1;".getBytes("UTF-8"));

        WebResourceResponse hit = client().shouldInterceptRequest(view, request("GET", url));
        // The MIME type follows the .js extension, and the response allows any origin.
        assertEquals("text/javascript", hit.getMimeType());
        assertEquals("*", hit.getResponseHeaders().get("Access-Control-Allow-Origin"));
        byte[] data = new byte[64];
        // read returns the number of bytes read, which bounds the string; the 64-byte buffer holds
        // the 10-byte body in one read.
        assertEquals("var a = 1;", new String(data, 0, hit.getData().read(data), "UTF-8"));
        // other methods are neither answered nor queued
        assertNull(client().shouldInterceptRequest(view, request("POST", url)));
        assertTrue(StringCache.INSTANCE.getUrls().isEmpty());

        // 49 distinct uncached URLs are queued; the 50th enqueues the DownloaderWorker
        List<File> files = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            // URL 3 goes to the /cut path, so it is the one download in the batch that fails.
            String u = server.url((i == 3 ? "/cut/" : "/img/") + i + ".png").toString();
            files.add(new File(activity.getFilesDir(), WebViewUtils.md5Hex(u)));
            assertNull(client().shouldInterceptRequest(view, request("GET", u)));
            // After 49 URLs nothing has been requested yet, because they are only queued until the
            // 50th.
            if (i == 49) assertEquals(0, server.getRequestCount());
        }
        // The 50th URL sends the whole batch, the failing one included.
        assertEquals(50, server.getRequestCount());
        assertEquals("body of /img/7.png", read(files.get(6)));
        // Index 2 is URL 3, the cut download, and no file is left for it.
        assertFalse(files.get(2).exists());
        // Once downloaded, the same URL is a cache hit, typed from its .png extension.
        assertEquals("image/png", client().shouldInterceptRequest(view,
                request("GET", server.url("/img/7.png").toString())).getMimeType());
    }

    @Test
    public void jobIntentServiceDownloadsOnlyMissingFilesOfItsUrlMap() throws Exception {
        // The service's map goes from cache key to URL, and getCacheFile gives each key's file.
        File present = WebViewUtils.getCacheFile(activity, "present");
        Files.write(present.toPath(), "old".getBytes("UTF-8"));
        HashMap<String, String> urls = new HashMap<>();
        urls.put("present", server.url("/a.css").toString());
        urls.put("missing", server.url("/b.css").toString());
        urls.put("cut", server.url("/cut.css").toString());
        DownloaderJobIntentService service = Robolectric.setupService(DownloaderJobIntentService.class);
        // onHandleWork runs on the test thread here, so it has finished before the assertions.
        service.onHandleWork(new Intent().putExtra("urls", urls));
        // The present file keeps its old content and its URL is never fetched. Only missing and
        // cut are requested, two in all.
        assertEquals("old", read(present));
        assertEquals("body of /b.css", read(WebViewUtils.getCacheFile(activity, "missing")));
        assertFalse(WebViewUtils.getCacheFile(activity, "cut").exists());
        assertEquals(2, server.getRequestCount());
    }

    private Intent click(String url, boolean handled) {
        // shouldOverrideUrlLoading returns true when the view hands the URL to an app and false
        // when it keeps loading it itself.
        assertEquals(handled, client().shouldOverrideUrlLoading(view, request("GET", url)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkSchemesStartTheirAppsAndHttpStaysInTheView() {
        // With no skype package installed, a skype: link opens the store details page instead and
        // calls the store callback.
        Intent store = click("skype:someone?call", true);
        assertEquals(Uri.parse("market://details?id=com.skype.raider"), store.getData());

        PackageInfo skype = new PackageInfo();
        skype.packageName = "com.skype.m2";
        // Once the package manager knows this package, the same link is opened directly as a VIEW
        // intent and the skype callback runs.
        shadowOf(activity.getPackageManager()).installPackage(skype);
        Intent launch = click("skype:someone?call", true);
        assertEquals(Intent.ACTION_VIEW, launch.getAction());
        assertEquals(Uri.parse("skype:someone?call"), launch.getData());

        // SMS in capitals is handled like the lower-case schemes, so scheme matching ignores case.
        for (String link : new String[]{"tel:+15550100", "SMS:5550100", "mailto:a@b.example", "market://details?id=x"}) {
            Intent intent = click(link, true);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(link), intent.getData());
        }
        // https and ftp return false and start nothing, so getNextStartedActivity gives null.
        assertNull(click("https://example.com/page", false));
        assertNull(click("ftp://example.com/file", false));
        // The store and skype callbacks take no URL. The link callback gets each handled link in
        // click order, and the https and ftp clicks add nothing.
        assertEquals(List.of("store", "skype", "link tel:+15550100", "link SMS:5550100",
                "link mailto:a@b.example", "link market://details?id=x"), calls);
    }

    @Test
    public void fileInputOpensAnImageChooserAndKeepsTheCallbackForTheResult() {
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        List<Object> results = new ArrayList<>();
        // results::add serves as the page's file callback, and onShowFileChooser returns true to
        // take over the file input.
        assertTrue(chrome.onShowFileChooser(view, results::add, null));

        ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12234, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // The chooser wraps the real pick intent in EXTRA_INTENT: an openable image of any
        // subtype.
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertTrue(pick.hasCategory(Intent.CATEGORY_OPENABLE));

        Uri chosen = Uri.parse("content://media/images/1");
        // The view keeps the page's callback in uriArrayCallback, and the same array object
        // reaches the page through it.
        view.uriArrayCallback.onReceiveValue(new Uri[]{chosen});
        assertSame(chosen, ((Uri[]) results.get(0))[0]);

        // a second file input answers the pending one with null before it takes over
        results.clear();
        assertTrue(chrome.onShowFileChooser(view, uris -> {}, null));
        // The earlier callback receives exactly one value, null, while the new callback is not
        // called.
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
