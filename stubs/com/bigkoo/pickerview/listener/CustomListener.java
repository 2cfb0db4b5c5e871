package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's CustomListener (not served by any registry here): told the
 * view inflated from a picker's custom header layout, to find its buttons and wire them.
 */
public interface CustomListener {
    void customLayout(View v);
}
