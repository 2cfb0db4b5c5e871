package com.norranex.personauth.view.timepicker;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;

/**
 * 时间选择弹窗：按类型显示年月日时分秒滚轮，选择限制在范围内，确认时回调选中的时间
 */
public class TimePickerViewDialog extends BasePickerView {
    /**
     * The order matters: showSelected bounds each field by the ones before it. UNITS and the
     * builder's type array use the same order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    /**
     * The selected time is held here. The wheels only mirror it.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;
    private final boolean mCyclic;
    private final OnTimeSelectListener mSelectListener;
    private final OnTimeSelectChangeListener mChangeListener;

    TimePickerViewDialog(TimePickerViewBuilder builder) {
        super(builder.mOptions);
        mSelectListener = builder.mSelectListener;
        mChangeListener = builder.mChangeListener;
        mCyclic = builder.mCyclic;
        // The range is copied: later changes to the caller's calendars need a new build().
        mStart = copyOr(builder.mStartDate, 1900, Calendar.JANUARY, 1);
        // set(y, m, d) keeps the current time of day, so a default bound is that date at the time
        // the dialog was built.
        mEnd = copyOr(builder.mEndDate, 2100, Calendar.DECEMBER, 31);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.mType[i]) {
                mWheels[i] = addWheel();
                mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // Reads all wheels and clamps the result again, which can move other
                        // wheels and change their ranges.
                        readWheels();
                        if (mChangeListener != null) {
                            mChangeListener.onTimeSelectChanged(mSelected.getTime());
                        }
                    }
                });
            }
        }
        // Runs after the wheels exist so showSelected can configure them.
        setDate(builder.mDate != null ? builder.mDate : Calendar.getInstance());
    }

    private static Calendar copyOr(Calendar date, int year, int month, int day) {
        Calendar copy = Calendar.getInstance();
        if (date != null) {
            copy.setTimeInMillis(date.getTimeInMillis());
        } else {
            copy.set(year, month, day);
        }
        return copy;
    }

    /** Turns the wheels to the date, kept within the range. */
    public void setDate(Calendar date) {
        // Only the millis are copied. The caller's calendar is not kept.
        mSelected.setTimeInMillis(date.getTimeInMillis());
        showSelected();
    }

    @Override
    public void returnData() {
        readWheels();
        if (mSelectListener != null) {
            mSelectListener.onTimeSelect(mSelected.getTime(), mClickView);
        }
    }

    private void readWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            // Goes through set() so the day is clamped when month or year change.
            if (mWheels[i] != null) {
                set(FIELDS[i], mWheels[i].getValue());
            }
        }
        showSelected();
    }

    /**
     * Keeps the selection within the range, and gives each wheel the values that the fields before
     * it allow: a field's bound is the range's own only while all fields before it sit on that
     * bound (e.g. months before the start month only in later years).
     */
    private void showSelected() {
        // The whole time is clamped first, so the per-field bounds below always contain the
        // selection.
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? mStart.get(field) : mSelected.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mSelected.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, mSelected.get(field)));
            set(field, value);
            // E.g. start 2020-03-15 and selected 2020-05-10: the year is at the start's bound, so
            // months run from March. May is past March, so days run from 1.
            atStart &= value == min;
            atEnd &= value == max;
            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                // Labels go while the range changes; order keeps min <= max on the wheel at every step.
                wheel.setDisplayedValues(null);
                if (min > wheel.getMaxValue()) {
                    wheel.setMaxValue(max);
                    wheel.setMinValue(min);
                } else {
                    wheel.setMinValue(min);
                    wheel.setMaxValue(max);
                }
                // One label per value from min to max. Months are labelled 1–12.
                String[] labels = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    // Calendar months count from 0.
                    labels[v - min] = (field == Calendar.MONTH ? v + 1 : v) + UNITS[i];
                }
                wheel.setDisplayedValues(labels);
                wheel.setValue(value);
                wheel.setWrapSelectorWheel(mCyclic);
            }
        }
    }

    /** Sets a field without letting the day spill into the next month (31 Jan → Feb gives 28/29). */
    private void set(int field, int value) {
        int day = field == Calendar.DAY_OF_MONTH ? value : mSelected.get(Calendar.DAY_OF_MONTH);
        // The day is dropped to 1 first so a month or year change can never roll over into the
        // next month. Setting the day itself is also capped: 31 in a 30-day month gives 30.
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) {
            mSelected.set(field, value);
        }
        mSelected.set(Calendar.DAY_OF_MONTH,
                Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }
}
