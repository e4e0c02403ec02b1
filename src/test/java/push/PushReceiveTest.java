package push;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chibatching.kotpref.Kotpref;
import com.google.firebase.messaging.RemoteMessage;

import app.appinfo.ScheduledCommand;
import app.appinfo.StoredPush;
import gamecard.mobile.muathegamenhanh.receivers.PushNotificationReceiver;
import gamecard.mobile.muathegamenhanh.services.PWAFcmMessagingService;
import gameplay.casinomobile.pushlibrary.push.data.local.SchwansteinConfig;
import gameplay.casinomobile.pushlibrary.push.services.SchwansteinProcessorJobIntentService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.pushy.sdk.util.PushyBroadcastManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/** FCM message and token, and broadcast push (Pushy's delivery, schwanstein commands), driven as FCM / the OS would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushReceiveTest.RecordingJobScheduler.class)
public class PushReceiveTest {
    /** Keeps the work JobIntentService.enqueueWork hands to JobScheduler (Robolectric drops it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Kotpref.INSTANCE.init(app);
        SchwansteinConfig.INSTANCE.setPushUrl("http://127.0.0.1:9/");
        PushManager.instance = null;
        RecordingJobScheduler.work.clear();
    }

    @After
    public void tearDown() {
        if (PushManager.instance != null) PushManager.instance.database.close();
        PushManager.instance = null;
    }

    private String push(String title, boolean enabled) {
        return "{\"pushId\":\"p1\",\"title\":\"" + title + "\",\"subject\":\"s\",\"message\":\"m\",\"deeplink\":\"app://x\","
                + "\"notifType\":\"promo\",\"imageUrl\":\"http://i/1.png\",\"sentAt\":100,\"expiresAt\":200,"
                + "\"packageName\":\"" + app.getPackageName() + "\",\"pushEnabled\":" + enabled + ",\"enabled\":" + enabled + "}";
    }

    private List<StoredPush> stored() {
        return PushManager.COMPANION.getInstance(app).database.pushDao().getAll();
    }

    private RemoteMessage fcm(String uuid, String push) {
        Bundle b = new Bundle();
        b.putString("from", "sender");
        if (uuid != null) b.putString("pushUuid", uuid);
        b.putString("push", push);
        return new RemoteMessage(b);
    }

    @Test
    public void fcmDataMessageIsHandledOncePerUuidAndSaved() {
        PWAFcmMessagingService service = Robolectric.setupService(PWAFcmMessagingService.class);
        PushManager.operatorId = "op";
        service.onMessageReceived(fcm("u-1", push("first", true)));
        service.onMessageReceived(fcm("u-1", push("second", true)));
        assertTrue(PushManager.COMPANION.checkPush(app, "u-1", "FCM"));
        List<StoredPush> rows = stored();
        assertEquals(1, rows.size());
        StoredPush row = rows.get(0);
        assertEquals("u-1", row.pushId);
        assertEquals("op", row.operatorId);
        assertEquals("first", row.title);
        assertEquals("s", row.subject);
        assertEquals("m", row.message);
        assertEquals("app://x", row.deepLink);
        assertEquals("promo", row.notifType);
        assertEquals(200L, row.endAt);
        assertEquals(100L, row.startAt);
        assertEquals("http://i/1.png", row.imageUrl);
        // no pushUuid: only logged; no push entry: dropped; pushEnabled false: handled but not saved
        service.onMessageReceived(fcm(null, push("x", true)));
        service.onMessageReceived(fcm("u-3", null));
        assertFalse(PushManager.COMPANION.checkPush(app, "u-3", "FCM"));
        service.onMessageReceived(fcm("u-2", push("x", false)));
        assertTrue(PushManager.COMPANION.checkPush(app, "u-2", "FCM"));
        assertEquals(1, stored().size());
    }

    @Test
    public void fcmNotificationIsShownAndTokenStored() {
        PWAFcmMessagingService service = Robolectric.setupService(PWAFcmMessagingService.class);
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "Hello");
        b.putString("gcm.n.body", "World");
        service.onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());
        assertEquals("Hello", Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        assertEquals(0, stored().size());
        service.onNewToken("tok-1");
        assertEquals("tok-1", PushManager.registrationId);
    }

    @Test
    public void broadcastPushRunsOncePerUuidAndSchwansteinEnqueuesJobs() throws Exception {
        PushNotificationReceiver receiver = new PushNotificationReceiver();
        receiver.onReceive(app, new Intent("pushy.me").putExtra("pushUuid", "b-1").putExtra("push", push("first", true)));
        receiver.onReceive(app, new Intent("pushy.me").putExtra("pushUuid", "b-1").putExtra("push", push("second", true)));
        assertTrue(PushManager.COMPANION.checkPush(app, "b-1", "PUSHY"));
        assertFalse(PushManager.COMPANION.checkPush(app, "b-1", "FCM"));
        assertEquals(1, stored().size());
        assertEquals("first", stored().get(0).title);
        receiver.onReceive(app, new Intent("pushy.me").putExtra("pushUuid", "b-2").putExtra("push", push("off", false)));
        assertTrue(PushManager.COMPANION.checkPush(app, "b-2", "PUSHY"));
        assertEquals(1, stored().size());

        receiver.onReceive(app, new Intent("pushy.me").putExtra("pushUuid", "b-3")
                .putExtra("schwanstein", "[{\"command\":\"libEnabled\"},{\"command\":\"downloadSchedule\"}]"));
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(SchwansteinProcessorJobIntentService.class.getName(), scheduler.getPendingJob(6).getService().getClassName());
        assertEquals(2, RecordingJobScheduler.work.size());
        Intent first = RecordingJobScheduler.work.get(0);
        assertEquals("gameplay.casinomobile.pushlibrary.schwanstein_process", first.getAction());
        assertEquals("libEnabled", ((ScheduledCommand) first.getParcelableExtra("key_schwanstein")).command);
        // no pushUuid: ignored
        receiver.onReceive(app, new Intent("pushy.me").putExtra("push", push("x", true)));
        assertEquals(1, stored().size());
        // Pushy's own delivery reaches the manifest's receiver like a "pushy.me" broadcast
        PushyBroadcastManager.publishNotification(app, new HashMap<>(Map.of("pushUuid", "b-4", "push", push("pushy", true))), "{}");
        assertEquals("pushy", stored().get(1).title);
    }
}
