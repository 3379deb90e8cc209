/*
 * Turns the lifecycle callbacks of whatever owner it is added to into app-wide signals. On start
 * it clears AppBackgroundUtil.isBackground and posts a FOREGROUND LifecycleEvent. On stop it posts
 * BACKGROUND. On destroy it clears the flag and tells AppBackgroundUtil's observers false.
 */
package com.teltetor.xidongquan.lifecycle;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.teltetor.xidongquan.event.LifecycleEvent;

import org.greenrobot.eventbus.EventBus;

public class AppBackgroundObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onAppForeground() {
        Log.e("AppBackgroundObserver", "onAppForeground");
        AppBackgroundUtil.isBackground = false;
        // JpushPluginApi receives this on the main thread and forwards it to Dart as
        // willEnterForeground.
        EventBus.getDefault().post(new LifecycleEvent("FOREGROUND"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackground() {
        Log.e("AppBackgroundObserver", "onAppBackground");
        EventBus.getDefault().post(new LifecycleEvent("BACKGROUND"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onAppDestroy() {
        Log.e("AppBackgroundObserver", "onAppDestroy");
        AppBackgroundUtil.isBackground = false;
        AppBackgroundUtil.dispatchBackgroundStatus(false);
    }
}
