/*
 * Compound view for the picture comparison screen. It inflates picture_contrast_view into itself
 * and binds its icons, buttons, result tag and percent circle. Clicks on auth_bio_btn and
 * auth_take_photo_btn go to mButtonCallBack, inherited from ContrastBaseView, as onTouchLive and
 * onTouchCamera.
 */
package com.norranex.personauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.zh.law_oa_app.R;

/**
 * 图片对比专用View
 */
public class PictureContrastView extends ContrastBaseView {

    @BindView(R.id.auth_camera_icon)
    ImageView mAuthCameraIcon;
    @BindView(R.id.auth_id_card_icon)
    ImageView mAuthIdCardIcon;
    @BindView(R.id.auth_id_card_compare)
    LinearLayout mAuthIdCardCompare;
    @BindView(R.id.auth_bio_btn)
    TextView mAuthBioBtn;
    @BindView(R.id.bio_auth_pic_retry_btn)
    TextView mBioAuthPicRetryBtn;
    @BindView(R.id.auth_take_photo_btn)
    TextView mAuthTakePhotoBtn;
    @BindView(R.id.auth_result_tag_iv)
    ImageView mAuthResultTagIv;
    @BindView(R.id.auth_result_tag_tv)
    TextView mAuthResultTagTv;
    @BindView(R.id.auth_result_tag_state_container)
    LinearLayout mAuthResultTagStateContainer;
    @BindView(R.id.auth_percent_mpc)
    MagicProgressCircle mAuthPercentMpc;
    @BindView(R.id.auth_percent_tv)
    AnimTextView mAuthPercentTv;
    private Context mContext;

    public PictureContrastView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one LayoutInflater uses for XML, inflates the layout and binds
     * fields; mContext is set only here.
     */
    public PictureContrastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.picture_contrast_view, this);
        ButterKnife.bind(this, inflate);
    }

    public PictureContrastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PictureContrastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Dispatches on the clicked view's id. If mButtonCallBack is null, the click does nothing.
     */
    @OnClick({R.id.bio_auth_pic_retry_btn, R.id.auth_take_photo_btn, R.id.auth_bio_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_bio_btn:
                if (mButtonCallBack != null){
                    mButtonCallBack.onTouchLive();
                }
                break;
            case R.id.auth_take_photo_btn:
                if (mButtonCallBack != null){
                    mButtonCallBack.onTouchCamera();
                }
                break;
            default:
                break;
        }
    }

}
