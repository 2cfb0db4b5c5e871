/*
 * Fragment counterpart of UIActivity: it inflates the subclass layout once and caches it, and it
 * defers initView to the Fragmentation lazy-init callback. It implements BaseView through an
 * optional status_view and a reusable loading dialog. The title overloads run TitleHelper on the
 * cached root view instead of on an activity. Unlike the activity version, state switches here
 * leave the loading dialog open, so callers must dismiss it themselves.
 */
package com.quamelia.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quamelia.core.customview.MultipleStatusView;
import com.quamelia.core.mvp.BaseView;
import com.quamelia.core.util.LoadingDialog;
import com.quamelia.core.util.TitleHelper;

public abstract class UIFragment extends BaseFragment implements BaseView {

    private View rootView;
    private MultipleStatusView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call. Later calls, such as when the fragment's
        // view is recreated, return the same cached rootView without running initStatusView again.
        if (rootView == null) {
            rootView = inflater.inflate(setLayout(), container, false);
            initStatusView();
        }
        return rootView;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // initView runs here rather than in onCreateView, so view setup waits for the library's
        // lazy-init callback.
        super.onLazyInitView(savedInstanceState);
        initView();
    }

    public abstract void initView();

    public abstract int setLayout();


    private void initStatusView() {
        if (statusView == null) {
            // Searches only this fragment's rootView, so it must run after inflation. status_view
            // is optional, and without it every state method is a no-op.
            statusView = rootView.findViewById(R.id.status_view);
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

    protected void reload() {
    }

    protected LoadingDialog.CustomDialog dialog = null;

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog(String tips) {
        // Created once against the host activity with the first tips; later tips are not passed
        // on. The isShowing check avoids calling show twice.
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(_mActivity, tips);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses without an isShowing check, unlike the activity version.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void showError() {
        if (statusView != null) {
            statusView.showError();
        }
    }

    @Override
    public void showNetWork() {
        if (statusView != null) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void showEmpty() {
        if (statusView != null) {
            statusView.showEmpty();
        }
    }

    @Override
    public LoadingDialog.CustomDialog showLoadingDialog() {
        return showLoadingDialog("");
    }

    public void showShortToastMsg(String message) {
        // The toast is skipped when the host activity reference is null.
        if (_mActivity != null) {
            Toast.makeText(_mActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The title overloads act on the cached rootView, so call them after onCreateView, for example
     * from initView.
     */
    protected void setTitle(String title, View.OnClickListener leftIconClick, String titleRight, View.OnClickListener rightIconClick) {
        TitleHelper.create(this.rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(leftIconClick)
                .titleRight(titleRight)
                .rightIconClick(rightIconClick)
                .process();
    }

    protected void setTitle(String title, String titleRight, View.OnClickListener rightIconClick) {
        TitleHelper.create(this.rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(rightIconClick)
                .process();
    }

    protected void setTitle(String title, int titleRightResId, View.OnClickListener rightIconClick) {
        TitleHelper.create(this.rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRightRes(titleRightResId)
                .rightIconClick(rightIconClick)
                .process();
    }

    /**
     * Like setTitle with a left click handler, but with a custom left icon resource and the right
     * side hidden.
     */
    protected void setTitleLeftIcon(String title, int titleLeftResId, View.OnClickListener leftIconClick) {
        TitleHelper.create(this.rootView)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .titleLeftRes(titleLeftResId)
                .leftIconClick(leftIconClick)
                .rightIconClick(null)
                .process();
    }

    protected void setTitle(String title) {
        TitleHelper.create(this.rootView)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(null)
                .process();
    }

    protected void setTitle(String title, String titleRight) {
        TitleHelper.create(this.rootView)
                .showLeft(true)
                .showRight(true)
                .title(title)
                .leftIconClick(null)
                .titleRight(titleRight)
                .rightIconClick(null)
                .process();
    }

    protected void setTitle(String title, View.OnClickListener leftIconClick) {
        TitleHelper.create(this.rootView)
                .showLeft(true)
                .showRight(false)
                .title(title)
                .leftIconClick(leftIconClick)
                .process();
    }


}
