/*
 * Reads the call, its arguments and the channel from system properties and fills in missing
 * defaults, then makes one call. If that call started an explicit component, the matching activity
 * is built from the intent. The main looper is idled in 10 ms steps for about three seconds. The
 * report then prints the visible texts, any implicit intent, the latest toast, the reply's state
 * and each call the app made back on the channel.
 */
package io.flutter.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norranex.personauth.TestBackend;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.view.FlutterView;

/**
 * The start command (README, "Start"), not a test: starts the back-end stand-in on 127.0.0.1,
 * boots MainActivity under Robolectric, plays the Dart side for the one call named by -Dcall and
 * -Dargs (JSON; the server address and a token are filled in when missing; -Dchannel names
 * another channel), lets the app run and prints the screen that opened and the channel's answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void start() throws Exception {
        // Nested JSON objects become nested maps, so {"param":{"isFace":0}} reaches the channel
        // with param as a Map; other values, such as arrays, pass through as org.json types.
        Map<String, Object> args = map(new JSONObject(System.getProperty("args", "{}")));
        // putIfAbsent keeps any server address or token given in -Dargs.
        args.putIfAbsent("serverIp", backend.server.baseUrl());
        args.putIfAbsent("imageServer", backend.server.baseUrl());
        args.putIfAbsent("userToken", TestBackend.TOKEN);
        String channel = System.getProperty("channel", "authentication");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterView.Reply reply = main.getFlutterView().callFromDart(channel,
                System.getProperty("call", "authenticationFunc"), args);

        Intent next = shadowOf(main).getNextStartedActivity();
        Activity screen = main;
        // Only an intent naming a component can be built into an activity; an implicit one is
        // printed below instead.
        if (next != null && next.getComponent() != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // A wall-clock wait lets background work finish, while each idle runs whatever it has
        // posted to the main thread.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getName() + " " + texts);
        if (next != null && next.getComponent() == null) {
            System.out.println("Started: " + next);
        }
        if (ShadowToast.getLatestToast() != null) {
            View toast = ShadowToast.getLatestToast().getView();
            // A toast without a custom view falls back to its plain text.
            System.out.println("Toast: " + (toast == null ? ShadowToast.getTextOfLatestToast()
                    : ((TextView) toast.findViewById(android.R.id.message)).getText()));
        }
        // A null status means no answer yet; ERROR prints the code and message, any other status
        // prints the result.
        System.out.println("Answer: " + (reply.status == null ? "none yet" : reply.status + " "
                + (FlutterView.Reply.ERROR.equals(reply.status) ? reply.errorCode + " " + reply.errorMessage : reply.result)));
        for (MethodCall call : main.getFlutterView().getInvokedOnDart(channel)) {
            System.out.println("Invoked on Dart: " + call.method + " " + call.arguments);
        }
    }

    private static Map<String, Object> map(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? map((JSONObject) value) : value);
        }
        return map;
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the printed list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
