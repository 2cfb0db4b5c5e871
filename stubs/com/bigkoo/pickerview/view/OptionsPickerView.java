/*
 * Only a single-list setPicker and one wheel exist here, so options2 and options3 are always
 * reported as 0; the library also takes linked two- and three-level lists.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served by any registry here): one wheel
 * of options shown by their text; 确定 reports the chosen index.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(PickerOptions options, OnOptionsSelectListener listener) {
        super(options);
        mListener = listener;
        mWheel = addWheel();
    }

    public void setPicker(List<T> items) {
        mItems = items;
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(labels.length - 1);
        mWheel.setDisplayedValues(labels);
        mWheel.setValue(0);
    }

    @Override
    public void returnData() {
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onOptionsSelect(mWheel.getValue(), 0, 0, mClickView);
        }
    }
}
