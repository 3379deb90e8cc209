package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Stand-in for OPPO push's HeytapPushManager (not OPPO's code): registration derives the register
 * id from the app's package and keys and answers through the callback.
 */
public class HeytapPushManager {
    private static Context appContext;

    public static void init(Context context, boolean needLog) {
        appContext = context.getApplicationContext();
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (appContext == null) {
            throw new IllegalStateException("HeytapPushManager.init was not called");
        }
        String seed = context.getPackageName() + "/" + appKey + "/" + appSecret;
        callback.onRegister(0, "OPPO_" + UUID.nameUUIDFromBytes(seed.getBytes()));
    }
}
