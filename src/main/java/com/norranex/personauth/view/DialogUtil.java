package com.norranex.personauth.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zh.law_oa_app.R;

public class DialogUtil {
    /**
     * 弹出dialog提示
     *
     * @param context 上下文
     * @param title   标题
     * @param message 提示消息
     * @param listener 点击监听
     */
    public static void showDialog(Context context, String title, String message, final DialogInterface.OnClickListener listener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener leaves the cancel button without an action of its own.
        builder.setLeftBtn("取消", null);
        builder.setRightBtn("确定", listener);

        CommonTipDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 弹出dialog提示
     *
     * @param context       上下文
     * @param title         标题
     * @param message       提示消息
     * @param leftMsg       左侧按钮文字
     * @param leftListener  左侧按钮点击监听
     * @param rightMsg      右侧按钮文字
     * @param rightListener 右侧按钮点击监听
     */
    public static void showDialog(Context context, String title, String message, String leftMsg, final DialogInterface.OnClickListener leftListener, String rightMsg, final DialogInterface.OnClickListener rightListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftBtn(leftMsg, leftListener);
        builder.setRightBtn(rightMsg, rightListener);

        CommonTipDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 弹出dialog提示
     *
     * @param context       上下文
     * @param closable      是否可关闭
     * @param title         标题
     * @param message       提示消息
     * @param leftMsg       左侧按钮文字
     * @param leftListener  左侧按钮点击监听
     * @param rightMsg      右侧按钮文字
     * @param rightListener 右侧按钮点击监听
     */
    public static void showDialog(Context context, boolean closable, String title, String message, String leftMsg, final DialogInterface.OnClickListener leftListener, String rightMsg, final DialogInterface.OnClickListener rightListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Closability is set on the builder here, while the variant with closable last passes it
        // to the constructor as well.
        builder.setClosable(closable);
        builder.setLeftBtn(leftMsg, leftListener);
        builder.setRightBtn(rightMsg, rightListener);

        CommonTipDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 弹出dialog提示
     *
     * @param context       上下文
     * @param title         标题
     * @param message       提示消息
     * @param leftMsg       左侧按钮文字
     * @param leftListener  左侧按钮点击监听
     * @param rightMsg      右侧按钮文字
     * @param rightListener 右侧按钮点击监听
     */
    public static void showDialogOnContentLeft(Context context, String title, String message, String leftMsg, final DialogInterface.OnClickListener leftListener, String rightMsg, final DialogInterface.OnClickListener rightListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftBtn(leftMsg, leftListener);
        builder.setRightBtn(rightMsg, rightListener);

        CommonTipDialog dialog = builder.create();
        // Called after create(), so it works only if the builder still reaches the created
        // dialog's views.
        builder.setTextContentGravityLeft();
        dialog.show();
    }

    /**
     * 弹出dialog单个按钮
     *
     * @param context       上下文
     * @param title         标题
     * @param message       提示消息
     * @param rightListener 右侧按钮点击监听
     */
    public static void showDialogOneButton(Context context, String title, String message, final DialogInterface.OnClickListener rightListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Null text and listener for the left button, so only the right button serves as the
        // action.
        builder.setLeftBtn(null, null);
        builder.setRightBtn("确定", rightListener);

        CommonTipDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 弹出dialog单个按钮
     *
     * @param context       上下文
     * @param title         标题
     * @param okBtn         按钮文字
     * @param message       提示消息
     * @param rightListener 右侧按钮点击监听
     */
    public static Dialog showDialogOneButton(Context context, String title, String okBtn, String message, final DialogInterface.OnClickListener rightListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftBtn(null, null);
        builder.setRightBtn(okBtn, rightListener);

        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 弹出dialog提示
     *
     * @param context       上下文
     * @param title         标题
     * @param message       提示消息
     * @param leftMsg       左侧按钮文字
     * @param leftListener  左侧按钮点击监听
     * @param rightMsg      右侧按钮文字
     * @param rightListener 右侧按钮点击监听
     * @param closable      是否可关闭
     */
    public static void showDialog(Context context, String title, String message, String leftMsg, final DialogInterface.OnClickListener leftListener,
                                  String rightMsg, final DialogInterface.OnClickListener rightListener, boolean closable) {
        // Closable goes both into the constructor and into setClosable, so both paths of the
        // builder see the same value.
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context, closable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftBtn(leftMsg, leftListener);
        builder.setRightBtn(rightMsg, rightListener);
        builder.setClosable(closable);
        CommonTipDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 创建dialog
     *
     * @param context       上下文
     * @param title         标题
     * @param message       提示消息
     * @param leftMsg       左侧按钮文字
     * @param leftListener  左侧按钮点击监听
     * @param rightMsg      右侧按钮文字
     * @param rightListener 右侧按钮点击监听
     * @param closable      是否可关闭
     */
    public static CommonTipDialog.Builder showBuilderDialog(Context context, String title, String message, String leftMsg, final DialogInterface.OnClickListener leftListener,
                                                            String rightMsg, final DialogInterface.OnClickListener rightListener, boolean closable) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context, closable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftBtn(leftMsg, leftListener);
        builder.setRightBtn(rightMsg, rightListener);
        builder.setClosable(closable);
        builder.create();
        return builder;
    }

    /**
     * 弹出dialog提示-Button
     *
     * @param context       上下文
     * @param title         标题
     * @param message       提示消息
     * @param leftMsg       左侧按钮文字
     * @param leftListener  左侧按钮点击监听
     * @param rightMsg      右侧按钮文字
     * @param rightListener 右侧按钮点击监听
     */
    public static CommonTipDialog showDialogTwoButton(Context context, String title, String message, String leftMsg, final DialogInterface.OnClickListener leftListener, String rightMsg, final DialogInterface.OnClickListener rightListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftBtn(leftMsg, leftListener);
        builder.setRightBtn(rightMsg, rightListener);

        // Both outside taps and back press are disabled, so the dialog closes only through its
        // buttons.
        CommonTipDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Showing a dialog for a finishing activity can throw a window token error, so it is
        // skipped then; the unshown dialog is still returned.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } else {
            dialog.show();
        }

        return dialog;
    }

    /**
     * 弹出dialog提示-Button
     *
     * @param context             上下文
     * @param title               标题
     * @param message             提示消息
     * @param leftMsg             左侧按钮文字
     * @param leftListener        左侧按钮点击监听
     * @param leftDefaultListener 左侧按钮对话框点击监听
     * @param rightMsg            右侧按钮文字
     * @param rightListener       右侧按钮点击监听
     */
    public static CommonTipDialog showDialogTwoButton(Context context, String title, String message, String leftMsg, final View.OnClickListener leftListener, final DialogInterface.OnClickListener leftDefaultListener, String rightMsg, final DialogInterface.OnClickListener rightListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setLeftBtn(leftMsg, leftListener == null ? leftDefaultListener : new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                leftListener.onClick(((Dialog) dialog).findViewById(R.id.common_tip_left_btn));
                if (leftDefaultListener != null) {
                    leftDefaultListener.onClick(dialog, which);
                }
            }
        });
        builder.setRightBtn(rightMsg, rightListener);

        CommonTipDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Unlike the other two-button variant, this one shows without checking whether an activity
        // is finishing.
        dialog.show();

        return dialog;
    }


    /**
     * Left button is cancel with no listener; right button is sure and runs rightListener.
     */
    public static CommonTipDialog showDefaultDialog(Context context, String title, String message, final DialogInterface.OnClickListener rightListener) {
        return showDialogTwoButton(context, title, message, context.getString(R.string.dialog_cancel), null,
                context.getString(R.string.dialog_sure), rightListener);
    }

    /**
     * Like showDefaultDialog, with leftVewClick run when the cancel button is clicked.
     */
    public static CommonTipDialog showSureDialog(Context context, String title, String message, final View.OnClickListener leftVewClick,
                                                 final DialogInterface.OnClickListener rightListener) {
        return showDialogTwoButton(context, title, message, context.getString(R.string.dialog_cancel), leftVewClick, null,
                context.getString(R.string.dialog_sure), rightListener);
    }


    /**
     * 弹出dialog提示
     *
     * @param context        上下文
     * @param title          标题
     * @param message        提示消息
     * @param imageResId     图片资源
     * @param closable       是否可关闭
     * @param cancelListener 取消监听
     */
    public static void showDialog(Context context, String title, String message, int imageResId, boolean closable, DialogInterface.OnCancelListener cancelListener) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(context, closable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setImageResource(imageResId);

        CommonTipDialog dialog = builder.create();
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    /**
     * A yes or no callback; none of the methods shown here takes it.
     */
    public interface OnClickListener {
        void onClick(boolean isOk);
    }
}
