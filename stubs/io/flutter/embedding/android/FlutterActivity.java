package io.flutter.embedding.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/**
 * Stand-in for Flutter's FlutterActivity (not Flutter's code): makes the engine, answers the
 * clipboard from Android's ClipboardManager, and moves its lifecycle with the activity's.
 */
public class FlutterActivity extends Activity implements LifecycleOwner {
    /**
     * Flutter's activity also passes on resume and pause; this registry never does.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        ClipboardManager clipboard = getSystemService(ClipboardManager.class);
        // In Flutter the platform plugin, not the activity, answers these clipboard calls.
        flutterEngine.getPlatformChannel().setPlatformMessageHandler(new PlatformChannel.PlatformMessageHandler() {
            @Override
            public CharSequence getClipboardData() {
                ClipData clip = clipboard.getPrimaryClip();
                return clip == null ? null : clip.getItemAt(0).coerceToText(FlutterActivity.this);
            }

            @Override
            public void setClipboardData(String text) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        });
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        configureFlutterEngine(flutterEngine);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        flutterEngine.destroy();
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Public here; Flutter's own getFlutterEngine is protected.
     */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
