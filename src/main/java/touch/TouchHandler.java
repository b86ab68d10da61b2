/*
 * Contract for a touch handler that holds a TouchState, consumes MotionEvents and can be disposed.
 */
package touch;

import android.view.MotionEvent;

public interface TouchHandler {
    void setState(TouchState state);

    void clear();

    TouchState getState();

    boolean onTouchEvent(MotionEvent event);

    void dispose();
}
