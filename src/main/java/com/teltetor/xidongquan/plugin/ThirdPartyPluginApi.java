/*
 * Handles Dart's onInitializing call. It takes the initialize entry from the argument map, stores
 * it in Paper's default book under Constants.ON_INITIALIZING, replies with that key name, and
 * posts a PrivateAgreementEvent carrying the value as a boolean. Any other method gets
 * notImplemented. The channel is held in a static field that each new instance replaces.
 */
package com.teltetor.xidongquan.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.teltetor.xidongquan.constant.Constants;
import com.teltetor.xidongquan.event.PrivateAgreementEvent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ThirdPartyPluginApi implements MethodChannel.MethodCallHandler {

    private Context context;
    private String channelId;
    private final String TAG = "ThirdPartyPluginApi";
    public static MethodChannel channel;
    public static Map<String, String> map = new HashMap<String, String>();


    public ThirdPartyPluginApi(Context applicationContext, BinaryMessenger messenger, String channelId) {
        channel = new MethodChannel(messenger, channelId);
        this.context = applicationContext;
        this.channelId = channelId;
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (TextUtils.equals(call.method, "onInitializing")) {
            Log.i(TAG, "onMethodCall: 触发了onInitializing()方法," + call.arguments.toString());
            try {
                // The arguments must be a map; any other type throws a ClassCastException, which
                // the empty catch swallows, so Dart gets no reply.
                Map map = (Map) call.arguments;
                Log.i(TAG, "onMethodCall map:" + map.get("initialize"));
                Paper.book().write(Constants.ON_INITIALIZING, map.get("initialize"));
                // The reply is sent before the event is posted, so if the cast on the next line
                // fails, Dart has still received success.
                result.success(Constants.ON_INITIALIZING);

                // Unboxing cast: a missing or non-Boolean initialize value throws here, and the
                // catch swallows it, so the value stays stored but no event is posted.
                EventBus.getDefault().post(new PrivateAgreementEvent((boolean) map.get("initialize")));

            } catch (Exception e) {
            }

        } else {
            result.notImplemented();
        }
    }
}
