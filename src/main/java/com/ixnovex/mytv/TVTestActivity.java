/*
 * Debug screen, reached through MainActivity's test_mode extra, that reports how this device is
 * classified and lets the tester jump into the TV channel grid or the player. onCreate must bind
 * the views before showDeviceInfo and setupClickListeners, because both use the bound fields. Key
 * presses are echoed as toasts and then passed on, so normal key behaviour still applies.
 */
package com.ixnovex.mytv;

import ui.Ids;
import ui.Layouts;

import common.DeviceUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Test activity to verify TV functionality
 * This activity helps debug TV-specific features and navigation
 */
public class TVTestActivity extends AppCompatActivity {
    
    /**
     * Filled by bindViews from the test layout; read by showDeviceInfo and setupClickListeners.
     */
    private TextView statusText;
    private Button openMobileButton;
    private Button openPlayerButton;
    private Button testEventButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityTvTest);
        
        bindViews();
        showDeviceInfo();
        setupClickListeners();
    }
    
    private void bindViews() {
        statusText = findViewById(Ids.statusText);
        openMobileButton = findViewById(Ids.openMobileButton);
        openPlayerButton = findViewById(Ids.openPlayerButton);
        testEventButton = findViewById(Ids.testEventButton);
    }
    
    private void showDeviceInfo() {
        // isTV comes from DeviceUtils, while the leanback line below queries PackageManager
        // directly, so the screen shows whether the two agree.
        boolean isTV = DeviceUtils.isAndroidTv(this);
        StringBuilder info = new StringBuilder();
        
        info.append("Device Type: ").append(isTV ? "Android TV" : "Mobile Device").append("\n\n");
        // uiMode and screenLayout are printed as raw integer bit fields, not as decoded names.
        info.append("UI Mode: ").append(getResources().getConfiguration().uiMode).append("\n");
        info.append("Screen Layout: ").append(getResources().getConfiguration().screenLayout).append("\n");
        info.append("Screen Size: ").append(getResources().getConfiguration().screenWidthDp)
            .append("dp x ").append(getResources().getConfiguration().screenHeightDp).append("dp").append("\n\n");
        
        info.append("TV Features Status:\n");
        info.append("- Leanback Launcher: ").append(hasLeanbackFeature() ? "Enabled" : "Not enabled").append("\n");
        // The mask yields the flag's own value when hardware acceleration is set and 0 otherwise,
        // so this line shows a number rather than yes or no.
        info.append("- Hardware Acceleration: ").append(getWindow().getAttributes().flags & 
            android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED).append("\n");
            
        statusText.setText(info.toString());
    }
    
    private boolean hasLeanbackFeature() {
        try {
            // Any exception from the feature query is treated as no leanback support.
            return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        } catch (Exception e) {
            return false;
        }
    }
    
    private void setupClickListeners() {
        // This button opens MobileTvAndroidTVActivity, the four-column TV grid, despite its field
        // name.
        openMobileButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, MobileTvAndroidTVActivity.class);
            startActivity(intent);
        });
        
        openPlayerButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, TVPlayerActivity.class);
            startActivity(intent);
        });
        
        testEventButton.setOnClickListener(v -> {
            showToast("Press D-pad or media keys to see events");
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Debug key events on TV
        if (event.getRepeatCount() == 0) {
            String keyName = getKeyName(keyCode);
            showToast("Key pressed: " + keyName + " (" + keyCode + ")");
        }
        
        // Always defers to the default handling, so Back still closes this screen.
        return super.onKeyDown(keyCode, event);
    }
    
    private String getKeyName(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER: return "D-Pad Center";
            case KeyEvent.KEYCODE_DPAD_UP: return "D-Pad Up";
            case KeyEvent.KEYCODE_DPAD_DOWN: return "D-Pad Down";
            case KeyEvent.KEYCODE_DPAD_LEFT: return "D-Pad Left";
            case KeyEvent.KEYCODE_DPAD_RIGHT: return "D-Pad Right";
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: return "Media Play/Pause";
            case KeyEvent.KEYCODE_MEDIA_PLAY: return "Media Play";
            case KeyEvent.KEYCODE_MEDIA_PAUSE: return "Media Pause";
            case KeyEvent.KEYCODE_MEDIA_NEXT: return "Media Next";
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: return "Media Previous";
            case KeyEvent.KEYCODE_BACK: return "Back";
            // Unlisted codes fall back to their number; for example, keyCode 66 gives Key #66.
            default: return "Key #" + keyCode;
        }
    }
    
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
