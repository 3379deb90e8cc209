package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for HMS push's HmsMessageService (not Huawei's code): HMS starts the app's service
 * with the messaging action, and each start is handed to the callback named by its "event" extra.
 */
public class HmsMessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String msgId = intent.getStringExtra("msgId");
        Exception error = intent.hasExtra("error") ? new Exception(intent.getStringExtra("error")) : null;
        // The callback is picked by an "event" extra that holds the callback's name, and token,
        // data and error come as plain string extras in this stub, unlike HMS, whose service
        // decodes the messages that HMS Core sends.
        switch (String.valueOf(intent.getStringExtra("event"))) {
            case "onNewToken":
                onNewToken(intent.getStringExtra("token"));
                break;
            case "onTokenError":
                onTokenError(error);
                break;
            case "onMessageReceived":
                onMessageReceived(new RemoteMessage(msgId, intent.getStringExtra("data")));
                break;
            case "onMessageSent":
                onMessageSent(msgId);
                break;
            case "onSendError":
                onSendError(msgId, error);
                break;
            case "onMessageDelivered":
                onMessageDelivered(msgId, error);
                break;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception exception) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }
}
