/*
 * Connects SignatureConfirmActivity to its inflated layout. The constructor looks up every
 * required view by id and stores it in the activity's fields. It also attaches debounced click
 * listeners: four forward the clicked view to onViewClicked(View), so one handler can tell the
 * buttons apart by id, and one sits on the root. The binding must be unbound exactly once;
 * afterwards the activity's view fields are null and no bound view keeps a listener.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byox.drawview.views.DrawView;
import com.zh.law_oa_app.R;
import com.norranex.personauth.view.PersonCompanySwitch;

/**
 * Binds SignatureConfirmActivity's views and click handlers, as SignatureActivity_ViewBinding does;
 * the no-argument onViewClicked() goes to the root view.
 */
public class SignatureConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), which is how a repeated unbind() is detected.
     */
    private SignatureConfirmActivity target;

    /**
     * Views that got a click listener, kept only so unbind() can remove it again; viewSource is
     * the root view itself.
     */
    private View btnBackView;
    private View btnRightView;
    private View signatureConfirmSaveBtnView;
    private View signatureConfirmCleanBtnView;
    private View viewSource;

    public SignatureConfirmActivity_ViewBinding(SignatureConfirmActivity target) {
        // Without an explicit root the window's decor view is used, so ids are searched across the
        // whole window and the no-argument handler lands on the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SignatureConfirmActivity_ViewBinding(final SignatureConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description in the message, if the layout lacks the
        // id. castView does the same if the view is not a Button, so a layout change fails at bind
        // time rather than later.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // Each listener captures target, so the view keeps the activity reachable until unbind()
        // clears the listener; ButterKnife's debouncing drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without handlers are found and cast in one call and need no entry in this binding.
        target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.mSignatureConfirmDrawView = Utils.findRequiredViewAsType(source, R.id.signature_confirm_draw_view, "field 'mSignatureConfirmDrawView'", DrawView.class);
        view = Utils.findRequiredView(source, R.id.signature_confirm_save_btn, "field 'mSignatureConfirmSaveBtn' and method 'onViewClicked'");
        target.mSignatureConfirmSaveBtn = Utils.castView(view, R.id.signature_confirm_save_btn, "field 'mSignatureConfirmSaveBtn'", TextView.class);
        signatureConfirmSaveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signature_confirm_clean_btn, "field 'mSignatureConfirmCleanBtn' and method 'onViewClicked'");
        target.mSignatureConfirmCleanBtn = Utils.castView(view, R.id.signature_confirm_clean_btn, "field 'mSignatureConfirmCleanBtn'", TextView.class);
        signatureConfirmCleanBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSignatureConfirmTip = Utils.findRequiredViewAsType(source, R.id.signature_confirm_tip, "field 'mSignatureConfirmTip'", TextView.class);
        // The no-argument @OnClick names no id, so it is bound to the root view.
        view = source;
        viewSource = view;
        // The root only receives a click when no clickable child handled the touch, so taps on the
        // four buttons still go to onViewClicked(View).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SignatureConfirmActivity target = this.target;
        // Throwing here on a second call also keeps the code below from calling setOnClickListener
        // on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mBtnRight = null;
        target.mTitleSwitch = null;
        target.mTvTitle = null;
        target.mRlTitleBar = null;
        target.mSignatureConfirmDrawView = null;
        target.mSignatureConfirmSaveBtn = null;
        target.mSignatureConfirmCleanBtn = null;
        target.mSignatureConfirmTip = null;

        // Removing each listener drops the reference it holds to the activity through target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        signatureConfirmSaveBtnView.setOnClickListener(null);
        signatureConfirmSaveBtnView = null;
        signatureConfirmCleanBtnView.setOnClickListener(null);
        signatureConfirmCleanBtnView = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
