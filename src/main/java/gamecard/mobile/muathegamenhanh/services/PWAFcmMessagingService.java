package gamecard.mobile.muathegamenhanh.services;

import app.push.l_2;

import android.content.Context;
import android.util.Log;

import o8.b0_2;
import o8.y_2;

import app.appinfo.PushMessage;

import push.notify.PushNotifier;

import push.tasks.PushMessagingService;

import ye.b_2;
import ye.c_2;

/**
 * Handles Push Notification
 */
public final class PWAFcmMessagingService extends PushMessagingService implements c_2 {
  public final String tag = "PWAFcmMessagingService";

  @Override public final void f(String token) {
    super.f(token);
    Log.d(tag, "token: " + token);
  }

  @Override public final void handlePush(Context context, PushMessage message, String pushId) {
    Log.d(tag, "showing push notification");
  }

  @Override public final void e(b0_2 remoteMessage) {
    Log.d(tag, "pushnotif received");
    // Build the notification from the data bundle when none is set yet
    if (remoteMessage.t == null) {
      if (y_2.l(remoteMessage.r)) {
        remoteMessage.t = new b0_2.a_2(new y_2(remoteMessage.r));
      }
    }

    // A message whose data bundle fails the check still reaches super.e, just without a
    // notification shown.
    if (remoteMessage.t != null) {
      PushNotifier.showNotification(remoteMessage.t, this);
    }
    // super.e runs last, so it gets the message with t possibly filled in from the data bundle
    // above.
    super.e(remoteMessage);
  }

  /**
   * Throws if l_2.D is unset, so this must not run before the Koin application is started.
   */
  @Override public final ye.a_2 a() {
    b_2 koinApplication = l_2.D;
    if (koinApplication == null) {
      throw new IllegalStateException("KoinApplication has not been started");
    }
    return koinApplication.a;
  }
}
