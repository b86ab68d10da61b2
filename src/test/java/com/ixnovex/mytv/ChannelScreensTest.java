/*
 * Robolectric tests for the two channel screens: the phone list inside MobileTvMainPlayerActivity
 * and the TV grid in MobileTvAndroidTVActivity. Both call assertListsAndOpens, which binds every
 * position through the adapter, lets layout run, clicks the third row, and expects the ChannelList
 * cursor to move and TVPlayerActivity to start. The TV test also checks the span count, how a
 * D-pad press restores grid focus, and Back. The @After hook resets the static cursor so one
 * test's selection does not leak into the next.
 */
package com.ixnovex.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.channels.ChannelList;
import player.VideoListAdapter;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

    @After
    public void resetCursor() {
        ChannelList.setIndex(0);
    }

    /** Every channel is bound with its title; a tap on row 2 selects it and opens the player. */
    private static void assertListsAndOpens(android.app.Activity activity, RecyclerView list) {
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        assertEquals(43, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder, not taken from laid-out rows, so all 43
            // titles are checked even when off screen.
            VideoListAdapter.VideoViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(ChannelList.channels[i].getTitle(), holder.getTitle().getText().toString());
        }
        // Pending layout runs on the main looper first; without it findViewByPosition can return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(2);
        assertTrue(row.performClick());
        // The click must move the shared cursor to row 2's video before the player starts.
        assertEquals(ChannelList.channels[2].getVideoId(), ChannelList.currentVideoId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneListShowsAllChannelsAndOpensPlayer() {
        try (ActivityController<MobileTvMainPlayerActivity> controller =
                     Robolectric.buildActivity(MobileTvMainPlayerActivity.class).setup()) {
            MobileTvMainPlayerActivity activity = controller.get();
            // The phone list is the root view of the fragment in mobile_container, because
            // ChannelListFragment returns its RecyclerView directly.
            RecyclerView list = (RecyclerView) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.mobile_container).getView();
            assertListsAndOpens(activity, list);
        }
    }

    @Test
    public void tvGridShowsAllChannelsOpensPlayerAndHandlesKeys() {
        try (ActivityController<MobileTvAndroidTVActivity> controller =
                     Robolectric.buildActivity(MobileTvAndroidTVActivity.class).setup()) {
            MobileTvAndroidTVActivity activity = controller.get();
            RecyclerView grid = activity.findViewById(R.id.channel_list);
            assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertListsAndOpens(activity, grid);

            // a D-pad press while the grid lacks focus only pulls focus back
            TextView other = new TextView(activity);
            other.setFocusable(true);
            ((android.view.ViewGroup) grid.getParent()).addView(other);
            assertTrue(other.requestFocus());
            assertFalse(grid.hasFocus());
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
            assertTrue(grid.hasFocus());

            // Back must be consumed and must finish the activity.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(activity.isFinishing());
        }
    }
}
