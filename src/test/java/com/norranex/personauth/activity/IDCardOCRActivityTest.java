package com.norranex.personauth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.norranex.personauth.TestBackend;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.zh.law_oa_app.R;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** The ID card screen as MainActivity's authenticationFunc opens it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IDCardOCRActivityTest {
    @Rule
    public TestBackend backend = new TestBackend();

    private IDCardOCRActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The phone reports this app's task in front, as it is while the screen is used
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), IDCardOCRActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
        activity = Robolectric.buildActivity(IDCardOCRActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IDCardOCRActivity.class)).setup().get();
    }

    /** Puts the registry image in the pictures folder, taps the gallery button and picks it. */
    private void pick(int button, String image) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (File old : pictures.listFiles()) {
            old.delete();
        }
        Files.write(new File(pictures, image).toPath(), TestBackend.registryFile(image));
        activity.findViewById(button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, picker).setup().get();
        ListView list = matisse.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(activity).receiveResult(picker, shadowOf(matisse).getResultCode(),
                shadowOf(matisse).getResultIntent());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryPicturesFillTheFormAndLeadToTheFaceCheck() throws Exception {
        pick(R.id.id_card_pros_btn_gallery, "p1-front.jpg");
        TestBackend.waitFor(() -> "张伟".equals(text(R.id.person_auth_id_card_name)));
        pick(R.id.id_card_cons_btn_gallery, "p1-back.jpg");
        TestBackend.waitFor(() -> "2036.05.20".equals(text(R.id.person_auth_id_card_expires_date)));
        assertEquals("110101198804120010", text(R.id.person_auth_id_card_number));

        activity.findViewById(R.id.id_card_next_btn).performClick();
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(BioAuthActivity.class.getName(), next[0].getComponent().getClassName());
        UpdateIdCardInfoRequest request = (UpdateIdCardInfoRequest) next[0].getSerializableExtra("id_card_cons_info");
        assertNotNull(request);
        assertEquals("张伟", request.getName());
        assertEquals("110101198804120010", request.getIdCard());
    }
}
