/*
 * Drives the analytics binding the way page JavaScript would, then checks each event twice: once
 * as a Firebase measurement event and once as a JSON POST to a MockWebServer. setUp registers the
 * bridge, swaps its event client for one aimed at the mock server, and records every Firebase
 * event by name in a concurrent map. The helper call() invokes binding methods by reflection.
 * firebaseEvent() and posted() then wait for the two outputs, since both arrive asynchronously.
 * After each test, the UserData singleton is given a fresh preference delegate so stored values do
 * not carry over.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import app.core.Hephaestus;
import com.chibatching.kotpref.Kotpref;
import com.chibatching.kotpref.KotprefModel;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import eventapi.SkynetClient;
import gameplay.casinomobile.events.data.UserData;
import java.lang.reflect.*;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The EventTracker binding and the link-open callbacks, both to Firebase and the event endpoint. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    /**
     * Filled from the measurement listener thread and read from the test thread, hence the
     * concurrent map; a later event with the same name replaces the earlier bundle.
     */
    private final Map<String, Bundle> firebase = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private AnalyticsBridge bridge;
    private Object js;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Kotpref.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Only the event name and its parameter bundle are kept; origin and time are dropped.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener((origin, name, params, time) -> firebase.put(name, params));
        Hephaestus.modules.clear();
        Hephaestus.bindings.clear();
        Hephaestus.INSTANCE.init(app);
        bridge = new AnalyticsBridge(FirebaseAnalytics.getInstance(app));
        Hephaestus.INSTANCE.register(bridge);
        // Each expected POST gets an empty 200 answer, so the client never waits on an unanswered
        // request.
        for (int i = 0; i < 9; i++) server.enqueue(new MockResponse());
        // Points the bridge's event sender at the mock server; server.url also starts the server,
        // so no explicit start is needed.
        bridge.tracker.skynetAnalytics.skynetClient = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(SkynetClient.class);
        // Takes the first registered binding's object; call() reflects on it for every page-side
        // call.
        js = Hephaestus.bindings.get(0).getFirst();
        // Seeds the device id and country code so the logout step can show that both survive while
        // other user data is cleared.
        UserData.deviceId.setValue(UserData.instance, UserData.propertyRefs[14], "dev-1");
        UserData.countryCode.setValue(UserData.instance, UserData.propertyRefs[19], "VN");
    }

    /** UserData.instance would keep this test's preferences. */
    @After
    public void unbindPreferences() throws Exception {
        // Reads the lazy preference delegate from a UserData built through its private constructor
        // and writes it into the singleton, so the singleton's next preference access starts over.
        Field lazy = KotprefModel.class.getDeclaredField("kotprefPreference$delegate");
        lazy.setAccessible(true);
        Constructor<UserData> fresh = UserData.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        lazy.set(UserData.instance, lazy.get(fresh.newInstance()));
    }

    private void call(String name, Object... args) throws Exception {
        // Every public method with this name and argument count is invoked; the count is what
        // tells the two- and three-argument setUserData overloads apart.
        for (Method m : js.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) m.invoke(js, args);
        }
    }

    private Bundle firebaseEvent(String name) throws Exception {
        // Polls for up to 100 × 50 ms, about five seconds, idling the main looper so posted work
        // runs; it returns null if the event never arrives.
        for (int i = 0; i < 100 && !firebase.containsKey(name); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return firebase.get(name);
    }

    private JSONObject posted() throws Exception {
        // Waits up to five seconds for the next request the sender made and parses its body as
        // JSON.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void pageEventsReachFirebaseAndEndpoint() throws Exception {
        // A 150-character value; the assertion below shows only its first 100 characters reach
        // Firebase.
        String longValue = new String(new char[150]).replace('\0', 'v');
        call("logCustomEvent", "deposit", "[{key:'amount',value:'" + longValue + "'},{key:' ',value:'x'}]");
        assertEquals(longValue.substring(0, 100), firebaseEvent("deposit").getString("amount"));
        // A body that is not JSON still yields a Firebase event, carrying the exception type and
        // the raw text.
        call("logCustomEvent", "broken", "not json");
        assertEquals("JSONException", firebaseEvent("broken").getString("exception"));
        assertEquals("not json", firebaseEvent("broken").getString("raw"));

        // The language given here, "vi", shows up in the next page-track POST and in its Firebase
        // event.
        call("setUserData", "{}", "vi");
        call("logPageTrack", "Home");
        // posted() returns the page-track POST, which shows that setUserData with two arguments
        // sent nothing to the endpoint.
        JSONObject page = posted();
        assertEquals("Page_TrackHome", page.getString("eventName") + page.getString("documentTitle"));
        assertEquals("gamecard.mobile.muathegamenhanh android vi", page.getString("p-src") + " " + page.getString("os") + " " + page.getString("language"));
        assertEquals("vi", firebaseEvent("Page_Track").getString("language"));

        // With the extra true argument, setUserData produces a Signup POST and a sign_up Firebase
        // event with method email.
        call("setUserData", "{\"name\":\"a\"}", "th", true);
        assertEquals("Signup", posted().getString("eventName"));
        assertEquals("email", firebaseEvent("sign_up").getString("method"));
        call("logSearch", "slots");
        assertEquals("slots", posted().getString("search_term"));
        assertEquals("slots", firebaseEvent("search").getString("search_term"));

        call("logLogout", true);
        // The multiple-login flag is posted as the string "true", not as a JSON boolean.
        assertEquals("true", posted().getString("multipleLogin"));
        // Logout clears the second language field but keeps the device id and country code seeded
        // in setUp.
        assertNull(UserData.instance.getLanguage2());
        assertEquals("dev-1", UserData.instance.getDeviceId());
        assertEquals("VN", UserData.instance.getCountryCode());

        // sender disabled: Firebase only
        bridge.tracker.skynetAnalytics.enabled = false;
        // The map still holds the earlier search event, so it is removed first; otherwise the wait
        // would return the stale bundle.
        firebase.remove("search");
        call("logSearch", "off");
        assertEquals("off", firebaseEvent("search").getString("search_term"));
        // A one-second wait with no request shows the disabled sender posted nothing.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void linkOpenCallbacksAreTracked() throws Exception {
        // The store-link callback is logged as app_open with the store label as item_name, in both
        // outputs.
        WebViewModule.GooglePlayStoreCallback.INSTANCE.invoke();
        JSONObject open = posted();
        assertEquals("app_open Google PlayStore", open.getString("eventName") + " " + open.getString("item_name"));
        assertEquals("Google PlayStore", firebaseEvent("app_open").getString("item_name"));
        // The URL callback posts Browser_Opened with the URL, and its Firebase event records the
        // browser type as Internal.
        WebViewModule.OpenUrlCallback.INSTANCE.invoke("https://page.example/x");
        JSONObject browser = posted();
        assertEquals("Browser_Opened https://page.example/x", browser.getString("eventName") + " " + browser.getString("url"));
        assertEquals("Internal", firebaseEvent("Browser_Opened").getString("browserType"));
    }
}
