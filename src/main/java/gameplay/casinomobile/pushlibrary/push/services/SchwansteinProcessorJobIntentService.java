package gameplay.casinomobile.pushlibrary.push.services;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Runs one schwanstein command (extra "key_schwanstein", action
 * "gameplay.casinomobile.pushlibrary.schwanstein_process") that PushReceiver enqueues. It does
 * nothing yet: the command steps (push/tasks/*, the local notification publisher) are still on the
 * build's exclude list.
 */
public final class SchwansteinProcessorJobIntentService extends JobIntentService {
    public static final Companion Companion = new Companion();

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    }

    public static final class Companion {
    }
}
