// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): only the members the app calls.
package com.downloader.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the executor the downloads run on. */
public class Core {
    private static final Core INSTANCE = new Core();
    private final ExecutorSupplier executorSupplier = new ExecutorSupplier();

    public static Core getInstance() {
        return INSTANCE;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }

    public static class ExecutorSupplier {
        private final ExecutorService downloadTasks = Executors.newCachedThreadPool();

        public ExecutorService forDownloadTasks() {
            return downloadTasks;
        }
    }
}
