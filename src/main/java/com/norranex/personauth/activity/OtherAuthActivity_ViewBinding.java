/*
 * Binds OtherAuthActivity's contact screen. The constructor looks up each required id under a
 * source view and casts it into the activity's field. For four clickable ids it also keeps the raw
 * view and installs a debounced listener that forwards the clicked view to onViewClicked(View).
 * unbind() runs once: it nulls the eleven fields and detaches those four listeners, and a second
 * call throws.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;
import com.norranex.personauth.view.PersonCompanySwitch;

/**
 * Binds OtherAuthActivity's views; back, the right button, the phone add icon and
 * the signature button route to onViewClicked(View).
 */
public class OtherAuthActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(). A null value here tells unbind() that it has already run.
     */
    private OtherAuthActivity target;

    /**
     * Raw references to the four clickable views, so unbind() can remove their listeners
     * independently of the activity's fields.
     */
    private View btnBackView;
    private View btnRightView;
    private View otherAuthPhoneAddIvView;
    private View otherAuthEnterSignatureBtnView;

    /**
     * Uses the window's decor view as the lookup root, so call it after setContentView. The first
     * missing id throws IllegalStateException.
     */
    public OtherAuthActivity_ViewBinding(OtherAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order written. A missing or wrong-typed view stops the constructor there,
     * and earlier fields and listeners stay set.
     */
    public OtherAuthActivity_ViewBinding(final OtherAuthActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        btnBackView = view;
        // A debounced listener: extra clicks are dropped until it re-enables on a later
        // main-thread pass, so a double tap calls onViewClicked once.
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
        target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        // The phone input is a plain EditText lookup with no listener.
        target.mOtherAuthPhoneInput = Utils.findRequiredViewAsType(source, R.id.other_auth_phone_input, "field 'mOtherAuthPhoneInput'", EditText.class);
        // The phone add icon must be an ImageView. Its clicks reach the same handler as the
        // title-bar buttons, with this view as the argument.
        view = Utils.findRequiredView(source, R.id.other_auth_phone_add_iv, "field 'mOtherAuthPhoneAddIv' and method 'onViewClicked'");
        target.mOtherAuthPhoneAddIv = Utils.castView(view, R.id.other_auth_phone_add_iv, "field 'mOtherAuthPhoneAddIv'", ImageView.class);
        otherAuthPhoneAddIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone layout is bound only as a LinearLayout container, without a listener.
        target.mOtherAuthPhoneLayout = Utils.findRequiredViewAsType(source, R.id.other_auth_phone_layout, "field 'mOtherAuthPhoneLayout'", LinearLayout.class);
        target.mOtherAuthEmailInput = Utils.findRequiredViewAsType(source, R.id.other_auth_email_input, "field 'mOtherAuthEmailInput'", EditText.class);
        target.mOtherAuthAddressInput = Utils.findRequiredViewAsType(source, R.id.other_auth_address_input, "field 'mOtherAuthAddressInput'", EditText.class);
        // The signature button is cast to TextView, so any TextView subclass at this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.other_auth_enter_signature_btn, "field 'mOtherAuthEnterSignatureBtn' and method 'onViewClicked'");
        target.mOtherAuthEnterSignatureBtn = Utils.castView(view, R.id.other_auth_enter_signature_btn, "field 'mOtherAuthEnterSignatureBtn'", TextView.class);
        otherAuthEnterSignatureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied before clearing so the fields below can still be nulled on the activity.
        OtherAuthActivity target = this.target;
        // The first call clears target, so a repeated unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mBtnRight = null;
        target.mTitleSwitch = null;
        target.mTvTitle = null;
        target.mRlTitleBar = null;
        target.mOtherAuthPhoneInput = null;
        target.mOtherAuthPhoneAddIv = null;
        target.mOtherAuthPhoneLayout = null;
        target.mOtherAuthEmailInput = null;
        target.mOtherAuthAddressInput = null;
        target.mOtherAuthEnterSignatureBtn = null;

        // Listeners are removed through this binding's own references, so clicks after unbind() no
        // longer reach the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        otherAuthPhoneAddIvView.setOnClickListener(null);
        otherAuthPhoneAddIvView = null;
        otherAuthEnterSignatureBtnView.setOnClickListener(null);
        otherAuthEnterSignatureBtnView = null;
    }
}
