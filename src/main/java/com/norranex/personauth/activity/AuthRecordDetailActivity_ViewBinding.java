/*
 * Connects the layout's views to AuthRecordDetailActivity's fields and routes clicks on the back
 * button and the phone number to its onViewClicked. ButterKnife.bind on the activity constructs
 * this class, which looks each view up by id in source and throws, naming the field, when a
 * required view is missing or of the wrong type. It keeps both clickable views so that unbind,
 * after nulling the activity's fields, can still detach their listeners. unbind works once; a
 * second call throws.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;
import com.norranex.personauth.view.PersonCompanySwitch;

/**
 * Every lookup runs once in the constructor, and the field assignments stay in place until unbind.
 */
public class AuthRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a repeat call.
   */
  private AuthRecordDetailActivity target;

  /**
   * Kept only so unbind can clear these listeners after the target's matching fields are nulled.
   */
  private View btnBackView;
  private View phoneNumberView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * layout.
   */
  public AuthRecordDetailActivity_ViewBinding(AuthRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthRecordDetailActivity_ViewBinding(final AuthRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the error message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    // castView checks the type and reports the field name on a mismatch.
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener drops a repeat click that comes in before the main thread has reset
    // it, so a fast double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup and type check in one call, for views that need no listener.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPersonAuthIdCardName = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_name, "field 'mPersonAuthIdCardName'", TextView.class);
    target.mPersonAuthIdCardGender = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_gender, "field 'mPersonAuthIdCardGender'", TextView.class);
    target.mPersonAuthIdCardBirth = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_birth, "field 'mPersonAuthIdCardBirth'", TextView.class);
    target.mPersonAuthIdCardAddress = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_address, "field 'mPersonAuthIdCardAddress'", TextView.class);
    target.mPersonAuthIdCardNumber = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_number, "field 'mPersonAuthIdCardNumber'", TextView.class);
    target.mPersonAuthIdCardIssuedBy = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_issued_by, "field 'mPersonAuthIdCardIssuedBy'", TextView.class);
    target.mPersonAuthIdCardDate = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_date, "field 'mPersonAuthIdCardDate'", TextView.class);
    // Same pattern as the back button: the view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.person_auth_phone_number, "field 'mPersonAuthPhoneNumber' and method 'onViewClicked'");
    target.mPersonAuthPhoneNumber = Utils.castView(view, R.id.person_auth_phone_number, "field 'mPersonAuthPhoneNumber'", TextView.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPersonAuthBankOrgan = Utils.findRequiredViewAsType(source, R.id.person_auth_bank_organ, "field 'mPersonAuthBankOrgan'", TextView.class);
    target.mPersonAuthBankNumber = Utils.findRequiredViewAsType(source, R.id.person_auth_bank_number, "field 'mPersonAuthBankNumber'", TextView.class);
    target.mRecordDetailPicList = Utils.findRequiredViewAsType(source, R.id.record_detail_pic_list, "field 'mRecordDetailPicList'", RecyclerView.class);
    target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mPersonAuthTime = Utils.findRequiredViewAsType(source, R.id.person_auth_time, "field 'mPersonAuthTime'", TextView.class);
    target.mPersonAuthState = Utils.findRequiredViewAsType(source, R.id.person_auth_state, "field 'mPersonAuthState'", TextView.class);
    target.mPersonAuthIdCardNation = Utils.findRequiredViewAsType(source, R.id.person_auth_id_card_nation, "field 'mPersonAuthIdCardNation'", TextView.class);
  }

  /**
   * Clears every field the constructor set, so the activity no longer holds its views through
   * them.
   */
  @Override
  public void unbind() {
    AuthRecordDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnRight = null;
    target.mTvTitle = null;
    target.mPersonAuthIdCardName = null;
    target.mPersonAuthIdCardGender = null;
    target.mPersonAuthIdCardBirth = null;
    target.mPersonAuthIdCardAddress = null;
    target.mPersonAuthIdCardNumber = null;
    target.mPersonAuthIdCardIssuedBy = null;
    target.mPersonAuthIdCardDate = null;
    target.mPersonAuthPhoneNumber = null;
    target.mPersonAuthBankOrgan = null;
    target.mPersonAuthBankNumber = null;
    target.mRecordDetailPicList = null;
    target.mTitleSwitch = null;
    target.mRlTitleBar = null;
    target.mPersonAuthTime = null;
    target.mPersonAuthState = null;
    target.mPersonAuthIdCardNation = null;

    // The stored view references are used here because the target's fields were nulled above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
  }
}
