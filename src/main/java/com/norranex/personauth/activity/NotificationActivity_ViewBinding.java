/*
 * Looks up each view that NotificationActivity declares with @BindView, assigns it to its field,
 * and wires the back button to onViewClicked. The constructor does all lookups at once and fails
 * on the first view that is missing from the source or has the wrong type. unbind then nulls every
 * field and detaches the click listener, and it may be called only once per binding.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;
import com.norranex.personauth.view.PersonCompanySwitch;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View btnBackView;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // The back button is found once and used both to fill the field and to attach the click
    // handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener drops a click that comes right after one it has just passed on, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", PersonCompanySwitch.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mNotificationContent = Utils.findRequiredViewAsType(source, R.id.notification_content, "field 'mNotificationContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.mBtnBack = null;
    target.mBtnRight = null;
    target.mTitleSwitch = null;
    target.mTvTitle = null;
    target.mRlTitleBar = null;
    target.mNotificationContent = null;

    // Removing the listener stops a later click from calling onViewClicked on an activity whose
    // fields are now null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
