/*
 * Wires BioAuthForSignatureActivity's layout to the activity's fields and click handlers. The
 * constructor looks up each required id under a source view and casts it into the activity's typed
 * field. For each clickable id it also keeps the raw view and installs a debounced listener that
 * calls back into the activity. Eight ids route to onViewClicked(View), and the source view itself
 * routes to onViewClicked(). unbind() undoes all of this exactly once: it nulls the activity's
 * fields and detaches every listener it set, and a second call throws.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.zh.law_oa_app.R;
import com.norranex.personauth.view.AnimTextView;
import com.norranex.personauth.view.PersonCompanySwitch;

/**
 * Binds BioAuthForSignatureActivity's views and click handlers. The no-argument onViewClicked()
 * goes to the root view.
 */
public class BioAuthForSignatureActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses a null value here to detect that it
     * has already run.
     */
    private BioAuthForSignatureActivity target;

    /**
     * Each clickable view is also kept here, apart from the activity's typed field, so unbind()
     * can remove its listener through this binding's own reference.
     */
    private View btnBackView;
    private View btnRightView;
    private View authPictureIvView;
    private View authBioBtnView;
    private View authTakePhotoBtnView;
    private View bioAuthBackBtnView;
    private View checkByAuthorityView;
    private View bioAuthClearBtnView;
    /**
     * Holds the source view itself. With the one-argument constructor that is the window's decor
     * view, so a click on it reaches onViewClicked() with no view passed.
     */
    private View viewSource;

    /**
     * Uses the window's decor view as the lookup root, so it must run after setContentView. Any id
     * not yet in the content makes findRequiredView throw IllegalStateException.
     */
    public BioAuthForSignatureActivity_ViewBinding(BioAuthForSignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any view that contains these ids. Lookups run top to bottom and stop at
     * the first missing id or wrong-typed view, and fields and listeners set before that point
     * stay in place on the activity.
     */
    public BioAuthForSignatureActivity_ViewBinding(final BioAuthForSignatureActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message that names which field and
        // method needed this id.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        // castView checks that the found view really is a Button. A mismatch in the layout
        // surfaces here as IllegalStateException, not later as a ClassCastException.
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a rapid double tap calls the handler once. p0 is the clicked view,
        // which lets one handler serve every id.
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
        // Views without a click handler are found and cast in one step. No raw reference is kept
        // for them because unbind() has no listener to remove.
        target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.auth_picture_iv, "field 'mAuthPictureIv' and method 'onViewClicked'");
        target.mAuthPictureIv = Utils.castView(view, R.id.auth_picture_iv, "field 'mAuthPictureIv'", ImageView.class);
        authPictureIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_bio_btn, "field 'mAuthBioBtn' and method 'onViewClicked'");
        target.mAuthBioBtn = Utils.castView(view, R.id.auth_bio_btn, "field 'mAuthBioBtn'", TextView.class);
        authBioBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_take_photo_btn, "field 'mAuthTakePhotoBtn' and method 'onViewClicked'");
        target.mAuthTakePhotoBtn = Utils.castView(view, R.id.auth_take_photo_btn, "field 'mAuthTakePhotoBtn'", TextView.class);
        authTakePhotoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These casts require the layout to declare MagicProgressCircle and AnimTextView, or
        // subclasses of them, at these ids.
        target.mAuthPercentMpc = Utils.findRequiredViewAsType(source, R.id.auth_percent_mpc, "field 'mAuthPercentMpc'", MagicProgressCircle.class);
        target.mAuthPercentTv = Utils.findRequiredViewAsType(source, R.id.auth_percent_tv, "field 'mAuthPercentTv'", AnimTextView.class);
        view = Utils.findRequiredView(source, R.id.bio_auth_back_btn, "field 'mBioAuthBackBtn' and method 'onViewClicked'");
        target.mBioAuthBackBtn = Utils.castView(view, R.id.bio_auth_back_btn, "field 'mBioAuthBackBtn'", TextView.class);
        bioAuthBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAuthResultTagTv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_tv, "field 'mAuthResultTagTv'", TextView.class);
        target.mAuthResultTagIv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_iv, "field 'mAuthResultTagIv'", ImageView.class);
        target.mAuthResultTagStateContainer = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_state_container, "field 'mAuthResultTagStateContainer'", LinearLayout.class);
        // The RadioButton gets an ordinary click listener, so each tap on it reaches onViewClicked
        // with this view, whatever its checked state.
        view = Utils.findRequiredView(source, R.id.checkByAuthority, "field 'mCheckByAuthority' and method 'onViewClicked'");
        target.mCheckByAuthority = Utils.castView(view, R.id.checkByAuthority, "field 'mCheckByAuthority'", RadioButton.class);
        checkByAuthorityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAuthPictureCompare = Utils.findRequiredViewAsType(source, R.id.auth_picture_compare, "field 'mAuthPictureCompare'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.bio_auth_clear_btn, "field 'mBioAuthClearBtn' and method 'onViewClicked'");
        target.mBioAuthClearBtn = Utils.castView(view, R.id.bio_auth_clear_btn, "field 'mBioAuthClearBtn'", TextView.class);
        bioAuthClearBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The no-argument @OnClick names no id, so it is bound to the root view.
        view = source;
        // Kept so unbind() can detach this listener as well. Otherwise the listener would keep its
        // captured reference to the activity.
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // activity while the binding itself drops it at once.
        BioAuthForSignatureActivity target = this.target;
        // unbind() is one-shot: after the first call target is null, and any further call fails
        // here before touching a view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The order of fields and listeners does not matter here, because listeners are removed
        // through this binding's own view references, not through the activity's fields.
        target.mBtnBack = null;
        target.mBtnRight = null;
        target.mTitleSwitch = null;
        target.mTvTitle = null;
        target.mRlTitleBar = null;
        target.mAuthPictureIv = null;
        target.mAuthBioBtn = null;
        target.mAuthTakePhotoBtn = null;
        target.mAuthPercentMpc = null;
        target.mAuthPercentTv = null;
        target.mBioAuthBackBtn = null;
        target.mAuthResultTagTv = null;
        target.mAuthResultTagIv = null;
        target.mAuthResultTagStateContainer = null;
        target.mCheckByAuthority = null;
        target.mAuthPictureCompare = null;
        target.mBioAuthClearBtn = null;

        // All nine kept views, the source included, lose their listeners, so a click arriving
        // after unbind() can no longer call into the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        authPictureIvView.setOnClickListener(null);
        authPictureIvView = null;
        authBioBtnView.setOnClickListener(null);
        authBioBtnView = null;
        authTakePhotoBtnView.setOnClickListener(null);
        authTakePhotoBtnView = null;
        bioAuthBackBtnView.setOnClickListener(null);
        bioAuthBackBtnView = null;
        checkByAuthorityView.setOnClickListener(null);
        checkByAuthorityView = null;
        bioAuthClearBtnView.setOnClickListener(null);
        bioAuthClearBtnView = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
