/*
 * Exercises the ID card screen. Pictures arrive through the gallery picker, which the test builds
 * as a real MatisseActivity, or through the detector's EventBus event. The back end recognises
 * them, the form fills in, and the next button checks the form before opening BioAuthActivity.
 * setUp calls BioAuthActivityTest.host() before building the screen, and tearDown destroys the
 * controller so the activity does not outlive its test. Tests that need a failing back end set
 * GlobalContext.BASE_URL to a closed port and then call DataFactory.initFactory again, always in
 * that order.
 */
package com.norranex.personauth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.demo.DataGlobal;
import com.megvii.demo.utils.CatcherOcrImageEvent;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.TestBackend;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.utils.CleanOcrEvent;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.zh.law_oa_app.R;
import com.zhihu.matisse.ui.MatisseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The ID card screen as MainActivity's authenticationFunc opens it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IDCardOCRActivityTest {
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * The controller is kept so tearDown can destroy the activity and a test can deliver newIntent
     * to it.
     */
    private ActivityController<IDCardOCRActivity> controller;
    private IDCardOCRActivity activity;

    @Before
    public void setUp() throws Exception {
        // host() must run first so the permissions and the camera exist when the screen starts.
        BioAuthActivityTest.host();
        // Built while the back end is reachable; theScreenClosesWithoutASessionCode shows that an
        // unreachable address makes the screen close.
        controller = Robolectric.buildActivity(IDCardOCRActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IDCardOCRActivity.class)).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Destroying ends the activity's lifecycle, so a screen from one test is not left running
        // into the next.
        controller.destroy();
    }

    /** Puts the registry image in the pictures folder, taps the gallery button and picks it. */
    private void pick(int button, String image) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Emptying the folder first leaves exactly one image, so the picker's item at position 0
        // is the one just written.
        for (File old : pictures.listFiles()) {
            old.delete();
        }
        Files.write(new File(pictures, image).toPath(), TestBackend.registryFile(image));
        tap(button);
        // The intent the gallery button started is the picker's, and it is reused to build the
        // picker and to route the result back.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, picker).setup().get();
        ListView list = matisse.getListView();
        // The result code and intent read next are whatever the picker set after this item click.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // receiveResult hands the picker's answer to the screen without a real activity stack.
        shadowOf(activity).receiveResult(picker, shadowOf(matisse).getResultCode(),
                shadowOf(matisse).getResultIntent());
    }

    /** Clicks a view of the screen; the looper runs first, as the bindings take one click a frame. */
    private void tap(int id) {
        // The idle comes before the click, so pending frame work runs first and this click is
        // accepted; the click's own effects are left to waitFor or to the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryPicturesFillTheFormAndLeadToTheFaceCheck() throws Exception {
        pick(R.id.id_card_pros_btn_gallery, "p1-front.jpg");
        // Recognition is asynchronous; the name appearing marks the front side as done.
        TestBackend.waitFor(() -> "张伟".equals(text(R.id.person_auth_id_card_name)));
        pick(R.id.id_card_cons_btn_gallery, "p1-back.jpg");
        // The back side is done once the expiry date shows.
        TestBackend.waitFor(() -> "2036.05.20".equals(text(R.id.person_auth_id_card_expires_date)));
        assertEquals("110101198804120010", text(R.id.person_auth_id_card_number));

        tap(R.id.id_card_next_btn);
        Intent[] next = new Intent[1];
        // The start may come only after asynchronous work, so the intent is captured inside the
        // waited-on condition, and the one-element array lets the lambda hand it out.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(BioAuthActivity.class.getName(), next[0].getComponent().getClassName());
        UpdateIdCardInfoRequest request = (UpdateIdCardInfoRequest) next[0].getSerializableExtra("id_card_cons_info");
        // The request goes through Gson and is compared field by field with the first entry of
        // people.json; the field name is the assertion message, so a failure names the field.
        JsonObject sent = new Gson().toJsonTree(request).getAsJsonObject();
        JsonObject p1 = JsonParser.parseString(new String(TestBackend.registryFile("people.json"),
                StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        // birthDay is checked on its own, against this zero-padded text and not the registry
        // entry.
        assertEquals("1988年04月12日", sent.get("birthDay").getAsString());
        for (String field : new String[]{"name", "sex", "nation", "address", "idCard",
                "organization", "expiryDateStart", "expiryDateEnd"}) {
            assertEquals(field, p1.get(field), sent.get(field));
        }
        // The session code and portrait come from the screen's own work, so only their presence is
        // checked.
        assertNotNull(request.getUniqCode());
        assertNotNull(request.getPortrait());
    }

    @Test
    public void theWrongSideIsRefusedAndTheFormChecked() throws Exception {
        // The back of a card on the front button is refused with a toast and fills nothing.
        pick(R.id.id_card_pros_btn_gallery, "p2-back.jpg");
        TestBackend.waitFor(() -> "请上传正确的身份证正面相片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.person_auth_id_card_name));

        // With nothing recognised, next reports the empty name before anything else.
        tap(R.id.id_card_next_btn);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a wrong side picked again for a side that was done leaves the form filled but the side missing
        pick(R.id.id_card_pros_btn_gallery, "p1-front.jpg");
        TestBackend.waitFor(() -> "张伟".equals(text(R.id.person_auth_id_card_name)));
        pick(R.id.id_card_cons_btn_gallery, "p1-back.jpg");
        TestBackend.waitFor(() -> "2036.05.20".equals(text(R.id.person_auth_id_card_expires_date)));
        // A front image on the back button is refused, while the fields already filled stay as
        // they are.
        pick(R.id.id_card_cons_btn_gallery, "p1-front.jpg");
        TestBackend.waitFor(() -> "请上传正确的身份证背面相片".equals(ShadowToast.getTextOfLatestToast()));
        tap(R.id.id_card_next_btn);
        assertEquals("需上传身份证背面照片", ShadowToast.getTextOfLatestToast());
        pick(R.id.id_card_pros_btn_gallery, "p2-back.jpg");
        TestBackend.waitFor(() -> "请上传正确的身份证正面相片".equals(ShadowToast.getTextOfLatestToast()));
        // Both sides are now missing and the front is the one reported, so the front side is
        // checked before the back.
        tap(R.id.id_card_next_btn);
        assertEquals("需上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedUploadIsRetriedWithTheKeptPhoto() throws Exception {
        String server = GlobalContext.BASE_URL;
        // Port 1 on the loopback address is not expected to accept connections, so the upload
        // fails; the real address is saved so it can be put back.
        GlobalContext.BASE_URL = "http://127.0.0.1:1/";
        DataFactory.getInstance().initFactory(activity);
        pick(R.id.id_card_pros_btn_gallery, "p1-front.jpg");
        // A failed upload shows the front side's retry button instead of dropping the picked
        // photo.
        TestBackend.waitFor(() -> activity.findViewById(R.id.id_card_pros_retry_btn).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("身份证照片上传服务器失败"));

        GlobalContext.BASE_URL = server;
        DataFactory.getInstance().initFactory(activity);
        // Retry sends the kept photo again with no new pick, and success hides the button again.
        tap(R.id.id_card_pros_retry_btn);
        TestBackend.waitFor(() -> "张伟".equals(text(R.id.person_auth_id_card_name)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_card_pros_retry_btn).getVisibility());

        tap(R.id.id_card_identify_record);
        assertEquals(AuthRecordListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenClosesWithoutASessionCode() throws Exception {
        GlobalContext.BASE_URL = "http://127.0.0.1:1/";
        DataFactory.getInstance().initFactory(activity);
        // Built with the back end unreachable, the screen cannot get its session code and finishes
        // itself; waitFor gives the failing request time to end.
        IDCardOCRActivity closed = Robolectric.buildActivity(IDCardOCRActivity.class).setup().get();
        TestBackend.waitFor(closed::isFinishing);
    }

    @Test
    public void theCameraMeetsTheRefusedLicenceAndTheDetectorsImagesAreRecognised() throws Exception {
        // The camera button meets the detector's licence check, which fails here, so a toast shows
        // and no capture screen starts.
        tap(R.id.id_card_pros_btn_take_photo);
        TestBackend.waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Behind the licence: the detector leaves both sides in DataGlobal and posts its event
        DataGlobal.setIdCardProsImageData(TestBackend.registryFile("p3-front.jpg"));
        DataGlobal.setIdCardConsImageData(TestBackend.registryFile("p3-back.jpg"));
        try {
            // postSticky delivers to the subscribed screen and keeps the event, and the screen
            // then recognises both stored sides.
            EventBus.getDefault().postSticky(new CatcherOcrImageEvent("captured"));
            // This card's expiry is shown as the long-term text instead of a date.
            TestBackend.waitFor(() -> "王芳".equals(text(R.id.person_auth_id_card_name))
                    && "长期".equals(text(R.id.person_auth_id_card_expires_date)));
        } finally {
            // The shared static image data is cleared even if the wait fails, so it cannot reach
            // later tests.
            DataGlobal.setIdCardProsImageData(null);
            DataGlobal.setIdCardConsImageData(null);
        }
        assertEquals("深圳市公安局南山分局", text(R.id.person_auth_id_card_issued_by));
    }

    @Test
    public void theEndOfACheckEmptiesTheFormAndAnExpiredTokenLogsOut() throws Exception {
        ((TextView) activity.findViewById(R.id.person_auth_id_card_name)).setText("张伟");
        // The assertions follow the post directly, so the screen shows the message and empties the
        // name before postSticky returns; the name set by hand proves the clearing.
        EventBus.getDefault().postSticky(new CleanOcrEvent("认证结束", GlobalContext.FINISH_EVENT_TAG));
        assertEquals("认证结束", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.person_auth_id_card_name));

        GlobalContext.setUserToken("expired");
        // With the expired token, the recognition call leads the screen to start an intent. That
        // intent is fed back through newIntent as the running activity would receive it, and
        // handling it finishes the screen and empties the stored token.
        pick(R.id.id_card_pros_btn_gallery, "p1-front.jpg");
        Intent[] restart = new Intent[1];
        TestBackend.waitFor(() -> (restart[0] = shadowOf(activity).getNextStartedActivity()) != null);
        controller.newIntent(restart[0]);
        assertTrue(activity.isFinishing());
        assertEquals("", GlobalContext.getUserToken());
    }

    @Test
    public void pickersFillTheirFields() {
        tap(R.id.person_auth_id_card_gender);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Wheel value 1 picks the second gender entry, shown as 女.
        wheels(dialog).get(0).setValue(1);
        click(dialog, "确定");
        assertEquals("女", text(R.id.person_auth_id_card_gender));

        tap(R.id.person_auth_id_card_birth);
        dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> ymd = wheels(dialog);
        ymd.get(0).setValue(1988);
        // The month wheel counts from zero: year 1988, month value 3 and day 12 give 1988年4月12日,
        // with no zero padding.
        ymd.get(1).setValue(3);
        ymd.get(2).setValue(12);
        dialog.findViewById(R.id.tv_finish).performClick();
        assertEquals("1988年4月12日", text(R.id.person_auth_id_card_birth));
        assertFalse(dialog.isShowing());

        tap(R.id.person_auth_id_card_expires_date);
        // The long-term button fills the expiry field with 长期 instead of a date.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forever).performClick();
        assertEquals("长期", text(R.id.person_auth_id_card_expires_date));
    }

    private static void click(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on containment, so the label must be unique
        // in the dialog; get(0) throws if nothing matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Depth-first order by child index makes the list follow the layout, so the date dialog gives
     * year, month and day in that order.
     */
    public static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<NumberPicker> found) {
        // A NumberPicker is collected without descending into it, since it is itself a ViewGroup
        // that holds its own child views.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
