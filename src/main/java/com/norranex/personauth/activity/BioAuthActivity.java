/*
 * Runs an identity-check screen. It reads the holder's name, ID number, portrait and business ID
 * from the launching intent, captures a face from either a liveness SDK session or a system-camera
 * photo, and has that face scored against the ID data. In the liveness path, a signed token
 * request feeds preDetect, then onPreFinish and onDetectFinish; the liveness data is then
 * verified, the best frame is uploaded and a verify record is posted. In the camera path, the
 * photo is compressed off the main thread and uploaded. Either path opens a FaceVerifyDialog that
 * calls onVerify with a type, which sends the uploaded image to one of two server checks chosen by
 * the radio buttons and feeds each outcome back through finishCurrentVerify. Shared fields such as
 * mPersonImage, mVerifyResultByServerBean, mPersonBitmap and mHandleKSLiveVerify carry state
 * between these callbacks, and the next screen opens only after a score of at least 70.
 */
package com.norranex.personauth.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zh.law_oa_app.R;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.FaceVerifyBean;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.norranex.personauth.factory.bean.UploadVerifyRecordRequest;
import com.norranex.personauth.factory.bean.VerifyFaceByPoliceRequest;
import com.norranex.personauth.factory.bean.VerifyFaceCompareRequest;
import com.norranex.personauth.factory.bean.VerifyResultBean;
import com.norranex.personauth.factory.bean.VerifyResultByServerBean;
import com.norranex.personauth.factory.network.GenerateSign;
import com.norranex.personauth.factory.network.HttpRequestCallBack;
import com.norranex.personauth.factory.network.HttpRequestManager;
import com.norranex.personauth.factory.utils.BitmapUtils;
import com.norranex.personauth.interfaces.KSFaceVerifyStatusInterface;
import com.norranex.personauth.util.KsVerifyTokenUtil;
import com.norranex.personauth.view.AnimTextView;
import com.norranex.personauth.view.FaceVerifyDialog;
import com.norranex.personauth.view.PersonCompanySwitch;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BioAuthActivity extends BaseActivity implements DetectCallback, PreCallback,
        KSFaceVerifyStatusInterface, DialogInterface.OnDismissListener, FaceVerifyDialog.VerifyProgressListener {
    private static final String TAG = "BioAuthActivity";
    //相似度判定基准
    private static final BigDecimal ELIGIBLE_SCORE = new BigDecimal(70);

    /**
     * ButterKnife.bind in onCreate fills each annotated view, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.checkByCompare)
    RadioButton mCheckByCompare;
    @BindView(R.id.checkByAuthority)
    RadioButton mCheckByAuthority;
    @BindView(R.id.title_switch)
    PersonCompanySwitch mTitleSwitch;
    @BindView(R.id.auth_id_card_icon)
    ImageView mAuthIdCardIcon;
    @BindView(R.id.auth_percent_mpc)
    MagicProgressCircle mAuthPercentMpc;
    @BindView(R.id.auth_percent_tv)
    AnimTextView mAuthPercentTv;
    @BindView(R.id.contrast_split_line)
    View mContrastSplitLine;
    @BindView(R.id.auth_camera_icon)
    ImageView mAuthCameraIcon;
    @BindView(R.id.auth_picture_iv)
    ImageView mAuthPictureIv;
    @BindView(R.id.auth_result_tag_iv)
    ImageView mAuthResultTagIv;
    @BindView(R.id.auth_result_tag_tv)
    TextView mAuthResultTagTv;
    @BindView(R.id.auth_result_tag_state_container)
    LinearLayout mAuthResultTagStateContainer;
    @BindView(R.id.auth_take_photo_btn)
    TextView mAuthTakePhotoBtn;
    @BindView(R.id.auth_bio_btn)
    TextView mAuthBioBtn;
    @BindView(R.id.auth_id_card_compare)
    LinearLayout mAuthIdCardCompare;
    @BindView(R.id.auth_picture_compare)
    FrameLayout mAuthPictureCompare;
    @BindView(R.id.bio_auth_pic_retry_btn)
    TextView mBioAuthPicRetryBtn;
    @BindView(R.id.bio_auth_back_btn)
    TextView mBioAuthBackBtn;
    @BindView(R.id.bio_auth_clear_btn)
    TextView mBioAuthClearBtn;
    @BindView(R.id.bio_auth_next_btn)
    TextView mBioAuthNextBtn;

    /**
     * These identity values are copied from the intent's UpdateIdCardInfoRequest in onCreate.
     * mBizID is sent with every server request and handed on to the next screen.
     */
    private String mName = "";
    private String mNumber = "";
    /**
     * Filled by generateSign and sent with both the token request and the liveness verify request,
     * so beginDetect must generate it before either request runs.
     */
    private String sign = "";
    private String mBizID = "";
    private RxPermissions mPermissionsHelper;
    /**
     * These codes flow from onViewClicked through requestPerm to beginDetect. The two FMP codes
     * open the system camera and the two ACTION codes start the liveness flow. The YY variant is
     * picked when the authority radio button is checked and the WY variant otherwise.
     */
    private final static int FMP_YY = 3;
    private final static int FMP_WY = 4;

    private final static int ACTION_YY = 1;
    private final static int ACTION_WY = 2;

    /**
     * Comparison type sent with the token request. COMPARISON_SOURCE goes with the authority mode
     * and no image, and COMPARISON_PASSIVE goes with the ID portrait bytes.
     */
    private final static int COMPARISON_SOURCE = 1;
    private final static int COMPARISON_PASSIVE = 0;
    private static final String STILL_TAG = "still";
    /**
     * Sent as the liveness type in getBizToken. SIGN_VERSION tells the server how sign was built.
     */
    private static final String MEG_LIVE_TAG = "meglive";
    private static final String SIGN_VERSION = "hmac_sha1";
    private MegLiveManager mMegLiveManager;
    private FaceVerifyBean mFaceVerifyBean;
    /**
     * Raw parsed response of the last liveness verify. It is cleared before each verify and by
     * refreshView.
     */
    private VerifyResultBean mVerifyResult;
    /**
     * The face shown in the result views. onViewClicked requires it to be non-null before opening
     * the next screen, so clearing it blocks that step.
     */
    private Bitmap mPersonBitmap;
    private String mIdProfilePic;

    /**
     * Set by callCamera and read back in onActivityResult to rebuild the photo path, because the
     * camera app writes to the file rather than returning it.
     */
    private String mCameraPhotoName;
    private String mCameraPath;
    private static final int REQ_CODE = 3000;

    /**
     * Verify types that the dialog passes to onVerify. The same numbers are sent to the server as
     * the request priority.
     */
    private static final int KUANG_SHI_VERIFY = 1;
    private static final int TENG_XUN_VERIFY = 2;
    private static final int A_LI_VERIFY = 3;

    private UpdateIdCardInfoRequest mPersonInfo;
    private String mKSToken;
    private String mKSLiveData;
    /**
     * True from a successful onDetectFinish until cancelVerify, finishVerify or a new camera
     * upload. While it is set, onVerify and the later steps use the liveness data instead of the
     * camera photo.
     */
    private boolean mHandleKSLiveVerify = false;
    /**
     * Taken from the liveness verify response in checkVerifyResult and attached to the uploaded
     * verify record.
     */
    private String mKSRequestId;

    /**
     * Callback for the verify record upload. Both outcomes are ignored, so a failed record upload
     * leaves the on-screen result as it is.
     */
    private RequestContext<Void> mUploadKSVerifyInfoRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {

        }

        @Override
        public void onError(int code, String msg, String detail) {

        }
    };

    /**
     * Completion of the camera-photo upload started in UpImageTask.onPostExecute.
     */
    private RequestContext<ImageBean> mUploadPersonImageRequest = new RequestContext<ImageBean>(){
        @Override
        public void onSucc(final ImageBean imageBean) {
            // Closes both the packing and the uploading progress dialogs before the verify dialog
            // takes over.
            cleanDialog();
            dismissDialog();
            long current = System.currentTimeMillis();
            // Later server checks reference this image's name and URL, so it has to be stored
            // before the dialog can call onVerify.
            mPersonImage = imageBean;
            showShortToastMsg("人脸照片上传服务器成功");

            // Dropping the old score and the liveness flag makes onVerify take the camera branch.
            // It also keeps the next button blocked until this new photo is scored.
            mVerifyResultByServerBean = null;
            mHandleKSLiveVerify = false;
            showVerifyDialog();
        }

        @Override
        public void onError(int errorCode, String state, String msg) {
            cleanDialog();
            dismissDialog();
            showLongToastMsg(msg);
        }
    };

    private ImageBean mPersonImage;

    /**
     * Completion of the upload of the liveness best frame, started from checkVerifyResult.
     */
    private RequestContext<ImageBean> mUploadPersonLiveImageRequest = new RequestContext<ImageBean>(){
        @Override
        public void onSucc(final ImageBean imageBean) {
            mPersonImage = imageBean;
            // checkVerifyResult set this score before starting the upload. After a VERIFY_FAILED
            // result with an empty message it stays null, and the check below then records a
            // failure.
            BigDecimal score = mVerifyResultByServerBean.getScore();
            int isSucc = 0;
            // For example, a score of 82 gives result 1 and a successful dialog step, while 65 or
            // a null score gives 0 and a failed step.
            if(score != null && score.compareTo(ELIGIBLE_SCORE) >= 0){
                isSucc = 1;
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_SUCCESS);
            }else{
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
            }

            UploadVerifyRecordRequest request = new UploadVerifyRecordRequest();
            request.setApiSource("faceId");
            request.setBusinessId(mBizID);
            // Record type 4 marks the authority mode and 3 marks the compare mode. Because it is
            // read from the radio button at upload time, the mode must not change mid-verify.
            request.setCost(1);//单位消耗多少次
            request.setFileUrl(imageBean.getUrl());
            request.setResult(isSucc);//比对结果  1–通过；0–未通过
            request.setRequestId(mKSRequestId);
            if(mCheckByAuthority.isChecked()){
                request.setType(4);
            }else{
                request.setType(3);
            }
            UploadVerifyRecordRequest.KSVerifyScore data = new UploadVerifyRecordRequest.KSVerifyScore();
            data.setScore(score);
            request.setResultData(data);//人脸比对结果
            // Fire-and-forget: the dialog has already been refreshed above, so the outcome of the
            // record upload does not change what the user sees.
            DataFactory.getInstance().uploadVerifyRecord(request,mUploadKSVerifyInfoRequest);
        }

        @Override
        public void onError(int errorCode, String state, String msg) {
            // A failed frame upload ends the whole dialog, because later verify types would have
            // no image to reference.
            closeDialog();
            showLongToastMsg(msg);
        }
    };

    /**
     * Result of the authority-mode server check. It is stored before the threshold test, so
     * finishVerify shows a below-threshold score too. For example, 68 is kept, the step is marked
     * failed and a toast shows the score.
     */
    RequestContext<VerifyResultByServerBean> mVerifyByPoliceRequest = new RequestContext<VerifyResultByServerBean>() {
        @Override
        public void onSucc(final VerifyResultByServerBean result) {
            mVerifyResultByServerBean = result;
            if (result.getScore().compareTo(ELIGIBLE_SCORE) >= 0) {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_SUCCESS);
            } else {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
                showLongToastMsg("相识度过低：" + result.getScore().toString());
            }
        }

        @Override
        public void onError(int errorCode, String state, String msg) {
            // On a request error the stored score is left untouched, so finishVerify shows
            // whatever result an earlier step produced.
            refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
            showLongToastMsg(msg);
        }
    };

    /**
     * Result of the compare-mode server check against the ID portrait, handled the same way as the
     * authority result.
     */
    RequestContext<VerifyResultByServerBean> mVerifyCompareRequest = new RequestContext<VerifyResultByServerBean>() {
        @Override
        public void onSucc(final VerifyResultByServerBean result) {
            mVerifyResultByServerBean = result;
            if (result.getScore().compareTo(ELIGIBLE_SCORE) >= 0) {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_SUCCESS);
            } else {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
                showLongToastMsg("相识度过低：" + result.getScore().toString());
            }
        }

        @Override
        public void onError(int errorCode, String state, String msg) {
            refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
            showLongToastMsg(msg);
        }
    };
    /**
     * Created in onCreate on the main thread. Every post through it therefore runs dialog calls on
     * the main looper, whichever thread the network callback arrived on.
     */
    private Handler mHandler;
    private FaceVerifyDialog mDialog;
    private VerifyResultByServerBean mVerifyResultByServerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bio_auth_page);
        ButterKnife.bind(this);

        mHandler = new Handler();
        // Registers this activity as the dialog's progress listener. That is how onVerify,
        // cancelVerify and finishVerify get called.
        mDialog = new FaceVerifyDialog(this);
        mDialog.setListenerHandler(this, mHandler);

        mTitleSwitch.setVisibility(View.INVISIBLE);
        mTvTitle.setText("实人认证");
        mTvTitle.setVisibility(View.VISIBLE);
        mBtnRight.setText("识别记录");
        mBtnRight.setVisibility(View.VISIBLE);

        mPersonInfo = (UpdateIdCardInfoRequest) getIntent().getSerializableExtra(GlobalContext.ID_CARD_INFO_TAG);
        // Without the ID data nothing below can work, so the screen closes. The return keeps the
        // rest of onCreate from running with null fields.
        if (mPersonInfo == null) {
            showLongToastMsg("身份信息不完整！");
            finish();
            return;
        }
        mName = mPersonInfo.getName();
        mNumber = mPersonInfo.getIdCard();
        mIdProfilePic = mPersonInfo.getPortrait();
        mBizID = mPersonInfo.getUniqCode();
        mPermissionsHelper = new RxPermissions(this);

        mAuthResultTagStateContainer.setVisibility(View.INVISIBLE);

        // The portrait arrives as an encoded string. If it decodes to a bitmap, that bitmap is
        // shown as the ID side of the comparison; if decoding fails, the icon keeps its layout
        // default.
        Bitmap bitmap = BitmapUtils.stringToBitMap(mIdProfilePic);
        if (bitmap != null) {
            mAuthIdCardIcon.setImageBitmap(bitmap);
        }
        // The SDK manager is prepared here, before any click can start detection.
        // showCertificationType then matches the layout to the radio button checked by default.
        initAuth();
        showCertificationType();
    }

    private void initAuth() {
        mMegLiveManager = MegLiveManager.getInstance();
        mMegLiveManager.setManifestPack(this, "com.norranex.personauth");
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes each pending server callback to removeRequest so that late responses are not
        // delivered to this finished activity.
        DataFactory.getInstance().removeRequest(mUploadPersonImageRequest);
        DataFactory.getInstance().removeRequest(mVerifyByPoliceRequest);
        DataFactory.getInstance().removeRequest(mVerifyCompareRequest);
        DataFactory.getInstance().removeRequest(mUploadPersonLiveImageRequest);

    }

    @OnClick({R.id.auth_bio_btn, R.id.auth_take_photo_btn,
            R.id.bio_auth_back_btn, R.id.bio_auth_clear_btn, R.id.bio_auth_next_btn,
            R.id.checkByAuthority, R.id.checkByCompare,
            R.id.btn_back, R.id.btn_right,R.id.auth_picture_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_bio_btn:
                // The checked mode only picks the request code. The actual branching happens in
                // beginDetect after permissions are granted.
                if (mCheckByAuthority.isChecked()) {
                    requestPerm(ACTION_YY);
                } else {
                    requestPerm(ACTION_WY);
                }
                break;
            case R.id.auth_take_photo_btn:
            case R.id.auth_picture_iv:
                if (mCheckByAuthority.isChecked()) {
                    requestPerm(FMP_YY);
                } else {
                    requestPerm(FMP_WY);
                }
                break;
            case R.id.bio_auth_back_btn:
                finish();
                break;
            case R.id.bio_auth_clear_btn:
                refreshView();
                break;
            case R.id.bio_auth_next_btn:
                // The next screen needs a face bitmap and a score of at least 70. For example, a
                // score of 69.5 makes ELIGIBLE_SCORE.compareTo return 1, and the user is told to
                // finish recognition.
                if(mPersonBitmap == null || mVerifyResultByServerBean == null || mVerifyResultByServerBean.getScore() == null
                        || ELIGIBLE_SCORE.compareTo(mVerifyResultByServerBean.getScore()) > 0){
                    showLongToastMsg("请完成识别操作");
                    return;
                }
                Intent intent = new Intent(this, SignatureConfirmActivity.class);
                intent.putExtra(SignatureConfirmActivity.VERIFY_ID, mBizID);
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                Intent intent1 = new Intent(this,AuthRecordListActivity.class);
                startActivity(intent1);
                break;
            case R.id.checkByCompare:
            // Both radio buttons only re-run the layout switch. Results already on screen are not
            // cleared.
            case R.id.checkByAuthority:
                showCertificationType();
                break;

        }
    }

    /**
     * 展示认证状态
     */
    private void showCertificationType() {
        // Compare mode shows the ID portrait next to the camera image; authority mode shows one
        // picture frame. If neither button is checked, the layout is left as it is.
        if (mCheckByCompare.isChecked()) {
            mAuthIdCardCompare.setVisibility(View.VISIBLE);
            mAuthPictureCompare.setVisibility(View.GONE);
        } else if (mCheckByAuthority.isChecked()) {
            mAuthIdCardCompare.setVisibility(View.GONE);
            mAuthPictureCompare.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled camera are ignored, so a dismissed camera leaves the
        // previous state intact.
        if (requestCode == REQ_CODE) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog("图片打包");
                // mCameraPath ends in a slash, so plain concatenation gives the same file that
                // callCamera passed as EXTRA_OUTPUT.
                String path = mCameraPath + mCameraPhotoName;
                if (!FileUtils.isFileExists(path)) {
                    showLongToastMsg("图片文件获取错误");
                    dismissDialog();
                    return;
                }
                // Decoding and compressing run off the main thread. The packing dialog stays up
                // until onPostExecute.
                UpImageTask upImageTask = new UpImageTask();
                upImageTask.execute(path);
            }
        }
    }

    /**
     * Decodes the captured file, applies its rotation, compresses it to
     * GlobalContext.BIO_IMAGE_SIZE and returns the bytes for upload.
     */
    private class UpImageTask extends AsyncTask<String, Integer, UpImageTask.Data> {

        class Data {
            byte[] byteArray;
        }

        @Override
        protected void onPostExecute(Data data) {
            super.onPostExecute(data);
            dismissDialog();
            // A null Data means BitmapFactory could not decode the file, so nothing is uploaded.
            if (data == null || data.byteArray == null) {
                showLongToastMsg("照片损坏");
                return;
            }
            cleanDialog();
            //压缩后大小
            byte[] compressImage = data.byteArray;
            Log.d(TAG, "**********compress***********start upload" + System.currentTimeMillis() + "   ｜  image size=" + compressImage.length);
            showLoadingDialog("上传照片");
            // The bitmap is rebuilt from the same compressed bytes that are uploaded, so the
            // preview matches what the server scores. Clearing the old score keeps the next button
            // blocked until this photo is verified.
            DataFactory.getInstance().uploadFile("person_image", compressImage, mUploadPersonImageRequest);
            mPersonBitmap = BitmapUtils.byteArrayToBitMap(compressImage);
            mVerifyResultByServerBean = null;
        }

        @Override
        protected Data doInBackground(String... params) {
            Log.d(TAG, "**********compress***********" + System.currentTimeMillis());
            // Cleared before work starts so that an earlier face cannot satisfy the next-button
            // check while a new photo is being prepared.
            mPersonBitmap = null;
            Bitmap bitmap = BitmapFactory.decodeFile(params[0], null);
            if (bitmap == null) {
                return null;
            }
            String filePath = params[0];
            // Rotation is read from the file path, not from the decoded bitmap.
            // compressImageToByte uses it to upright the photo before shrinking it.
            int degree = BitmapUtils.readPictureDegree(filePath);
            Log.d(TAG, "pic degree=" + degree);
            Data data = new Data();
            data.byteArray = BitmapUtils.compressImageToByte(degree, bitmap, GlobalContext.BIO_IMAGE_SIZE);
            Log.d(TAG, "**********compress***********" + System.currentTimeMillis());
            return data;
        }

    }

    /**
     * Posting instead of calling show directly lets network and SDK callbacks open the dialog from
     * any thread.
     */
    private void showVerifyDialog() {
        if (mDialog != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BioAuthActivity.this.mDialog.show();
                }
            });

        }
    }

    private void closeDialog() {
        if (mDialog != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BioAuthActivity.this.mDialog.dismiss();
                }
            });

        }
    }

    /**
     * Tells the dialog how the current verify type ended, either VERIFY_PERSON_SUCCESS or
     * VERIFY_PERSON_FAILED, on the main thread.
     */
    private void refreshDialog(final int type) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BioAuthActivity.this.mDialog.finishCurrentVerify(type);
            }
        });
    }

    private void generateSign() {
        // The window is 360 seconds in epoch seconds. For example, a current time of 1,000,000 ms
        // gives start 1000 and expire 1360. If signing throws, the previous sign value is kept.
        long startTime = System.currentTimeMillis() / 1000;
        long expireTime = (System.currentTimeMillis() + 1000 * 360) / 1000;
        try {
            sign = GenerateSign.appSign(
                    "YOUR_API_KEY", "YOUR_API_SECRET", startTime, expireTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPerm(final int type) {
        // Camera and storage are both needed, one to capture and one to write the photo file.
        // RxPermissions emits true only when every requested permission is granted.
        mPermissionsHelper.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            beginDetect(type);
                        } else {
                            showShortToastMsg("没有获取相关权限");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("RxPermissions", throwable.getMessage());
                        showShortToastMsg("没有获取相关权限");
                    }
                });
    }

    private void beginDetect(int type) {
        // Both ACTION codes sign and then request a liveness token with a fresh random UUID. Only
        // the WY variant also sends the ID portrait bytes. Both FMP codes go straight to the
        // camera.
        if (type == ACTION_YY) {
            showLoadingDialog();
            generateSign();
            getBizToken(MEG_LIVE_TAG, COMPARISON_SOURCE, mName, mNumber, UUID.randomUUID().toString(), null);
        } else if (type == ACTION_WY) {
            showLoadingDialog();
            generateSign();
            getBizToken(MEG_LIVE_TAG, COMPARISON_PASSIVE, mName, mNumber, UUID.randomUUID().toString(), BitmapUtils.stringToByteArray(mIdProfilePic));
        } else if (type == FMP_YY) {
            callCamera();
        } else if (type == FMP_WY) {
            callCamera();
        }
    }

    /**
     * 调用系统相机
     */
    private void callCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, the method does nothing and no feedback is
        // shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The photo is written to a public images folder under a millisecond-timestamp name,
            // so each capture gets a new file.
            mCameraPath = Environment.getExternalStorageDirectory().toString() + "/images/";
            File path = new File(mCameraPath);
            if (!path.exists()) {
                path.mkdirs();
            }
            mCameraPhotoName = System.currentTimeMillis() + ".jpg";
            File photoFile = new File(path, mCameraPhotoName);
            photoFile.canWrite();
            photoFile.canRead();
            Uri photoURI;
            // From API 24, passing a file URI to another app throws FileUriExposedException, so a
            // FileProvider content URI is used instead. Its authority must match the provider
            // declared for this package.
            if (Build.VERSION.SDK_INT >= 24) {
                photoURI = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, REQ_CODE);
        }
    }

    private void getBizToken(String livenessType, int comparisonType, String name, String idcardNumber, String uuid, byte[] idcardImage) {
        HttpRequestManager.getInstance().getBizToken(this, GlobalContext.GET_BIZTOKEN_URL,
                sign, SIGN_VERSION, livenessType, comparisonType, name, idcardNumber, uuid, idcardImage, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString returns an empty token when the field is missing. The
                            // SDK's answer then arrives in onPreFinish, because this activity is
                            // the PreCallback.
                            String bizToken = jsonObject.optString("biz_token");
                            mMegLiveManager.preDetect(BioAuthActivity.this, bizToken,
                                    GlobalContext.LANGUAGE, "https://api.megvii.com", BioAuthActivity.this);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody) {
                        dismissDialog();
                        String errorMsg = new String(responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            String error = jsonObject.optString("error");
                            errorMsg = KsVerifyTokenUtil.ksTokenErrorMsg(error);
                        } catch (JSONException e) {
                            errorMsg = "未知错误：" + errorMsg;
                            LogUtils.eTag(TAG, errorMsg);
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showLong(errorMsg);
                        }
                        Log.w("onFailure", "statusCode=" + statusCode + ",responseBody" + new String(responseBody));
                    }
                });
    }

    @Override
    public void onDetectFinish(String token, int errorCode, String errorMessage, String data) {
        // Code 1000 is the success code here, as in onPreFinish. The token and liveness data are
        // kept for onVerify, and the dialog then drives the server checks.
        if (errorCode == 1000) {
            mHandleKSLiveVerify = true;
            mKSToken = token;
            mKSLiveData = data;
            showVerifyDialog();
        } else {
            showLongToastMsg("未能识别人脸，请重新识别或使用拍摄功能");
        }
        // Runs on both outcomes, closing the loading dialog opened in beginDetect.
        dismissDialog();

    }

    @Override
    public void onPreFinish(String token, int code, String message) {
        // Only on 1000 does detection start; the next step arrives in onDetectFinish. Any other
        // code ends the attempt and closes the loading dialog.
        if (code == 1000) {
            mMegLiveManager.setVerticalDetectionType(0);
            mMegLiveManager.startDetect(this);
        } else {
            showLongToastMsg("人脸识别未成功，请重新识别或使用拍摄功能");
            dismissDialog();
        }

    }

    @Override
    public void onPreStart() {

    }


    /**
     * 快视开始验证
     */
    private void startKSVerify(String token, byte[] biz_data) {
        // Cleared first so that a failed request cannot leave the previous response in place. Uses
        // the sign from the beginDetect call that started this liveness session.
        mVerifyResult = null;
        HttpRequestManager.getInstance().verify(this, GlobalContext.VERIFY_URL, sign,
                SIGN_VERSION, token, biz_data, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "onSuccess result" + s);
                        Gson gson = new Gson();
                        VerifyResultBean verifyResultBean = gson.fromJson(s, new TypeToken<VerifyResultBean>() {
                        }.getType());
                        Log.d(TAG, "result:" + s);
                        // A null parse result is treated like a network failure: the result views
                        // are reset and the dialog is closed.
                        if (verifyResultBean != null) {
                            mVerifyResult = verifyResultBean;
                            Toast.makeText(getBaseContext(), DataFactory.getBioVerifyMessage(verifyResultBean.getResult_message()), Toast.LENGTH_LONG).show();
                            checkVerifyResult(verifyResultBean);
                        } else {
                            Toast.makeText(getBaseContext(), "认证失败", Toast.LENGTH_LONG).show();
                            setFailedResult();
                            closeDialog();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody) {
                        Log.w(TAG, "onFailure result" + new String(responseBody));
                        Toast.makeText(getBaseContext(), "认证失败：" + new String(responseBody), Toast.LENGTH_LONG).show();
                        setFailedResult();
                        closeDialog();
                    }


                });
    }

    private String mPersonPic;

    /**
     * Turns an encoded image string into a bitmap in two steps: first to bytes, then decoded.
     */
    private Bitmap personBitmapFromImgBase64(String base64) {
        byte[] bYuan = BitmapUtils.stringToByteArray(base64);
        return BitmapUtils.byteArrayToBitMap(bYuan);
    }

    /**
     * 快视比对照片返回处理
     *
     * @param verifyResultBean
     */
    private void checkVerifyResult(VerifyResultBean verifyResultBean) {
        // Cleared up front so that any non-success branch leaves no face bitmap, which keeps the
        // next button blocked.
        mPersonBitmap = null;
        if (verifyResultBean != null) {
            mKSRequestId = verifyResultBean.getRequest_id();
            String message = "";
            boolean isSucc = false;
            // A fresh result object replaces any earlier one. Only the success branch gives it a
            // score.
            mVerifyResultByServerBean = new VerifyResultByServerBean();
            // Both success codes take a confidence as the score: ref1's confidence when ref1 is
            // present, otherwise idcard's.
            if (verifyResultBean.getResult_code() == VerifyResultBean.VERIFY_SUCCESS
                    || verifyResultBean.getResult_code() == VerifyResultBean.VERIFY_SUCCESS_DEFECT) {
                isSucc = true;
                BigDecimal score;
                if(verifyResultBean.getVerification().getRef1() != null){
                    score = verifyResultBean.getVerification().getRef1().getConfidence();
                }else{
                    score = verifyResultBean.getVerification().getIdcard().getConfidence();
                }
                mVerifyResultByServerBean.setScore(score);
                mPersonPic = verifyResultBean.getImages().getImage_best();
                mPersonBitmap = personBitmapFromImgBase64(verifyResultBean.getImages().getImage_best());
            } else if (verifyResultBean.getResult_code() == VerifyResultBean.VERIFY_FAILED) {
                message = DataFactory.getBioVerifyMessage(verifyResultBean.getResult_message());
                mPersonPic = verifyResultBean.getImages().getImage_best();
                mPersonBitmap = personBitmapFromImgBase64(verifyResultBean.getImages().getImage_best());
                if (TextUtils.isEmpty(message)) {
                    isSucc = true;
                }
            } else if (verifyResultBean.getResult_code() == VerifyResultBean.VERIFY_FAILED_FREE) {
                message = DataFactory.getBioVerifyMessage(verifyResultBean.getResult_message());
            } else if (verifyResultBean.getResult_code() == VerifyResultBean.VERIFY_DISCREPANCY) {
                message = DataFactory.getBioVerifyMessage(verifyResultBean.getResult_message());
            } else if (verifyResultBean.getResult_code() == VerifyResultBean.VERIFY_DISCREPANCY_SERVER) {
                message = DataFactory.getBioVerifyMessage(verifyResultBean.getResult_message());
            } else if (verifyResultBean.getResult_code() == VerifyResultBean.VERIFY_DISCREPANCY_BIO) {
                message = DataFactory.getBioVerifyMessage(verifyResultBean.getResult_message());
            } else {
                message = DataFactory.getBioVerifyMessage(verifyResultBean.getResult_message());
            }
            // On success, the verify chain continues in mUploadPersonLiveImageRequest once the
            // best frame is stored on the server.
            if (isSucc) {
                byte[] bs = BitmapUtils.stringToByteArray(mPersonPic);
                DataFactory.getInstance().uploadFile("person_image", bs, mUploadPersonLiveImageRequest);
                return;
            }
            final String msg = message;
            // Closing the dialog and showing the toast are posted together so they happen on the
            // main thread in that order.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            closeDialog();
        }
    }

    private void refreshView() {
        // Clears the face bitmap, which blocks the next button again. The stored server score is
        // kept but cannot pass the gate without a face.
        mVerifyResult = null;
        mPersonBitmap = null;
        mAuthCameraIcon.setImageResource(R.color.transparency);
        mAuthPictureIv.setImageResource(R.color.transparency);
        // Brings back whichever mode button showVerifyResult hid, so the user can switch modes
        // again.
        mCheckByCompare.setVisibility(View.VISIBLE);
        mCheckByAuthority.setVisibility(View.VISIBLE);
        mAuthPercentMpc.setSmoothPercent(0);
        String percent = "相似度\n0%";
        mAuthPercentTv.setText(percent);
        mAuthResultTagStateContainer.setVisibility(View.INVISIBLE);
        mContrastSplitLine.setVisibility(View.VISIBLE);
    }

    /**
     * 清空结果
     */
    private void setFailedResult() {
        // Zeroes the similarity display and sets the tag to failed, but keeps the tag container
        // hidden, so only the reset percentage shows.
        mAuthPercentMpc.setSmoothPercent(0);
        String percent = "相似度\n0%";
        mAuthPercentTv.setText(percent);
        mAuthResultTagTv.setText("检测未通过");
        mAuthResultTagStateContainer.setVisibility(View.INVISIBLE);
        mAuthResultTagIv.setImageResource(R.mipmap.auth_failed);
    }

    private void showVerifyResult(VerifyResultByServerBean verifyResult) {
        //保留两位小数点
        DecimalFormat df = new DecimalFormat("#.##");
        // The score is a percentage and the progress circle takes a fraction. For example, 85.456
        // gives 0.85456 on the circle and "85.46%" in the text, because the pattern keeps two
        // decimals.
        float percentInt = verifyResult.getScore().floatValue();
        mAuthPercentMpc.setSmoothPercent(percentInt / 100);
        String percent = "相似度\n" + df.format(verifyResult.getScore()) + "%";
        mAuthPercentTv.setText(percent);
        mAuthResultTagStateContainer.setVisibility(View.VISIBLE);
        // Both image views get the same face so it shows in either layout mode.
        mAuthCameraIcon.setImageBitmap(mPersonBitmap);
        mAuthPictureIv.setImageBitmap(mPersonBitmap);
        //阈值70 为通过
        if (ELIGIBLE_SCORE.compareTo(verifyResult.getScore()) <= 0) {
            mAuthResultTagTv.setText("检测通过");
            mAuthResultTagIv.setImageResource(R.mipmap.auth_pass);
        } else {
            mAuthResultTagTv.setText("检测未通过");
            mAuthResultTagIv.setImageResource(R.mipmap.auth_failed);
        }
        // Hides the unused mode button while a result is shown, so the result cannot be relabelled
        // by switching modes. refreshView restores it.
        if (mCheckByAuthority.isChecked()) {
            mCheckByCompare.setVisibility(View.GONE);
        } else if (mCheckByCompare.isChecked()) {
            mCheckByAuthority.setVisibility(View.GONE);
        }
        mContrastSplitLine.setVisibility(View.GONE);
    }

    @Override
    public void onVerify(int type) {
        // The dialog calls this once per verify type. The liveness flag decides whether the first
        // type verifies the liveness data or checks the uploaded camera photo.
        if (type == KUANG_SHI_VERIFY) {
            if (mHandleKSLiveVerify) {
                startKSVerify(mKSToken, mKSLiveData.getBytes());
            } else {
                startKSVerifyByCamera();
            }
        } else if (type == TENG_XUN_VERIFY) {
            startTXVerify();
        } else if (type == A_LI_VERIFY) {
            startALiVerify();
        }
    }

    @Override
    public void cancelVerify() {
        // Passes the server-check callbacks to removeRequest so that an answer arriving after
        // cancel does not refresh the dialog or overwrite the result.
        DataFactory.getInstance().removeRequest(mVerifyByPoliceRequest);
        DataFactory.getInstance().removeRequest(mVerifyCompareRequest);
        DataFactory.getInstance().removeRequest(mUploadPersonLiveImageRequest);
        mHandleKSLiveVerify = false;
    }

    @Override
    public void finishVerify() {
        mHandleKSLiveVerify = false;
        // Shows any stored score, passing or not. Without one, the views are reset and a failure
        // toast is shown.
        if (mVerifyResultByServerBean != null && mVerifyResultByServerBean.getScore() != null) {
            showVerifyResult(mVerifyResultByServerBean);
        }else{
            setFailedResult();
            showLongToastMsg("识别失败");
        }
    }


    private void startKSVerifyByCamera() {
        // In the camera path, the KUANG_SHI type becomes a server check carrying that priority.
        startVerifyByCamera(KUANG_SHI_VERIFY);
    }

    private void startTXVerify() {
        // The liveness flag decides which image source the server check uses.
        if (mHandleKSLiveVerify) {
            startVerifyFromKS(TENG_XUN_VERIFY);
        } else {
            startVerifyByCamera(TENG_XUN_VERIFY);
        }
    }

    private void startALiVerify() {
        // Same routing as startTXVerify, with the A_LI priority.
        if (mHandleKSLiveVerify) {
            startVerifyFromKS(A_LI_VERIFY);
        } else {
            startVerifyByCamera(A_LI_VERIFY);
        }
    }

    private void startVerifyFromKS(int verifyType) {
        // Runs only when a liveness best frame was captured. It then sends the stored uploaded
        // image to the authority check with the ID number, or to the compare check with the ID
        // portrait.
        if (mPersonPic != null) {
            if (mCheckByAuthority.isChecked()) {//实人识别
                VerifyFaceByPoliceRequest request = new VerifyFaceByPoliceRequest();
                request.setPriority(verifyType);//1:快视  2:腾讯（移动）
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setIdCardNumber(mNumber);
                DataFactory.getInstance().verifyFaceByPolice(request, mVerifyByPoliceRequest);
            } else {//人脸比对
                VerifyFaceCompareRequest request = new VerifyFaceCompareRequest();
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setOriginalFileName("IdCardIcon.jpg");
                request.setOriginalImageBase64(mIdProfilePic);
                request.setPriority(verifyType);//1:快视  2:腾讯（移动）
                DataFactory.getInstance().verifyFaceCompare(request, mVerifyCompareRequest);
            }

        }
    }

    private void startVerifyByCamera(int verifyType) {
        // Does nothing until a camera photo has been uploaded. The dialog then gets no refresh for
        // this type.
        if (mPersonImage != null) {
            if (mCheckByAuthority.isChecked()) {//实人识别
                // The authority check sends the image with the holder's name and ID number. Its
                // result comes back in mVerifyByPoliceRequest.
                VerifyFaceByPoliceRequest request = new VerifyFaceByPoliceRequest();
                request.setPriority(verifyType);//1:快视  2:腾讯（移动）
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setIdCardNumber(mNumber);
                DataFactory.getInstance().verifyFaceByPolice(request, mVerifyByPoliceRequest);
            } else {//人脸比对
                // The compare check sends the image together with the ID portrait, under a fixed
                // file name. Its result comes back in mVerifyCompareRequest.
                VerifyFaceCompareRequest request = new VerifyFaceCompareRequest();
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setOriginalFileName("IdCardIcon.jpg");
                request.setOriginalImageBase64(mIdProfilePic);
                request.setPriority(verifyType);//1:快视  2:腾讯（移动）
                DataFactory.getInstance().verifyFaceCompare(request, mVerifyCompareRequest);
            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @OnClick
    public void onViewClicked() {

    }
}
