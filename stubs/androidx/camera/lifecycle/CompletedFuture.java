// Stand-in for CameraX, which this build cannot have: it stands for the device's camera and flash,
// lighting no real torch.
package androidx.camera.lifecycle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A ListenableFuture that is done from the start, holding its value.
 */
final class CompletedFuture<V> implements ListenableFuture<V> {

    private final V value;

    CompletedFuture(V value) {
        this.value = value;
    }

    /**
     * The future is already done, so the listener is handed to the executor at once.
     */
    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() {
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return value;
    }
}
