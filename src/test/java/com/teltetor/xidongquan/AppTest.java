/*
 * Robolectric tests that start App and MainActivity from the manifest, then act as Dart through
 * the engine's DartExecutor. invokeFromDart returns the reply as text such as "success null" or
 * "notImplemented", and callsToDart lists what Java sent to Dart. Answers that arrive by broadcast
 * need the main looper idled before they are checked. The class counts IMEvents through EventBus,
 * and reset clears statics that a later test would otherwise inherit.
 */
package com.teltetor.xidongquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.teltetor.xidongquan.constant.Constants;
import com.teltetor.xidongquan.event.IMEvent;
import com.teltetor.xidongquan.lifecycle.AppBackgroundUtil;
import com.teltetor.xidongquan.plugin.JpushPluginApi;
import com.teltetor.xidongquan.push.HUAWEIHmsMessageService;
import com.teltetor.xidongquan.push.MiPushMessageReceiver;
import com.teltetor.xidongquan.utils.PermissionUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric has already run App.onCreate on this instance, so Paper is ready and App is on
     * the default bus.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * EventBus fills this on the posting thread; the agreement test expects one event per vendor
     * registration.
     */
    private final List<IMEvent> imEvents = new ArrayList<>();
    private ActivityController<MainActivity> controller;

    @Subscribe
    public void onIMEvent(IMEvent event) {
        imEvents.add(event);
    }

    @Before
    public void subscribe() {
        // Registered per test because reset discards the default bus along with all its
        // subscribers.
        EventBus.getDefault().register(this);
    }

    @After
    public void reset() {
        // Robolectric makes a new app for each test, but these statics outlive it.
        Paper.book().destroy();
        JpushPluginApi.map.clear();
        // Nulling the default instance drops the registrations of both App and this test; the next
        // getDefault builds an empty bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The offline push manager is a static singleton, so a config set in one test would
        // otherwise remain.
        ReflectionHelpers.setField(V2TIMManager.getOfflinePushManager(), "config", null);
    }

    /**
     * Runs MainActivity through create, start and resume, and keeps the controller so a test can
     * later stop it.
     */
    private DartExecutor launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get().getFlutterEngine().getDartExecutor();
    }

    private DartExecutor launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Idles the main looper so queued broadcasts such as Xiaomi's register answer get handled. It
     * then takes the "xidongquan" notification channel as the sign that initPush ran.
     */
    private boolean pushStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return app.getSystemService(NotificationManager.class).getNotificationChannel("xidongquan") != null;
    }

    @Test
    public void startsFromManifestAndAnswersOnEachChannel() {
        DartExecutor dart = launch();
        // No vendor has registered yet, so the register id after "success " is empty.
        assertEquals("success ", dart.invokeFromDart("XDImPluginChannel", "getRegisterID", null));
        assertEquals("success onInitializing", dart.invokeFromDart("thirdPartyConfigChannel", "onInitializing", Map.of("initialize", false)));
        // No notification was clicked, so there is nothing to send.
        assertEquals("success null", dart.invokeFromDart("jpushPluginChannel", "getLaunchNotification", null));
        // Starting the activity sends Flutter one willEnterForeground and nothing else.
        assertEquals(List.of("jpushPluginChannel willEnterForeground "), dart.callsToDart);
        assertFalse(pushStarted());
    }

    @Test
    public void agreementRegistersOppoAndXiaomi() {
        DartExecutor dart = launch();
        assertEquals("success onInitializing", dart.invokeFromDart("thirdPartyConfigChannel", "onInitializing", Map.of("initialize", true)));
        // HeytapPushManager answers inside register, so OPPO's id is already stored when
        // onInitializing returns.
        String oppoId = Paper.book().read(Constants.REGISTER_ID);
        V2TIMOfflinePushConfig config = V2TIMManager.getOfflinePushManager().getOfflinePushConfig();
        assertEquals(Constants.OPPO_PUSH_BUZID, config.getBusinessID());
        // The IM config holds OPPO's id with the OPPO business id, because Xiaomi has not answered
        // yet.
        assertEquals(oppoId, config.getToken());
        assertEquals(1, imEvents.size());
        // Xiaomi's answer is a broadcast to the manifest's receiver.
        assertTrue(pushStarted());
        // Xiaomi's id now overwrites OPPO's under the same key, and getRegisterID reports it.
        String xiaomiId = Paper.book().read(Constants.REGISTER_ID);
        assertNotEquals(oppoId, xiaomiId);
        assertEquals(2, imEvents.size());
        assertEquals("success " + xiaomiId, dart.invokeFromDart("XDImPluginChannel", "getRegisterID", null));
    }

    @Test
    public void storedAgreementStartsPushAtNextStart() {
        // Only Boolean true passes Boolean.TRUE.equals, so false and the string "yes" start
        // nothing. True comes last, since a created channel stays and would make later rounds
        // report true.
        for (Object stored : new Object[]{false, "yes", true}) {
            Paper.book().write(Constants.ON_INITIALIZING, stored);
            // EventBus throws when one subscriber registers twice, and onCreate registers App
            // again.
            EventBus.getDefault().unregister(app);
            app.onCreate();
            assertEquals(stored.equals(true), pushStarted());
        }
    }

    @Test
    public void onlyABooleanAgreementIsTaken() {
        DartExecutor dart = launch();
        // Paper refuses the missing value, and the handler swallows that without a reply.
        assertNull(dart.invokeFromDart("thirdPartyConfigChannel", "onInitializing", Map.of()));
        // A non-Boolean answer still gets a reply but starts nothing.
        assertEquals("success onInitializing", dart.invokeFromDart("thirdPartyConfigChannel", "onInitializing", Map.of("initialize", "yes")));
        // A method the channel does not handle gets notImplemented.
        assertEquals("notImplemented", dart.invokeFromDart("thirdPartyConfigChannel", "initialize", Map.of("initialize", true)));
        assertFalse(pushStarted());
        assertTrue(imEvents.isEmpty());
    }

    @Test
    public void failedXiaomiRegistrationStoresNothing() {
        // This is called directly, not by broadcast; a nonzero result code leaves the register id
        // unset and posts no IMEvent.
        new MiPushMessageReceiver().onReceiveRegisterResult(app,
                new MiPushCommandMessage(MiPushClient.COMMAND_REGISTER, 70000001, "failed", Collections.emptyList()));
        assertNull(Paper.book().read(Constants.REGISTER_ID));
        assertTrue(imEvents.isEmpty());
    }

    @Test
    public void notificationClickHandsDeeplinkToFlutter() {
        // A click without "ext" starts no activity.
        MiPushClient.clickNotification(app, new MiPushMessage("no link", Map.of()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // With "ext", the receiver starts MainActivity carrying the link, and the test launches
        // from that intent.
        MiPushClient.clickNotification(app, new MiPushMessage("news", Map.of("ext", "app://news/42")));
        shadowOf(Looper.getMainLooper()).idle();
        DartExecutor dart = launch(shadowOf(app).getNextStartedActivity());
        assertEquals("success null", dart.invokeFromDart("jpushPluginChannel", "getLaunchNotification", null));
        // Index 1 is used because the activity's willEnterForeground comes first.
        assertEquals("jpushPluginChannel notifyOnClick {deeplink=app://news/42}", dart.callsToDart.get(1));
    }

    @Test
    public void openSettingsForNotificationOpensThisAppsSettings() {
        assertEquals("success null", launch().invokeFromDart("jpushPluginChannel", "openSettingsForNotification", null));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        int sdk = Build.VERSION.SDK_INT;
        // SDK 25 is below Android 8.0, so the details-screen branch runs; finally restores the
        // real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            PermissionUtils.goToAppNotificationSettings(app);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }

    @Test
    public void lifecycleReachesFlutterAndObservers() {
        List<Boolean> changes = new ArrayList<>();
        // The observer is registered before launch, and stopping the activity gives it exactly one
        // false.
        AppBackgroundUtil.observe(changes::add);
        DartExecutor dart = launch();
        // Stopping sends didEnterBackground to Flutter and false to the observer.
        controller.stop().destroy();
        assertEquals(List.of("jpushPluginChannel willEnterForeground ", "jpushPluginChannel didEnterBackground "), dart.callsToDart);
        assertEquals(List.of(false), changes);
        // The destroyed engine's plugin no longer forwards events to the next one.
        assertEquals(List.of("jpushPluginChannel willEnterForeground "), launch().callsToDart);
    }

    @Test
    public void flutterCannotReadTheClipboardButCanWriteIt() {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "secret"));
        DartExecutor dart = launch();
        // The hook makes Flutter's clipboard read come back empty even though Android holds
        // "secret".
        assertEquals("success {text=}", dart.invokeFromDart("flutter/platform", "Clipboard.getData", "text/plain"));
        dart.invokeFromDart("flutter/platform", "Clipboard.setData", Map.of("text", "from dart"));
        // Writes still go through to Android's clipboard.
        assertEquals("from dart", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void huaweiServiceFromManifestLogsNewToken() {
        Intent intent = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("event", "onNewToken").putExtra("token", "hw-1");
        // Proves the manifest binds HUAWEIHmsMessageService to the HMS messaging action.
        assertEquals(HUAWEIHmsMessageService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // HmsMessageService dispatches on the "event" extra, here onNewToken.
        Robolectric.buildService(HUAWEIHmsMessageService.class, intent).create().startCommand(0, 1);
        assertEquals("onNewToken token=hw-1", ShadowLog.getLogsForTag("HUAWEIHmsMessageService").get(0).msg);
    }
}
