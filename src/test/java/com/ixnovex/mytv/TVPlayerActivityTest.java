/*
 * Robolectric tests that drive TVPlayerActivity through the YouTube player library's WebView.
 * startPlayer builds the activity on channel 5, finds the player's WebView and its
 * YouTubePlayerBridge JavaScript interface, and can fire the IFrame-ready and ready callbacks the
 * page would send. The commands the app sends back are read as the WebView's last loaded
 * javascript: URL. The tests cover channel changes by button, swipe, rotation and remote key,
 * playback toggling, the gesture overlay, and the offline path's toast polling and player rebuild.
 * tearDown resets the static cursor and closes whichever controller was built.
 */
package com.ixnovex.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.channels.ChannelList;
import player.PlayerFragment;

@RunWith(RobolectricTestRunner.class)
public class TVPlayerActivityTest {

    /**
     * Set by startPlayer or by the offline test; tearDown closes it.
     */
    private ActivityController<TVPlayerActivity> controller;
    /**
     * Kept so tests can both inject page callbacks through the bridge and read the commands sent
     * to the page.
     */
    private WebView webView;
    private YouTubePlayerBridge bridge;

    @After
    public void tearDown() {
        ChannelList.setIndex(0);
        // JUnit makes a new instance for each test, so controller is null unless this test built
        // one.
        if (controller != null) controller.close();
    }

    /**
     * Runs the main-looper tasks that are due now, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the player on channel 5 and plays the IFrame page's part until the player is ready. */
    private TVPlayerActivity startPlayer(boolean ready) {
        ChannelList.setIndex(5);
        controller = Robolectric.buildActivity(TVPlayerActivity.class).setup();
        TVPlayerActivity activity = controller.get();
        // The connectivity broadcast is delivered by the idle that follows, before the WebView is
        // searched.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        webView = findWebView(activity.findViewById(R.id.youtube_player_view));
        // Robolectric's WebView shadow returns the object registered under this interface name, so
        // the test can call it as the page's script would.
        bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        // Passing false leaves the player unready, which remoteKeysChangeAndControlPlayback uses
        // to check that key presses before readiness load nothing.
        if (ready) {
            bridge.sendYouTubeIFrameAPIReady();
            bridge.sendReady();
            idle();
        }
        return activity;
    }

    /** What the app last asked the player page to run. */
    private String lastUrl() {
        // Idles first so queued commands reach the WebView before it is read.
        idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void assertLoaded(int channel) {
        // A fresh channel loads from position 0.0, and the shared cursor must match the loaded
        // channel.
        assertEquals("javascript:loadVideo('" + ChannelList.channels[channel].getVideoId() + "', 0.0)", lastUrl());
        assertEquals(channel, ChannelList.index);
    }

    /**
     * A horizontal swipe at y = 300 made of three events 50 ms apart that share one downTime, so
     * the view sees a single gesture.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    /**
     * Calls onKeyDown directly, skipping focus dispatch, and returns whether the activity consumed
     * the key.
     */
    private static boolean press(TVPlayerActivity activity, int keyCode) {
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void playsCurrentChannelAndChangesItWithButtonsSwipesAndRotation() {
        TVPlayerActivity activity = startPlayer(true);
        assertLoaded(5);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(ChannelList.channels[5].getTitle(), title.getText().toString());

        activity.findViewById(R.id.next_video_button).performClick();
        assertLoaded(6);
        assertEquals(ChannelList.channels[6].getTitle(), title.getText().toString());
        activity.findViewById(R.id.prev_video_button).performClick();
        assertLoaded(5);

        View touch = activity.findViewById(R.id.vTouchView);
        // A 250-pixel swipe right goes back one channel and a 250-pixel swipe left goes forward,
        // but a 150-pixel swipe changes nothing, so the threshold lies between 150 and 250 pixels.
        swipe(touch, 100, 350);
        assertLoaded(4);
        swipe(touch, 400, 150);
        assertLoaded(5);
        swipe(touch, 100, 250);
        assertLoaded(5);

        YouTubePlayerView playerView = activity.findViewById(R.id.youtube_player_view);
        View titleBar = activity.findViewById(R.id.rl_title_bar);
        // Landscape must put the player in full screen and hide the title bar, and portrait undoes
        // both; the views are found before the change, so the same instances are expected to
        // survive it.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertTrue(playerView.isFullScreen());
        assertEquals(View.GONE, titleBar.getVisibility());
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertFalse(playerView.isFullScreen());
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    @Test
    public void remoteKeysChangeAndControlPlayback() {
        TVPlayerActivity activity = startPlayer(false);
        // Before the ready callbacks, a next-channel key is still consumed but leaves the cursor
        // at 5.
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(5, ChannelList.index);

        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        idle();
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertLoaded(6);
        // DPAD_UP acts as previous channel.
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        assertLoaded(5);

        // Play-pause sends play here because no PLAYING state has been reported yet.
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertEquals("javascript:pauseVideo()", lastUrl());
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertEquals("javascript:playVideo()", lastUrl());
        // Once the page reports PLAYING, DPAD_CENTER toggles to pause.
        bridge.sendStateChange("PLAYING");
        idle();
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("javascript:pauseVideo()", lastUrl());

        View gesture = activity.findViewById(R.id.ivGesture);
        // After 3.6 seconds the gesture overlay must have hidden itself, and INFO must show it
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(View.INVISIBLE, gesture.getVisibility());
        assertTrue(press(activity, KeyEvent.KEYCODE_INFO));
        assertEquals(View.VISIBLE, gesture.getVisibility());

        assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pollsWhileOfflineAndRecreatesPlayerWhenNetworkIsBack() {
        // Built without setup so the connectivity shadow can report no active network before
        // onCreate runs.
        controller = Robolectric.buildActivity(TVPlayerActivity.class);
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        controller.setup();
        // The first toast comes from setup itself, and the fragment then in player_container is
        // kept for comparison.
        assertEquals("無網絡連接，請檢查網絡設置", ShadowToast.getTextOfLatestToast());
        Fragment first = controller.get().getSupportFragmentManager().findFragmentById(R.id.player_container);

        ShadowToast.reset();
        // Nothing appears at 2.9 seconds and the retry toast appears at 3 seconds, so offline
        // checks repeat every 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("網絡連接失敗，請檢查網絡設置 (重試中...)", ShadowToast.getTextOfLatestToast());

        // Once connected Wi-Fi is reported, the next check shows the recovery toast but keeps the
        // old fragment; within the following second a new PlayerFragment replaces it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("網絡已恢復連接，正在重新加載播放器", ShadowToast.getTextOfLatestToast());
        assertSame(first, controller.get().getSupportFragmentManager().findFragmentById(R.id.player_container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment second = controller.get().getSupportFragmentManager().findFragmentById(R.id.player_container);
        assertTrue(second instanceof PlayerFragment);
        assertNotSame(first, second);
    }

    /**
     * Depth-first search of the player view's hierarchy that returns the first WebView met, or
     * null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
