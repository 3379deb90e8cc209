/*
 * Hosts the Flutter screen: it saves a notification's deeplink from the launch intent for Flutter
 * to fetch, watches the app going to background and foreground, and gives each new engine the
 * three app plugins and the clipboard hook.
 */
package com.teltetor.xidongquan;

import android.os.Bundle;

import com.teltetor.xidongquan.lifecycle.AppBackgroundObserver;
import com.teltetor.xidongquan.plugin.ImPlugin;
import com.teltetor.xidongquan.plugin.JpushPlugin;
import com.teltetor.xidongquan.plugin.JpushPluginApi;
import com.teltetor.xidongquan.plugin.ThirdPartyPlugin;
import com.teltetor.xidongquan.utils.HookFlutterClipBordUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set by MiPushMessageReceiver when a notification is clicked; Flutter fetches it with
        // getLaunchNotification.
        String extra = getIntent().getStringExtra("ext");
        // A launcher start carries no "ext", so the map keeps whatever it held before.
        if (extra != null) {
            JpushPluginApi.map.put("deeplink", extra);
        }
        getLifecycle().addObserver(new AppBackgroundObserver());
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new ImPlugin());
        flutterEngine.getPlugins().add(new JpushPlugin());
        flutterEngine.getPlugins().add(new ThirdPartyPlugin());
        // After this, Flutter's clipboard reads come back empty while its writes still reach
        // Android.
        HookFlutterClipBordUtil.hookClipBoard(flutterEngine);
    }
}
