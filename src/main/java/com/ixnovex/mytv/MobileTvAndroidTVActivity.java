/*
 * Shows every channel from ChannelList in a four-column grid for remote-control navigation and
 * opens the full-screen player for the chosen one. onCreate builds the RecyclerView before
 * loadChannels fills the adapter, because loadChannels needs the adapter to exist. A click stores
 * the channel as ChannelList's current index before starting TVPlayerActivity. The Intent carries
 * no extras, so the selection travels only through that shared index.
 */
package com.ixnovex.mytv;

import ui.Ids;
import ui.Layouts;
import ui.SpacingDecoration;

import app.channels.Channel;
import app.channels.ChannelList;
import player.VideoListAdapter;

import common.FocusHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Large screen TV list activity
 */
public class MobileTvAndroidTVActivity extends AppCompatActivity implements VideoListAdapter.VideoClickListener {
    
    /**
     * Assigned in setupRecyclerView during onCreate; loadChannels and onKeyDown rely on them being
     * set there first.
     */
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityMobileTv);
        
        setupRecyclerView();
        loadChannels();
    }
    
    private void setupRecyclerView() {
        recyclerView = findViewById(Ids.channelList);
        adapter = new VideoListAdapter(this, this);
        
        // Four columns per row
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        
        // Add item spacing
        recyclerView.addItemDecoration(new SpacingDecoration(16));
        
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        
        // Optimize performance
        recyclerView.setItemAnimator(null);
        // Tells RecyclerView that its own size never changes with the adapter contents, so item
        // updates skip a full relayout. With the item animator set to null above, those updates
        // redraw without animation.
        recyclerView.setHasFixedSize(true);
        
        // Setup focus management
        FocusHelper.setupFocus(recyclerView);
        // Puts focus in the grid at start, so the first D-pad press moves between items instead of
        // taking onKeyDown's refocus branch.
        recyclerView.requestFocus();
    }
    
    private void loadChannels() {
        ArrayList<Channel> channels = new ArrayList<>();
        // Copies into a fresh list, so the adapter receives its own ArrayList rather than the
        // shared ChannelList collection.
        for (Channel channel : ChannelList.channels) {
            channels.add(channel);
        }
        adapter.setItems(channels);
    }
    
    @Override
    public void onVideoClick(Channel channel) {
        // Set selected channel
        ChannelList.setIndex(ChannelList.indexOfVideoId(channel.getVideoId()));
        
        // Open full screen player
        Intent intent = new Intent(this, TVPlayerActivity.class);
        startActivity(intent);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            // If focus has moved outside the grid, the first arrow press only pulls focus back and
            // is consumed. The next press then navigates normally through super.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Ensure recycler view has focus
                if (recyclerView.hasFocus()) {
                    return super.onKeyDown(keyCode, event);
                }
                recyclerView.requestFocus();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
