/*
 * Plain JUnit tests for BackgroundTask and HandlerFuture that run everything on the calling
 * thread. RecordingTask logs each callback so a test can assert the exact order. Success gives
 * doInBackground, onResult and then onFinally; an exception gives doInBackground and onError with
 * no onFinally; cancel before run gives only onCancelled. HandlerFuture is built with null as its
 * first argument, both from a Runnable with a result and from a Callable.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConcurrentTest {

    /** Records each callback it gets, in order. */
    static class RecordingTask extends BackgroundTask<String> {
        /**
         * A plain list is enough, since every callback in these tests runs on the test thread.
         */
        final List<String> calls = new ArrayList<>();
        final IOException failure;

        RecordingTask(IOException failure) {
            this.failure = failure;
        }

        /**
         * Throws the injected exception if one was given; otherwise returns done.
         */
        @Override protected String doInBackground() throws IOException {
            calls.add("doInBackground");
            if (failure != null) throw failure;
            return "done";
        }
        @Override protected void onResult(String result) { calls.add("onResult " + result); }
        @Override protected void onFinally(String result) { calls.add("onFinally " + result); }
        @Override protected void onError(Exception e) { calls.add("onError " + e.getMessage()); }
        @Override protected void onCancelled() { calls.add("onCancelled"); }
    }

    @Test
    public void backgroundTaskReportsResultOnceThenFinally() {
        RecordingTask task = new RecordingTask(null);
        // The second run and the late cancel must add nothing: a task reports once, and cancel
        // after completion triggers no callback.
        task.run();
        task.run();
        task.cancel();
        assertEquals(List.of("doInBackground", "onResult done", "onFinally done"), task.calls);
    }

    @Test
    public void backgroundTaskErrorAndCancelPaths() {
        RecordingTask failing = new RecordingTask(new IOException("offline"));
        failing.run();
        assertEquals(List.of("doInBackground", "onError offline"), failing.calls);

        RecordingTask cancelled = new RecordingTask(null);
        // Cancelling first means run skips doInBackground entirely.
        cancelled.cancel();
        cancelled.run();
        assertEquals(List.of("onCancelled"), cancelled.calls);
    }

    @Test
    public void handlerFutureReturnsValuesAndReportsCancel() throws Exception {
        List<String> ran = new ArrayList<>();
        // Runnable form: after run, get returns the value passed to the constructor.
        HandlerFuture<String> runnable = new HandlerFuture<>(null, () -> ran.add("run"), "value");
        runnable.run();
        assertEquals("value", runnable.get());
        assertEquals(List.of("run"), ran);

        HandlerFuture<Integer> callable = new HandlerFuture<>(null, () -> 42);
        callable.run();
        assertEquals(Integer.valueOf(42), callable.get(1, TimeUnit.SECONDS));

        HandlerFuture<Integer> cancelled = new HandlerFuture<>(null, () -> 1);
        // cancel(false) before run succeeds and marks the future cancelled and done; get then
        // throws CancellationException.
        assertTrue(cancelled.cancel(false));
        assertTrue(cancelled.isCancelled() && cancelled.isDone());
        try {
            cancelled.get();
            fail();
        } catch (CancellationException expected) {
        }

        // The Delayed methods getDelay and compareTo are unsupported and throw.
        try {
            cancelled.getDelay(TimeUnit.SECONDS);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            cancelled.compareTo(callable);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
