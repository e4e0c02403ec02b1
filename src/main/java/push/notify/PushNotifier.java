/*
 * Posts an FCM message's notification part with its title and body, creating the notification
 * channel first on Android O and later if it does not exist yet.
 */
package push.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows the notification part of an FCM message (its title and body) as it came.
 */
public final class PushNotifier {
    /**
     * The channel used when the message names none.
     */
    static final String CHANNEL_ID = "w88rewardsPush";

    private PushNotifier() {
    }

    public static void showNotification(RemoteMessage.Notification notification, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = notification.getChannelId() != null ? notification.getChannelId() : CHANNEL_ID;
        // From Android O a notification on a missing channel is not shown, so the channel is
        // created with default importance the first time it is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The app's own icon is used when it has one; 0 means none, so a system icon stands in.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true);
        String tag = notification.getTag();
        // A tagged message always uses id 0, so a later message with the same tag replaces it; an
        // untagged one gets a time-based id, so each shows as its own notification.
        manager.notify(tag, tag == null ? (int) System.currentTimeMillis() : 0, builder.build());
    }
}
