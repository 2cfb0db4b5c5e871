/*
 * Assigns InputTextWindows' four view fields from views found by id under a source view, and nulls
 * them again on unbind. A second unbind throws IllegalStateException. No listeners are attached
 * here, because the activity sets its own in onCreate and onStart.
 */
package com.norranex.personauth.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.law_oa_app.R;

public class InputTextWindows_ViewBinding implements Unbinder {
  private InputTextWindows target;

  public InputTextWindows_ViewBinding(InputTextWindows target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InputTextWindows_ViewBinding(InputTextWindows target, View source) {
    this.target = target;

    target.blank = Utils.findRequiredView(source, R.id.blank, "field 'blank'");
    target.inputView = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'inputView'", CommentInputView.class);
    target.sendBt = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'sendBt'", Button.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", IMMListenerLinearLayout.class);
  }

  @Override
  public void unbind() {
    InputTextWindows target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.blank = null;
    target.inputView = null;
    target.sendBt = null;
    target.rootview = null;
  }
}
