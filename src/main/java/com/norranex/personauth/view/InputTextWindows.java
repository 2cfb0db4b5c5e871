/*
 * Activity that collects comment text in a CommentInputView and hands it back to its caller. Send
 * hides the keyboard and finishes with result code INPUT_WINDOWS_TEXT, putting the text under
 * COMMENT_TEXT. The root layout reports keyboard changes through show and hidden. Once the
 * keyboard has appeared, hiding it closes the activity, as does the input view's back callback.
 * Touching the blank area hides the keyboard.
 */
package com.norranex.personauth.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zh.law_oa_app.R;
import com.norranex.personauth.activity.BaseActivity;

/**
 * 输入评论的窗体
 */
public class InputTextWindows extends BaseActivity implements IMMListenerLinearLayout.InputWindowListener {

  /**
   * Intent extra key the caller reads for the typed text.
   */
  public static final String COMMENT_TEXT = "comment";
  /**
   * Passed as the result code, not a request code, so the caller checks it against resultCode.
   */
  public static final int INPUT_WINDOWS_TEXT = 100;

  @BindView(R.id.blank) View blank;
  @BindView(R.id.et_context) CommentInputView inputView;
  @BindView(R.id.btn_send_comment) Button sendBt;
  @BindView(R.id.rootview) IMMListenerLinearLayout rootview;

  private InputMethodManager imm;
  /**
   * Set on the first keyboard show, so a hide reported before that does not finish the activity.
   */
  private boolean showed = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_input_comment_windows);
    ButterKnife.bind(this);
    rootview.setListener(this);
    blank.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        hideInputMethod();
        // The event is not consumed, so the blank view still handles the touch afterwards.
        return false;
      }
    });
  }

  @Override protected void onStart() {
    super.onStart();
    // Listeners are set in onStart, so each return to the foreground replaces them with new ones.
    inputView.setSelectAllOnFocus(true);
    inputView.setSelected(true);
    inputView.setTextIsSelectable(true);
    this.imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    this.inputView.setCallBack(new CommentInputView.CommentEditCallBack() {
      @Override public void onBack() {
        finish();
      }
    });
    inputView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
      }
    });
    sendBt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        Intent it = new Intent();
        it.putExtra(COMMENT_TEXT, inputView.getText().toString());
        // Only this path sets a result; back or the callback's finish leave it unset.
        setResult(INPUT_WINDOWS_TEXT, it);
        finish();
      }
    });
  }

  @Override public void show() {
    showed = true;
  }

  @Override public void hidden() {
    if (showed) {
      finish();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears the listener so the root layout no longer calls into the destroyed activity.
    rootview.setListener(null);
  }

  @Override public void onBackPressed() {
    hideInputMethod();
    super.onBackPressed();
  }

  private void hideInputMethod() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    inputView.clearFocus();
  }
}
