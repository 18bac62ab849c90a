// Stand-in for the IM SDK kit's executors (io.rong.imkit.utils.ExecutorHelper): one background
// thread for work such as preparing long texts.
package io.rong.imkit.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHelper {

    private static final ExecutorHelper INSTANCE = new ExecutorHelper();

    private final ExecutorService compressExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-compress");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorHelper() {
    }

    public static ExecutorHelper getInstance() {
        return INSTANCE;
    }

    public Executor compressExecutor() {
        return compressExecutor;
    }
}
