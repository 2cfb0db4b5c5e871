/*
 * Drives the InputTextWindows activity under Robolectric in two ways. First, a comment typed into
 * et_context and sent with btn_send_comment must finish the activity and come back as its result:
 * code INPUT_WINDOWS_TEXT, with the text under COMMENT_TEXT. Second, a fresh window must stay open
 * while its root view is laid out at half height and finish once it regains full height, the way a
 * closing soft keyboard resizes it.
 */
package com.norranex.personauth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.zh.law_oa_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputTextWindowsTest {
    @Test
    public void sendReturnsTheTextAndTheKeyboardClosingEndsTheWindow() {
        InputTextWindows window = Robolectric.buildActivity(InputTextWindows.class).setup().get();
        ((EditText) window.findViewById(R.id.et_context)).setText("材料齐全");
        window.findViewById(R.id.btn_send_comment).performClick();
        assertTrue(window.isFinishing());
        assertEquals(InputTextWindows.INPUT_WINDOWS_TEXT, shadowOf(window).getResultCode());
        assertEquals("材料齐全", shadowOf(window).getResultIntent().getStringExtra(InputTextWindows.COMMENT_TEXT));

        // A second activity is built because the first one is already finishing after the send.
        window = Robolectric.buildActivity(InputTextWindows.class).setup().get();
        View root = window.findViewById(R.id.rootview);
        // These are the sizes from setup's layout pass; with a height of 800, for example, the
        // window is shrunk to 400 and then restored to 800.
        int width = root.getWidth();
        int height = root.getHeight();
        // The window shrinks as the keyboard opens and grows back as it closes
        root.layout(0, 0, width, height / 2);
        // Shrinking alone must not end the window; only growing back to the earlier height does.
        assertFalse(window.isFinishing());
        root.layout(0, 0, width, height);
        assertTrue(window.isFinishing());
    }
}
