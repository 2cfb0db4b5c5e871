/*
 * Fills `PicHolder`'s image field with the required view found in the row and clears it again on
 * `unbind`. `unbind` works once; a second call throws `IllegalStateException`.
 */
package com.norranex.personauth.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

public class RecordPicAdapter$PicHolder_ViewBinding implements Unbinder {
  private RecordPicAdapter.PicHolder target;

  public RecordPicAdapter$PicHolder_ViewBinding(RecordPicAdapter.PicHolder target, View source) {
    this.target = target;

    target.mAuthRecordPicItemIv = Utils.findRequiredViewAsType(source, R.id.auth_record_pic_item_iv, "field 'mAuthRecordPicItemIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordPicAdapter.PicHolder target = this.target;
    // The target is nulled before the field, so a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthRecordPicItemIv = null;
  }
}
