/*
 * Drives the two face-check screens under Robolectric. Each test builds an activity, plays the
 * camera by writing a registry image to the URI the capture intent names and answering RESULT_OK,
 * then steps the main looper until the result container shows. host() prepares the environment the
 * screens rely on: a running task, granted permissions and a camera that resolves
 * ACTION_IMAGE_CAPTURE. IDCardOCRActivityTest and SignatureTest also call host(), and
 * SignatureTest reuses click and text. The order matters: host before an activity is built, a
 * click before reading the next started intent, and the photo written before receiveResult.
 */
package com.norranex.personauth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.norranex.personauth.TestBackend;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.zh.law_oa_app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Face checks by a camera photo (the test plays the host's camera) and the live detection's
 * answers, on BioAuthActivity and BioAuthForSignatureActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BioAuthActivityTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Runs before each test, so every activity built in a test sees CAMERA granted and a
        // camera to resolve; a test that wants a refusal must deny the permission afterwards, as
        // aRefusedCameraOpensNoCamera does.
        host();
    }

    /** The phone: this app's task in front, permissions granted, a camera app. */
    static void host() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, BioAuthActivity.class);
        // setTasks replaces the shadow's task list with this single entry, so any running-task
        // query reports only this app's task, with BioAuthActivity at its base.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // Granting these three up front lets the photo button go straight to the camera instead of
        // first asking for permission at runtime.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without an activity registered with an ACTION_IMAGE_CAPTURE filter, the package manager
        // would resolve no camera for the capture intent; CATEGORY_DEFAULT is needed because
        // implicit intents are matched with that category.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** Clicks the photo button, writes the picture where the app asked, answers RESULT_OK. */
    static void takePhoto(Activity activity, String registryImage) throws Exception {
        click(activity, R.id.auth_take_photo_btn);
        // getNextStartedActivity pops the intent the click started; asserting its action proves
        // the click went to the camera and not to a permission request.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        // EXTRA_OUTPUT is the content URI where the app expects the full-size photo, and the test
        // writes the image bytes there as a camera app would.
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // try-with-resources closes the stream, so every byte is written before the result is
        // delivered.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(TestBackend.registryFile(registryImage));
        }
        // The data intent is null, so the only photo the activity can get is the one at the output
        // URI; receiveResult matches the result to the request code of the started intent.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** Runs the main looper, the clock moving on, until the result is shown. */
    static void waitForResult(Activity activity) throws Exception {
        View state = activity.findViewById(R.id.auth_result_tag_state_container);
        TestBackend.waitFor(() -> {
            // Each poll moves the main looper's clock 100 ms and runs the tasks that fall due, so
            // delayed posts and animations progress; after ten polls the clock is one second
            // later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return state.getVisibility() == View.VISIBLE;
        });
    }

    /** A tap, and the main looper idle after it (ButterKnife takes the next tap after that). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click handler posted, so the next statement sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView in the current layout, or the cast or the null view throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds BioAuthActivity with the Serializable person under id_card_cons_info; the portrait is
     * the p1 registry image in Base64, and the passing test photographs that same image.
     */
    private BioAuthActivity startBioAuth() throws Exception {
        UpdateIdCardInfoRequest person = new UpdateIdCardInfoRequest();
        // The uniq code comes back as the VERIFY_ID of the signature screen, which the first test
        // checks.
        person.setUniqCode("session-1");
        person.setName("张伟");
        person.setIdCard("110101198804120010");
        person.setPortrait(Base64.encodeToString(TestBackend.registryFile("p1-portrait.jpg"), Base64.DEFAULT));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BioAuthActivity.class);
        intent.putExtra("id_card_cons_info", person);
        // setup() runs create, start, resume and visible, so the views exist before the first
        // click.
        return Robolectric.buildActivity(BioAuthActivity.class, intent).setup().get();
    }

    @Test
    public void photoOfTheCardHolderPassesTheCompareAndLeadsToTheSignature() throws Exception {
        BioAuthActivity activity = startBioAuth();
        takePhoto(activity, "p1-portrait.jpg");
        waitForResult(activity);

        assertEquals("检测通过", text(activity, R.id.auth_result_tag_tv));
        // A photo of the same image as the portrait scores 100%, shown as the label, a line break,
        // then the percentage.
        assertEquals("相似度\n100%", text(activity, R.id.auth_percent_tv));
        MagicProgressCircle circle = activity.findViewById(R.id.auth_percent_mpc);
        // The progress circle animates towards the score, so it is polled with the clock moving
        // until it passes 0.99 rather than read at once.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return circle.getPercent() > 0.99f;
        });
        click(activity, R.id.bio_auth_next_btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignatureConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("session-1", next.getStringExtra(SignatureConfirmActivity.VERIFY_ID));

        // Clear drops the pass, so the second press of next is refused with a toast; the earlier
        // intent was already popped, so null means nothing new started.
        click(activity, R.id.bio_auth_clear_btn);
        click(activity, R.id.bio_auth_next_btn);
        assertEquals("请完成识别操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void photoOfSomebodyElseFailsTheAuthorityCheckAndClearResets() throws Exception {
        BioAuthActivity activity = startBioAuth();
        // Switches to the authority check before the photo; p2's face against p1's portrait must
        // fail it.
        click(activity, R.id.checkByAuthority);
        takePhoto(activity, "p2-portrait.jpg");
        waitForResult(activity);

        assertEquals("检测未通过", text(activity, R.id.auth_result_tag_tv));
        // Only the start of the low-similarity toast is fixed by this assertion.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("相识度过低"));
        click(activity, R.id.bio_auth_next_btn);
        assertEquals("请完成识别操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.bio_auth_clear_btn);
        // Clear puts the score back to 0% and makes the result container INVISIBLE, which keeps
        // its layout space.
        assertEquals("相似度\n0%", text(activity, R.id.auth_percent_tv));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.auth_result_tag_state_container).getVisibility());
    }

    @Test
    public void aRefusedCameraOpensNoCamera() throws Exception {
        // Denied after setUp's grant, so the photo button has to ask at runtime.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // BioAuthForSignatureActivity reads the name and ID number from the map under
        // key_param_bio; with both present it stays open, unlike the last test.
        Map<String, Object> param = new HashMap<>();
        param.put("partiesName", "张伟");
        param.put("partiesIdCard", "110101198804120010");
        Intent signing = new Intent(RuntimeEnvironment.getApplication(), BioAuthForSignatureActivity.class);
        signing.putExtra("key_param_bio", (java.io.Serializable) param);
        // The same refusal path is checked on both screens in turn.
        for (Activity activity : new Activity[]{startBioAuth(),
                Robolectric.buildActivity(BioAuthForSignatureActivity.class, signing).setup().get()}) {
            click(activity, R.id.auth_take_photo_btn);
            // The recorded request code and permissions are passed back unchanged, so the
            // activity's handler recognises its own request.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            // the system's permission screen
            shadowOf(activity).getNextStartedActivity();
            // A single DENIED result plays the user's refusal.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("没有获取相关权限", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void liveDetectionRefusedByTheServiceAsksForAnotherTry() throws Exception {
        BioAuthActivity activity = startBioAuth();
        // These are the live detection's callbacks; with code 3000 and a message, each one shows
        // its own toast that asks for another try.
        activity.onPreFinish("biz", 3000, "FaceID service unavailable");
        assertEquals("人脸识别未成功，请重新识别或使用拍摄功能", ShadowToast.getTextOfLatestToast());
        activity.onDetectFinish("biz", 3000, "FaceID service unavailable", null);
        assertEquals("未能识别人脸，请重新识别或使用拍摄功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingCheckPassOpensTheSignaturePageWithTheSameParams() throws Exception {
        // A plain host activity, so the screen's static startActivity builds the real intent,
        // which is then captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> param = new HashMap<>();
        param.put("isFace", 1);
        param.put("partiesName", "张伟");
        param.put("partiesIdCard", "110101198804120010");
        BioAuthForSignatureActivity.startActivity(host, param);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BioAuthForSignatureActivity activity =
                Robolectric.buildActivity(BioAuthForSignatureActivity.class, intent).setup().get();
        takePhoto(activity, "p1-portrait.jpg");
        waitForResult(activity);

        assertEquals("检测通过", text(activity, R.id.auth_result_tag_tv));
        // Right after the pass nothing has started yet; the move to SignatureActivity waits on a
        // delayed task.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        // Advancing the clock by DELAY_TASK_TIMER makes that delayed task run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BioAuthForSignatureActivity.DELAY_TASK_TIMER));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), next.getComponent().getClassName());
        // Map equality compares entries, so the forwarded map must hold the same three keys and
        // values, Integer 1 included.
        assertEquals(param, next.getSerializableExtra("key_param"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signingCheckWithoutNameOrIdNumberCloses() {
        Map<String, Object> param = new HashMap<>();
        param.put("partiesName", "张伟");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BioAuthForSignatureActivity.class);
        intent.putExtra("key_param_bio", (java.io.Serializable) param);
        // Only partiesName is given, so the screen is already finishing when setup returns and
        // shows a toast saying the params are incomplete.
        assertTrue(Robolectric.buildActivity(BioAuthForSignatureActivity.class, intent).setup().get().isFinishing());
        assertEquals("参数不完整！", ShadowToast.getTextOfLatestToast());
    }
}
