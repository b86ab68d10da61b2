/*
 * A RunnableFuture and ScheduledFuture whose run, cancel, get, isCancelled and isDone all delegate
 * to one FutureTask. That task is built from either a Runnable with a fixed result or a Callable.
 * Work runs only when run is called on this object. The delay and ordering methods of
 * ScheduledFuture throw UnsupportedOperationException, so instances cannot be ordered by delay.
 */
package concurrent;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HandlerFuture<V> implements RunnableFuture<V>, ScheduledFuture<V> {

    private final FutureTask<V> task;

    public HandlerFuture(Handler h, Runnable r, V value) {
        // When r completes normally, get returns value.
        task = new FutureTask<V>(r, value);
    }

    public HandlerFuture(Handler h, Callable<V> c) {
        task = new FutureTask<V>(c);
    }

    @Override
    public int compareTo(Delayed another) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    @Override
    public V get()
            throws InterruptedException, ExecutionException {
        return task.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.isDone();
    }

    @Override
    public void run() {
        task.run();
    }
}
