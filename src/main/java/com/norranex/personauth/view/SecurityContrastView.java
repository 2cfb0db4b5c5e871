/*
 * Custom view that inflates the security contrast layout into itself and binds its child views by
 * annotation. Taps on the camera and bio buttons become calls on the callback held by the base
 * class.
 */
package com.norranex.personauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.zh.law_oa_app.R;

public class SecurityContrastView extends ContrastBaseView {
    @BindView(R.id.auth_picture_iv)
    ImageView mAuthPictureIv;
    @BindView(R.id.bio_auth_retry_btn)
    TextView mBioAuthRetryBtn;
    @BindView(R.id.auth_picture_compare)
    FrameLayout mAuthPictureCompare;
    @BindView(R.id.auth_take_photo_btn)
    TextView mAuthTakePhotoBtn;
    @BindView(R.id.auth_bio_btn)
    TextView mAuthBioBtn;
    @BindView(R.id.auth_percent_mpc)
    MagicProgressCircle mAuthPercentMpc;
    @BindView(R.id.auth_percent_tv)
    AnimTextView mAuthPercentTv;
    @BindView(R.id.auth_result_tag_iv)
    ImageView mAuthResultTagIv;
    @BindView(R.id.auth_result_tag_tv)
    TextView mAuthResultTagTv;
    @BindView(R.id.auth_result_tag_state_container)
    LinearLayout mAuthResultTagStateContainer;

    /**
     * Set only by the two-argument constructor; the other constructors leave it null.
     */
    private Context mContext;

    public SecurityContrastView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds, so the annotated fields are filled only
     * when the view is built from XML or through this signature; the other three constructors
     * leave every field null.
     */
    public SecurityContrastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.security_contrast_view, this);
        // Binding finds the matching SecurityContrastView_ViewBinding, which fills the fields
        // above and wires the click listeners that call onViewClicked.
        ButterKnife.bind(this, view);
    }

    public SecurityContrastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SecurityContrastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The three ids here match the listeners set in the binding class, so an id added or removed
     * must change in both places.
     */
    @OnClick({R.id.auth_bio_btn, R.id.auth_take_photo_btn, R.id.bio_auth_retry_btn})
    public void onViewClicked(View view) {
        // Routing is by view id. A tap is dropped while no callback is set, and any other id,
        // including the retry button, falls to default and does nothing.
        switch (view.getId()) {
            case R.id.auth_take_photo_btn:
                if (mButtonCallBack != null) {
                    mButtonCallBack.onTouchCamera();
                }
                break;
            case R.id.auth_bio_btn:
                if (mButtonCallBack != null) {
                    mButtonCallBack.onTouchLive();
                }
                break;
            default:
                break;
        }
    }
}
