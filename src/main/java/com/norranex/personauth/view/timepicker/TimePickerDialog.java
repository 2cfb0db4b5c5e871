/*
 * Builds a dialog-mode date-time picker and reports the confirmed date through a
 * TimePickerInterface callback. A subclass chooses its columns by overriding onCreate: it calls
 * super first, then changes the builder's type flags or cycling. build() runs onCreate and creates
 * vTimePickerView, so showPicker, dismissPicker, isShowing and updateSelectDate need build() to
 * have run first. The builder gets this as its OnTimeSelectListener, and the custom layout wires
 * the confirm, forever and cancel buttons.
 */
package com.norranex.personauth.view.timepicker;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zh.law_oa_app.R;
import com.norranex.personauth.interfaces.TimePickerInterface;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择基类，根据使用情况继承TimePickerDialog，实现对应的type
 * 默认为包含年月日、时分秒的精确时间，不支持往复选择
 */
public abstract class TimePickerDialog implements OnTimeSelectListener, TimePickerInterface.Dialog {
    private Context mContext;
    private TimePickerInterface mTimeSelectInterface;
    protected TimePickerViewBuilder mTimeBuilder;
    /**
     * Read while the custom layout is set up inside onCreate, so a subclass must set it in its
     * constructor, before build() is called.
     */
    protected boolean isShowForever = false;
    private TimePickerViewDialog vTimePickerView;
    //时间默认值选择范围
    private Calendar mCurrentDate = Calendar.getInstance();
    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate = Calendar.getInstance();


    public TimePickerDialog(Context context) {
        this(context, null);
    }

    /**
     * TimePickerDialog
     *
     * @param context    上下文
     * @param instance  选择时间确认回调
     */
    public TimePickerDialog(Context context, TimePickerInterface instance) {
        mContext = context;
        mTimeSelectInterface = instance;
        //时间选择范围设置：当前时间往前120年，往后80年
        mStartDate.set(mCurrentDate.get(Calendar.YEAR) - 120, mCurrentDate.get(Calendar.MONTH), mCurrentDate.get(Calendar.DATE));
        mEndDate.set(mCurrentDate.get(Calendar.YEAR) + 80, mCurrentDate.get(Calendar.MONTH), mCurrentDate.get(Calendar.DATE));
    }


    protected void onCreate() {
        mTimeBuilder = new TimePickerViewBuilder(mContext, this)
                //自定义布局
                .setLayoutRes(R.layout.view_time_picker_custom, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        TextView right = v.findViewById(R.id.tv_forever);
                        // INVISIBLE hides the forever button but keeps its space in the layout.
                        if (isShowForever) {
                            right.setVisibility(View.VISIBLE);
                        } else {
                            right.setVisibility(View.INVISIBLE);
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData runs before dismiss so the selection is handed back
                                // while the picker is still open.
                                vTimePickerView.returnData();
                                vTimePickerView.dismiss();
                            }
                        });
                        right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The forever choice uses the no-argument callback, so no date is
                                // passed; the field is read at tap time, so a callback set later
                                // by setOnTimeSelect is used.
                                if (mTimeSelectInterface != null) {
                                    mTimeSelectInterface.onTimeSelect();
                                }
                                vTimePickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog and never calls the select
                                // callback.
                                vTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Wheel changes are only logged and nothing is stored.
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                //设置日期
                .setDate(mCurrentDate)
                //设置范围
                .setRangDate(mStartDate, mEndDate)
                //设置年月日时分秒的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true);
    }

    @Override
    public TimePickerInterface.Dialog build() {
        // onCreate must run first so mTimeBuilder exists; each call makes a new builder and a new
        // picker view that replace the old ones.
        onCreate();
        //实例化选择器对象
        vTimePickerView = mTimeBuilder.build();
        return this;
    }

    /**
     * 设置时间选择回调
     *
     * @param onTimeSelect 时间选择回调
     */
    @Override
    public void setOnTimeSelect(TimePickerInterface onTimeSelect) {
        mTimeSelectInterface = onTimeSelect;
    }

    /**
     * 展示时间选择器
     */
    @Override
    public void showPicker() {
        // vTimePickerView is assigned only in build(), so it is null until build() runs.
        vTimePickerView.show();
    }

    /**
     * 时间选择器隐藏
     */
    @Override
    public void dismissPicker() {
        vTimePickerView.dismiss();
    }


    /**
     * 时间选择器是否显示
     */
    @Override
    public boolean isShowing() {
        return vTimePickerView.isShowing();
    }

    @Override
    public TimePickerInterface.Dialog setStartDate(Date startDate) {
        // A null date is ignored and the constructor's default bound stays; a date set before
        // build() is the one onCreate passes to setRangDate.
        if (startDate != null) {
            mStartDate.setTime(startDate);
        }
        return this;
    }

    @Override
    public TimePickerInterface.Dialog setEndDate(Date endDate) {
        // As with setStartDate, a null date keeps the current end bound.
        if (endDate != null) {
            mEndDate.setTime(endDate);
        }
        return this;
    }

    @Override
    public void updateSelectDate(Date selectDate) {
        // A null date leaves the selection unchanged; otherwise the date is wrapped in a new
        // Calendar for setDate.
        if (selectDate == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        vTimePickerView.setDate(calendar);
    }

    /**
     * 时间选择确认回调
     *
     * @param date 选中的时间
     * @param v    当前选择的view
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        // Confirmed dates are dropped when no callback is set.
        if (mTimeSelectInterface != null) {
            mTimeSelectInterface.onTimeSelect(date);
        }
    }


}
