/*
 * Plays the current ChannelList channel full screen by hosting a PlayerFragment, forwards remote
 * and media keys to it, and recovers playback after a network outage. A failed check sets
 * networkLost, and registerNetworkReceiver then starts a NetworkRetryTask polling every three
 * seconds plus a connectivity broadcast receiver that runs that task at once. Through the static
 * helpers here, the task clears networkLost and calls restartPlayer, which swaps in a fresh
 * PlayerFragment. The receiver is released before a new one is registered and in onDestroy.
 */
package com.ixnovex.mytv;

import ui.Ids;
import ui.Layouts;
import player.PlayerFragment;

import app.channels.ChannelList;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * TV playback activity
 */
public class TVPlayerActivity extends AppCompatActivity {
    
    // 網絡檢測與恢復機制
    private boolean networkLost = false;
    /**
     * Delay before the first retry check only; NetworkRetryTask keeps its own 3000 ms constant for
     * later checks, so changing one leaves the other untouched.
     */
    private static final int NETWORK_CHECK_INTERVAL = 3000; // 3秒檢查一次
    /** The receiver registered for the current outage; unregistered before the next and at destroy. */
    private android.content.BroadcastReceiver networkReceiver;
    
    // 供 NetworkRetryTask 訪問的輔助方法
    static boolean isNetworkLost(TVPlayerActivity activity) {
        // NetworkRetryTask is a separate class, so these package-level static helpers give it
        // access to the private flag and methods.
        return activity.networkLost;
    }
    
    static void setNetworkLost(TVPlayerActivity activity, boolean lost) {
        activity.networkLost = lost;
    }
    
    static boolean hasNetworkConnection(TVPlayerActivity activity) {
        return activity.checkNetworkConnection();
    }
    
    static void restartPlayerFromRetry(TVPlayerActivity activity) {
        // Runs on the retry Handler's thread, which is the main thread because
        // registerNetworkReceiver is called from onCreate or onResume.
        activity.restartPlayer();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityTvPlayer);
        
        // 記錄設備信息
        logDeviceInfo();
        
        // 檢查網絡連接
        if (!checkNetworkConnection()) {
            // The player fragment is still added below without a connection; the retry path
            // replaces it once the network comes back.
            Toast.makeText(this, "無網絡連接，請檢查網絡設置", Toast.LENGTH_LONG).show();
            networkLost = true;
            registerNetworkReceiver();
        }
        
