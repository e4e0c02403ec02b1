package app.tasks;

import helpers.PushHelper;
import kotlin.jvm.functions.Function0;

/**
 * PushReceiver's name for running a push task while the push library is enabled
 * (helpers.PushHelper).
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void execute(Function0<?> task) {
        PushHelper.runIfEnabled(task);
    }
}
