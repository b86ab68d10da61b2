/*
 * Robolectric test that feeds synthetic gestures to a TapDetector created from the application
 * context and counts tap-listener calls. A tap counts only if its move stays within the system
 * touch slop and its up arrives no later than the long-press timeout. Moving or lifting past the
 * slop, holding past the timeout, or cancelling gives no tap.
 */
package gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TapDetectorTest {

    private int taps;

    /** Feeds down at (100, 100), the given middle event, then up at (upX, 100) after upDelay ms. */
    private void gesture(TapDetector detector, int middleAction, float middleX, float upX, long upDelay) {
        detector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        if (middleAction >= 0)
            detector.onTouchEvent(MotionEvent.obtain(0, 10, middleAction, middleX, 100, 0));
        detector.onTouchEvent(MotionEvent.obtain(0, upDelay, MotionEvent.ACTION_UP, upX, 100, 0));
    }

    @Test
    public void tapWithinSlopAndTimeoutReachesListenerOthersDoNot() {
        TapDetector detector = TapDetector.create(RuntimeEnvironment.getApplication());
        // The listener counts each call and returns true to consume the tap.
        detector.setTapListener(() -> ++taps > 0);
        float slop = ViewConfiguration.get(RuntimeEnvironment.getApplication()).getScaledTouchSlop();
        long timeout = ViewConfiguration.getLongPressTimeout();

        // Boundary case: a move of exactly the slop and an up at exactly the timeout still count,
        // so both limits are inclusive.
        gesture(detector, MotionEvent.ACTION_MOVE, 100 + slop, 100, timeout);
        assertEquals(1, taps);

        gesture(detector, MotionEvent.ACTION_MOVE, 100 + slop + 1, 100, 50);
        // An up event alone that lands past the slop also cancels the tap.
        gesture(detector, -1, 0, 100 + slop + 1, 50);
        gesture(detector, -1, 0, 100, timeout + 1);
        gesture(detector, MotionEvent.ACTION_CANCEL, 100, 100, 50);
        assertEquals(1, taps);
    }
}
