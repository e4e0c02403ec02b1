package gamecard.mobile.muathegamenhanh.receivers;

import android.content.Context;

import app.appinfo.PushMessage;

import app.push3.PushReceiver;

/**
 * Overrides only handlePush, and that override does nothing with the push it receives.
 */
public final class PushNotificationReceiver extends PushReceiver {

    @Override
    public final void handlePush(Context context, PushMessage message, String pushId) {
        // No action is taken when a push is received.
    }
}
