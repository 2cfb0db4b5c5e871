/*
 * Binds the nine record-row views of `RecordViewHolder` by id. The constructor fills each field
 * with a required view of the declared type. `unbind` nulls every field so the holder no longer
 * references them. `unbind` may run only once per binding; a second call throws
 * `IllegalStateException`. To add a view to the row, add it to the holder's annotated fields, the
 * constructor and `unbind` together.
 */
package com.norranex.personauth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

public class VerifyRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private VerifyRecordAdapter.RecordViewHolder target;

  public VerifyRecordAdapter$RecordViewHolder_ViewBinding(VerifyRecordAdapter.RecordViewHolder target,
      View source) {
    // The holder is kept so `unbind` can later clear the same fields it set here.
    this.target = target;

    target.mAuthRecordDateTv = Utils.findRequiredViewAsType(source, R.id.auth_record_date_tv, "field 'mAuthRecordDateTv'", TextView.class);
    target.mAuthRecordIdCardPic = Utils.findRequiredViewAsType(source, R.id.auth_record_id_card_pic, "field 'mAuthRecordIdCardPic'", ImageView.class);
    target.mAuthRecordPartiesName = Utils.findRequiredViewAsType(source, R.id.auth_record_parties_name, "field 'mAuthRecordPartiesName'", TextView.class);
    // The gender view is an image, not text; the adapter shows an icon for it.
    target.mAuthRecordPartiesGender = Utils.findRequiredViewAsType(source, R.id.auth_record_parties_gender, "field 'mAuthRecordPartiesGender'", ImageView.class);
    target.mAuthRecordPartiesResult = Utils.findRequiredViewAsType(source, R.id.auth_record_parties_result, "field 'mAuthRecordPartiesResult'", TextView.class);
    target.mAuthRecordPartiesCardNumber = Utils.findRequiredViewAsType(source, R.id.auth_record_parties_card_number, "field 'mAuthRecordPartiesCardNumber'", TextView.class);
    target.mAuthRecordPartiesProbability = Utils.findRequiredViewAsType(source, R.id.auth_record_parties_probability, "field 'mAuthRecordPartiesProbability'", TextView.class);
    target.mAuthRecordPartiesProbabilityLevel = Utils.findRequiredViewAsType(source, R.id.auth_record_parties_probability_level, "field 'mAuthRecordPartiesProbabilityLevel'", TextView.class);
    target.mAuthRecordItemContainer = Utils.findRequiredViewAsType(source, R.id.auth_record_item_container, "field 'mAuthRecordItemContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerifyRecordAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat call throw instead of nulling the fields again.
    this.target = null;

    target.mAuthRecordDateTv = null;
    target.mAuthRecordIdCardPic = null;
    target.mAuthRecordPartiesName = null;
    target.mAuthRecordPartiesGender = null;
    target.mAuthRecordPartiesResult = null;
    target.mAuthRecordPartiesCardNumber = null;
    target.mAuthRecordPartiesProbability = null;
    target.mAuthRecordPartiesProbabilityLevel = null;
    target.mAuthRecordItemContainer = null;
  }
}
