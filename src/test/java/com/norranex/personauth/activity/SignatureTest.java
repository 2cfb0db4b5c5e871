/*
 * Drives both signature pads with synthetic touch strokes. SignatureConfirmActivity needs a verify
 * record id whose person the back end has saved, and SignatureActivity is opened with the signing
 * params map. checkedPerson builds that session in two steps: it asks DataFactory for a code, then
 * uploads the person under that code, waiting for each callback in turn because the upload needs
 * the code. A save posts sticky EventBus events that the tests read back, and two strokes are
 * accepted where one is refused.
 */
package com.norranex.personauth.activity;

import static com.norranex.personauth.activity.BioAuthActivityTest.click;
import static com.norranex.personauth.activity.BioAuthActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norranex.personauth.TestBackend;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.AddUserBean;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.norranex.personauth.factory.utils.AddLitigantEvent;
import com.norranex.personauth.factory.utils.CleanOcrEvent;
import com.norranex.personauth.factory.utils.UserSignEvent;
import com.zh.law_oa_app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The signature pages from a finger's strokes: SignatureConfirmActivity after the face check, and
 * SignatureActivity from the Flutter side's signFunc.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Same environment as the face-check tests: permissions granted and a camera present.
        BioAuthActivityTest.host();
    }

    /** Strokes across the pad, each a finger going down, moving and lifting. */
    private static void draw(Activity activity, int strokes) {
        View pad = activity.findViewById(R.id.signature_confirm_draw_view);
        for (int i = 0; i < strokes; i++) {
            long t = SystemClock.uptimeMillis();
            // Each stroke runs on its own row 30 px below the last; stroke 1 goes from (20,50)
            // through (80,65) to (140,50).
            float y = 20 + 30 * i;
            // All three events share downTime t, with event times 50 ms apart, and go through
            // dispatchTouchEvent so the pad's own touch handling sees them.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, y + 15, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 140, y, 0));
        }
    }

    /** A session whose person the ID card screen has saved, as it is when the face check ends. */
    private static String checkedPerson() throws Exception {
        // One-element arrays let the anonymous callbacks hand their results out to this method.
        String[] code = new String[1];
        boolean[] saved = new boolean[1];
        // onError does nothing, so a failed request leaves the wait below unmet.
        DataFactory.getInstance().generateBiz(new RequestContext<String>() {
            @Override
            public void onSucc(String result) {
                code[0] = result;
            }

            @Override
            public void onError(int errorCode, String msg, String detail) {
            }
        });
        TestBackend.waitFor(() -> code[0] != null);
        // Saved under the generated code, so a page given that code as VERIFY_ID finds this
        // person.
        UpdateIdCardInfoRequest person = new UpdateIdCardInfoRequest();
        person.setUniqCode(code[0]);
        person.setName("张伟");
        person.setIdCard("110101198804120010");
        person.setSex("男");
        person.setBirthDay("1988-04-12");
        person.setNation("汉");
        person.setAddress("北京市东城区东华门街道1号");
        person.setOrganization("北京市公安局东城分局");
        person.setExpiryDateStart("2016.05.20");
        person.setExpiryDateEnd("2036.05.20");
        // The upload needs the code from the previous step, which is why that wait comes first.
        DataFactory.getInstance().uploadPersonInfo(person, new RequestContext<Void>() {
            @Override
            public void onSucc(Void result) {
                saved[0] = true;
            }

            @Override
            public void onError(int errorCode, String msg, String detail) {
            }
        });
        TestBackend.waitFor(() -> saved[0]);
        return code[0];
    }

    private static SignatureConfirmActivity startConfirm(String verifyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureConfirmActivity.class);
        intent.putExtra(SignatureConfirmActivity.VERIFY_ID, verifyId);
        return Robolectric.buildActivity(SignatureConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void signatureConfirmAddsThePartyAndReturnsToTheIdCardScreen() throws Exception {
        SignatureConfirmActivity activity = startConfirm(checkedPerson());
        draw(activity, 2);
        // Drawing hides the tip that is shown over an empty pad.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.signature_confirm_tip).getVisibility());
        click(activity, R.id.signature_confirm_save_btn);
        // AddLitigantEvent is posted only after the save's asynchronous work, so the sticky event
        // is waited on.
        TestBackend.waitFor(() -> EventBus.getDefault().getStickyEvent(AddLitigantEvent.class) != null);

        AddUserBean party = EventBus.getDefault().getStickyEvent(AddLitigantEvent.class).getUserInfo();
        assertEquals("张伟", party.getName());
        // The party's credentialsSc carries the ID number of the person saved in checkedPerson.
        assertEquals("110101198804120010", party.getCredentialsSc());
        // Beside the party, the save posts a CleanOcrEvent and returns to IDCardOCRActivity with
        // clear_auth_tag set.
        assertTrue(EventBus.getDefault().getStickyEvent(CleanOcrEvent.class) != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IDCardOCRActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("clear_auth", next.getStringExtra("clear_auth_tag"));
    }

    @Test
    public void oneStrokeIsRefusedAndClearStartsTheCountAgain() throws Exception {
        SignatureConfirmActivity activity = startConfirm(checkedPerson());
        draw(activity, 2);
        // Clean shows the tip again and starts the stroke count over, so the single stroke that
        // follows is judged alone.
        click(activity, R.id.signature_confirm_clean_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signature_confirm_tip).getVisibility());
        draw(activity, 1);
        click(activity, R.id.signature_confirm_save_btn);
        assertEquals("请正确签名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutARecordIdTheConfirmPageCloses() {
        // With a null record id, the page is already finishing when setup returns.
        assertTrue(startConfirm(null).isFinishing());
        assertEquals("缺少识别记录ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeButtonOpensTheNotice() {
        SignatureConfirmActivity activity = startConfirm("session-1");
        // The right-hand title button opens the notice screen.
        click(activity, R.id.btn_right);
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), notice.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(NotificationActivity.class, notice).setup().get();
        assertEquals("告知书", text(shown, R.id.tv_title));
        assertTrue(text(shown, R.id.notification_content).startsWith("尊敬的客户："));
    }

    @Test
    public void signaturePageSendsTheSignInfoAndPostsTheUrl() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> param = new HashMap<>();
        // partiesId keys the sign request that the test back end records, and msgId and type must
        // arrive unchanged.
        param.put("isFace", 0);
        param.put("msgId", "msg-7");
        param.put("type", "2");
        param.put("partiesId", "party-3");
        SignatureActivity.startActivity(host, param);
        Intent start = shadowOf(host).getNextStartedActivity();
        // back before a sign is sent hands back no URL
        SignatureActivity left = Robolectric.buildActivity(SignatureActivity.class, start).setup().get();
        click(left, R.id.btn_back);
        assertTrue(left.isFinishing());
        assertTrue(shadowOf(left).getResultIntent().hasExtra("RESULT"));
        // The RESULT extra is present but null, rather than missing.
        assertNull(shadowOf(left).getResultIntent().getStringExtra("RESULT"));

        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class, start).setup().get();
        draw(activity, 2);
        click(activity, R.id.signature_confirm_save_btn);
        TestBackend.waitFor(() -> EventBus.getDefault().getStickyEvent(UserSignEvent.class) != null);

        String url = EventBus.getDefault().getStickyEvent(UserSignEvent.class).getEventMessage();
        // The URL posted in the event lies under the back end's files/ path and equals the
        // signatureUrl the sign request carried.
        assertTrue(url.startsWith(backend.server.baseUrl() + "files/"));
        JsonObject sent = backend.server.signature("party-3");
        assertEquals(url, sent.get("signatureUrl").getAsString());
        assertEquals("msg-7", sent.get("msgId").getAsString());
        assertEquals("2", sent.get("type").getAsString());
        assertTrue(activity.isFinishing());
    }
}
