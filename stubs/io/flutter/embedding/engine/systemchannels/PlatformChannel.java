package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Flutter's PlatformChannel (not Flutter's code): answers Dart's Clipboard.getData
 * and Clipboard.setData on "flutter/platform" through its platformMessageHandler.
 */
public class PlatformChannel {
    private PlatformMessageHandler platformMessageHandler;

    public PlatformChannel(BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform").setMethodCallHandler((call, result) -> {
            // The format argument is ignored; Flutter parses it and passes it to the handler.
            if ("Clipboard.getData".equals(call.method)) {
                CharSequence text = platformMessageHandler.getClipboardData();
                result.success(text == null ? null : Collections.singletonMap("text", text.toString()));
            } else if ("Clipboard.setData".equals(call.method)) {
                platformMessageHandler.setClipboardData((String) ((Map<?, ?>) call.arguments).get("text"));
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        platformMessageHandler = handler;
    }

    public interface PlatformMessageHandler {
        CharSequence getClipboardData();

        void setClipboardData(String text);
    }
}
