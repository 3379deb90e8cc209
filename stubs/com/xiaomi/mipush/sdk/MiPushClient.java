package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for Xiaomi push's MiPushClient (not Xiaomi's code): the push service's answers reach
 * the app as broadcasts to the PushMessageReceiver that its manifest declares.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_MESSAGE = "message";

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appId + "/" + appKey).getBytes()).toString();
        deliver(context, new MiPushCommandMessage(COMMAND_REGISTER, 0, null, Collections.singletonList(regId)));
    }

    /**
     * What the push service does when the user clicks one of this app's notifications.
     */
    public static void clickNotification(Context context, MiPushMessage message) {
        deliver(context, message);
    }

    private static void deliver(Context context, Serializable message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        context.sendBroadcast(intent.putExtra(EXTRA_MESSAGE, message));
    }
}
