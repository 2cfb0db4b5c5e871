/*
 * The wheels here are the platform NumberPicker, not the library's own wheel view, and the picker
 * always lives in a Dialog. isDialog here only chooses centre or bottom gravity, whereas the
 * library shows a non-dialog picker by adding it to the activity's decor view.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView's picker base (not served by any registry here): a dialog with
 * a header (取消 / title / 确定, or the options' custom layout) over a row of wheels
 * (NumberPickers). 确定 hands the choice over through returnData and closes; 取消 closes.
 */
public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    /** The view reported as clicked when the choice is handed over. */
    protected View mClickView;
    private final Dialog mDialog;
    private final LinearLayout mWheels;

    protected BasePickerView(final PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            mClickView = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(mClickView);
            if (options.customListener != null) {
                options.customListener.customLayout(mClickView);
            }
        } else {
            root.addView(defaultHeader(context));
        }
        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mWheels = new LinearLayout(context);
        root.addView(mWheels, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (options.cancelListener != null) {
                    options.cancelListener.onClick(mClickView);
                }
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    private View defaultHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        TextView title = new TextView(context);
        title.setText(mOptions.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        mClickView = submit;
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        header.addView(submit);
        return header;
    }

    /** Adds a wheel at the right end of the row, styled by the options. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker accepts a text colour and size only from API 29, so below that the options'
        // wheel colour and size are ignored here, unlike the library's wheel, which draws them at
        // any API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mOptions.textColorCenter != 0) {
                wheel.setTextColor(mOptions.textColorCenter);
            }
            if (mOptions.textSizeContent > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mOptions.textSizeContent,
                        mOptions.context.getResources().getDisplayMetrics()));
            }
        }
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the wheels' current choice to the picker's listener. */
    public abstract void returnData();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
