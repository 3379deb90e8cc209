package com.teltetor.xidongquan;

import android.app.Application;

import com.heytap.msp.push.HeytapPushManager;
import com.teltetor.xidongquan.constant.Constants;
import com.teltetor.xidongquan.event.PrivateAgreementEvent;
import com.teltetor.xidongquan.push.OPPOPushImpl;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Before anything else: the Xiaomi receiver may run before any activity.
        Paper.init(this);
        EventBus.getDefault().register(this);
        // A privacy agreement accepted at an earlier start starts the push services again.
        if (Boolean.TRUE.equals(Paper.book().read(Constants.ON_INITIALIZING))) {
            initPush();
        }
    }

    /**
     * Posted by ThirdPartyPluginApi once Flutter reports the user's answer to the privacy agreement.
     */
    @Subscribe
    public void onPrivateAgreementEvent(PrivateAgreementEvent event) {
        if (event.getType()) {
            initPush();
        }
    }

    private void initPush() {
        OPPOPushImpl oppoPush = new OPPOPushImpl();
        oppoPush.createNotificationChannel(this);
        HeytapPushManager.init(this, true);
        HeytapPushManager.register(this, Constants.OPPO_PUSH_APPKEY, Constants.OPPO_PUSH_APPSECRET, oppoPush);
        MiPushClient.registerPush(this, Constants.XM_APP_ID, Constants.XM_APP_KEY);
    }
}
