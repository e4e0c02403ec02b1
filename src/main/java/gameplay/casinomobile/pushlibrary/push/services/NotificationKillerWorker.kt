package gameplay.casinomobile.pushlibrary.push.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import gameplay.casinomobile.pushlibrary.push.receivers.NotificationKillerReceiver
import org.jetbrains.anko.intentFor

class NotificationKillerWorker(appContext: Context, workerParameters: WorkerParameters) : Worker(appContext, workerParameters) {

    companion object IntentFactory {
        fun buildDismissIntent(context: Context, tag: String, id: Int): Intent = context.intentFor<NotificationKillerReceiver>(
            "pushTag" to tag, "pushId" to id,"action" to "gameplay.casinomobile.pushlibrary.dismiss_notif"
        ).setAction("gameplay.casinomobile.pushlibrary.dismiss_notif")
    }

    private val context = appContext

    override fun doWork(): Result {
        val action = inputData.getString("action")
        if (action == "gameplay.casinomobile.pushlibrary.dismiss_notif") {
            Log.d("NotificationKillerWorker", "canceling push")
            val pushTag = inputData.getString("pushTag")
            val pushId = inputData.getKeyValueMap()["pushId"].let { if (it is Int) it else -1 }
            NotificationManagerCompat.from(context).cancel(pushTag, pushId)
        } else if(action == "gameplay.casinomobile.pushlibrary.schedule_notif_dismiss") {
            Log.d("NotificationKillerWorker", "setting cancel alarm")
            val endAt = inputData.getKeyValueMap()["endAt"].let { if (it is Long) it else 0L }
            val pushTag = inputData.getString("pushTag")
            val pushId = inputData.getKeyValueMap()["pushId"].let { if (it is Int) it else -1 }
            Log.d("NotificationKillerWorker", "endAt: $endAt")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                endAt,
                PendingIntent.getBroadcast(context, System.currentTimeMillis().toInt(),
                    buildDismissIntent(context, pushTag ?: "", pushId),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_ONE_SHOT
                ))
        }
        return Result.success()
    }
}
