/*
 * Flutter engine plugin that connects a JpushPluginApi to the jpushPluginChannel method channel on
 * attach. It keeps that instance so it can unregister it from the default EventBus on detach.
 * Between those two calls, the API forwards app lifecycle events to Dart. Detaching also clears
 * the activity field.
 */
package com.teltetor.xidongquan.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.greenrobot.eventbus.EventBus;

public class JpushPlugin implements FlutterPlugin {

    private static final String CHANNEL_API = "jpushPluginChannel";
    private FlutterPluginBinding binding;
    private Context applicationContext;
    private Activity activity;
    private JpushPluginApi jpushPluginApi;

    public JpushPlugin() {

    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        Log.d("JpushPlugin", "[JpushPlugin] onAttachedToEngine");
        binding = flutterPluginBinding;
        applicationContext = flutterPluginBinding.getApplicationContext();
        // The constructor registers this instance as channel handler and EventBus subscriber;
        // onDetachedFromEngine unregisters it.
        jpushPluginApi = new JpushPluginApi(applicationContext, flutterPluginBinding.getBinaryMessenger(), CHANNEL_API);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        Log.d("JpushPlugin", "[JpushPlugin] onDetachedFromActivity");
        activity = null;
        // Without this, EventBus would keep the instance alive and keep calling the static channel
        // after the engine is gone.
        EventBus.getDefault().unregister(jpushPluginApi);
    }
}
