package gamecard.mobile.muathegamenhanh.receivers;

import android.content.Context;
import android.content.Intent;

import app.appinfo.PushMessage;

import app.push3.PushReceiver;

/**
 * Its handlePush does nothing with the push it receives; onReceive is PushReceiver's.
 */
public final class PushNotificationReceiver extends PushReceiver {

    /** Declared here too: Pushy's own delivery looks up onReceive on the manifest's receiver class itself. */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public final void handlePush(Context context, PushMessage message, String pushId) {
        // No action is taken when a push is received.
    }
}
