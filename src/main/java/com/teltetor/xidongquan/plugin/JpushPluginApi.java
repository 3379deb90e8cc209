/*
 * Bridges Dart and native code on a method channel. It opens the app's notification settings on
 * request, replays stored launch-notification data, and relays foreground and background changes
 * it receives from EventBus. Construction creates the static channel, sets the instance as handler
 * and subscribes it to EventBus, so the owner must unregister it when finished. The static map
 * holds launch data filled outside this class; a deeplink key in it triggers a notifyOnClick call.
 */
package com.teltetor.xidongquan.plugin;

import android.content.Context;

import com.teltetor.xidongquan.event.LifecycleEvent;
import com.teltetor.xidongquan.utils.PermissionUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JpushPluginApi implements MethodChannel.MethodCallHandler {

    private Context context;
    private String channelId;
    public static MethodChannel channel;
    /**
     * Shared by all instances and not cleared in this class, so a stored deeplink is sent again on
     * each getLaunchNotification call.
     */
    public static Map<String, String> map = new HashMap<String, String>();


    public JpushPluginApi(Context applicationContext, BinaryMessenger messenger, String channelId) {
        channel = new MethodChannel(messenger, channelId);
        this.context = applicationContext;
        this.channelId = channelId;
        channel.setMethodCallHandler(this);
        // Every instance subscribes separately until JpushPlugin detaches it, and all share the
        // static channel, so two attached instances would forward each lifecycle event twice.
        EventBus.getDefault().register(this);
    }

    public static MethodChannel getChannel() {
        return channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("openSettingsForNotification")) {
            openSettingsForNotification(call, result);
        } else if (call.method.equals("getLaunchNotification")) {
            if (map.containsKey("deeplink")) {
                // The data goes back as a separate notifyOnClick call; the result only completes
                // Dart's call.
                channel.invokeMethod("notifyOnClick", map);
            }
            result.success(null);
        }

    }

    /**
     * MAIN thread mode delivers events on the Android main thread, which is where
     * MethodChannel.invokeMethod has to be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLifecycleEvent(LifecycleEvent event) {
        if (event != null) {
            if (event.getType().equals("FOREGROUND")) {
                // Both notifications pass an empty string as the argument, so Dart only needs the
                // method name.
                channel.invokeMethod("willEnterForeground", "");
            } else if (event.getType().equals("BACKGROUND")) {
                channel.invokeMethod("didEnterBackground", "");
            }
        }
    }

    /**
     * Opens the settings screen, then completes Dart's call.
     */
    private void openSettingsForNotification(MethodCall call, MethodChannel.Result result) {
        PermissionUtils.goToAppNotificationSettings(context);
        result.success(null);
    }

}
