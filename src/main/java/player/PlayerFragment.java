/*
 * Hosts an embedded YouTube player and steps through the shared ChannelList, one video per step,
 * from on-screen buttons, horizontal swipes on an overlay view and remote keys. onCreateView finds
 * the views and registers the player listeners. Once the player reports ready, the buttons are
 * bound and the current channel loads without moving the index. playVideo is the single path for
 * switching: it moves the shared index, loads or cues the video, remembers the player and updates
 * the title. The gesture hint icon is shown on some events and hidden after a delay, and
 * orientation changes toggle fullscreen and the title bar.
 */
package player;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixnovex.mytv.R;

import app.channels.ChannelList;

public class PlayerFragment extends Fragment {
    private Button nextButton;
    private Button prevButton;
    private View touchView;
    private TextView titleText;
    private ImageView gestureIcon;
    private YouTubePlayerView playerView;

    /**
     * Horizontal position in pixels at ACTION_DOWN, truncated to int.
     */
    private int touchDownX = 0;
    private int scrollDeltaX = 0;
    /**
     * Minimum horizontal travel in pixels for a swipe to change video.
     */
    private int scrollThreshold = 200;

    /**
     * Stays null until onReady has run playVideo, and until then swipes and remote keys change
     * nothing.
     */
    private YouTubePlayer currentVideo;
    /**
     * Registered as a player listener so that its last reported state can drive the play/pause
     * toggle.
     */
    private final YouTubePlayerTracker tracker = new YouTubePlayerTracker();
    private RelativeLayout titleBar;

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener onTouchListener = (v, event) -> onTouch(v, event);

    private void setupPlayer() {
        getLifecycle().addObserver(playerView);
        playerView.addYouTubePlayerListener(tracker);

        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer video) {
                bindPrevButton(video);
                bindNextButton(video);
                // A step of 0 loads the current channel without changing the index.
                playVideo(video, 0);
            }
        });
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                scrollDeltaX = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // Measured from the down point rather than the previous move, so at UP it holds
                // the total drift.
                scrollDeltaX = (int) event.getX() - touchDownX;
                break;

            case MotionEvent.ACTION_UP:
                // The direction is opposite to the finger's. A rightward drag of 250 px gives 250
                // > 200 and plays the previous video, and a leftward drag of 250 px gives -250 <
                // -200 and plays the next. A drag of exactly 200 px in either direction changes
                // nothing.
                if (scrollDeltaX > scrollThreshold) {
                    playVideo(currentVideo, -1);
                } else if (scrollDeltaX < (scrollThreshold * -1)) {
                    playVideo(currentVideo, 1);
                } else {
                    // Below the threshold the touch is only logged.
                    Log.d("PPP", "NO!!! (" + scrollThreshold + ") ScrollMoveX=" + scrollDeltaX);
                }
                break;
        }

        return true;
    }

    private void onNextClick(YouTubePlayer video, View v) {
        playVideo(video, 1);
    }

    private void onPrevClick(YouTubePlayer video, View v) {
        playVideo(video, -1);
    }

    /**
     * A null player means onReady has not run yet, and the index is then left untouched.
     */
    private void playVideo(YouTubePlayer video, int step) {
        if (video == null)
            return;

        ChannelList.shiftIndex(step);
        // loadOrCueVideo uses the lifecycle to choose between starting playback and only cueing,
        // with a start offset of 0 seconds.
        YouTubePlayerUtils.loadOrCueVideo(video, getLifecycle(), ChannelList.currentVideoId(), 0.0f);

        currentVideo = video;
        titleText.setText(ChannelList.currentTitle());
    }

    private void bindNextButton(YouTubePlayer video) {
        // The lambda captures this player instance, so the button keeps using it.
        nextButton.setOnClickListener(v -> onNextClick(video, v));
    }

    private void bindPrevButton(YouTubePlayer video) {
        prevButton.setOnClickListener(v -> onPrevClick(video, v));
    }

    /**
     * Remote keys handed on by TVPlayerActivity; each is consumed. Before the player is ready
     * nothing changes.
     */
    public boolean onPlayerKey(int keyCode) {
        if (currentVideo == null)
            return true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                playVideo(currentVideo, 1);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                playVideo(currentVideo, -1);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                currentVideo.play();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                currentVideo.pause();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Uses the tracker's last reported state: any state other than PLAYING, such as
                // paused, buffering or ended, leads to play.
                if (tracker.getState() == PlayerConstants.PlayerState.PLAYING)
                    currentVideo.pause();
                else
                    currentVideo.play();
                break;
            case KeyEvent.KEYCODE_INFO:
            case KeyEvent.KEYCODE_HELP:
                gestureIcon.setVisibility(View.VISIBLE);
                scheduleHideGesture();
                break;
        }
        return true;
    }

    /**
     * Earlier posts are not cancelled, so with two calls 1000 ms apart the icon hides 3600 ms
     * after the first call.
     */
    private void scheduleHideGesture() {
        // The Handler uses the looper of the calling thread. All callers run on the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (gestureIcon != null)
                    gestureIcon.setVisibility(View.INVISIBLE);
            }
        }, 3600);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_tv_player, container, false);

        playerView = root.findViewById(R.id.youtube_player_view);
        prevButton = root.findViewById(R.id.prev_video_button);
        nextButton = root.findViewById(R.id.next_video_button);
        titleBar = root.findViewById(R.id.rl_title_bar);
        titleText = root.findViewById(R.id.tv_title);

        touchView = root.findViewById(R.id.vTouchView);
        gestureIcon = root.findViewById(R.id.ivGesture);
        touchView.setOnTouchListener(onTouchListener);
        // The title bar shows only in portrait. At creation, landscape and any other orientation
        // hide it.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        titleBar.setVisibility(isPortrait ? View.VISIBLE : View.GONE);

        setupPlayer();

        scheduleHideGesture();

        return root;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are handled, and any other orientation value leaves the
        // views as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerView.enterFullScreen();
            titleBar.setVisibility(View.GONE);
            gestureIcon.setVisibility(View.VISIBLE);
            scheduleHideGesture();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerView.exitFullScreen();
            titleBar.setVisibility(View.VISIBLE);
        }
    }
}
