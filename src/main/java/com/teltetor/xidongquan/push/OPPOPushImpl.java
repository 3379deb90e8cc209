/*
 * Receives OPPO push callbacks and can create the app's notification channel. On registration it
 * hands the register id to ThirdPushTokenMgr and asks it to send the token to TIM. It then saves
 * the id with Paper under Constants.REGISTER_ID and posts IMEvent("register_id"), the same key and
 * event the Xiaomi receiver uses. The other callbacks only log their response codes.
 */
package com.teltetor.xidongquan.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.teltetor.xidongquan.constant.Constants;
import com.teltetor.xidongquan.event.IMEvent;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;

/**
 * OPPO推送
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = OPPOPushImpl.class.getSimpleName();
    
    /**
     * Runs whatever the response code is, so registerID is stored and announced even when
     * registration failed.
     */
    @Override
    public void onRegister(int responseCode, String registerID) {
        Log.i(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // The token is set on the manager before setPushTokenToTIM, so the upload works from the
        // id that just arrived.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        // Saving happens before the post, so subscribers reacting to "register_id" can read the
        // new value from Paper.
        Paper.book().write(Constants.REGISTER_ID, registerID);
        Log.i(TAG, "onIMEvent————>>：已发送通知");
        EventBus.getDefault().post(new IMEvent("register_id"));
    }
    
    @Override
    public void onUnRegister(int responseCode) {
        Log.i(TAG, "onUnRegister responseCode: " + responseCode);
    }
    
    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        Log.i(TAG, "onSetPushTime responseCode: " + responseCode + " pushTime: " + pushTime);
    }
    
    @Override
    public void onGetPushStatus(int responseCode, int status) {
        Log.i(TAG, "onGetPushStatus responseCode: " + responseCode + " status: " + status);
    }
    
    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        Log.i(TAG, "onGetNotificationStatus responseCode: " + responseCode + " status: " + status);
    }
    
    public void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26 (Android O). On older devices this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications must be posted with this channel id to land in the channel created
            // here.
            String id = "xidongquan";
            String name = "oppotest";
            String description = "this is opptest";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Calling this again with the same id does not create a second channel, so it is fine
            // to run on every start.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
