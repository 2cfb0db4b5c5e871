/*
 * Exercises the shared time pickers, the face verification dialog and the loading dialog on a bare
 * BaseActivity. show() primes each picker with 5 March 2024 14:30 and returns the dialog it opens,
 * and wheels() from IDCardOCRActivityTest lists the dialog's NumberPickers. Dates the pickers
 * report land in chosen through the onTime callback, and reported() requires exactly one entry
 * there. The face dialog's listener calls are recorded in steps, and statuses() reads each visible
 * row's status text after idling the main looper so that posted updates have been applied.
 */
package com.norranex.personauth.view;

import static com.norranex.personauth.activity.IDCardOCRActivityTest.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norranex.personauth.activity.BaseActivity;
import com.norranex.personauth.interfaces.TimePickerInterface;
import com.norranex.personauth.view.timepicker.TimePickerHourDialog;
import com.norranex.personauth.view.timepicker.TimePickerMinuteDialog;
import com.norranex.personauth.view.timepicker.TimePickerMonthDialog;
import com.zh.law_oa_app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The shared dialogs and pickers, called as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private BaseActivity activity;
    /**
     * Each Date[] the pickers hand to onTime; the tests read only its first element.
     */
    private final List<Date[]> chosen = new ArrayList<>();
    /**
     * Shared by both picker tests, so chosen must be cleared between cases for reported() to see a
     * single entry again.
     */
    private final TimePickerInterface onTime = dates -> chosen.add(dates);
    private final List<String> steps = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Shows the picker on 5 March 2024 14:30 and returns its dialog. */
    private Dialog show(TimePickerInterface.Dialog picker) {
        // Calendar.set leaves the seconds and milliseconds from the current time; the tests
        // compare only hour, minute, day, month and year.
        Calendar at = Calendar.getInstance();
        at.set(2024, Calendar.MARCH, 5, 14, 30);
        picker.updateSelectDate(at.getTime());
        picker.showPicker();
        // The latest dialog is the one showPicker just opened, so the picker must be shown before
        // this lookup.
        return ShadowDialog.getLatestDialog();
    }

    private Calendar reported() {
        // Fails on zero or several reported dates; repeated calls rebuild a Calendar from the same
        // first entry each time.
        assertEquals(1, chosen.size());
        Calendar date = Calendar.getInstance();
        date.setTime(chosen.get(0)[0]);
        return date;
    }

    @Test
    public void hourAndMinutePickersReportTheChosenTimeOnA24HourWheel() {
        Dialog dialog = show(new TimePickerHourDialog(activity, onTime).build());
        List<NumberPicker> wheels = wheels(dialog);
        // The hour dialog has four wheels, the last being the hour on a 0 to 23 range, and its
        // tv_forever option is invisible.
        assertEquals(4, wheels.size());
        assertEquals(0, wheels.get(3).getMinValue());
        assertEquals(23, wheels.get(3).getMaxValue());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv_forever).getVisibility());
        // Setting 23 and pressing finish reports 23 o'clock on the primed day 5, which passes
        // through unchanged.
        wheels.get(3).setValue(23);
        dialog.findViewById(R.id.tv_finish).performClick();
        assertEquals(23, reported().get(Calendar.HOUR_OF_DAY));
        assertEquals(5, reported().get(Calendar.DAY_OF_MONTH));
        assertFalse(dialog.isShowing());

        // Cleared so that reported() again finds exactly one date, from the minute dialog.
        chosen.clear();
        dialog = show(new TimePickerMinuteDialog(activity, onTime).build());
        wheels = wheels(dialog);
        assertEquals(5, wheels.size());
        assertEquals(59, wheels.get(4).getMaxValue());
        wheels.get(4).setValue(45);
        dialog.findViewById(R.id.tv_finish).performClick();
        // The hour wheel was not touched, so the primed 14 comes back alongside the chosen minute
        // 45.
        assertEquals(14, reported().get(Calendar.HOUR_OF_DAY));
        assertEquals(45, reported().get(Calendar.MINUTE));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // where NumberPicker shows its labels as a phone does
    public void monthPickerOffersTwelveMonthsWithinItsYearsAndCancelReportsNothing() {
        Dialog dialog = show(new TimePickerMonthDialog(activity, onTime).build());
        List<NumberPicker> wheels = wheels(dialog);
        assertEquals(2, wheels.size());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel spans 120 years back to 80 years ahead of the current year, so a current
        // year of 2025 gives 1905 to 2105.
        assertEquals(year - 120, wheels.get(0).getMinValue());
        assertEquals(year + 80, wheels.get(0).getMaxValue());
        // Month values are 0-based, like Calendar months.
        assertEquals(0, wheels.get(1).getMinValue());
        assertEquals(11, wheels.get(1).getMaxValue());

        // Cancel closes the dialog without calling onTime, so chosen stays empty.
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(chosen.isEmpty());

        // A new dialog is shown because the cancelled one has been dismissed.
        dialog = show(new TimePickerMonthDialog(activity, onTime).build());
        // Calendar.DECEMBER is 11, the top of the month wheel, and is displayed as 12 with its
        // unit, that is, index plus one.
        wheels(dialog).get(1).setValue(Calendar.DECEMBER);
        // The centre of each wheel shows its value with its unit
        assertEquals("12月", centre(wheels(dialog).get(1)));
        assertEquals("2024年", centre(wheels(dialog).get(0)));
        dialog.findViewById(R.id.tv_finish).performClick();
        assertEquals(2024, reported().get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, reported().get(Calendar.MONTH));
    }

    private static String centre(NumberPicker wheel) {
        // NumberPicker shows its selected value in an EditText child, so the text of the first
        // such child is the centre label.
        for (int i = 0; ; i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                return ((EditText) wheel.getChildAt(i)).getText().toString();
            }
        }
    }

    private FaceVerifyDialog faceVerifyDialog() {
        // The listener is given a main-looper handler, so its callbacks run only when that looper
        // is idled or advanced.
        FaceVerifyDialog dialog = new FaceVerifyDialog(activity);
        dialog.setListenerHandler(new FaceVerifyDialog.VerifyProgressListener() {
            @Override
            public void onVerify(int current) {
                steps.add("verify " + current);
            }

            @Override
            public void cancelVerify() {
                steps.add("cancel");
            }

            @Override
            public void finishVerify() {
                steps.add("finish");
            }
        }, new Handler(Looper.getMainLooper()));
        return dialog;
    }

    private static List<String> statuses(Dialog dialog) {
        // Idling first lets the dialog's posted row updates reach the RecyclerView before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.face_verify_content_recycler);
        List<String> shown = new ArrayList<>();
        // Only laid-out children are read, giving one entry per visible row in adapter order.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.item_face_verify_status_text))
                    .getText().toString());
        }
        return shown;
    }

    @Test
    public void faceVerifyDialogTriesTheServersInTurnAndClosesAfterASuccess() {
        FaceVerifyDialog dialog = faceVerifyDialog();
        dialog.show();
        // On show, the first of three rows is already being checked and the other two are waiting.
        assertEquals(Arrays.asList("正在识别..", "准备中...", "准备中..."), statuses(dialog));

        // A failure marks the current row and moves checking on to the next row; a success marks
        // its row and checking stops there.
        dialog.finishCurrentVerify(FaceVerifyDialog.VERIFY_PERSON_FAILED);
        assertEquals(Arrays.asList("识别未通过", "正在识别..", "准备中..."), statuses(dialog));
        dialog.finishCurrentVerify(FaceVerifyDialog.VERIFY_PERSON_SUCCESS);
        assertEquals(Arrays.asList("识别未通过", "成功", "准备中..."), statuses(dialog));
        assertTrue(dialog.isShowing());
        // The dialog stays up until DELAY_TASK_TIMER milliseconds pass on the main looper, then it
        // closes and the listener gets finishVerify.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FaceVerifyDialog.DELAY_TASK_TIMER));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("verify 1", "verify 2", "finish"), steps);
    }

    @Test
    public void faceVerifyDialogClosesAfterTheLastFailureOrOnCancel() {
        FaceVerifyDialog dialog = faceVerifyDialog();
        dialog.show();
        // Three failures use up all three rows.
        for (int i = 0; i < 3; i++) {
            dialog.finishCurrentVerify(FaceVerifyDialog.VERIFY_PERSON_FAILED);
        }
        assertEquals(Arrays.asList("识别未通过", "识别未通过", "识别未通过"), statuses(dialog));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FaceVerifyDialog.DELAY_TASK_TIMER));
        assertFalse(dialog.isShowing());
        // The expected sequence holds four onVerify calls, numbered 1 to 4, before finish,
        // although only three rows are shown.
        assertEquals(Arrays.asList("verify 1", "verify 2", "verify 3", "verify 4", "finish"), steps);

        steps.clear();
        // Showing the same dialog again resets its rows to the starting state.
        dialog.show();
        assertEquals(Arrays.asList("正在识别..", "准备中...", "准备中..."), statuses(dialog));
        // Cancel closes the dialog at once, with no delay, and only cancel follows the first
        // verify.
        dialog.findViewById(R.id.face_verify_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("verify 1", "cancel"), steps);
    }

    @Test
    public void loadingDialogShowsItsMessageUntilDismissed() {
        // showLoadingDialog both shows the dialog and returns it, so its message view can be
        // looked up.
        LoadingDialog.CustomDialog loading = activity.showLoadingDialog("上传照片");
        TextView message = loading.findViewById(R.id.tv_loading_text);
        assertTrue(loading.isShowing());
        assertEquals("上传照片", message.getText().toString());
        // An empty message hides the text view entirely (GONE) instead of leaving a blank line.
        loading.setText("");
        assertEquals(View.GONE, message.getVisibility());

        activity.dismissDialog();
        assertFalse(loading.isShowing());
    }
}
