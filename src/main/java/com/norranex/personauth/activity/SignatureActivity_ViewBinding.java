/*
 * Connects the views of SignatureActivity's layout to its fields and routes their clicks to its
 * onViewClicked method, and can later undo that. The constructor looks up each view by id under
 * the source view, casts it to the field's type and assigns it. The back, right, save and clean
 * buttons are also kept in fields of their own, each with a click listener that forwards to the
 * activity. unbind may run only once: it nulls the activity's fields, removes those four listeners
 * and drops the held views.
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

public class SignatureActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null and uses that to detect a second call.
     */
    private SignatureActivity target;

    private View btnBackView;
    private View btnRightView;
    private View saveBtnView;
    private View cleanBtnView;

    public SignatureActivity_ViewBinding(SignatureActivity target) {
        // Uses the window's decor view as the root for every lookup, so each bound id must be
        // present in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // re-enables them after the current click. Two taps handled before that point reach
        // onViewClicked only once.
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
        // These views get no listener, so they are only looked up, type-checked and assigned.
        target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.mSignatureConfirmDrawView = Utils.findRequiredViewAsType(source, R.id.signature_confirm_draw_view, "field 'mSignatureConfirmDrawView'", DrawView.class);
        view = Utils.findRequiredView(source, R.id.signature_confirm_save_btn, "field 'mSignatureConfirmSaveBtn' and method 'onViewClicked'");
        target.mSignatureConfirmSaveBtn = Utils.castView(view, R.id.signature_confirm_save_btn, "field 'mSignatureConfirmSaveBtn'", TextView.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signature_confirm_clean_btn, "field 'mSignatureConfirmCleanBtn' and method 'onViewClicked'");
        target.mSignatureConfirmCleanBtn = Utils.castView(view, R.id.signature_confirm_clean_btn, "field 'mSignatureConfirmCleanBtn'", TextView.class);
        cleanBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSignatureConfirmTip = Utils.findRequiredViewAsType(source, R.id.signature_confirm_tip, "field 'mSignatureConfirmTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        // A second unbind call ends here, because the first call cleared target.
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

        // Removing each listener drops the reference that the view's anonymous listener holds to
        // the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        cleanBtnView.setOnClickListener(null);
        cleanBtnView = null;
    }
}
