/*
 * Flutter engine plugin that, on attach, builds a ThirdPartyPluginApi on the
 * thirdPartyConfigChannel method channel. The API's constructor installs itself as handler, so the
 * instance is not kept. Detaching only clears the activity field.
 */
package com.teltetor.xidongquan.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ThirdPartyPlugin implements FlutterPlugin {

    /**
     * Dart sends onInitializing on this channel.
     */
    private static final String CHANNEL_API = "thirdPartyConfigChannel";

    private Context applicationContext;
    private Activity activity;
    private FlutterPlugin.FlutterPluginBinding binding;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Log.d("ThirdPartyPlugin", "[ThirdPartyPlugin] onAttachedToEngine");
        binding = flutterPluginBinding;
        applicationContext = flutterPluginBinding.getApplicationContext();
        new ThirdPartyPluginApi(applicationContext, flutterPluginBinding.getBinaryMessenger(), CHANNEL_API);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Log.d("ThirdPartyPlugin", "[ThirdPartyPlugin] onDetachedFromActivity");
        activity = null;
    }
}
