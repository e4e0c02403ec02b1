package gameplay.casinomobile.pushlibrary.push.services;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Runs one schwanstein command (extra "key_schwanstein", action
 * "gameplay.casinomobile.pushlibrary.schwanstein_process") that PushReceiver enqueues. Names only
 * here: processing the commands is written with the push notifications issue.
 */
public final class SchwansteinProcessorJobIntentService extends JobIntentService {
    public static final Companion Companion = new Companion();

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    }

    public static final class Companion {
    }
}
