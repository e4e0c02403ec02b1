/*
 * Runs NotificationKillerWorker through a test WorkManager with a synchronous executor, so each
 * enqueue has finished by the next line. setUp posts two notifications with id 5 under the tags
 * promo and other. The worker gets the promo tag and id as input. It either cancels that
 * notification at once or, for the schedule action, sets an exact wake-up alarm at endAt whose
 * broadcast does the cancel. In both cases the other notification stays active, which shows the
 * cancel matches tag and id together.
 */
package gameplay.casinomobile.pushlibrary.push.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** NotificationKillerWorker cancels a tagged notification now, or at its end time through an alarm and the receiver. */
@RunWith(RobolectricTestRunner.class)
public class NotificationKillerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;

    @Before
    public void setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notifications name this channel, so it must exist before they are posted.
        notifications.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_HIGH));
        // NotificationManager keys a notification by tag and id, so the same id under two tags
        // gives two active notifications.
        notifications.notify("promo", 5, new NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        notifications.notify("other", 5, new NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
    }

    private void run(String action, long endAt) {
        // The action is the library's package prefix plus a short name, and the worker's behaviour
        // depends on it.
        Data input = new Data.Builder().putString("action", "gameplay.casinomobile.pushlibrary." + action)
                .putString("pushTag", "promo").putInt("pushId", 5).putLong("endAt", endAt).build();
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(NotificationKillerWorker.class).setInputData(input).build());
    }

    @Test
    public void dismissCancelsTheTaggedNotification() {
        run("dismiss_notif", 0L);
        // Only promo is gone, and the notification with the same id under the other tag remains.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("other", notifications.getActiveNotifications()[0].getTag());
    }

    @Test
    public void scheduledDismissSetsAnExactAlarmWhoseBroadcastCancels() throws Exception {
        // The shadow reports exact alarms as allowed, so the worker can set its exact alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // One minute ahead, so the alarm lies in the future and nothing is cancelled before it
        // fires.
        long endAt = System.currentTimeMillis() + 60_000;
        run("schedule_notif_dismiss", endAt);
        // Scheduling alone cancels nothing, so both notifications are still up.
        assertEquals(2, shadowOf(notifications).size());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(endAt, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Sending the alarm's PendingIntent delivers the broadcast as the alarm would, and idling
        // the main looper lets the receiver run the cancel.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("other", notifications.getActiveNotifications()[0].getTag());
    }
}
