/*
 * Answers Dart's getRegisterID call with the register ID stored in Paper's default book, or an
 * empty string when none is stored. The constructor creates the channel, stores it in a static
 * field shared by all instances and installs itself as handler. Because the field is static, the
 * most recently built instance decides what getChannel returns.
 */
package com.teltetor.xidongquan.plugin;

import android.content.Context;
import android.util.Log;

import com.teltetor.xidongquan.constant.Constants;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.paperdb.Paper;

public class ImPluginApi implements MethodChannel.MethodCallHandler {
    private static final String TAG = ImPluginApi.class.getSimpleName();
    private String channelId;
    private Context context;
    public static MethodChannel channel;


    public ImPluginApi(Context applicationContext, BinaryMessenger messenger, String channelId) {
        channel = new MethodChannel(messenger, channelId);
        this.context = applicationContext;
        this.channelId = channelId;
        channel.setMethodCallHandler(this);
    }

    public static MethodChannel getChannel() {
        return channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getRegisterID")) {
            getRegisterID(result);
        }
    }

    //获取RegisterID
    public void getRegisterID(MethodChannel.Result result) {
        // Both this log line and the reply read the same key with the same empty-string default,
        // so they report the same value unless it changes between the two reads.
        Log.d(TAG, "getRegisterID:" + Paper.book().read(Constants.REGISTER_ID, ""));
        result.success(Paper.book().read(Constants.REGISTER_ID, ""));
    }
}
