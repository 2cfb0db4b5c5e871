/*
 * Builder collects the texts, image, button labels and listeners. create() inflates the layout,
 * hides each text view whose text is empty, shows the image only for a non-zero resource, and
 * hides the button row when neither button has text. The left button reports BUTTON_NEGATIVE and
 * the right one BUTTON_POSITIVE to its listener, then dismisses the dialog. The builder keeps the
 * message view from its latest create(), so left alignment can still be applied afterwards.
 */
package com.norranex.personauth.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.law_oa_app.R;

/**
 * Tip dialog with a title, an optional image, a message and up to two buttons (left, right). A
 * button calls its listener, if any, and closes the dialog; a button without text is not shown.
 */
public class CommonTipDialog extends Dialog {

    private CommonTipDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_common_tip_dialog);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * One flag controls both back-key cancel and outside-touch cancel.
         */
        private boolean mClosable;
        private String mTitle;
        private String mMessage;
        /**
         * 0 means no image, since 0 is never a valid resource id.
         */
        private int mImageResId;
        private String mLeftText;
        private String mRightText;
        private DialogInterface.OnClickListener mLeftListener;
        private DialogInterface.OnClickListener mRightListener;
        private boolean mContentLeft;
        /**
         * Set by create() and replaced on each call, so it always refers to the last dialog built.
         */
        private TextView mMessageView;

        /**
         * Dialogs are closable by default.
         */
        public Builder(Context context) {
            this(context, true);
        }

        /**
         * @param closable whether back and outside taps close the dialog
         */
        public Builder(Context context, boolean closable) {
            mContext = context;
            mClosable = closable;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setImageResource(int imageResId) {
            mImageResId = imageResId;
            return this;
        }

        public Builder setLeftBtn(String text, DialogInterface.OnClickListener listener) {
            mLeftText = text;
            mLeftListener = listener;
            return this;
        }

        public Builder setRightBtn(String text, DialogInterface.OnClickListener listener) {
            mRightText = text;
            mRightListener = listener;
            return this;
        }

        public Builder setClosable(boolean closable) {
            mClosable = closable;
            return this;
        }

        /**
         * Aligns the message to the left; works before or after create().
         */
        public void setTextContentGravityLeft() {
            mContentLeft = true;
            // Before create() there is no view yet; the flag alone is stored and create() applies
            // it.
            if (mMessageView != null) {
                // START follows the layout direction, so in right-to-left locales the text goes to
                // the right.
                mMessageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }

        public CommonTipDialog create() {
            CommonTipDialog dialog = new CommonTipDialog(mContext);
            // setCancelable covers only the back key; outside touches need the separate call that
            // follows.
            dialog.setCancelable(mClosable);
            dialog.setCanceledOnTouchOutside(mClosable);
            setText(dialog.findViewById(R.id.common_tip_title), mTitle);
            // The view is kept so that a later setTextContentGravityLeft call can reach it.
            mMessageView = dialog.findViewById(R.id.common_tip_message);
            setText(mMessageView, mMessage);
            // Applies an alignment that was requested before create().
            if (mContentLeft) {
                setTextContentGravityLeft();
            }
            if (mImageResId != 0) {
                ImageView image = dialog.findViewById(R.id.common_tip_image);
                image.setImageResource(mImageResId);
                image.setVisibility(View.VISIBLE);
            }
            boolean left = setButton(dialog, R.id.common_tip_left_btn, mLeftText, mLeftListener, DialogInterface.BUTTON_NEGATIVE);
            boolean right = setButton(dialog, R.id.common_tip_right_btn, mRightText, mRightListener, DialogInterface.BUTTON_POSITIVE);
            // The row hides only when both labels are empty; a single empty button has already
            // hidden itself through setText.
            dialog.findViewById(R.id.common_tip_buttons).setVisibility(left || right ? View.VISIBLE : View.GONE);
            return dialog;
        }

        /**
         * Null or empty text sets the view to GONE, so an unset title or message leaves no blank
         * space.
         */
        private static void setText(TextView view, String text) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        private static boolean setButton(final CommonTipDialog dialog, int id, String text,
                                         final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            setText(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which lets one listener shared by both buttons tell them apart.
                        listener.onClick(dialog, which);
                    }
                    // The dialog dismisses after the listener returns, so a listener cannot keep
                    // it open.
                    dialog.dismiss();
                }
            });
            // Visibility depends on the text alone: a button with a listener but no text stays
            // hidden.
            return !TextUtils.isEmpty(text);
        }
    }
}
