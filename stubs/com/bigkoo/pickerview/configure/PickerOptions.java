package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Stand-in for Android-PickerView's shared picker options (not served by any registry here): what
 * a builder sets for the picker's dialog, header and wheels.
 */
public class PickerOptions {
    public final Context context;
    /** A header layout instead of 取消 / title / 确定; 0 for the default header. */
    public int layoutRes;
    public CustomListener customListener;
    public View.OnClickListener cancelListener;
    public String titleText = "";
    public int dividerColor = 0xFFD5D5D5;
    /** Text colour and size (sp) of the wheels; 0 keeps the theme's. */
    public int textColorCenter;
    public int textSizeContent;
    public boolean outSideCancelable = true;
    /** True: a centred dialog; false: a panel at the bottom of the screen. */
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
