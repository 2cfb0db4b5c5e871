/*
 * Checks the DialogUtil variants on a Robolectric activity. Texts land in the common tip title,
 * message and button views. The left button reports BUTTON_NEGATIVE and the right button
 * BUTTON_POSITIVE to the DialogInterface listener, and a click closes the dialog.
 * ShadowDialog.getLatestDialog fetches dialogs from the overloads that return nothing.
 */
package com.norranex.personauth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zh.law_oa_app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    private Activity activity;
    /**
     * JUnit builds a new instance for each test, so this list starts empty and records which
     * values in click order.
     */
    private final List<Integer> clicks = new ArrayList<>();
    private final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            clicks.add(which);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachButtonCallsItsOwnListenerAndCloses() {
        // The seven-argument form takes text and listener for each button; the right button is
        // given null here, so only the left click is recorded.
        DialogUtil.showDialog(activity, "提示", "确认提交？", "返回", listener, "提交", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(dialog, R.id.common_tip_title));
        assertEquals("确认提交？", text(dialog, R.id.common_tip_message));

        dialog.findViewById(R.id.common_tip_left_btn).performClick();
        assertEquals(1, clicks.size());
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(0));
        assertFalse(dialog.isShowing());

        // The four-argument form supplies "取消" as the left text and sends the listener the right
        // button's click.
        DialogUtil.showDialog(activity, "提示", "确认提交？", listener);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消", text(dialog, R.id.common_tip_left_btn));
        dialog.findViewById(R.id.common_tip_right_btn).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void defaultDialogCannotBeCancelledAndCancelOnlyCloses() {
        // showDefaultDialog returns the dialog with "确定" on the right, ignores the back key, and
        // its left button closes it without calling the listener.
        CommonTipDialog dialog = DialogUtil.showDefaultDialog(activity, "提示", "删除记录？", listener);
        assertEquals("确定", text(dialog, R.id.common_tip_right_btn));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.common_tip_left_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void sureDialogsCancelRunsItsViewListenerAndCloses() {
        List<View> cancelled = new ArrayList<>();
        // The sure dialog's left button goes to the View listener with the button view itself, not
        // to the DialogInterface listener.
        CommonTipDialog dialog = DialogUtil.showSureDialog(activity, "提示", "删除记录？", cancelled::add, listener);
        dialog.findViewById(R.id.common_tip_left_btn).performClick();
        assertEquals(1, cancelled.size());
        assertEquals(R.id.common_tip_left_btn, cancelled.get(0).getId());
        assertFalse(dialog.isShowing());
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void oneButtonDialogHidesTheLeftButton() {
        DialogUtil.showDialogOneButton(activity, "提示", "已保存", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The left button is GONE, not just invisible, and the right button still reports
        // BUTTON_POSITIVE.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_tip_left_btn).getVisibility());
        dialog.findViewById(R.id.common_tip_right_btn).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
