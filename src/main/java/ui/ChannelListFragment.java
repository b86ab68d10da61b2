/*
 * Builds its view in code: a vertical RecyclerView with 8-pixel spacing, filled from the static
 * ChannelList.channels array. VideoListAdapter reports taps through onVideoClick, which moves the
 * shared ChannelList cursor and then starts TVPlayerActivity. The player gets the chosen channel
 * from that shared cursor, not from intent extras.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnovex.mytv.TVPlayerActivity;

import java.util.Arrays;

import app.channels.Channel;
import app.channels.ChannelList;
import player.VideoListAdapter;

/**
 * The phone's channel list: a tap selects the channel and opens the player.
 */
public class ChannelListFragment extends Fragment implements VideoListAdapter.VideoClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(new SpacingDecoration(8));
        VideoListAdapter adapter = new VideoListAdapter(requireContext(), this);
        adapter.setItems(Arrays.asList(ChannelList.channels));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onVideoClick(Channel channel) {
        // The channel is found again by video id; ChannelListTest shows an unknown id gives 0,
        // which would select the first channel.
        ChannelList.setIndex(ChannelList.indexOfVideoId(channel.getVideoId()));
        startActivity(new Intent(requireContext(), TVPlayerActivity.class));
    }
}
