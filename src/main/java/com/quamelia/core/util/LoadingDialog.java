package com.quamelia.core.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Factory for the loading dialog: a spinner on a dark rounded panel, with the tip text below it.
 * The view is built in code, so the library needs no layout of its own.
 */
public class LoadingDialog {

    /**
     * An empty or null msg hides the tip text. The dialog can be cancelled with back or an outside
     * tap while the load goes on.
     */
    public static CustomDialog createLoadingDialog(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. density 3 gives 60 px.
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        // 8 dp corners, e.g. 24 px at density 3.
        background.setCornerRadius(8 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));

        TextView tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        // Half the padding above the text, e.g. 30 px at density 3.
        tipText.setPadding(0, padding / 2, 0, 0);
        if (!TextUtils.isEmpty(msg)) {
            tipText.setText(msg);
        } else {
            // GONE rather than INVISIBLE, so no empty row is left under the spinner.
            tipText.setVisibility(View.GONE);
        }
        panel.addView(tipText);

        CustomDialog dialog = new CustomDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(panel);
        return dialog;
    }

    public static class CustomDialog extends Dialog {

        public CustomDialog(Context context) {
            super(context);
            // Must come before any content is set; requestWindowFeature fails after
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window, so only the rounded panel shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
