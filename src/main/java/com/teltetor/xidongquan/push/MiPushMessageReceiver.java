/*
 * Handles Xiaomi push callbacks. Tapping a notification that carries an "ext" extra opens
 * MainActivity with that string. A successful "register" command result is stored with Paper under
 * Constants.REGISTER_ID, and then IMEvent("register_id") is posted on the default EventBus.
 * Pass-through and arrival callbacks only log, and other command results go to the superclass. The
 * registration id is held in an instance field, so it lasts only as long as this receiver object.
 */
package com.teltetor.xidongquan.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.teltetor.xidongquan.MainActivity;
import com.teltetor.xidongquan.constant.Constants;
import com.teltetor.xidongquan.event.IMEvent;

import io.paperdb.Paper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = MiPushMessageReceiver.class.getSimpleName();
    
    // 小米推送
    private String mRegId;
    
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(TAG, "onReceivePassThroughMessage is called. ");
    }
    
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageClicked miPushMessage " + message.toString());
        // The key "ext" must match what MainActivity reads. TextUtils.isEmpty treats both a
        // missing entry (null) and "" as empty, and in that case nothing is opened.
        String extra = message.getExtra().get("ext");
        if (TextUtils.isEmpty(extra)) {
            Log.w(TAG, "onNotificationMessageClicked: no extra data found");
            return;
        }
        Intent mainIntent = new Intent(context, MainActivity.class);
        // The context here is not an Activity, so a new task is needed for startActivity to be
        // allowed.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra("ext", extra);
        context.startActivity(mainIntent);
    }
    
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageArrived is called. ");
    }
    
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg = null;
        // Only the first command argument is used, and it becomes the registration id. An empty or
        // null list leaves cmdArg null.
        if ((arguments != null) && (arguments.size() > 0)) {
            cmdArg = arguments.get(0);
        }
        Log.d(TAG, "cmd: " + command + " | arg: " + cmdArg + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        if ("register".equals(command)) {
            // A result code of 0 means the command succeeded. On any other code mRegId keeps
            // whatever an earlier success on this instance set.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg;
            }
        }
        // If the command was not "register", or registration failed, the value logged and stored
        // below is the previous one, or null.
        Log.d(TAG, "regId: " + mRegId);
        // Paper refuses null, so a failed registration on a fresh instance writes and announces
        // nothing. The write comes before the post so subscribers reading "register_id" see the
        // new value.
        if (mRegId != null) {
            Paper.book().write(Constants.REGISTER_ID, mRegId);
            Log.i(TAG, "onIMEvent————>>：已发送通知");
            EventBus.getDefault().post(new IMEvent("register_id"));
        }
    }
    
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Other command results get no handling of their own beyond the superclass.
        super.onCommandResult(context, message);
    }
}
