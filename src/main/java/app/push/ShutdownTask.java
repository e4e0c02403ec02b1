package app.push;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The shutdown hook body of PushSupport.registerShutdownHook: shuts the executor down and waits
 * up to two seconds for it before forcing it.
 */
final class ShutdownTask implements Runnable {
    private final String appName;
    private final ExecutorService executor;

    ShutdownTask(String appName, ExecutorService executor) {
        this.appName = appName;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            Log.d("PushSupport", "Executing shutdown hook for " + appName);
            executor.shutdown();
            if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
