/*
 * Robolectric test of the diagnostic screen. Under the default phone configuration its status line
 * must report a mobile device. Its two buttons must start the TV grid activity and the player, and
 * a D-pad press must show a toast naming the key and its code.
 */
package com.ixnovex.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TVTestActivityTest {

    @Test
    public void showsDeviceTypeOpensScreensAndNamesKeys() {
        try (ActivityController<TVTestActivity> controller = Robolectric.buildActivity(TVTestActivity.class).setup()) {
            TVTestActivity activity = controller.get();
            String status = ((TextView) activity.findViewById(R.id.status_text)).getText().toString();
            // The status text is passed as the failure message, so a failure shows the actual
            // line.
            assertTrue(status, status.startsWith("Device Type: Mobile Device"));

            // Each click is checked by taking the next started intent, so the two starts are
            // checked in order.
            activity.findViewById(R.id.open_mobile_button).performClick();
            assertEquals(MobileTvAndroidTVActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.findViewById(R.id.open_player_button).performClick();
            assertEquals(TVPlayerActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // D-Pad Center is key code 23; the toast joins a readable name with the number in
            // parentheses.
            activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            assertEquals("Key pressed: D-Pad Center (23)", ShadowToast.getTextOfLatestToast());
        }
    }
}