        // Skipped on recreation because the fragment manager restores the existing PlayerFragment
        // into the container.
        if (savedInstanceState == null) {
            try {
                // 确保当前频道信息在日志中可见
                Log.d("TVPlayerActivity", "准备初始化播放器，視頻ID: " + ChannelList.currentVideoId() 
                      + "，標題: " + ChannelList.currentTitle());
                
                PlayerFragment playerFragment = new PlayerFragment();
                // commitAllowingStateLoss does not throw if state was already saved, but the add
                // can then be lost if the activity is recreated from that state.
                getSupportFragmentManager().beginTransaction()
                    .add(Ids.playerContainer, playerFragment)
                    .setReorderingAllowed(true)
                    .commitAllowingStateLoss();
                    
                Log.d("TVPlayerActivity", "播放器Fragment已添加到UI");
                    
                // Runs the add now instead of on a later main-loop pass, so exceptions raised
                // while attaching the fragment land in the catch below.
                getSupportFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                Log.e("TVPlayerActivity", "創建播放器時出錯", e);
                Toast.makeText(this, "無法初始化播放器: " + e.getMessage(), Toast.LENGTH_LONG).show();
                
                // 添加一个错误消息显示在屏幕上
                try {
                    // Fallback screen: the container's contents are replaced by a centred white
                    // error message. A failure here is only logged, so onCreate still completes.
                    TextView errorView = new TextView(this);
                    errorView.setText("播放器初始化失敗: " + e.getMessage());
                    errorView.setTextColor(getResources().getColor(android.R.color.white));
                    errorView.setTextSize(18);
                    errorView.setGravity(android.view.Gravity.CENTER);
                    
                    // 获取容器并添加错误视图
                    ViewGroup container = findViewById(Ids.playerContainer);
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(errorView);
                    }
                } catch (Exception ex) {
                    Log.e("TVPlayerActivity", "顯示錯誤消息時出錯", ex);
                }
            }
        }
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the broadcast receiver. The retry task stops rescheduling itself once
        // isFinishing returns true.
        unregisterNetworkReceiver();
        Log.d("TVPlayerActivity", "TVPlayerActivity onDestroy");
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 记录按键事件，帮助调试
        Log.d("TVPlayerActivity", "按键事件：keyCode=" + keyCode + ", event=" + event);
        
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
                
            // All playback and D-pad keys go to PlayerFragment.onPlayerKey, and its return value
            // becomes this method's. If the container holds no PlayerFragment, the key is still
            // consumed, so the system default never acts on it.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_INFO:
            case KeyEvent.KEYCODE_HELP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // 获取当前播放器Fragment并处理按键事件
                Fragment playerFragment = getSupportFragmentManager().findFragmentById(Ids.playerContainer);
                if (playerFragment instanceof PlayerFragment) {
                    return ((PlayerFragment) playerFragment).onPlayerKey(keyCode);
                }
                // 如果没找到Fragment，也拦截按键，避免系统处理导致退出
                return true;
                
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TVPlayerActivity", "TVPlayerActivity onPause");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TVPlayerActivity", "TVPlayerActivity onResume");
        
        // Reacts only when the outage is new. While networkLost is already true, a retry task and
        // receiver are running, so registering again is skipped.
        if (!checkNetworkConnection() && !networkLost) {
            // 網絡剛剛失去
            Toast.makeText(this, "無網絡連接，請檢查網絡設置", Toast.LENGTH_LONG).show();
            networkLost = true;
            registerNetworkReceiver();
        }
    }
    
    /**
     * 檢查網絡連接狀態
     * @return 如果網絡連接正常返回true，否則返回false
     */
    private boolean checkNetworkConnection() {
        // The result depends only on the active network's connected state. It is false when the
        // service is missing or there is no active network.
        android.net.ConnectivityManager cm = 
            (android.net.ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        
        if (cm != null) {
            android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            
            if (isConnected) {
                Log.d("TVPlayerActivity", "網絡已連接: " + activeNetwork.getTypeName());
                
                // 進一步檢查是否可以連接到YouTube伺服器（僅記錄日誌）
                new Thread(() -> {
                    // The probe runs on a new background thread because network I/O is not allowed
                    // on the main thread. Its outcome is only logged and never changes the result,
                    // which is already true once the active network reports connected.
                    try {
                        java.net.URL url = new java.net.URL("https://www.youtube.com");
                        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
                        // Only the connect step has the 3000 ms limit; no read timeout is set for
                        // fetching the response code.
                        connection.setConnectTimeout(3000);
                        connection.connect();
                        
                        int responseCode = connection.getResponseCode();
                        if (responseCode == 200) {
                            Log.d("TVPlayerActivity", "成功連接到YouTube伺服器");
                        } else {
                            Log.w("TVPlayerActivity", "YouTube返回非200狀態碼: " + responseCode);
                        }
                        
                        connection.disconnect();
                    } catch (Exception e) {
                        Log.e("TVPlayerActivity", "無法連接到YouTube伺服器", e);
                    }
                }).start();
                
                return true;
            } else {
                Log.w("TVPlayerActivity", "無可用的網絡連接");
                return false;
            }
        }
        
        return false;
    }
    
    /**
     * 記錄設備詳細信息
     */
    private void logDeviceInfo() {
        // Logs the model, manufacturer, OS release, API level, and whether the leanback (TV)
        // feature is present, once per onCreate.
        StringBuilder info = new StringBuilder()
            .append("设备信息:\n")
            .append("型号: ").append(android.os.Build.MODEL).append("\n")
            .append("制造商: ").append(android.os.Build.MANUFACTURER).append("\n")
            .append("Android版本: ").append(android.os.Build.VERSION.RELEASE).append("\n")
            .append("API级别: ").append(android.os.Build.VERSION.SDK_INT).append("\n")
            .append("是否是电视设备: ").append(getPackageManager().hasSystemFeature(
                android.content.pm.PackageManager.FEATURE_LEANBACK));
                
        Log.i("TVPlayerActivity", info.toString());
    }
    
    /**
     * 處理Fragment重建嘗試
     */
    private void restartPlayer() {
        try {
            PlayerFragment newFragment = new PlayerFragment();
            // replace drops whichever fragment sits in the container and adds the new one. State
            // loss is allowed because this runs from a delayed Handler callback that may fire
            // after the activity has saved its state.
            getSupportFragmentManager().beginTransaction()
                .replace(Ids.playerContainer, newFragment)
                .commitAllowingStateLoss();
            Log.d("TVPlayerActivity", "重新创建播放器，视频ID: " + ChannelList.currentVideoId());
        } catch (Exception e) {
            Log.e("TVPlayerActivity", "重新创建播放器失败", e);
        }
    }
    
    /**
     * 註冊網絡狀態改變時的廣播接收器
     */
    private void registerNetworkReceiver() {
        // 輔助的網絡狀態檢查和恢復機制
        final Handler networkHandler = new Handler();
        // Each call creates its own Handler and task. The Handler binds to the calling thread's
        // Looper, so the task's checks and restartPlayer run on that thread.
        final Runnable checkNetworkRunnable = new NetworkRetryTask(this, networkHandler);
        
        // 每3秒檢查一次網絡狀態
        networkHandler.postDelayed(checkNetworkRunnable, NETWORK_CHECK_INTERVAL);
        
        // 在Android標準API中直接註冊廣播接收器
        try {
            android.content.IntentFilter filter = new android.content.IntentFilter();
            filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            
            // On each connectivity broadcast, if the network is back while still flagged lost, the
            // pending delayed check is removed and the task posted to run immediately. Recovery
            // then does not wait out the rest of the 3000 ms interval.
            android.content.BroadcastReceiver receiver = new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, android.content.Intent intent) {
                    if (checkNetworkConnection() && networkLost) {
                        // 清除舊的網絡檢查任務
                        networkHandler.removeCallbacks(checkNetworkRunnable);
                        // 立即重新檢查
                        networkHandler.post(checkNetworkRunnable);
                    }
                }
            };
            
            // Drops any earlier receiver first, so networkReceiver holds the only registration and
            // onDestroy can release it.
            unregisterNetworkReceiver();
            registerReceiver(receiver, filter);
            networkReceiver = receiver;
            Log.d("TVPlayerActivity", "已註冊網絡變化監聽器");
            
        } catch (Exception e) {
            Log.e("TVPlayerActivity", "註冊網絡監聽器失敗", e);
        }
    }
    
    private void unregisterNetworkReceiver() {
        // Does nothing when no receiver is registered, so onDestroy can call it whether or not an
        // outage occurred.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }
}
