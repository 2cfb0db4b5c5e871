/*
 * Binds the switch's two text views and card field by id. A debouncing click listener on the card
 * calls onViewClicked. unbind nulls the fields and removes that listener, and calling it twice
 * throws IllegalStateException.
 */
package com.norranex.personauth.view;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

/**
 * 个人企业开关控件的绑定类
 */
public class PersonCompanySwitch_ViewBinding implements Unbinder {

    private PersonCompanySwitch target;

    /**
     * Held so unbind can detach the listener after the target's card field is cleared.
     */
    private View cardView;

    public PersonCompanySwitch_ViewBinding(PersonCompanySwitch target) {
        // The switch itself is the source, since it inflates its layout into itself.
        this(target, target);
    }

    public PersonCompanySwitch_ViewBinding(PersonCompanySwitch target, View source) {
        this.target = target;
        target.mPcSwitchPersonTv = Utils.findRequiredViewAsType(source, R.id.pc_switch_person_tv, "field 'mPcSwitchPersonTv'", TextView.class);
        target.mPcSwitchCompanyTv = Utils.findRequiredViewAsType(source, R.id.pc_switch_company_tv, "field 'mPcSwitchCompanyTv'", TextView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a CardView.
        View view = Utils.findRequiredView(source, R.id.pc_switch_card, "field 'mPcSwitchCard' and method 'onViewClicked'");
        target.mPcSwitchCard = Utils.castView(view, R.id.pc_switch_card, "field 'mPcSwitchCard'", CardView.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PersonCompanySwitch target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any later unbind throws instead of touching them.
        this.target = null;

        target.mPcSwitchPersonTv = null;
        target.mPcSwitchCompanyTv = null;
        target.mPcSwitchCard = null;

        cardView.setOnClickListener(null);
        cardView = null;
    }
}
