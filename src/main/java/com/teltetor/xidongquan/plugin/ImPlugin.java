/*
 * Flutter engine plugin that, on attach, creates an ImPluginApi on the XDImPluginChannel method
 * channel, passing the engine's binary messenger and application context. Detaching only clears
 * the activity field, so the handler installed during attach stays on the channel.
 */
package com.teltetor.xidongquan.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ImPlugin implements FlutterPlugin {
    /**
     * Dart must use this channel name to reach getRegisterID.
     */
    private static final String CHANNEL_API = "XDImPluginChannel";

    private Context applicationContext;
    private Activity activity;
    private FlutterPluginBinding binding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        Log.d("XDImPlugin", "[XDImPlugin] onAttachedToEngine");
        binding = flutterPluginBinding;
        applicationContext = flutterPluginBinding.getApplicationContext();
        // The constructor registers itself as the channel's handler, so the instance need not be
        // kept.
        new ImPluginApi(applicationContext, flutterPluginBinding.getBinaryMessenger(), CHANNEL_API);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        Log.d("XDImPlugin", "[XDImPlugin] onDetachedFromActivity");
        activity = null;
    }
}
