package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger (not Flutter's code): carries method calls, unencoded,
 * between Java and the Dart side.
 */
public interface BinaryMessenger {
    /** Sends a call from Java to Dart. */
    void send(String channel, MethodCall call);

    /** Handles Dart's calls on channel; null removes the handler. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
