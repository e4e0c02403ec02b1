/*
 * Handles Firebase messaging callbacks for the app. A new token goes to the superclass first and
 * is then logged. An incoming message shows a notification through PushNotifier only when it
 * carries a notification payload, and is then passed to the superclass either way. handlePush only
 * logs, and getKoin returns the container of the globally started Koin application.
 */
package gamecard.mobile.muathegamenhanh.services;

import org.koin.core.context.GlobalContext;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import org.koin.core.Koin;

import app.appinfo.PushMessage;

import push.notify.PushNotifier;

import push.tasks.PushMessagingService;

import org.koin.core.KoinApplication;
import org.koin.core.KoinComponent;

/**
 * Handles Push Notification
 */
public final class PWAFcmMessagingService extends PushMessagingService implements KoinComponent {
  public final String tag = "PWAFcmMessagingService";

  @Override public final void onNewToken(String token) {
    super.onNewToken(token);
    Log.d(tag, "token: " + token);
  }

  @Override public final void handlePush(Context context, PushMessage message, String pushId) {
    Log.d(tag, "showing push notification");
  }

  @Override public final void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d(tag, "pushnotif received");
    // Build the notification from the data bundle when none is set yet
    RemoteMessage.Notification notification = remoteMessage.getNotification();

    // Data-only messages have no notification payload, so nothing is shown here for them.
    if (notification != null) {
      PushNotifier.showNotification(notification, this);
    }
    super.onMessageReceived(remoteMessage);
  }

  @Override public final Koin getKoin() {
    KoinApplication koinApplication = GlobalContext.getOrNull();
    // Fails fast with IllegalStateException when called before Koin has been started.
    if (koinApplication == null) {
      throw new IllegalStateException("KoinApplication has not been started");
    }
    return koinApplication.getKoin();
  }
}
