/*
 * Fills AuthRecordListFragment's four view fields by finding each id in the given view and casting
 * it to the field's type, and sets them back to null on unbind.
 */
package com.norranex.personauth.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

public class AuthRecordListFragment_ViewBinding implements Unbinder {
  private AuthRecordListFragment target;

  public AuthRecordListFragment_ViewBinding(AuthRecordListFragment target, View source) {
    this.target = target;

    target.mAuthRecordListRv = Utils.findRequiredViewAsType(source, R.id.auth_record_list_rv, "field 'mAuthRecordListRv'", RecyclerView.class);
    target.mAuthRecordCount = Utils.findRequiredViewAsType(source, R.id.auth_record_count, "field 'mAuthRecordCount'", TextView.class);
    target.mAuthRecordSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.auth_record_swipe_refresh_layout, "field 'mAuthRecordSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAuthRecordDataEmptyTv = Utils.findRequiredViewAsType(source, R.id.auth_record_data_empty_tv, "field 'mAuthRecordDataEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthRecordListFragment target = this.target;
    // A second unbind throws because target was nulled by the first; the fields are then cleared
    // so the fragment holds no references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthRecordListRv = null;
    target.mAuthRecordCount = null;
    target.mAuthRecordSwipeRefreshLayout = null;
    target.mAuthRecordDataEmptyTv = null;
  }
}
