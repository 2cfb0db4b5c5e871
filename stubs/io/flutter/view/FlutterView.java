package io.flutter.view;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flutter's v1 FlutterView, the engine's end of the channels (the Flutter engine and
 * the Dart side are a host not rebuilt here; nothing is drawn). Whoever plays the Dart side calls
 * {@link #callFromDart} to deliver a method call to the handler the app set on
 * that channel and reads the {@link Reply}; {@link #getInvokedOnDart} lists what the app invoked
 * on the Dart side; {@link #createPlatformView} makes a registered platform view as an AndroidView
 * on the Dart side would.
 */
public class FlutterView implements BinaryMessenger, PlatformViewRegistry {
    private final Context mContext;
    private final Map<String, MethodChannel.MethodCallHandler> mHandlers = new HashMap<>();
    private final Map<String, List<MethodCall>> mInvoked = new HashMap<>();
    private final Map<String, PlatformViewFactory> mViewFactories = new HashMap<>();

    public FlutterView(Context context) {
        mContext = context;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            mHandlers.remove(channel);
        } else {
            mHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call) {
        List<MethodCall> calls = mInvoked.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            mInvoked.put(channel, calls);
        }
        calls.add(call);
    }

    /** The calls the app invoked on the Dart side over the channel, oldest first. */
    public List<MethodCall> getInvokedOnDart(String channel) {
        List<MethodCall> calls = mInvoked.get(channel);
        return calls == null ? new ArrayList<MethodCall>() : calls;
    }

    /**
     * Delivers the Dart side's call to the channel's handler; a channel without one answers
     * notImplemented, as the engine does. The reply may come later, when the app answers.
     */
    public Reply callFromDart(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = mHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (mViewFactories.containsKey(viewTypeId)) {
            return false;
        }
        mViewFactories.put(viewTypeId, factory);
        return true;
    }

    /** Makes a view of a registered type, or gives null when the type has no factory. */
    public PlatformView createPlatformView(String viewTypeId, int viewId, Object args) {
        PlatformViewFactory factory = mViewFactories.get(viewTypeId);
        return factory == null ? null : factory.create(mContext, viewId, args);
    }

    /** The app's answer to one call from the Dart side, as the Dart side receives it. */
    public static class Reply implements MethodChannel.Result {
        public static final String SUCCESS = "success";
        public static final String ERROR = "error";
        public static final String NOT_IMPLEMENTED = "notImplemented";

        /** SUCCESS, ERROR or NOT_IMPLEMENTED; null while unanswered. */
        public String status;
        public Object result;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public void success(Object result) {
            answer(SUCCESS);
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer(ERROR);
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public void notImplemented() {
            answer(NOT_IMPLEMENTED);
        }

        private void answer(String status) {
            if (this.status != null) {
                throw new IllegalStateException("Reply already submitted");
            }
            this.status = status;
        }
    }
}
