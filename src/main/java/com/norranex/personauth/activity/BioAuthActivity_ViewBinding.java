/*
 * Binds the BioAuthActivity layout's views to the activity's fields and routes clicks from ten of
 * them, plus the root view itself, back to the activity. Each clickable child goes to
 * onViewClicked(View), while a click on the root source view calls the no-argument
 * onViewClicked(), so the activity needs both handlers. The private view fields exist so unbind
 * can detach every listener after the activity's own fields are nulled. Binding happens once in
 * the constructor after the layout is inflated, and unbind may be called only once.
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

public class BioAuthActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views; unbind nulls it, which is how a repeated unbind is
     * caught.
     */
    private BioAuthActivity target;

    /**
     * Clickable views held only for detaching listeners in unbind.
     */
    private View btnBackView;

    private View btnRightView;

    private View authPictureIvView;

    private View authBioBtnView;

    private View authTakePhotoBtnView;

    private View bioAuthNextBtnView;

    private View bioAuthBackBtnView;

    private View checkByCompareView;

    private View checkByAuthorityView;

    private View bioAuthClearBtnView;

    /**
     * Root view passed in as source, which also receives a click listener; with the one-argument
     * constructor it is the window's decor view.
     */
    private View viewSource;

    /**
     * Searches the whole window from its decor view, so the content view must be set before this
     * runs.
     */
    public BioAuthActivity_ViewBinding(BioAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BioAuthActivity_ViewBinding(final BioAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView raises an error naming the field and method when an id is missing from
        // the layout, so binding stops at the first absent view.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // The listener's parameter is the clicked view, passed on so onViewClicked can dispatch on
        // its id; the debouncing listener suppresses rapid repeat clicks. Every clickable child
        // below follows this same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The cast checks the view against PersonCompanySwitch, so the layout must declare that
        // class at title_switch or binding fails here.
        target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.auth_picture_iv, "field 'mAuthPictureIv' and method 'onViewClicked'");
        target.mAuthPictureIv = Utils.castView(view, R.id.auth_picture_iv, "field 'mAuthPictureIv'", ImageView.class);
        authPictureIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.auth_bio_btn, "field 'mAuthBioBtn' and method 'onViewClicked'");
        target.mAuthBioBtn = Utils.castView(view, R.id.auth_bio_btn, "field 'mAuthBioBtn'", TextView.class);
        authBioBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.auth_take_photo_btn, "field 'mAuthTakePhotoBtn' and method 'onViewClicked'");
        target.mAuthTakePhotoBtn = Utils.castView(view, R.id.auth_take_photo_btn, "field 'mAuthTakePhotoBtn'", TextView.class);
        authTakePhotoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The progress circle and its animated percent text are cast to their specific widget
        // classes; a different class at these ids fails during binding.
        target.mAuthPercentMpc = Utils.findRequiredViewAsType(source, R.id.auth_percent_mpc, "field 'mAuthPercentMpc'", MagicProgressCircle.class);
        target.mAuthPercentTv = Utils.findRequiredViewAsType(source, R.id.auth_percent_tv, "field 'mAuthPercentTv'", AnimTextView.class);
        view = Utils.findRequiredView(source, R.id.bio_auth_next_btn, "field 'mBioAuthNextBtn' and method 'onViewClicked'");
        target.mBioAuthNextBtn = Utils.castView(view, R.id.bio_auth_next_btn, "field 'mBioAuthNextBtn'", TextView.class);
        bioAuthNextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.bio_auth_back_btn, "field 'mBioAuthBackBtn' and method 'onViewClicked'");
        target.mBioAuthBackBtn = Utils.castView(view, R.id.bio_auth_back_btn, "field 'mBioAuthBackBtn'", TextView.class);
        bioAuthBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mAuthResultTagTv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_tv, "field 'mAuthResultTagTv'", TextView.class);
        target.mAuthResultTagIv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_iv, "field 'mAuthResultTagIv'", ImageView.class);
        target.mAuthResultTagStateContainer = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_state_container, "field 'mAuthResultTagStateContainer'", LinearLayout.class);
        // The two radio buttons report taps through click listeners, so onViewClicked is called
        // even when the tap reselects the button already checked.
        view = Utils.findRequiredView(source, R.id.checkByCompare, "field 'mCheckByCompare' and method 'onViewClicked'");
        target.mCheckByCompare = Utils.castView(view, R.id.checkByCompare, "field 'mCheckByCompare'", RadioButton.class);
        checkByCompareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.checkByAuthority, "field 'mCheckByAuthority' and method 'onViewClicked'");
        target.mCheckByAuthority = Utils.castView(view, R.id.checkByAuthority, "field 'mCheckByAuthority'", RadioButton.class);
        checkByAuthorityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Icons and compare containers are bound as fields only, with no listeners.
        target.mAuthIdCardIcon = Utils.findRequiredViewAsType(source, R.id.auth_id_card_icon, "field 'mAuthIdCardIcon'", ImageView.class);
        target.mAuthCameraIcon = Utils.findRequiredViewAsType(source, R.id.auth_camera_icon, "field 'mAuthCameraIcon'", ImageView.class);
        target.mAuthIdCardCompare = Utils.findRequiredViewAsType(source, R.id.auth_id_card_compare, "field 'mAuthIdCardCompare'", LinearLayout.class);
        target.mAuthPictureCompare = Utils.findRequiredViewAsType(source, R.id.auth_picture_compare, "field 'mAuthPictureCompare'", FrameLayout.class);
        // The retry button gets no listener in this binding, unlike the clear button after it.
        target.mBioAuthPicRetryBtn = Utils.findRequiredViewAsType(source, R.id.bio_auth_pic_retry_btn, "field 'mBioAuthPicRetryBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bio_auth_clear_btn, "field 'mBioAuthClearBtn' and method 'onViewClicked'");
        target.mBioAuthClearBtn = Utils.castView(view, R.id.bio_auth_clear_btn, "field 'mBioAuthClearBtn'", TextView.class);
        bioAuthClearBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The split line is kept as a plain View, with no cast.
        target.mContrastSplitLine = Utils.findRequiredView(source, R.id.contrast_split_line, "field 'mContrastSplitLine'");
        // Registers a click on the whole root view with the no-argument handler; taps on child
        // views that have their own click listeners, such as the buttons above, are consumed there
        // and do not reach it.
        view = source;
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Nulls every bound field, then detaches all eleven click listeners, ten child views plus the
     * root; calling it again throws IllegalStateException.
     */
    @Override
    public void unbind() {
        BioAuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is nulled first, so a later call always lands in the throwing branch.
            this.target = null;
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
            target.mBioAuthNextBtn = null;
            target.mBioAuthBackBtn = null;
            target.mAuthResultTagTv = null;
            target.mAuthResultTagIv = null;
            target.mAuthResultTagStateContainer = null;
            target.mCheckByCompare = null;
            target.mCheckByAuthority = null;
            target.mAuthIdCardIcon = null;
            target.mAuthCameraIcon = null;
            target.mAuthIdCardCompare = null;
            target.mAuthPictureCompare = null;
            target.mBioAuthPicRetryBtn = null;
            target.mBioAuthClearBtn = null;
            target.mContrastSplitLine = null;
            // Listeners are removed through the held views because the activity fields pointing at
            // them were nulled just above.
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
            bioAuthNextBtnView.setOnClickListener(null);
            bioAuthNextBtnView = null;
            bioAuthBackBtnView.setOnClickListener(null);
            bioAuthBackBtnView = null;
            checkByCompareView.setOnClickListener(null);
            checkByCompareView = null;
            checkByAuthorityView.setOnClickListener(null);
            checkByAuthorityView = null;
            bioAuthClearBtnView.setOnClickListener(null);
            bioAuthClearBtnView = null;
            // The root listener captures the activity too, so it is detached like the others
            // before its field is cleared.
            viewSource.setOnClickListener(null);
            viewSource = null;
        }
    }
}
