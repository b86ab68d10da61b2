/*
 * Polls connectivity on the activity's Handler every three seconds while TVPlayerActivity has
 * flagged a lost connection. When the network returns, it clears the flag and schedules a player
 * restart one second later. It reschedules itself until the activity is finishing or the network
 * is up with the flag cleared.
 */
package com.ixnovex.mytv;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

/**
 * 定時檢查網絡狀態，恢復後重新創建播放器
 */
class NetworkRetryTask implements Runnable {
    
    private static final int NETWORK_CHECK_INTERVAL = 3000; // 3秒檢查一次
    
    final TVPlayerActivity activity;
    final Handler handler;
    private int retryCount = 0;
    
    NetworkRetryTask(TVPlayerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        if (TVPlayerActivity.hasNetworkConnection(activity)) {
            if (TVPlayerActivity.isNetworkLost(activity)) {
                TVPlayerActivity.setNetworkLost(activity, false);
                retryCount = 0;
                Toast.makeText(activity, "網絡已恢復連接，正在重新加載播放器", Toast.LENGTH_SHORT).show();
                Log.d("TVPlayerActivity", "網絡已恢復連接，正在重新加載播放器");
                
                // 重新初始化播放器
                handler.postDelayed(() -> TVPlayerActivity.restartPlayerFromRetry(activity), 1000);
            }
        } else if (retryCount % 5 == 0) {
            // retryCount starts at 0, so this warning shows on checks 0, 5, 10 and so on, about
            // every fifteen seconds.
            Toast.makeText(activity, "網絡連接失敗，請檢查網絡設置 (重試中...)", Toast.LENGTH_SHORT).show();
            Log.w("TVPlayerActivity", "網絡連接失敗，請檢查網絡設置 (重試中...)");
        }
        
        // 如果activity還在運行，繼續檢查網絡
        if (!activity.isFinishing() && (TVPlayerActivity.isNetworkLost(activity)
                || !TVPlayerActivity.hasNetworkConnection(activity))) {
            retryCount++;
            handler.postDelayed(this, NETWORK_CHECK_INTERVAL);
        }
    }
}
