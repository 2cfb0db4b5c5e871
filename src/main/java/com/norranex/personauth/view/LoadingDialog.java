/*
 * Builds two kinds of cancelable progress dialog. One is a CustomDialog made from the loading
 * layout with an optional message; the other is a plain ProgressDialog with a maximum of 100.
 * CustomDialog.setText can change, show or hide the message after creation.
 */
package com.norranex.personauth.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.law_oa_app.R;

public class LoadingDialog {

  /**
   * 得到自定义的加载对话框
   */
  public static CustomDialog createLoadingDialog(Context context, String msg) {
    // 首先得到整个View
    View view = LayoutInflater.from(context).inflate(R.layout.view_loading_dialog, null);
    // 获取整个布局

    RelativeLayout layout = view.findViewById(R.id.rl_dialog_view);
    // 页面中的提示文字

    TextView loadingTextView = view.findViewById(R.id.tv_loading_text);
    // 提示文字为空时隐藏

    if (!TextUtils.isEmpty(msg)) {
      loadingTextView.setText(msg);
    } else {
      // A null or empty msg hides the text view, leaving only the rest of the loading layout.
      loadingTextView.setVisibility(View.GONE);
    }
    // 使用自定义的CustomDialog

    CustomDialog dialog = new CustomDialog(context, R.style.LoadingDialogStyle);
    dialog.setCancelable(true);
    // The view found as rl_dialog_view becomes the content, sized to match the window on both
    // axes.
    dialog.setContentView(layout, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    return dialog;
  }

  public static ProgressDialog createProgressDialog(Context context) {
    ProgressDialog dialog = new ProgressDialog(context);
    dialog.setMax(100);
    dialog.setCancelable(true);
    return dialog;
  }

  public static class CustomDialog extends Dialog {

    private TextView tipTextView;

    public CustomDialog(Context context, int themeResId) {
      super(context, themeResId);
    }

    public void setText(String text) {
      // Looked up once, on the first call; the dialog's content must contain tv_loading_text.
      if (tipTextView == null) {
        tipTextView = findViewById(R.id.tv_loading_text);
      }
      // Null or empty text hides the view and any other text shows it, which undoes a hide made at
      // creation.
      boolean show = !TextUtils.isEmpty(text);
      tipTextView.setVisibility(show ? View.VISIBLE : View.GONE);
      tipTextView.setText(text);
    }
  }
}
