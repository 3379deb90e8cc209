/*
 * Receives HMS push callbacks (incoming messages, send results, send errors, token changes and
 * delivery receipts), and each one only writes a debug log line under the class's simple name.
 */
package com.teltetor.xidongquan.push;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * 华为push
 */
public class HUAWEIHmsMessageService extends HmsMessageService {
    private static final String TAG = HUAWEIHmsMessageService.class.getSimpleName();
    
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "onMessageReceived message=" + message);
    }
    
    @Override
    public void onMessageSent(String msgId) {
        Log.d(TAG, "onMessageSent msgId=" + msgId);
    }
    
    @Override
    public void onSendError(String msgId, Exception exception) {
        // Only msgId goes into the log, so the exception's details are not recorded.
        Log.d(TAG, "onSendError msgId=" + msgId);
    }
    
    @Override
    public void onNewToken(String token) {
        // The new token is only logged, so unlike the Xiaomi and OPPO handlers it is neither
        // stored with Paper nor announced on EventBus.
        Log.d(TAG, "onNewToken token=" + token);
    }
    
    @Override
    public void onTokenError(Exception exception) {
        Log.d(TAG, "onTokenError exception=" + exception);
    }
    
    @Override
    public void onMessageDelivered(String msgId, Exception exception) {
        Log.d(TAG, "onMessageDelivered msgId=" + msgId);
    }
}
