/*
 * Defines a date-selection callback and a Dialog contract for the picker that reports chosen dates
 * through onTimeSelect. The setters and build return Dialog so that calls can be chained.
 */
package com.norranex.personauth.interfaces;

import java.util.Date;

/**
 * 公用的TimePicker接口
 */
public interface TimePickerInterface {
    // 在主界面调用事件的入口
    void onTimeSelect(Date... dates);

    // TimePicker类接口
    interface Dialog {
        // 构建弹窗
        Dialog build();

        /**
         * The registered listener receives the selection as onTimeSelect varargs.
         */
        void setOnTimeSelect(TimePickerInterface listener);

        // 设置开始时间
        Dialog setStartDate(Date startDate);

        // 设置结束时间
        Dialog setEndDate(Date endDate);

        // 展示弹窗
        void showPicker();

        // 关闭弹窗
        void dismissPicker();

        boolean isShowing();

        // 重置选择的时间（主要用于被触发后，再次唤起触发时，能使上一次选择的时间也能显示）
        void updateSelectDate(Date selectDate);
    }
}
