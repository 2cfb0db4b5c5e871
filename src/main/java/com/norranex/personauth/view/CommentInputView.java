/*
 * AppCompat EditText that adds a holder for a CommentEditCallBack with a single onBack method.
 * setCallBack stores the callback, and a callOnce flag starts true; the constructors only pass
 * through to the superclass.
 */
package com.norranex.personauth.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * description：批注输入框
 */
public class CommentInputView extends AppCompatEditText {
    private boolean callOnce = true;
    /**
     * Stays null until setCallBack is called, so anything invoking onBack needs a null check
     * first.
     */
    private CommentEditCallBack callBack;

    /**
     * 设置编辑回调
     *
     * @param editCallBack 回调
     */
    public void setCallBack(CommentEditCallBack editCallBack) {
        this.callBack = editCallBack;
    }

    public CommentInputView(Context context) {
        super(context);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface CommentEditCallBack {
        void onBack();
    }


}
