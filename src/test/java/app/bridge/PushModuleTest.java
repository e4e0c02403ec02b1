/*
 * Runs the "Push" binding end to end against a MockWebServer acting as the push server. The one
 * test prepares Kotpref, a synchronous test WorkManager, and a FirebaseApp with placeholder
 * options. It then configures PushModule with the server URL and token, initializes and attaches
 * it, and calls the binding by reflection. Login must POST to the server and leave one successful
 * RegistrationWorker. Notifications stored through PushManager must come back through the
 * binding's queries. Finally, credentials written to PushCreds must be reloaded by reinitialize,
 * which queues a second registration. PushManager.instance is static, so tearDown closes its
 * database and clears it.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.chibatching.kotpref.Kotpref;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import app.appinfo.PushMessage;
import com.chibatching.kotpref.pref.StringNullablePref;
import gameplay.casinomobile.pushlibrary.push.data.local.PushCreds;
import gameplay.casinomobile.pushlibrary.push.services.RegistrationWorker;
import host.AppStateHost;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import push.PushManager;

/** The "Push" binding, called as the page calls it, against a push server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PushModuleTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The singleton outlives the test; closing its database and dropping it keeps the next
        // test from reusing this one's store.
        if (PushManager.instance != null) PushManager.instance.database.close();
        PushManager.instance = null;
        server.shutdown();
    }

    private static Object call(Object js, String name, String... args) throws Exception {
        // Every argument is typed as String, so getMethod must find an all-String signature with
        // exactly this arity.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        return js.getClass().getMethod(name, types).invoke(js, (Object[]) args);
    }

    @Test
    public void pushLoginPostsTheLoginAndSubscribesTheOperatorNotifsComeFromTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Kotpref.INSTANCE.init(app);
        // The synchronous executor runs enqueued work at once, so work states can be read right
        // after the call that queued it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("placeholder").setProjectId("placeholder").setGcmSenderId("1").build());
        server.start();
        // Cleared before the module is built, so initialize starts from no PushManager.
        PushManager.instance = null;
        // A host that never clears data and always reports the app in the foreground.
        AppStateHost host = new AppStateHost() {
            public void requestDataClear() {}
            public boolean isInBackground() { return false; }
        };
        PushModule module = new PushModule(host, FirebaseMessaging.getInstance());
        assertEquals("pushConfig", module.getDefaultConfig().getSecond());
        module.configure(new JSONObject().put("enabled", true).put("pushUrl", server.url("/").toString())
                .put("pushToken", "tk").put("dashboardVersion", "1.2"));
        module.initialize(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module.attach(activity);
        assertNotNull(module.createPushInterface());
        // The module hands the same host object to PushManager.
        assertSame(host, PushManager.options);
        Object js = module.getJsInterface().getFirst();
        assertEquals("Push", module.getJsInterface().getSecond());

        // Login posts to the configured URL's root, with the configured token as the Authorization
        // header; the body carries an operator and the language given here.
        call(js, "pushLogin", "{\"userId\":\"7\"}", "en");
        RecordedRequest login = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", login.getMethod());
        assertEquals("/", login.getPath());
        assertEquals("tk", login.getHeader("Authorization"));
        JSONObject body = new JSONObject(login.getBody().readUtf8());
        assertEquals("hephaestus-demo", body.getString("operator"));
        assertEquals("en", body.getString("languageCode"));
        // Exactly one RegistrationWorker was queued by the login, and it has already succeeded.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(RegistrationWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());

        PushMessage message = new PushMessage();
        message.title = "T";
        message.notifType = "promo";
        // Saves a record under id n-1; getAllNotifs returns it in a JSON array with that id as
        // _id.
        PushManager.COMPANION.saveRecord(app, message, "n-1");
        JSONArray all = new JSONArray((String) call(js, "getAllNotifs"));
        assertEquals(1, all.length());
        assertEquals("n-1", all.getJSONObject(0).getString("_id"));
        // getNotifs takes SQL with ? placeholders plus a JSON array of arguments; "promo" matches
        // the stored type and "other" matches nothing.
        String query = "SELECT * FROM StoredPush WHERE notifType = ?";
        assertEquals(1, new JSONArray((String) call(js, "getNotifs", query, "[\"promo\"]")).length());
        assertEquals(0, new JSONArray((String) call(js, "getNotifs", query, "[\"other\"]")).length());

        // a restarted process reloads the stored credentials, the operator among them, and subscribes again
        StringNullablePref[] creds = {PushCreds._id, PushCreds.operatorId, PushCreds.username, PushCreds.rGroup,
                PushCreds.currency, PushCreds.language, PushCreds.sessionToken};
        int[] refs = {0, 1, 3, 4, 5, 6, 8};
        // Writes "c0" to "c6" in array order, so _id is c0, operatorId c1 and sessionToken c6;
        // refs picks each field's delegated property.
        for (int i = 0; i < creds.length; i++) creds[i].setValue(PushCreds.INSTANCE, PushCreds.$$delegatedProperties[refs[i]], "c" + i);
        // Clearing the static fields means the values checked below can only come from the stored
        // credentials.
        PushManager.operatorId = PushManager.userId = PushManager.username = PushManager.rGroup = null;
        PushManager.currency = PushManager.language = PushManager.token = null;
        // Reloading queues another registration, so there are now 2, and it sets operatorId to c1,
        // userId to c0 from _id, and token to c6 from sessionToken.
        PushManager.instance.reinitialize(app);
        work = WorkManager.getInstance(app).getWorkInfosByTag(RegistrationWorker.class.getName()).get();
        assertEquals(2, work.size());
        assertEquals("c1 c0 c6", PushManager.operatorId + " " + PushManager.userId + " " + PushManager.token);
    }
}
