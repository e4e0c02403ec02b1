package gameplay.casinomobile.pushlibrary.push.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The push registration worker PushManager.subscribe and PushSupport.subscribeWithoutLogin enqueue
 * (input: the "action" and the subscriber's values). It does nothing yet and succeeds: the
 * registration steps it runs (push/tasks/*) are still on the build's exclude list.
 */
public final class RegistrationWorker extends Worker {
    public RegistrationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
