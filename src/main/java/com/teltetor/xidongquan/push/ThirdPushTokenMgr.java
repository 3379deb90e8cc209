/*
 * Holds one process-wide vendor push token and passes it to the IM service's offline push config
 * under the OPPO business id. Call setThirdPushToken before setPushTokenToTIM, or the config
 * carries a null token.
 */
package com.teltetor.xidongquan.push;

import android.util.Log;

import com.teltetor.xidongquan.constant.Constants;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * Keeps the vendor push token and hands it to the IM service's offline push.
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();

    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    /**
     * The token is read when this runs, so a token set later needs another call to reach the IM
     * service.
     */
    public void setPushTokenToTIM() {
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(Constants.OPPO_PUSH_BUZID, mThirdPushToken);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            // Either result is only logged and nothing is retried.
            @Override
            public void onSuccess() {
                Log.i(TAG, "setOfflinePushConfig success, token: " + mThirdPushToken);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "setOfflinePushConfig failed, code: " + code + " desc: " + desc);
            }
        });
    }
}
