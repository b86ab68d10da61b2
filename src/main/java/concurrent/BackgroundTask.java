package concurrent;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State values: 0 new, 1 running, 2 cancelled, 3 completed, 4 failed. Each step is one-way.
 */
public abstract class BackgroundTask<T> implements Runnable {
    protected final AtomicInteger state = new AtomicInteger(0);

    public void cancel() {
        // Cancelling works only before run() starts. Once running, cancel() does nothing and
        // onCancelled is never called.
        if (state.compareAndSet(0, 2/* cancelled */)) {
            onCancelled();
        }
    }

    protected abstract void onFinally(T result);

    protected abstract T doInBackground() throws IOException;

    protected abstract void onCancelled();

    protected abstract void onError(Exception e);

    protected abstract void onResult(T result);

    @Override
    public final void run() {
        //avoid running the task twice when it has already been run or cancelled
        if (!state.compareAndSet(0, 1/*running*/)) {
            return;
        }

        final T result;
        try {
            result = this.doInBackground();
        } catch (Exception e) {
            // onFinally is not called on the error path.
            state.set(4);  //error set
            this.onError(e);
            return;
        }

        state.set(3);  //completed set
        try {
            this.onResult(result);
        } finally {
            //always called, even if onResult throws
            this.onFinally(result);
        }
    }
}
