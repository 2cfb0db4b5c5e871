package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger (the Flutter engine is a host not rebuilt here): the
 * link between the app's channels and the Dart side. Messages travel as objects, not bytes.
 */
public interface BinaryMessenger {
    /** Handler of the Dart side's calls on a channel; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends the app's call on a channel to the Dart side. */
    void send(String channel, MethodCall call);
}
