/*
 * Hosts the phone channel list by placing a ChannelListFragment in the mobile container.
 */
package com.ixnovex.mytv;

import ui.ChannelListFragment;
import ui.Ids;
import ui.Layouts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 手机电视主界面
 */
public class MobileTvMainPlayerActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityMobilePlayer);
        
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second list.
        if (savedInstanceState == null) {
            ChannelListFragment channelsFragment = new ChannelListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(Ids.mobileContainer, channelsFragment)
                    .commit();
        }
    }
}
