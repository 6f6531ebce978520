/*
 * Gives callers two executors: a background one backed by a single thread, so its tasks run one at
 * a time in the order they are submitted, and one that runs tasks on the main thread. The public
 * constructor builds both, and the private one receives them ready-made.
 */
package com.az.launchernoki;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private final Executor backgroundExecutor;
    private final Executor mainThreadExecutor;

    private AppExecutors(Executor backgroundExecutor, Executor mainThreadExecutor){
        this.backgroundExecutor = backgroundExecutor;
        this.mainThreadExecutor = mainThreadExecutor;
    }

    public AppExecutors(){
        this(Executors.newSingleThreadExecutor(), new MainThreadExecutor());
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    /**
     * Each execute call posts to the main looper's queue, so the task runs later on the main
     * thread even when execute is called from the main thread.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }
}
