/*
 * Connects LauncherActivity's version text field to its view in the layout and clears it again on
 * unbind. The one-argument constructor searches from the window's decor view. The lookup fails at
 * once if the view is missing or is not a TextView.
 */
package com.norranex.personauth.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    target.mLauncherAppVersionTx = Utils.findRequiredViewAsType(source, R.id.launcher_app_version_tx, "field 'mLauncherAppVersionTx'", TextView.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // Setting target to null below makes a second call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLauncherAppVersionTx = null;
  }
}
