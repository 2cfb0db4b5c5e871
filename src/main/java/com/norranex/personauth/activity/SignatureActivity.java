/*
 * Collects a handwritten signature and sends it to the server in two chained requests. A caller
 * starts the page with a parameter map, and onCreate reads it. The save button checks the stroke
 * count, and confirmSendInfo uploads the captured bitmap as JPEG bytes. mUploadSignRequest passes
 * the stored image to uploadSignInfo, which posts the image URL, along with fields from the map,
 * through mUploadPartiesSignRequest. When that succeeds, the callback posts a sticky
 * UserSignEvent, sets isUploadSuccess and closes the page; the back button returns mSignImgUrl as
 * the "RESULT" extra only once that flag is set.
 */
package com.norranex.personauth.activity;

import android.app.Activity;
import android.content.Context;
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

import com.blankj.utilcode.util.ToastUtils;
import com.byox.drawview.enums.DrawingCapture;
import com.byox.drawview.views.DrawView;
import com.zh.law_oa_app.R;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.utils.UserSignEvent;
import com.norranex.personauth.view.PersonCompanySwitch;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签名页面
 */
public class SignatureActivity extends BaseActivity {

    /**
     * Lowest getDrawTimes value that the save button accepts. A count of 1 shows the "请正确签名"
     * toast; a count of 2 starts the upload.
     */
    private static final int MIN_STROKES_TIMES = 2;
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


    private static final String TAG = "SignatureActivity";
    /**
     * Result code passed to setResult when the back button closes the page, whether or not an
     * upload succeeded.
     */
    private static final int RESULT_CODE = 0x1008;

    private static final String KEY_PARAM = "key_param";

    /**
     * Only mUploadPartiesSignRequest.onSucc sets this. If the second request fails, the back
     * button returns null even though mSignImgUrl already holds a URL.
     */
    boolean isUploadSuccess = false;
    private Map<String, Object> mParams;
    private String mSignType;
    /**
     * Set in uploadSignInfo before the second request is sent, so the URL is ready for both the
     * UserSignEvent and the back-button result.
     */
    String mSignImgUrl = null;

    /**
     * Starts the page for a result under the given request code. The map is cast to Serializable
     * for the intent extra, so a map type that does not implement it throws ClassCastException
     * here.
     */
    public static void startActivity(Activity context, int code, Map<String, Object> params) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra(KEY_PARAM, (Serializable) params);
        context.startActivityForResult(intent, code);
    }

    /**
     * Same as the other overload but without a request code, so the caller gets no result back.
     */
    public static void startActivity(Context context, Map<String, Object> params) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra(KEY_PARAM, (Serializable) params);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_page);
        ButterKnife.bind(this);

        mTitleSwitch.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("签名提交");
        mBtnRight.setText("人像采集告知书");
        mBtnRight.setTextSize(12f);
        mBtnRight.setVisibility(View.GONE);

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
        if (getIntent() != null) {
            // If the extra is missing, mParams stays null and uploadSignInfo later stops with the
            // "数据丢失" toast instead of sending. The map's "type" value must be a String or null for
            // the cast that reads mSignType.
            mParams = (Map<String, Object>) getIntent().getSerializableExtra(KEY_PARAM);
            if (mParams != null) {
                mSignType = (String) mParams.get("type");
            }
        }
    }


    @OnClick({R.id.btn_back, R.id.signature_confirm_clean_btn, R.id.signature_confirm_save_btn, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Intent intent = new Intent();
                // Trace: after the parties request has succeeded, the extra is the image URL;
                // before any save, or after either request fails, it is null.
                intent.putExtra("RESULT", isUploadSuccess ? mSignImgUrl : null);
                setResult(RESULT_CODE, intent);
                finish();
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
     * Reverses what the drawing listener changed: the tip is shown again, the clear button is
     * hidden again and the draw view is restarted.
     */
    private void clearDraw() {
        mSignatureConfirmTip.setVisibility(View.VISIBLE);
        mSignatureConfirmCleanBtn.setVisibility(View.INVISIBLE);
        mSignatureConfirmDrawView.restartDrawing();
    }



    private void confirmSendInfo() {
        // The loading dialog opened here stays up while the file upload and the parties request
        // run, and the callbacks dismiss it.
        Bitmap bitmap = (Bitmap) mSignatureConfirmDrawView.createCapture(DrawingCapture.BITMAP);
        showLoadingDialog();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] binaryData = baos.toByteArray();

        // The JPEG bytes are already copied into binaryData, so the bitmap's pixels can be freed
        // before the network call.
        bitmap.recycle();
        DataFactory.getInstance().uploadFile("", binaryData, mUploadSignRequest);
    }


    /**
     * First stage. On success, the stored image goes to uploadSignInfo, which starts the second
     * request; on error, the dialog closes and the toast adds the server message.
     */
    private RequestContext<ImageBean> mUploadSignRequest = new RequestContext<ImageBean>() {
        @Override
        public void onSucc(ImageBean result) {
            //返回的url上传到接口,上传成功
            Log.d(TAG, "result=" + result.getUrl());
            uploadSignInfo(result);
        }

        @Override
        public void onError(int code, String errorCode, String errorMes) {
            showShortToastMsg("签名图片上传服务器失败：" + errorMes);
            dismissDialog();
        }
    };

    private void uploadSignInfo(ImageBean result) {
        // Both early returns dismiss the loading dialog.
        if (result == null || TextUtils.isEmpty(result.getUrl())) {
            showShortToastMsg("签名图片上传服务器失败");
            dismissDialog();
            return;
        }
        if (mParams == null) {
            showLongToastMsg("数据丢失，请重新打开此页面");
            dismissDialog();
            return;
        }
        // Example: for params {msgId=7, partiesId=3, type="a"}, the request map gets msgId 7, type
        // "a", partiesId 3, the URL as signatureUrl, and the whole params map again under "param".
        // A missing key puts a null value.
        mSignImgUrl = result.getUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", mParams.get("msgId"));
        map.put("type", mSignType);
        map.put("param", mParams);
        map.put("partiesId", mParams.get("partiesId"));
        map.put("signatureUrl", mSignImgUrl);
        DataFactory.getInstance().uploadPartiesSignInfo(map, mUploadPartiesSignRequest);
    }

    /**
     * Second stage. On success it shows the server message and posts a sticky UserSignEvent
     * carrying the URL, so subscribers that register later still receive it. It then sets
     * isUploadSuccess and finishes the page.
     */
    private RequestContext<String> mUploadPartiesSignRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String result) {
            dismissDialog();
            ToastUtils.showShort(result);
            EventBus.getDefault().postSticky(new UserSignEvent(mSignImgUrl, 100));
            isUploadSuccess = true;
            finish();
        }

        @Override
        public void onError(int code, String errorCode, String errorMes) {
            showShortToastMsg(errorMes);
            dismissDialog();
        }
    };

    /**
     * 提交签名信息
     */
    private RequestContext<String> mUploadSignInfoRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String result) {
            dismissDialog();
            ToastUtils.showShort(result);
            Log.d(TAG, "result=" + result);
            isUploadSuccess = true;
        }

        @Override
        public void onError(int code, String errorCode, String errorMes) {
            showShortToastMsg(errorMes);
            dismissDialog();
        }
    };

}
