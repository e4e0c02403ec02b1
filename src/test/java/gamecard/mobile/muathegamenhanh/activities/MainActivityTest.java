/*
 * Drives MainActivity through Robolectric as a user would. Each test points the app's API client
 * at its own MockWebServer, starts the activity and waits for the web view's first load. The tests
 * then check app start and data clearing on background, the config fetch with its stored fallback,
 * the Push binding and FCM message storage, the file chooser, back navigation, image saving from
 * the context menu, and resuming an update in progress. The static serveConfig and until helpers
 * are shared with StartApp, and start() must run before anything that reads activity or webView.
 */
package gamecard.mobile.muathegamenhanh.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.*;
import android.view.ContextMenu;
import android.webkit.WebView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.*;
import app.bridge.*;
import app.core.*;
import app.data.ConfigData;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import gamecard.mobile.muathegamenhanh.HephaestusDemoApplication;
import gamecard.mobile.muathegamenhanh.R;
import gamecard.mobile.muathegamenhanh.TestApplication;
import gamecard.mobile.muathegamenhanh.services.PWAFcmMessagingService;
import gameplay.casinomobile.localcachingwebview.LocalCachingWebView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import push.PushManager;
import retrofit2.Retrofit;

/** App start, main screen, config on open, back navigation, image save, and from the start the Push binding, FCM push and file chooser: as a user meets them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    private final HephaestusDemoApplication app = (HephaestusDemoApplication) RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private WebView webView;

    /** The config endpoint (the app's own URL) is answered by the mockwebserver, with callbacks on the main thread as on a device. */
    public static void serveConfig(MockWebServer server) {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        // Fail-fast answers a request that has nothing queued with an immediate error instead of
        // waiting; the interceptor sends every request to the mock server, keeping only the
        // encoded path, so the app's own host and any query string are dropped.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(server.url(chain.request().url().encodedPath())).build())).build();
        // Callbacks go to the main-thread executor, so they run only when the main looper is
        // idled, which until does.
        Hephaestus.apiClient = new Retrofit.Builder().baseUrl(server.url("/")).client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(RuntimeEnvironment.getApplication())).build().create(ApiClient.class);
    }

    public static void until(BooleanSupplier done) throws Exception {
        // Polls for up to 10 seconds, sleeping 10 ms between checks so network threads can make
        // progress.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs queued main-thread tasks, including the Retrofit callbacks, before the next
            // check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() {
        // Installed before each test so start() reaches this server.
        serveConfig(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ShadowWebView start(boolean granted) throws Exception {
        // Only storage is granted here; TestApplication already grants the install-time
        // permissions.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.lcwv);
        // Returns once the web view has loaded a URL, whichever config supplied it.
        until(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView);
    }

    /** The app's default config with another dashboard URL. */
    private String config(String dashboard) {
        // The \A delimiter makes next() return the whole resource; if the default URL is absent,
        // the text comes back unchanged.
        return new Scanner(app.getResources().openRawResource(R.raw.default_config)).useDelimiter("\\A").next()
                .replace("https://dash.example/?v=0&lang={LANG}", dashboard);
    }

    @Test
    public void appStartsKoinAndModulesAndClearsDataOnBackground() {
        assertEquals(10, Hephaestus.modules.size());
        assertEquals("[wvDefaultConfig, pushConfig, updateConfig]", Hephaestus.sources.stream().map(p -> p.getSecond()).toList().toString());
        Koin koin = GlobalContext.get().getKoin();
        assertSame(app, koin.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
        assertSame(FirebaseRemoteConfig.getInstance(), koin.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null));
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        ActivityManager am = app.getSystemService(ActivityManager.class);
        // ON_START then ON_STOP puts the process in the background without clearing data.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(app.isInBackground());
        assertFalse(shadowOf(am).isApplicationUserDataCleared());
        // A clear requested in the background waits for the next move to the background: the
        // ON_START below leaves data alone, and the ON_STOP after it clears it.
        app.requestDataClear();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertFalse(app.isInBackground() || shadowOf(am).isApplicationUserDataCleared());
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
    }

    @Test
    public void openFetchesConfigThenLoadsDashboardWithBindings() throws Exception {
        server.enqueue(new MockResponse().setBody(config("https://remote.example/?v=7&lang={LANG}")));
        ShadowWebView web = start(true);
        // The config request's path; serveConfig's interceptor has stripped the host.
        assertEquals("/vx/ConfigExporter/17/data.json", server.takeRequest().getPath());
        // {LANG} becomes en, and the v value 7 is replaced by a 13-digit number.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().matches("https://remote\\.example/\\?v=\\d{13}&lang=en"));
        for (Pair<Object, String> binding : Hephaestus.bindings) assertNotNull(web.getJavascriptInterface(binding.getSecond()));
        assertEquals(8, Hephaestus.bindings.size());
        until(() -> activity.webBridge != null);
        // The web view module hands out the activity's own fragment manager.
        assertSame(activity.getSupportFragmentManager(), Hephaestus.INSTANCE.getWebViewModule(activity).getFragmentManager());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineUsesStoredRowAndDeniedStorageFinishes() throws Exception {
        // A 503 makes the fetch fail, so the row upserted next decides the URL.
        server.enqueue(new MockResponse().setResponseCode(503));
        ((StorageBridge) Hephaestus.modules.get(5)).database.getConfigDao().upsert(new ConfigData("config", config("https://stored.example/")));
        // Storage is not granted, so the activity requests it, with the write permission first.
        assertEquals("https://stored.example/", start(false).getLastLoadedUrl());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Denying both permissions finishes the activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        until(activity::isFinishing);
        server.enqueue(new MockResponse().setResponseCode(503)); // opened again in the same process: fetches again
        assertEquals("https://stored.example/", start(false).getLastLoadedUrl());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void pushBindingAndFcmPushWorkFromTheStart() throws Exception {
        // The config's push URL is pointed at this server's /push/ path, so the push login request
        // can be observed.
        server.enqueue(new MockResponse().setBody(config("https://remote.example/").replace("https://push.example/", server.url("/push/").toString())));
        Object binding = start(true).getJavascriptInterface("Push");
        // Consumes the config request so the next takeRequest returns the push request.
        server.takeRequest();
        // Invoked reflectively, as the page would call it through the JavaScript interface.
        binding.getClass().getMethod("pushLogin", String.class, String.class).invoke(binding, "{\"userId\":\"7\"}", "en");
        // Nothing is queued for this request, so fail-fast answers it with an error; only its
        // arrival is checked.
        assertEquals("/push/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        Bundle message = new Bundle();
        message.putString("pushUuid", "u-1");
        message.putString("push", "{\"title\":\"T\",\"pushEnabled\":true,\"packageName\":\"" + app.getPackageName() + "\"}");
        Robolectric.setupService(PWAFcmMessagingService.class).onMessageReceived(new RemoteMessage(message));
        // The message delivered to the service is stored, with its title, in PushManager's
        // database.
        assertEquals("T", PushManager.instance.database.pushDao().getAll().get(0).title);
    }

    @Test
    public void pickedFileReachesThePageAndCancelHandsNull() throws Exception {
        start(true);
        List<Object> results = new ArrayList<>();
        // First a picked image, then a null intent delivered as RESULT_CANCELED.
        for (Intent picked : new Intent[] {new Intent().setData(Uri.parse("content://media/images/1")), null}) {
            // results::add acts as the page's file callback, and each round opens a new chooser.
            shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, results::add, null);
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(chooser.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        }
        assertEquals(Uri.parse("content://media/images/1"), ((Uri[]) results.get(0))[0]);
        // A cancel hands the page null, not an empty array.
        assertEquals(Arrays.asList(results.get(0), null), results);
        // The callback is cleared after each result.
        assertNull(((LocalCachingWebView) webView).uriArrayCallback);
    }

    @Test
    public void backClosesContainerThenAsksPageThenHistoryThenExitDialog() throws Exception {
        ShadowWebView web = start(true);
        WebViewModule module = Hephaestus.INSTANCE.getWebViewModule(activity);
        module.notifyProgress("c1", "https://game.example/", false);
        shadowOf(Looper.getMainLooper()).idle();
        module.cancel("c1");
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back press goes to the open container, not to the page.
        assertTrue(!module.containerAttached && module.currentContainer.isHidden());
        activity.onBackPressed(); // the page's window.backButtonPressed handles it
        assertEquals("window.backButtonPressed", web.getLastEvaluatedJavascript());
        // The page answers true, so this press stops here and the history is untouched.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        web.setCanGoBack(true); // else the web history
        activity.onBackPressed();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        // The page declined, so the web view goes back once in its history.
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false); // else window.canGoBack: "true" keeps the app, anything else asks
        activity.onBackPressed();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals("window.canGoBack", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        // The page reported that it can go back, so no exit dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        for (WhichButton button : new WhichButton[] {WhichButton.NEGATIVE, WhichButton.POSITIVE}) {
            activity.onBackPressed();
            web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
            // A JavaScript null reply counts as not true, so the exit dialog opens.
            web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            DialogActionExtKt.getActionButton(dialog, button).performClick();
            assertFalse(dialog.isShowing());
            // Negative keeps the activity, and positive finishes it.
            assertEquals(button == WhichButton.POSITIVE, activity.isFinishing());
        }
    }

    /**
     * Simulates a long press: sets the hit test result, builds a real menu and lets the activity
     * fill it; if the activity added an item, that item's title is checked and the item is
     * triggered.
     */
    private ContextMenu longPress(int type, String url) {
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        ContextMenu menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, webView, null);
        if (menu.size() > 0) {
            assertEquals("Save - Download Image", menu.getItem(0).getTitle().toString());
            menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        }
        return menu;
    }

    @Test
    public void contextMenuSavesImages() throws Exception {
        start(true);
        longPress(WebView.HitTestResult.IMAGE_TYPE, "https://img.example/a.png");
        // An https image goes to DownloadManager as a request for that URL.
        DownloadManager.Request request = shadowOf(ContextCompat.getSystemService(app, DownloadManager.class)).getRequest(0);
        assertEquals("https://img.example/a.png", shadowOf(request).getUri().toString());
        assertEquals("Image downloaded successfully", ShadowToast.getTextOfLatestToast());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Downloads must exist before the data-URL case writes its file there.
        downloads.mkdirs();
        longPress(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "data:image/png;base64,iVBORw0KGgo=");
        // A data: URL is written straight into Downloads under a name of qr- followed by digits.
        File[] saved = downloads.listFiles((dir, name) -> name.matches("qr-\\d+\\.png"));
        assertEquals(8, saved[0].length());
        longPress(WebView.HitTestResult.IMAGE_TYPE, "data:image/jpeg;base64,AAAA");
        // This data URL can't be saved, and the error toast appears.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // A plain link gets no menu items, so longPress triggers nothing.
        assertEquals(0, longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://a.example/").size());
    }

    @Test
    public void resumeListenerResumesAnUpdateInProgress() throws Exception {
        start(true);
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        fake.setUpdateAvailable(99);
        fake.startUpdateFlowForResult(fake.getAppUpdateInfo().getResult(), AppUpdateType.IMMEDIATE, activity, 1);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        // UpdateResumeListener receives the info of an immediate update that is already accepted
        // and downloading; afterwards the immediate flow is showing.
        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateResumeListener(activity, fake));
        assertTrue(fake.isImmediateFlowVisible() && fake.getTypeForUpdateInProgress() == AppUpdateType.IMMEDIATE);
    }
}
