/*
 * Fills the annotated fields of a SecurityContrastView from its inflated layout. It also attaches
 * debounced click listeners to three buttons that forward to the view's onViewClicked. The
 * constructor does the lookups in layout-field order. unbind then clears each field and listener,
 * and a binding object can be unbound just once.
 */
package com.norranex.personauth.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.zh.law_oa_app.R;

public class SecurityContrastView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private SecurityContrastView target;

  /**
   * Same view as mBioAuthRetryBtn, held separately so unbind can still reach it to remove the
   * listener once the target's field is nulled.
   */
  private View bioAuthRetryBtnView;

  private View authTakePhotoBtnView;

  private View authBioBtnView;

  @UiThread
  public SecurityContrastView_ViewBinding(SecurityContrastView target) {
    // Passes the target as its own source, so all ids are searched within the view's inflated
    // children.
    this(target, target);
  }

  @UiThread
  public SecurityContrastView_ViewBinding(final SecurityContrastView target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message when the id is missing or the found view is not an
    // ImageView.
    target.mAuthPictureIv = Utils.findRequiredViewAsType(source, R.id.auth_picture_iv, "field 'mAuthPictureIv'", ImageView.class);
    // The untyped lookup lets one reference serve the typed field, the kept copy for unbind and
    // the listener.
    view = Utils.findRequiredView(source, R.id.bio_auth_retry_btn, "field 'mBioAuthRetryBtn' and method 'onViewClicked'");
    target.mBioAuthRetryBtn = Utils.castView(view, R.id.bio_auth_retry_btn, "field 'mBioAuthRetryBtn'", TextView.class);
    bioAuthRetryBtnView = view;
    // The debouncing listener ignores a click that follows another too closely, and it hands the
    // clicked view to onViewClicked for routing by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare this id as a FrameLayout or a subclass, or the cast fails at bind
    // time.
    target.mAuthPictureCompare = Utils.findRequiredViewAsType(source, R.id.auth_picture_compare, "field 'mAuthPictureCompare'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_take_photo_btn, "field 'mAuthTakePhotoBtn' and method 'onViewClicked'");
    target.mAuthTakePhotoBtn = Utils.castView(view, R.id.auth_take_photo_btn, "field 'mAuthTakePhotoBtn'", TextView.class);
    authTakePhotoBtnView = view;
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
    target.mAuthPercentMpc = Utils.findRequiredViewAsType(source, R.id.auth_percent_mpc, "field 'mAuthPercentMpc'", MagicProgressCircle.class);
    // AnimTextView comes from this package, so no import is needed.
    target.mAuthPercentTv = Utils.findRequiredViewAsType(source, R.id.auth_percent_tv, "field 'mAuthPercentTv'", AnimTextView.class);
    target.mAuthResultTagIv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_iv, "field 'mAuthResultTagIv'", ImageView.class);
    target.mAuthResultTagTv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_tv, "field 'mAuthResultTagTv'", TextView.class);
    target.mAuthResultTagStateContainer = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_state_container, "field 'mAuthResultTagStateContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityContrastView target = this.target;
    // Guards against unbinding twice; target was nulled by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthPictureIv = null;
    target.mBioAuthRetryBtn = null;
    target.mAuthPictureCompare = null;
    target.mAuthTakePhotoBtn = null;
    target.mAuthBioBtn = null;
    target.mAuthPercentMpc = null;
    target.mAuthPercentTv = null;
    target.mAuthResultTagIv = null;
    target.mAuthResultTagTv = null;
    target.mAuthResultTagStateContainer = null;

    // Clearing the listeners releases the anonymous classes that captured the target, so the
    // buttons no longer hold it.
    bioAuthRetryBtnView.setOnClickListener(null);
    bioAuthRetryBtnView = null;
    authTakePhotoBtnView.setOnClickListener(null);
    authTakePhotoBtnView = null;
    authBioBtnView.setOnClickListener(null);
    authBioBtnView = null;
  }
}
