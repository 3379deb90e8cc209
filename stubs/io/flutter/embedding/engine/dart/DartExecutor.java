package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flutter's Dart side (not Flutter's code): delivers Dart's method calls to the Java
 * handlers and keeps the calls that Java sent to Dart.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Each call Java sent to Dart, as "channel method arguments". */
    public final List<String> callsToDart = new ArrayList<>();

    @Override
    public void send(String channel, MethodCall call) {
        callsToDart.add(channel + " " + call.method + " " + call.arguments);
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Dart's call of method on channel. Returns the reply: "success VALUE", "error CODE MESSAGE",
     * "notImplemented", or null when the handler never replied.
     */
    public String invokeFromDart(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return "notImplemented";
        }
        String[] reply = {null};
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                reply[0] = "success " + value;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply[0] = "error " + errorCode + " " + errorMessage;
            }

            @Override
            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        };
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            // As Flutter does, a handler's exception reaches Dart as an error reply.
            result.error("error", e.toString(), null);
        }
        return reply[0];
    }
}
