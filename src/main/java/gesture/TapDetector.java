/*
 * Turns a stream of MotionEvents into single tap callbacks. It records the down point and time,
 * drops the pending tap once the finger leaves the slop on MOVE or UP, and fires the listener on
 * UP if the tap is still pending within the long-press timeout. pressed tracks whether a finger is
 * down, for isPressed. reset also drops the listener.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Reports a tap whose finger stayed within the touch slop and lifted no later than the long-press
 * timeout, through TapListener. The slop check is per axis: with a slop of 16 px, moving 10
 * px on both axes still counts.
 */
public class TapDetector
{
    public interface TapListener
    {
        boolean onTap();
    }

    boolean pressed;
    boolean tapPending;
    long downTime;
    final float touchSlop;
    float downX;
    float downY;
    TapListener tapListener;

    public TapDetector(Context context)
    {
        // The slop is in pixels scaled for the display density and is compared with the raw event
        // coordinates.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        reset();
    }

    public static TapDetector create(Context context)
    {
        return new TapDetector(context);
    }

    public void reset()
    {
        tapListener = null;
        clearPressState();
    }

    public boolean isPressed()
    {
        return pressed;
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                tapPending = false;
                break;
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                tapPending = true;
                downTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // The lift point is checked as well, because it can lie beyond the slop even when
                // every earlier MOVE stayed inside.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)
                    tapPending = false;

                // If the timeout were 500 ms, a lift at 500 ms after down would still fire and one
                // at 501 ms would not.
                if (tapPending && (event.getEventTime() - downTime) <= ViewConfiguration.getLongPressTimeout())
                {
                    if (tapListener != null)
                    {
                        // The listener's boolean result is ignored.
                        tapListener.onTap();
                    }
                }
                tapPending = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)
                {
                    tapPending = false;
                }
                break;
        }
        // Returns true for every action, including ones that start no tap, so a caller forwarding
        // this result keeps getting the gesture.
        return true;
    }

    public void clearPressState()
    {
        pressed = false;
        tapPending = false;
    }

    public void setTapListener(TapListener tapListener)
    {
        this.tapListener = tapListener;
    }
}
