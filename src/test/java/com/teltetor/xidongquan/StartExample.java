package com.teltetor.xidongquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command: plays Flutter's Dart side and the push services against the app that Android
 * creates from the manifest. -Dcalls holds calls separated by ";", each "channel method key=value
 * ...". Channel "mipush", method "click", clicks a Xiaomi notification with those extras; channel
 * "hms" hands the method (onNewToken, onMessageReceived, ...) and extras to the HMS service. The
 * first Flutter call launches MainActivity: the one that a notification click started, else the
 * launcher's. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private Intent launchIntent;
    private int printedCalls;

    @Test
    public void start() throws Exception {
        launchIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            Map<String, Object> arguments = new HashMap<>();
            Map<String, String> extras = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                String value = pair.length > 1 ? pair[1] : "";
                extras.put(pair[0], value);
                arguments.put(pair[0], value.equals("true") || value.equals("false") ? Boolean.valueOf(value) : value);
            }
            System.out.println(">>> " + call.trim());
            if (words[0].equals("mipush") && words[1].equals("click")) {
                MiPushClient.clickNotification(app, new MiPushMessage("clicked", extras));
            } else if (words[0].equals("hms")) {
                Intent intent = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.getPackageName());
                extras.forEach(intent::putExtra);
                intent.putExtra("event", words[1]);
                String service = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
                Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1).destroy();
            } else {
                DartExecutor dart = launch().get().getFlutterEngine().getDartExecutor();
                System.out.println("<<< reply: " + dart.invokeFromDart(words[0], words[1], arguments.isEmpty() ? null : arguments));
                if (words[0].equals("flutter/platform")) {
                    ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
                    System.out.println("<<< Android clipboard: " + (clip == null ? null : clip.getItemAt(0).getText()));
                }
            }
            settle();
        }
        launch().stop().destroy();
        settle();
    }

    private ActivityController<MainActivity> launch() {
        if (controller == null) {
            System.out.println("<<< launching " + launchIntent + " " + launchIntent.getExtras());
            controller = Robolectric.buildActivity(MainActivity.class, launchIntent).setup();
        }
        return controller;
    }

    /** Runs what is queued, then prints the activities that were started and the calls sent to Dart. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("<<< started activity: " + started + " " + started.getExtras());
            if (controller == null && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                launchIntent = started;
            }
        }
        if (controller != null) {
            List<String> calls = controller.get().getFlutterEngine().getDartExecutor().callsToDart;
            for (; printedCalls < calls.size(); printedCalls++) {
                System.out.println("<<< Java called Dart: " + calls.get(printedCalls));
            }
        }
    }
}
