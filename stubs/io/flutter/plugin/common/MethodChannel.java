package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel (the Flutter engine is a host not rebuilt here): a named
 * channel on a messenger; the Dart side's calls reach the handler set here, and invokeMethod
 * sends the app's calls to the Dart side.
 */
public class MethodChannel {
    private final BinaryMessenger mMessenger;
    private final String mName;

    public MethodChannel(BinaryMessenger messenger, String name) {
        mMessenger = messenger;
        mName = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        mMessenger.setMessageHandler(mName, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        mMessenger.send(mName, new MethodCall(method, arguments));
    }

    /** Answers the Dart side's calls. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one call: exactly one of these, once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
