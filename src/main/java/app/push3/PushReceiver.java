/*
 * Base broadcast receiver for push intents, with the push handling left to subclasses. Intents
 * without a "pushUuid" extra are only logged. Otherwise it hands a PushTask to TaskRunner to parse
 * and handle the "push" payload through the subclass's handlePush. If a "schwanstein" extra is
 * present, it parses that extra as a JSON array of ScheduledCommand with PushManager's Gson and
 * enqueues one job per command to SchwansteinProcessorJobIntentService.
 */
package app.push3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.appinfo.PushMessage;
import app.appinfo.ScheduledCommand;
import app.tasks.TaskRunner;

import org.jetbrains.anko.internals.AnkoInternals;

import gameplay.casinomobile.pushlibrary.push.services.SchwansteinProcessorJobIntentService;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import push.PushManager;

/**
 * receives broadcasted pushes and processes them
 */
public abstract class PushReceiver extends
        BroadcastReceiver {
    /**
     * Holds no members.
     */
    public static final PushReceiver.Companion companion = new
            PushReceiver.Companion();
    /**
     * Static, so log lines from every subclass carry the simple name "PushReceiver".
     */
    public static final String TAG = PushReceiver.class.getSimpleName();

    /**
     * returns whether the push message has its enabled flag set.
     */
    public final boolean isPushEnabled(Context
            context, PushMessage push) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing flag counts as disabled: null returns false, and only an explicit true returns
        // true.
        Boolean enabled = push.enabled;
        return enabled == null ? false : enabled.booleanValue();
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (intent.hasExtra("pushUuid")) {
            Log.d(TAG, "has pushuuid, processing push.");
            String stringExtra = intent.getStringExtra("pushUuid");
            // getStringExtra gives null when the extra is not a String, so the uuid falls back to
            // an empty string and PushTask never receives null.
            String pushUuid = stringExtra == null ? "" : stringExtra;
            TaskRunner.execute(new PushTask(intent, context, this, pushUuid));
            if (intent.getStringExtra("schwanstein") != null) {
                Log.d(TAG,
                        "data contains \"schwanstein\" key. parsing as schwanstein object");
                String schwansteinObj = intent.getStringExtra("schwanstein");
                ScheduledCommand[] commands = PushManager.Companion.getInstance(context)
                        .getGson().fromJson(schwansteinObj, ScheduledCommand[].class);
                // Throws NullPointerException if Gson yields null, which it does for an empty JSON
                // string.
                Intrinsics.checkNotNullExpressionValue(commands, "schwansteinArray");
                int length = commands.length;
                int index = 0;
                // One job per array element; an empty array enqueues nothing.
                while (index < length) {
                    ScheduledCommand element = commands[index];
                    index++;
                    SchwansteinProcessorJobIntentService.Companion serviceCompanion =
                            SchwansteinProcessorJobIntentService.Companion;
                    Intrinsics.checkNotNullParameter(element, "schwanstein");
                    // Each command travels as the "key_schwanstein" extra of its own intent.
                    Intent serviceIntent = AnkoInternals.createIntent(context,
                            SchwansteinProcessorJobIntentService.class,
                            new Pair[]{new Pair<>("key_schwanstein", element)});
                    SchwansteinProcessorJobIntentService.Companion serviceCompanion2 =
                            SchwansteinProcessorJobIntentService.Companion;
                    Intent processIntent = serviceIntent.setAction(
                            "gameplay.casinomobile.pushlibrary.schwanstein_process");
                    Intrinsics.checkNotNullExpressionValue(processIntent,
                            "context.intentFor<Schwan\u2026SCHWANSTEIN\n            )");
                    // JobIntentService requires one fixed job id per service class, so every
                    // command uses the same id 6.
                    JobIntentService.enqueueWork(context, SchwansteinProcessorJobIntentService.class,
                            6, processIntent);
                }
            }
        } else {
            Log.d(TAG, "payload does not contain pushUuid, unable to parse");
            Log.d(TAG, Intrinsics.stringPlus("intent: ", intent));
        }
    }

    /**
     * Called from PushTask only for a push whose uuid passed PushManager.check, after it has been
     * marked processed.
     */
    public abstract void handlePush(Context context, PushMessage push, String pushUuid);

    public static final class Companion {
    }
}
