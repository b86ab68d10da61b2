package com.ixnovex.mytv;

import common.DeviceUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Check if we should show test activity (for debugging)
        boolean showTestMode = getIntent().getBooleanExtra("test_mode", false);
        if (showTestMode) {
            // Show test activity - useful for verifying TV/Mobile detection
            Intent testIntent = new Intent(this, TVTestActivity.class);
            startActivity(testIntent);
            // Finish and return so this routing screen leaves the back stack and the device-type
            // branch below is skipped.
            finish();
            return;
        }
        
        // Open different layouts based on device type
        if (DeviceUtils.isAndroidTv(this)) {
            // Open Android TV optimized list activity
            Intent tvIntent = new Intent(this, MobileTvAndroidTVActivity.class);
            startActivity(tvIntent);
        } else {
            // Open mobile optimized activity
            Intent mobileIntent = new Intent(this, MobileTvMainPlayerActivity.class);
            startActivity(mobileIntent);
        }
        
        // Finishing after either launch means Back from the opened screen leaves the app instead
        // of returning to this empty router.
        finish();
    }
}
