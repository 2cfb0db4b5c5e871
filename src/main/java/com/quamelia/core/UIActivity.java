/*
 * Activity base that adds UI plumbing on top of BaseActivity. onCreate inflates the subclass
 * layout, registers the instance with the app's ActivityManager, styles the system bars through
 * ImmersionBar, wires the optional status_view and finally calls initView. It implements BaseView
 * by routing loading, empty, error, no-network and content states to that MultipleStatusView, and
 * it keeps one reusable loading dialog. It also wraps toasts, soft-keyboard show, hide and
 * detection, and TitleHelper title bars.
 */
package com.quamelia.core;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quamelia.core.customview.MultipleStatusView;
import com.quamelia.core.mvp.BaseView;
import com.quamelia.core.util.FlymeUtils;
import com.quamelia.core.util.LoadingDialog;
import com.quamelia.core.util.MIUIUtils;
import com.quamelia.core.util.TitleHelper;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

public abstract class UIActivity extends BaseActivity implements BaseView {

    private MultipleStatusView statusView;
    private InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initStatusView so that findViewById can see status_view.
        // initView runs last so subclasses find the layout, window setup and retry listener
        // already in place.
        setContentView(setLayout());
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ActivityManager.getAppInstance().addActivity(this);
        initWindow();
        initStatusView();
        initView();
    }

    /**
     * Hook for subclasses: override it to call fullWindow or another bar setup instead of the
     * default visible bars with dark status-bar text.
     */
    protected void initWindow() {
        normalWindow();
    }

    protected void normalWindow() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    /**
     * Hides both status and navigation bars through FLAG_HIDE_BAR and makes the navigation bar
     * transparent.
     */
    protected void fullWindow() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        View decorView = getWindow().getDecorView();
        // LAYOUT_STABLE combined with LAYOUT_FULLSCREEN lets content draw behind the status bar;
        // the translucent flag is then added or cleared according to the argument.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        if (on) {
            winParams.flags |= flag;
        } else {
            winParams.flags &= ~flag;
        }
        win.setAttributes(winParams);
    }

    protected void setStatusBarFontColor(boolean isBlack) {
        // Acts only on KITKAT or newer, and only on MIUI or Flyme; on any other system the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (MIUIUtils.isMIUI()) {
                MIUIUtils.setStatusBarLightMode(this.getWindow(), isBlack);
            } else if (FlymeUtils.isFlyme()) {
                FlymeUtils.setStatusBarLightMode(this.getWindow(), isBlack);
            }
        }
    }

    public abstract int setLayout();

    public abstract void initView();

    public View getRootView() {
        return this.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * This method and its int overload drop the toast when isAppRunningForeground is false. The
     * long variants and showShortToastMsgTwo show without that check.
     */
    public void showShortToastMsg(String message) {
        if (isAppRunningForeground(this)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLongToastMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void showShortToastMsg(int resId) {
        if (isAppRunningForeground(this)) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showShortToastMsgTwo(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToastMsg(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * status_view is optional in the layout; without it, every state method below does nothing.
     */
    private void initStatusView() {
        if (statusView == null) {
            statusView = findViewById(R.id.status_view);
        }
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override it to reload when the status view's retry button is
     * tapped.
     */
    protected void reload() {
    }

    protected void showInputMethod(final View editText) {
        try {
            // The view is made focusable and given focus first, because the keyboard is shown for
            // the focused view. Any exception is printed and swallowed.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            Window window = getWindow();
            if (window.getDecorView() == null) {
                return;
            }
            if (mInputMethodManager != null) {
                mInputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideInputMethod() {
        Window window = getWindow();
        if (window.getDecorView() == null) {
            return;
        }
        if (mInputMethodManager != null) {
            // The decor view's window token is used, so the keyboard closes no matter which view
            // holds focus.
            mInputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Treats a gap between the decor height and the bottom of the visible frame as the keyboard.
     * Example: decor height 1920 and navigation bar 126. With no keyboard, rect.bottom is 1794,
     * the gap of 126 is <= 126, and the result is false. With a keyboard, rect.bottom is 1100, the
     * gap is 820, and the result is true. Without a navigation bar, any nonzero gap counts.
     */
    public  boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //创建一个Rect对象
        Rect rect = new Rect();
        //把程序可以显示的部分，写入到rect中
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //判断而高度和目前程序已经不一样，就知道有没有显示方法框了(键盘等)。
        if (getNavigationBarHeight() > 0) {
            return (screenHeight - rect.bottom <= getNavigationBarHeight()) ? false : true;
        } else {
            return (screenHeight - rect.bottom == 0) ? false : true;
        }
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Looks up the platform dimen by name in the android package and reads it as pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen","android");
        int height = resources.getDimensionPixelSize(resourceId); //获取状态栏高度
        Log.v("dbw", "Status height:" + height);
        return height;
    }

    private int getNavigationBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * Every setTitle overload builds a TitleHelper on this activity with the left side shown. The
     * right side is shown only when right text or a right icon resource is passed.
     */
    protected void setTitle(String title, View.OnClickListener leftIconClick, String titleRight, View.OnClickListener rightIconClick) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(leftIconClick)
                .titleRight(titleRight)
                .rightIconClick(rightIconClick)
                .process();

    }

    protected void setTitle(String title, String titleRight, View.OnClickListener rightIconClick) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(rightIconClick)
                .process();

    }

    protected void setTitle(String title, int titleRightResId, View.OnClickListener rightIconClick) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRightRes(titleRightResId)
                .rightIconClick(rightIconClick)
                .process();

    }

    protected void setTitle(String title) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(null)
                .process();
    }

    protected void setTitle(String title, String titleRight) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(null)
                .process();
    }

    protected void setTitle(String title, View.OnClickListener leftIconClick) {
        TitleHelper.create(this)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(leftIconClick)
                .process();
    }

    /**
     * One dialog per activity, shared by showLoadingDialog and dismissLoadingDialog.
     */
    protected LoadingDialog.CustomDialog dialog;

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog(String tips) {
        // Built once with the first tips; later calls reuse it and do not pass a new tips value
        // on. show is called even when the dialog is already showing.
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(this, tips);
        }
        dialog.show();
        return dialog;
    }

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog() {
        // Delegates with empty tips, so a dialog first created here keeps an empty tip for the
        // activity's life.
        return showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (statusView != null) {
            // Each state switch closes the loading dialog first so it does not stay over the
            // status page.
            dismissLoadingDialog();
            statusView.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showEmpty();
        }
    }

    @Override
    public void showError() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showError();
        }
    }

    public void showError(String msg) {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showError(msg);
        }
    }

    @Override
    public void showNetWork() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showNoNetwork();
        }
    }

    @Override
    public void showContent() {
        if (statusView != null) {
            dismissLoadingDialog();
            statusView.showContent();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a showing dialog is not left attached to a destroyed
        // window. ImmersionBar state is released afterwards.
        dismissLoadingDialog();
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Delegates to finishAllActivity on the same ActivityManager that onCreate registers each
     * UIActivity with.
     */
    public void cleanActivity(){
        ActivityManager.getAppInstance().finishAllActivity();
    }

}
