/*
 * Plays the Dart side of MainActivity's authentication channel and two plugin channels, against
 * the local server that the TestBackend rule provides. Each test builds arguments with args() and
 * calls through callFromDart. It then reads the next started intent, builds that screen from the
 * intent when the screen has to run, and drives it with clicks or touch strokes.
 * TestBackend.waitFor polls until the Reply or the server's records change. A Reply's status stays
 * null until the native side answers, which is how a pending call is told apart from a finished
 * one.
 */
package io.flutter.plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.TestBackend;
import com.norranex.personauth.activity.BioAuthForSignatureActivity;
import com.norranex.personauth.activity.IDCardOCRActivity;
import com.norranex.personauth.activity.PdfViewerActivity;
import com.norranex.personauth.activity.RTCActivity;
import com.norranex.personauth.activity.SignatureActivity;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.AddUserBean;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.utils.AddLitigantEvent;
import com.norranex.personauth.interfaces.DictValue;
import com.norranex.personauth.plugins.pdfviewer.PdfviewerPlugin;
import com.zh.law_oa_app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.view.FlutterView;
import io.flutter.view.FlutterView.Reply;

/** The Flutter side's calls on MainActivity's channels, each to its screen and its answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Gives every test its own server and token.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity main;
    private FlutterView flutter;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        flutter = main.getFlutterView();
    }

    /** The arguments the Flutter side sends: the server, the token, then the given pairs. */
    private Map<String, Object> args(Object... pairs) {
        // The given pairs are put after the defaults, so a repeated key replaces them;
        // args("userToken", "expired") sends "expired" instead of TOKEN.
        Map<String, Object> args = new HashMap<>();
        args.put("serverIp", backend.server.baseUrl());
        args.put("imageServer", backend.server.baseUrl());
        args.put("userToken", TestBackend.TOKEN);
        // Pairs must alternate a String key and its value; an odd count fails with an
        // ArrayIndexOutOfBoundsException on pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        return args;
    }

    private Reply call(String method, Map<String, Object> args) {
        return flutter.callFromDart("authentication", method, args);
    }

    private String nextScreen() {
        // Peeking leaves the intent queued for a later getNextStartedActivity; with no screen
        // started, the result is null.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The text of the latest toast, which ToastUtils shows in a view of its own. */
    private static String toast() {
        // Idling lets a posted toast appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void stroke(View pad, float y) {
        // All three events share one timestamp and make a single stroke from (10, y) through (80,
        // y + 20) to (120, y).
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, y + 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, y, 0));
    }

    @Test
    public void authenticationOpensTheIdCardScreenAndTheAddedPartyAnswers() throws Exception {
        // Other values are set first, so the assertions show that the call overwrote both from
        // serverIp and userToken.
        GlobalContext.BASE_URL = "";
        GlobalContext.setUserToken("old");
        Reply reply = call("authenticationFunc", args());
        assertEquals(IDCardOCRActivity.class.getName(), nextScreen());
        assertEquals(backend.server.baseUrl(), GlobalContext.BASE_URL);
        assertEquals(TestBackend.TOKEN, GlobalContext.getUserToken());
        // No answer yet; the reply stays pending until a party is added.
        assertNull(reply.status);

        AddUserBean party = new AddUserBean();
        party.setName("张伟");
        // A sticky AddLitigantEvent with FINISH_EVENT_TAG completes the pending reply with the
        // party as JSON, whose name is checked below.
        EventBus.getDefault().postSticky(new AddLitigantEvent("添加成功", GlobalContext.FINISH_EVENT_TAG, party));
        assertEquals(Reply.SUCCESS, reply.status);
        assertEquals("张伟", new JSONObject((String) reply.result).getString("name"));
    }

    @Test
    public void expiredTokenInvokesTokenInvalid() throws Exception {
        call("authenticationFunc", args("userToken", "expired"));
        // Running the ID card screen with the expired token must make it call tokenInvalid on the
        // Dart side, which is polled for.
        Robolectric.buildActivity(IDCardOCRActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestBackend.waitFor(() -> !flutter.getInvokedOnDart("authentication").isEmpty());
        assertEquals("tokenInvalid", flutter.getInvokedOnDart("authentication").get(0).method);
    }

    @Test
    public void signWithFaceCheckOrSignatureAloneAndTheSignatureAnswers() throws Exception {
        Map<String, Object> param = new HashMap<>();
        // isFace 1 routes to the face check screen; isFace 0, below, goes straight to the
        // signature screen.
        param.put("isFace", 1);
        param.put("partiesId", "7");
        call("signFunc", args("param", param));
        assertEquals(BioAuthForSignatureActivity.class.getName(), nextScreen());

        // Discards the first call's intent so that the next one read belongs to the second call.
        shadowOf(main).getNextStartedActivity();
        param.put("isFace", 0);
        Reply reply = call("signFunc", args("param", param));
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View pad = sign.findViewById(R.id.signature_confirm_draw_view);
        // Two strokes at different heights draw on the pad before it is saved.
        stroke(pad, 20);
        stroke(pad, 60);
        sign.findViewById(R.id.signature_confirm_save_btn).performClick();
        TestBackend.waitFor(() -> reply.status != null);
        assertEquals(Reply.SUCCESS, reply.status);
        // The answer must be the signature URL the server stored for party 7.
        assertEquals(backend.server.signature("7").get("signatureUrl").getAsString(), reply.result);
    }

    @Test
    public void videoCallIsRefusedWithoutRoomOrSignElseRecordsTheRoomAndHangsUpWithZero() throws Exception {
        // A room number of 0 is refused with one toast and a missing userSign with another;
        // neither starts a screen.
        call("videoCallFunc", args("roomNumber", 0, "userSign", "sig", "sdkAppId", 1400));
        assertEquals("获取房间号错误，请重新进入", toast());
        call("videoCallFunc", args("roomNumber", 8, "sdkAppId", 1400));
        assertEquals("获取签名信息错误", toast());
        assertNull(nextScreen());

        Reply reply = call("videoCallFunc", args("roomNumber", 8, "dossierId", "d1", "userId", "u1",
                "userSign", "sig", "sdkAppId", 1400));
        // The room is started for a result, which is how its hang-up answer gets back to main.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        RTCActivity room = Robolectric.buildActivity(RTCActivity.class, started.intent).setup().get();
        Set<String> events = new HashSet<>();
        // Operate types are gathered across polls until two distinct ones are recorded, which must
        // be the in-room and start-record events, in either order.
        TestBackend.waitFor(() -> {
            for (JsonObject event : backend.server.dossierEvents("d1")) {
                events.add(event.get("operateType").getAsString());
            }
            return events.size() == 2;
        });
        assertEquals(new HashSet<>(Arrays.asList(DictValue.VideoRoom.In_Room, DictValue.VideoRoom.Start_Record)), events);

        room.findViewById(R.id.rtc_hang_up).performClick();
        // Hanging up adds two more events, for four in all.
        TestBackend.waitFor(() -> backend.server.dossierEvents("d1").size() == 4);
        for (JsonObject event : backend.server.dossierEvents("d1")) {
            events.add(event.get("operateType").getAsString());
        }
        assertTrue(events.contains(DictValue.VideoRoom.End_Record) && events.contains(DictValue.VideoRoom.Out_Room));
        assertTrue(room.isFinishing());
        // Handing the room's result code back to main answers the pending call, with 0 as the
        // expected result.
        shadowOf(main).receiveResult(started.intent, shadowOf(room).getResultCode(), null);
        assertEquals(0, reply.result);
    }

    @Test
    public void pdfViewerAndThePdfViewShowTheAssetPage() throws Exception {
        // The method name is sent exactly as the channel spells it.
        call("pdfViwerFunc", args("filePathUri", "/sdcard/Download/公证书.pdf", "param", new HashMap<>()));
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = viewer.findViewById(R.id.pdf_viewer_web);
        // The file path is URI-encoded and passed as the file query of the bundled viewer page.
        assertEquals("file:///android_asset/index.html?file=" + Uri.encode("/sdcard/Download/公证书.pdf"),
                shadowOf(web).getLastLoadedUrl());
        viewer.findViewById(R.id.btn_back).performClick();
        assertTrue(viewer.isFinishing());

        // The platform view created with id 3 gets its own channel, named with the suffix _3.
        PlatformView view = flutter.createPlatformView("com.norranex.personauth.plugins.pdfviewer/pdfview", 3, null);
        Reply reply = flutter.callFromDart("com.norranex.personauth.plugins.pdfviewer/pdfview_3", "setUrl", "file=a.pdf");
        assertEquals(Reply.SUCCESS, reply.status);
        assertEquals("file:///android_asset/index.html?file=a.pdf", shadowOf((WebView) view.getView()).getLastLoadedUrl());
        // the current embedding attaches the plugin to an engine of its own
        FlutterView engine = new FlutterView(main);
        // The same FlutterView serves as both arguments of the binding here.
        new PdfviewerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(main.getApplication(), engine, engine));
        assertEquals(Reply.SUCCESS, engine.callFromDart("pdfviewer", "setUrl", "file=b.pdf").status);
        assertTrue(engine.createPlatformView("com.norranex.personauth.plugins.pdfviewer/pdfview", 4, null).getView() instanceof WebView);
        // AssetManager.open throws when an asset is absent, so this loop fails unless all three
        // viewer files are bundled.
        for (String asset : new String[]{"index.html", "pdf.min.js", "pdf.worker.min.js"}) {
            main.getAssets().open(asset).close();
        }
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // A method the channel does not handle is answered with NOT_IMPLEMENTED.
        assertEquals(Reply.NOT_IMPLEMENTED, call("scanFunc", args()).status);
    }

    @Test
    public void updateDownloadsTheNewVersionForTheInstallerAndAnswersOnce() throws Exception {
        byte[] apk = "version 2".getBytes(StandardCharsets.UTF_8);
        String[] url = new String[1];
        // Uploading the bytes first gives the server a real file at a known URL to download.
        DataFactory.getInstance().uploadFile("", apk, new RequestContext<ImageBean>() {
            @Override
            public void onSucc(ImageBean result) {
                url[0] = result.getUrl();
            }

            @Override
            public void onError(int code, String msg, String result) {
            }
        });
        TestBackend.waitFor(() -> url[0] != null);

        Map<String, Object> args = new HashMap<>();
        args.put("url", url[0]);
        Reply reply = flutter.callFromDart("com.norranex/update_version", "updateVersion", args);
        TestBackend.waitFor(() -> reply.status != null);
        assertEquals(Reply.SUCCESS, reply.status);
        // The result is the local path of the downloaded file, whose bytes must equal the upload.
        assertArrayEquals(apk, Files.readAllBytes(new File((String) reply.result).toPath()));
        // The installer intent carries the APK MIME type and a content URI from the app's
        // FileProvider authority.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zh.law_oa_app.fileprovider", install.getData().getAuthority());

        // A URL the server has no file for must be answered with ERROR.
        args.put("url", backend.server.baseUrl() + "files/none.apk");
        Reply missing = flutter.callFromDart("com.norranex/update_version", "updateVersion", args);
        TestBackend.waitFor(() -> missing.status != null);
        assertEquals(Reply.ERROR, missing.status);
    }
}
