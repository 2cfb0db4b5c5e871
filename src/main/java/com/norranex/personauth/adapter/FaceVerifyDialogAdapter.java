/*
 * Renders each face-verification dialog row as a title, a status name and a status icon, coloured
 * and animated by the item's status. The constructor loads the three status drawables once, and
 * `convert` reuses them when it fills one row from one item. Because row views are reused,
 * `convert` first resets the text colour and stops any spin, then applies the look for the current
 * status. Only the in-progress look (any status other than fail or wait) starts the endless
 * rotation.
 */
package com.norranex.personauth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.law_oa_app.R;
import com.norranex.personauth.factory.bean.FaceVerifyDialogBean;
import com.norranex.personauth.factory.bean.FaceVerifyDialogStatus;

public class FaceVerifyDialogAdapter extends BaseListAdapter<FaceVerifyDialogBean,BaseViewHolder> {
    public FaceVerifyDialogAdapter(Context mContext) {
        super(R.layout.item_face_verify_dialog_view);
        // `mContext` must be set before the drawables below are loaded, because they are read
        // through its resources.
        this.mContext = mContext;
        mFail = this.mContext.getResources().getDrawable(R.drawable.face_verify_dialog_fail);
        mWait = this.mContext.getResources().getDrawable(R.drawable.face_verify_dialog_wait);
        mGoing = this.mContext.getResources().getDrawable(R.drawable.face_verify_dialog_going);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceVerifyDialogBean item,int position) {

        helper.setText(R.id.item_face_verify_show_name,item.getShowTitle());
        helper.setText(R.id.item_face_verify_status_text,item.getStatus().getName());
        TextView textView = helper.getView(R.id.item_face_verify_status_text);
        // Blue is the default and is set on every bind, so a reused row that last showed a failure
        // does not keep the red colour.
        textView.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
        ImageView imageView = helper.getView(R.id.item_face_verify_status_icon);
        // Stops a spin left from an earlier bind, so a reused row rebound to fail or wait does not
        // keep rotating.
        stopRotateAnimation(imageView);
        if (item.getStatus() == FaceVerifyDialogStatus.FACE_STATUS_FAIL){
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FF2D55));
            imageView.setImageDrawable(mFail);
        } else if (item.getStatus() == FaceVerifyDialogStatus.FACE_STATUS_WAIT){
            imageView.setImageDrawable(mWait);
        }else {
            imageView.setImageDrawable(mGoing);
            startRotateAnimation(imageView);
        }
    }

    private void stopRotateAnimation(ImageView imageView) {
        imageView.clearAnimation();
    }

    private void startRotateAnimation(ImageView imageView) {
        // Builds a rotation only when none is attached. After `convert` has cleared the view, this
        // is always the case, so each in-progress bind gets a fresh one.
        if (imageView.getAnimation() == null) {
            // Turns a full 0 to 360 degrees around the view's own centre, using pivots at 0.5 of
            // its width and height.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 线性均匀运动
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // duration
            rotateAnimation.setDuration(2000);
            // endless
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            // The first turn begins 10 ms after `startAnimation`.
            rotateAnimation.setStartOffset(10);

            imageView.setAnimation(rotateAnimation);
            imageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * These drawable instances are shared by every row's icon view.
     */
    Drawable mWait;
    Drawable mGoing;
    Drawable mFail;
}
