/*
 * Handles the broadcast fired for a scheduled local notification. It reads the numeric id, string
 * id and JSON payload from the intent extras, parses the payload into a PushMessage, and hands it
 * to UiThreads.doAsync as a PublishTask together with the context and string id.
 */
package gameplay.casinomobile.localnotifscheduler.localpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import async.UiThreads;

import json.Parser;
import json.ParserBuilder;

import kotlin.jvm.internal.Intrinsics;

import app.appinfo.PushMessage;

public final class NotificationPublisher extends BroadcastReceiver {
    /**
     * Built once in the constructor with default settings and reused for every onReceive on this
     * receiver.
     */
    public final Parser parser;

    public NotificationPublisher() {
        ParserBuilder parserBuilder = new ParserBuilder();
        parserBuilder.setDefaults();
        this.parser = parserBuilder.build();
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The id defaults to 0 when the extra is absent; it is only logged here.
        int intExtra = intent.getIntExtra("notificationId", 0);
        Log.d("NotificationPublisher", Intrinsics.stringPlus("this notifications notif id: ", Integer.valueOf(intExtra)));
        Log.d("NotificationPublisher", Intrinsics.stringPlus("displaying notif ", Integer.valueOf(intExtra)));
        // Any exception from reading the extras, parsing the payload or handing off the task lands
        // in the catch below. The catch logs it and shows no notification.
        try {
            String stringExtra = intent.getStringExtra("notificationStringId");
            String pushJson = intent.getStringExtra("notificationPushNotifString");
            PushMessage pushMessage = this.parser.parse(pushJson, PushMessage.class);
            UiThreads.doAsync(this, new PublishTask(context, pushMessage, stringExtra));
        } catch (Exception e) {
            Log.d("NotificationPublisher", "unable to parse push notif");
        }
    }
}
