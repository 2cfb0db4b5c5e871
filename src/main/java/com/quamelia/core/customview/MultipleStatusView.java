/*
 * Each page state is built as a full-size child when it is first shown and kept for reuse. Every
 * show call then goes through showOnly, which hides all children except the chosen one. The
 * children that are not state views are the content, and they are visible only when no state is
 * chosen.
 */
package com.quamelia.core.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for a page's content that can show instead a loading, empty, error or no-network
 * state. The children given in the layout are the content; each state view is built in code on
 * its first use. Tapping the error or no-network view calls the retry listener.
 */
public class MultipleStatusView extends FrameLayout {

    private static final String TEXT_LOADING = "加载中...";
    private static final String TEXT_EMPTY = "暂无数据";
    private static final String TEXT_ERROR = "加载失败，点击重试";
    private static final String TEXT_NO_NETWORK = "网络不可用，点击重试";

    /**
     * showOnly uses this list to tell state views apart from content children.
     */
    private final List<View> mStateViews = new ArrayList<>();
    private View mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private TextView mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LinearLayout loading = new LinearLayout(getContext());
            loading.setOrientation(LinearLayout.VERTICAL);
            loading.setGravity(Gravity.CENTER);
            loading.addView(new ProgressBar(getContext()));
            TextView text = new TextView(getContext());
            text.setText(TEXT_LOADING);
            loading.addView(text);
            mLoadingView = addStateView(loading);
        }
        showOnly(mLoadingView);
    }

    public void showEmpty() {
        // showText returns the view it created or reused, so the field holds it for the next call.
        mEmptyView = showText(mEmptyView, TEXT_EMPTY, false);
    }

    public void showError() {
        showError(TEXT_ERROR);
    }

    /**
     * An empty msg shows the default error text.
     */
    public void showError(String msg) {
        // A null or "" message gives TEXT_ERROR; any other text replaces the error view's text and
        // keeps the same view.
        mErrorView = showText(mErrorView, TextUtils.isEmpty(msg) ? TEXT_ERROR : msg, true);
    }

    public void showNoNetwork() {
        mNoNetworkView = showText(mNoNetworkView, TEXT_NO_NETWORK, true);
    }

    public void showContent() {
        showOnly(null);
    }

    private TextView showText(TextView view, String text, boolean retry) {
        if (view == null) {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            if (retry) {
                // The listener field is read when the click happens, so a retry listener set after
                // this view exists still gets the click.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnRetryClickListener != null) {
                            mOnRetryClickListener.onClick(v);
                        }
                    }
                });
            }
            addStateView(view);
        }
        // The text is set on every call, not only on creation, so a second showError with another
        // message updates the view that is already there.
        view.setText(text);
        showOnly(view);
        return view;
    }

    private View addStateView(View view) {
        // MATCH_PARENT makes the state view fill the container where the content was.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStateViews.add(view);
        return view;
    }

    /**
     * Shows the given state view alone, or, with null, the content children and no state view.
     */
    private void showOnly(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With showOnly(mErrorView), each content child is not in mStateViews and stateView is
            // not null, so it goes GONE. The error view matches and becomes VISIBLE, and the
            // loading view goes GONE. With null, the content is VISIBLE and every state view is
            // GONE.
            boolean visible = mStateViews.contains(child) ? child == stateView : stateView == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
