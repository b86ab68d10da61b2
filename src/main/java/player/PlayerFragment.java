package player;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixnovex.mytv.R;

import app.channels.ChannelList;

import utils.VideoLoader;

import youtube.VideoItem;

import listeners.PlayerListener;

public class PlayerFragment extends Fragment {
    private Button nextButton;
    private Button prevButton;
    private View touchView;
    private TextView titleText;
    private ImageView gestureIcon;
    private YouTubePlayerView playerView;

    private int touchDownX = 0;
    private int scrollDeltaX = 0;
    /**
     * Swipe distance in pixels that a horizontal drag must exceed to change video.
     */
    private int scrollThreshold = 200;

    private VideoItem currentVideo;
    private RelativeLayout titleBar;

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener onTouchListener = (v, event) -> onTouch(v, event);

    private void setupPlayer() {
        a().a(playerView);

        // The buttons are bound only once the player is ready, so clicks before then do nothing.
        playerView.i(new PlayerListener() {
            @Override
            public void onReady(VideoItem video) {
                bindPrevButton(video);
                bindNextButton(video);
                playVideo(video, 0);
            }
        });
    }

    private boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index, so multi-finger actions reach these cases too.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                // Reset here so a tap with no MOVE leaves a delta of 0 and changes nothing.
                scrollDeltaX = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                scrollDeltaX = (int) event.getX() - touchDownX;
                break;

            case MotionEvent.ACTION_UP:
                // Dragging right plays the previous video and dragging left the next. For example,
                // down at x=100 and up after moving to x=350 gives 250 > 200, so the previous one
                // plays.
                if (scrollDeltaX > scrollThreshold) {
                    playVideo(currentVideo, -1);
                } else if (scrollDeltaX < (scrollThreshold * -1)) {
                    playVideo(currentVideo, 1);
                } else {
                    Log.d("PPP", "NO!!! (" + scrollThreshold + ") ScrollMoveX=" + scrollDeltaX);
                }
                break;
        }

        // Consumes every event so the overlay keeps getting the whole gesture.
        return true;
    }

    private void onNextClick(VideoItem video, View v) {
        playVideo(video, 1);
    }

    private void onPrevClick(VideoItem video, View v) {
        playVideo(video, -1);
    }

    private void playVideo(VideoItem video, int step) {
        // Returning here leaves the channel index untouched. currentVideo stays null until
        // onReady, so swipes before then are ignored.
        if (video == null)
            return;

        // The index must shift before currentVideoId() is read, or the old video would reload.
        ChannelList.shiftIndex(step);
        VideoLoader.loadVideo(video, a(), ChannelList.currentVideoId(), 0.0f);

        currentVideo = video;
        titleText.setText(ChannelList.currentThumbnailUrl());
    }

    private void bindNextButton(VideoItem video) {
        // The listener keeps the video passed from onReady, not currentVideo.
        nextButton.setOnClickListener(v -> onNextClick(video, v));
    }

    private void bindPrevButton(VideoItem video) {
        prevButton.setOnClickListener(v -> onPrevClick(video, v));
    }

    private void scheduleHideGesture() {
        // The Handler uses the looper of the calling thread. Both callers run on the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Null check because the view field may not be set when the delay ends.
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
        // Only the initial orientation is checked here. Later changes are handled in
        // onConfigurationChanged.
        Boolean isPortrait = J().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        titleBar.setVisibility(isPortrait ? View.VISIBLE : View.GONE);

        setupPlayer();

        scheduleHideGesture();

        return root;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerView.j();
            titleBar.setVisibility(View.GONE);
            // Landscape shows the gesture hint again for 3.6 s.
            gestureIcon.setVisibility(View.VISIBLE);
            scheduleHideGesture();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerView.k();
            titleBar.setVisibility(View.VISIBLE);
        }
    }
}
