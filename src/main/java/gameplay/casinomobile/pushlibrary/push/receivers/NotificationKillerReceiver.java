package gameplay.casinomobile.pushlibrary.push.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import gameplay.casinomobile.pushlibrary.push.services.NotificationKillerWorker;

/**
 * Receives the dismiss broadcast that NotificationKillerWorker's alarm sends at a push's end time, and hands its
 * extras (action, pushTag, pushId) to the worker, which cancels the tagged notification.
 */
public final class NotificationKillerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Data input = new Data.Builder()
                .putString("action", intent.getStringExtra("action"))
                .putString("pushTag", intent.getStringExtra("pushTag"))
                .putInt("pushId", intent.getIntExtra("pushId", -1))
                .build();
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(NotificationKillerWorker.class)
                .setInputData(input).build());
    }
}
