/*
 * Common activity base that sets the system-bar style on creation, records the resumed instance in
 * a static field, owns one reusable loading dialog and offers toast, keyboard and launch helpers.
 * Subclasses call showLoadingDialog and then dismissDialog or cleanDialog around their work, and
 * onDestroy dismisses any dialog still showing. Glide's request lifecycle is forwarded from
 * onStart and onStop unless skipGlide was called first.
 */
package com.norranex.personauth.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.quamelia.core.util.SystemUtil;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.norranex.personauth.view.LoadingDialog;

import java.util.List;

/**
 * @ 类 名：基类Activity
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Paging state for subclasses; the page number starts at 1, not 0.
     */
    protected int TOTAL_COUNTER = 0;
    protected int mCurrentPage = 1;
    /**
     * Set to true at the start of onDestroy and never reset.
     */
    protected boolean mDestroyed;
    private boolean skipGlide = false;
    /**
     * Single loading dialog shared by the show and dismiss helpers; created on first use and
     * reused until cleanDialog drops it.
     */
    protected LoadingDialog.CustomDialog dialog;

    private View mBack;
    /**
     * Holds whichever activity is between onResume and onPause, or null; being static, it is
     * shared across every subclass.
     */
    public static BaseActivity currentActivity;
    public Context mContext;

    /**
     * mContext is set before the system settings call, and the bar style is applied after
     * super.onCreate so the window exists; overriding subclasses must call this first.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        SystemUtil.initSysSettings(this);
        initWindow();
    }

    /**
     * Bar-style hook; the default keeps bars visible, and a subclass can override it to call
     * fullWindow instead.
     */
    protected void initWindow() {
        normalWindow();
    }

    protected void normalWindow() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    /**
     * Hides the status and navigation bars and makes the navigation bar transparent, still
     * requesting dark status-bar text.
     */
    protected void fullWindow() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public View getRootView() {
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    /**
     * Cleared on pause so a backgrounded activity does not stay as currentActivity; the next
     * activity's onResume sets it again.
     */
    protected void onPause() {
        super.onPause();
        currentActivity = null;
    }


    protected void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected void startActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The flag is set and the dialog dismissed before super.onDestroy, while the activity's window
     * still exists.
     */
    protected void onDestroy() {
        mDestroyed = true;

        dismissDialog();
        super.onDestroy();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Unlike dismissDialog, also drops the reference, so the next showLoadingDialog builds a new
     * dialog with its new message.
     */
    public void cleanDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The message is used only when the dialog is first created; later calls reuse it and ignore
     * their message. For example showLoadingDialog("Saving") then showLoadingDialog("Loading")
     * shows "Saving" both times unless cleanDialog runs between them.
     */
    public LoadingDialog.CustomDialog showLoadingDialog(String message) {
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(this, message);
        }
        dialog.show();
        return dialog;
    }

    public LoadingDialog.CustomDialog showLoadingDialog() {
        return showLoadingDialog("");
    }

    protected void setStatusBarFontColor(boolean isBlack) {

    }

    /**
     * Always sets the layout-fullscreen and layout-stable UI flags, then adds or removes the
     * translucent-status window flag according to on.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        View statusBarView = getWindow().getDecorView();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        statusBarView.setSystemUiVisibility(uiFlags);
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Shown only while this app's package is at the top task; showShortToastMsgTwo and the long
     * variants skip this check and always show.
     */
    public void showShortToastMsg(String text) {
        if (isAppRunningForeground(this)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }

    }

    protected void showLongToastMsg(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    protected void showShortToastMsg(int resId) {
        if (isAppRunningForeground(this)) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showShortToastMsgTwo(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToastMsg(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Requests at most one running task and compares the package of that task's base activity with
     * this app's package, ignoring case.
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        String topPackageName = runningTaskInfos.get(0).baseActivity.getPackageName();
        return context.getPackageName().equalsIgnoreCase(topPackageName);
    }

    /**
     * With show true and nothing focused, forces the keyboard through a toggle; with a focused
     * view it asks to show for that view. Hiding needs the focused view's window token, so with no
     * focus nothing happens.
     */
    protected void showKeyboard(boolean show) {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (show) {
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // skipGlide must be called before onStart to take effect; it is never cleared, so both
        // forwarding calls stay skipped for the rest of this activity's life.
        if (!skipGlide) {
            Glide.with(this).onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!skipGlide) {
            Glide.with(this).onStop();
        }
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public void skipGlide() {
        this.skipGlide = true;
    }
}
