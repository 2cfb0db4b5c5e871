/*
 * Collects a handwritten signature for a verification record, then runs three chained requests
 * that add a litigant and return to the ID card recognition page. onCreate requires the VERIFY_ID
 * extra. The save button checks the stroke count, and confirmSendInfo uploads the captured
 * signature as JPEG bytes. mUploadSigRequest hands the image to uploadRecordInfo, which submits
 * the record ID and URL. A non-empty reply goes to addUser, and mAddUserRequest then posts two
 * sticky events and opens IDCardOCRActivity. onDestroy removes these three callback fields from
 * DataFactory.
 */
package com.norranex.personauth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.views.DrawView;
import com.zh.law_oa_app.R;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.AddUserBean;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.bean.SubmitSignatureRequest;
import com.norranex.personauth.factory.utils.AddLitigantEvent;
import com.norranex.personauth.factory.utils.CleanOcrEvent;
import com.norranex.personauth.view.PersonCompanySwitch;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 签名提交页面
 */
public class SignatureConfirmActivity extends BaseActivity {


    /**
     * Intent extra key for the record ID. Callers must supply a non-empty value, or the page
     * closes at once.
     */
    public static final String VERIFY_ID = "verify_id";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.title_switch)
    PersonCompanySwitch mTitleSwitch;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.signature_confirm_draw_view)
    DrawView mSignatureConfirmDrawView;
    @BindView(R.id.signature_confirm_save_btn)
    TextView mSignatureConfirmSaveBtn;
    @BindView(R.id.signature_confirm_clean_btn)
    TextView mSignatureConfirmCleanBtn;
    @BindView(R.id.signature_confirm_tip)
    TextView mSignatureConfirmTip;


    private static final String TAG = "SignatureConfirm";
    /**
     * Holds the VERIFY_ID value for the whole chain; uploadRecordInfo sends it as the request ID.
     */
    private String mBizID = "";
    /**
     * Save is accepted only once getDrawTimes reaches this value: a count of 1 shows "请正确签名", and
     * 2 or more starts the upload.
     */
    private static final int MIN_STROKES_TIMES = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_confirm_page);
        ButterKnife.bind(this);

        mTitleSwitch.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("签名提交");
        mBtnRight.setText("人像采集告知书");
        mBtnRight.setTextSize(12f);
        mBtnRight.setVisibility(View.VISIBLE);

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // like an empty string, so either case ends the page.
        mBizID = getIntent().getStringExtra(VERIFY_ID);

        if (TextUtils.isEmpty(mBizID)) {
            showLongToastMsg("缺少识别记录ID");
            finish();
            // Returning here skips the listener setup for a page that is already finishing.
            return;
        }
        // 手写事件监听
        mSignatureConfirmDrawView.setOnDrawViewListener(new DrawView.OnDrawViewListener() {
            @Override
            public void onStartDrawing() {
                // 开始绘制，隐藏字提示
                mSignatureConfirmTip.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEndDrawing() {
                // 结束绘制，显示清除按钮
                mSignatureConfirmCleanBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClearDrawing() {

            }

            @Override
            public void onRequestText() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the pending callbacks so that responses arriving after destroy do not touch
        // this activity.
        DataFactory.getInstance().removeRequest(mVerifyUploadSignInfoRequest);
        DataFactory.getInstance().removeRequest(mUploadSigRequest);
        DataFactory.getInstance().removeRequest(mAddUserRequest);
    }


    @OnClick({R.id.btn_back, R.id.signature_confirm_clean_btn, R.id.signature_confirm_save_btn, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                // Opens NotificationActivity on top of this page without finishing it.
                startActivity(new Intent(SignatureConfirmActivity.this, NotificationActivity.class));
                break;
            case R.id.signature_confirm_clean_btn:
                clearDraw();
                break;
            case R.id.signature_confirm_save_btn:
                if(mSignatureConfirmDrawView.getDrawTimes()>=MIN_STROKES_TIMES){
                    confirmSendInfo();
                }else{
                    showShortToastMsg("请正确签名");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Undoes what the drawing listener changed: the tip is visible again, the clear button is
     * hidden and the draw view is restarted.
     */
    private void clearDraw() {
        mSignatureConfirmTip.setVisibility(View.VISIBLE);
        mSignatureConfirmCleanBtn.setVisibility(View.INVISIBLE);
        mSignatureConfirmDrawView.restartDrawing();
    }


    /**
     * 上传签名图片到服务器
     */
    private void confirmSendInfo() {
        // The loading dialog shown here stays up through all three requests. Each failure branch
        // in the callbacks dismisses it, and so does the final success.
        Bitmap bitmap = (Bitmap) mSignatureConfirmDrawView.createCapture(DrawingCapture.BITMAP);
        showLoadingDialog();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] binaryData = baos.toByteArray();

        // binaryData already holds the compressed copy, so the bitmap's memory is freed before the
        // upload starts.
        bitmap.recycle();
        DataFactory.getInstance().uploadFile("", binaryData, mUploadSigRequest);
    }


    /**
     * Stage one of three. On success, the stored image goes to uploadRecordInfo; on error, the
     * toast adds the server message and the dialog closes.
     */
    private RequestContext<ImageBean> mUploadSigRequest = new RequestContext<ImageBean>() {
        @Override
        public void onSucc(ImageBean result) {
            //返回的url上传到接口,上传成功
            Log.d(TAG, "result=" + result.getUrl());
            uploadRecordInfo(result);
        }

        @Override
        public void onError(int code, String errorCode, String errorMes) {
            showShortToastMsg("签名图片上传服务器失败：" + errorMes);
            dismissDialog();
        }
    };

    /**
     * An empty or missing URL dismisses the loading dialog and stops here.
     */
    private void uploadRecordInfo(ImageBean result) {
        if (result == null || TextUtils.isEmpty(result.getUrl())) {
            showShortToastMsg("签名图片上传服务器失败");
            dismissDialog();
            return;
        }
        // The submission pairs the record ID from the intent with the uploaded image URL.
        SubmitSignatureRequest submitSignatureRequest = new SubmitSignatureRequest();
        submitSignatureRequest.setRequestId(mBizID);
        submitSignatureRequest.setAutographUrl(result.getUrl());
        DataFactory.getInstance().submitSignature(submitSignatureRequest, mVerifyUploadSignInfoRequest);
    }

    /**
     * 提交签名信息
     */
    private RequestContext<String> mVerifyUploadSignInfoRequest = new RequestContext<String>() {
        @Override
        public void onSucc(final String result) {
            // A non-empty result is passed on to addUser. On an empty result a toast is shown,
            // and the dialog is dismissed.
            if (!StringUtils.isEmpty(result)) {
                DataFactory.getInstance().addUser(result, mAddUserRequest);
            } else {
                ToastUtils.showShort("认证失败");
                dismissDialog();
            }
        }

        @Override
        public void onError(int code, String errorCode, String errorMes) {
            showShortToastMsg(errorMes);
            dismissDialog();
        }
    };

    /**
     * Final stage. It closes the dialog, then posts an AddLitigantEvent carrying the added user
     * and a CleanOcrEvent. Both are sticky, so subscribers that register later still get them. It
     * then opens IDCardOCRActivity with the AUTH_CLEAR flag without finishing this page.
     */
    private RequestContext<AddUserBean> mAddUserRequest = new RequestContext<AddUserBean>() {
        @Override
        public void onSucc(AddUserBean result) {
            dismissDialog();
            showShortToastMsg("记录上传服务器成功");
            EventBus.getDefault().postSticky(new AddLitigantEvent("添加成功", GlobalContext.FINISH_EVENT_TAG, result));

            EventBus.getDefault().postSticky(new CleanOcrEvent("认证结束", GlobalContext.FINISH_EVENT_TAG));
            Intent intent = new Intent(SignatureConfirmActivity.this, IDCardOCRActivity.class);
            intent.putExtra(GlobalContext.AUTH_CLEAR_TAG, GlobalContext.AUTH_CLEAR);
            startActivity(intent);
        }

        @Override
        public void onError(int code, String errorCode, String errorMes) {
            showShortToastMsg(errorMes);
            dismissDialog();
        }
    };

    @OnClick
    public void onViewClicked() {
    }

}
