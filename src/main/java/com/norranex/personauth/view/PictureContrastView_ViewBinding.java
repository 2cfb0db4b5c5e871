/*
 * Connects a PictureContrastView to the child views of its layout. The two-argument constructor
 * looks up eleven views by id and stores each in a field of the target. It also gives three
 * buttons debounced click listeners that all forward to the target's onViewClicked. unbind
 * reverses this by nulling the target's fields and detaching the listeners, and it may run only
 * once per binding object.
 */
package com.norranex.personauth.view;

import android.view.View;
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

public class PictureContrastView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind call; null means the bindings are
   * already gone.
   */
  private PictureContrastView target;

  /**
   * This is the same view as mBioAuthPicRetryBtn, kept here so its listener can still be removed once
   * the target field is nulled.
   */
  private View bioAuthPicRetryBtnView;

  /**
   * Same view as mAuthTakePhotoBtn, held apart from the target so unbind can still detach its
   * listener after the target is cleared.
   */
  private View authTakePhotoBtnView;

  private View authBioBtnView;

  /**
   * Uses the target itself as the search root, so every id must be found inside the target's own
   * view tree.
   */
  @UiThread
  public PictureContrastView_ViewBinding(PictureContrastView target) {
    this(target, target);
  }

  @UiThread
  public PictureContrastView_ViewBinding(final PictureContrastView target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is absent or the view is not an
    // ImageView, so a layout mismatch shows up at bind time rather than as a later null.
    target.mAuthIdCardIcon = Utils.findRequiredViewAsType(source, R.id.auth_id_card_icon, "field 'mAuthIdCardIcon'", ImageView.class);
    // Looked up untyped first so the one reference can be cast for the field, kept for unbind and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.bio_auth_pic_retry_btn, "field 'mBioAuthPicRetryBtn' and method 'onViewClicked'");
    target.mBioAuthPicRetryBtn = Utils.castView(view, R.id.bio_auth_pic_retry_btn, "field 'mBioAuthPicRetryBtn'", TextView.class);
    bioAuthPicRetryBtnView = view;
    // The debouncing listener drops a click that lands right behind another, so a double tap does
    // not fire twice; the clicked view is passed on so onViewClicked can tell the three buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAuthCameraIcon = Utils.findRequiredViewAsType(source, R.id.auth_camera_icon, "field 'mAuthCameraIcon'", ImageView.class);
    target.mAuthIdCardCompare = Utils.findRequiredViewAsType(source, R.id.auth_id_card_compare, "field 'mAuthIdCardCompare'", LinearLayout.class);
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
    // AnimTextView resolves from this same package, which is why it has no import.
    target.mAuthPercentTv = Utils.findRequiredViewAsType(source, R.id.auth_percent_tv, "field 'mAuthPercentTv'", AnimTextView.class);
    target.mAuthResultTagIv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_iv, "field 'mAuthResultTagIv'", ImageView.class);
    target.mAuthResultTagTv = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_tv, "field 'mAuthResultTagTv'", TextView.class);
    target.mAuthResultTagStateContainer = Utils.findRequiredViewAsType(source, R.id.auth_result_tag_state_container, "field 'mAuthResultTagStateContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureContrastView target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthIdCardIcon = null;
    target.mBioAuthPicRetryBtn = null;
    target.mAuthCameraIcon = null;
    target.mAuthIdCardCompare = null;
    target.mAuthTakePhotoBtn = null;
    target.mAuthBioBtn = null;
    target.mAuthPercentMpc = null;
    target.mAuthPercentTv = null;
    target.mAuthResultTagIv = null;
    target.mAuthResultTagTv = null;
    target.mAuthResultTagStateContainer = null;

    // Removing the listeners drops the anonymous classes that captured the target, so these views
    // stop keeping it reachable.
    bioAuthPicRetryBtnView.setOnClickListener(null);
    bioAuthPicRetryBtnView = null;
    authTakePhotoBtnView.setOnClickListener(null);
    authTakePhotoBtnView = null;
    authBioBtnView.setOnClickListener(null);
    authBioBtnView = null;
  }
}
