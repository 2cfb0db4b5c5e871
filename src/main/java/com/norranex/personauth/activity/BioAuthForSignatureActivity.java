/*
 * Runs a face check of the person named in the signing parameters and, when it passes, opens the
 * signature page with the same parameters. There are two ways in. Liveness detection runs
 * getBizToken, preDetect, onPreFinish, startDetect and then onDetectFinish. A camera photo runs
 * callCamera, onActivityResult, UpImageTask and then an upload. Either way ends by showing a
 * FaceVerifyDialog, whose listener methods onVerify, cancelVerify and finishVerify route to the
 * matching verification request. Those requests, the response callbacks and the result display
 * share a few fields: mHandleKSLiveVerify picks the route, mPersonImage and mPersonBitmap hold the
 * face, and mVerifyResultByServerBean holds the score compared against 70. generateSign must run
 * before getBizToken and startKSVerify, because both send the sign field.
 */
package com.norranex.personauth.activity;

import android.Manifest;
import android.app.Activity;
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
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the liveness SDK callbacks (PreCallback, DetectCallback) and the verify dialog's
 * listener itself, so both the SDK and the dialog call back into this activity.
 */
public class BioAuthForSignatureActivity extends BaseActivity
        implements DetectCallback, PreCallback, KSFaceVerifyStatusInterface,
        DialogInterface.OnDismissListener, FaceVerifyDialog.VerifyProgressListener {
    /**
     * Casts the map to Serializable, so a map implementation that is not Serializable throws
     * ClassCastException here. onCreate expects String values under "partiesName" and
     * "partiesIdCard".
     */
    public static void startActivity(Activity activity, Map<String, Object> signParam) {
        Intent intent = new Intent(activity, BioAuthForSignatureActivity.class);
        intent.putExtra(KEY_PARAM_BIO, (Serializable) signParam);
        activity.startActivity(intent);
    }

    /**
     * Delay in milliseconds between showing a passing result and opening SignatureActivity.
     */
    public static final int DELAY_TASK_TIMER = 2000;

    private static final String KEY_PARAM_BIO = "key_param_bio";

    private static final String TAG = "BioAuthActivity";

    /**
     * Sent with the sign to both the biz-token request and the verify request.
     */
    private static final String SIGN_VERSION = "hmac_sha1";
    /**
     * Filled by generateSign. It stays empty until the first liveness attempt, and keeps its
     * previous value if appSign throws.
     */
    private String sign = "";
    @BindView(R.id.bio_auth_clear_btn)
    TextView mBioAuthClearBtn;

    @BindView(R.id.bio_auth_back_btn)
    TextView mBioAuthBackBtn;

    @BindView(R.id.auth_result_tag_tv)
    TextView mAuthResultTagTv;
    @BindView(R.id.auth_result_tag_iv)
    ImageView mAuthResultTagIv;
    @BindView(R.id.auth_result_tag_state_container)
    LinearLayout mAuthResultTagStateContainer;

    @BindView(R.id.auth_percent_tv)
    AnimTextView mAuthPercentTv;
    @BindView(R.id.auth_percent_mpc)
    MagicProgressCircle mAuthPercentMpc;

    @BindView(R.id.auth_picture_iv)
    ImageView mAuthPictureIv;

    @BindView(R.id.auth_bio_btn)
    TextView mAuthBioBtn;

    @BindView(R.id.auth_take_photo_btn)
    TextView mAuthTakePhotoBtn;

    @BindView(R.id.auth_picture_compare)
    FrameLayout mAuthPictureCompare;

    @BindView(R.id.title_switch)
    PersonCompanySwitch mTitleSwitch;
    @BindView(R.id.checkByAuthority)
    RadioButton mCheckByAuthority;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    /**
     * mName and mNumber come from the intent and go into the biz-token request and both server
     * comparison requests.
     */
    private String mName = "";
    private String mNumber = "";
    private String mBizID = "";
    /**
     * Created in onCreate with this activity as its listener. It is only shown, dismissed or
     * updated through runnables posted on mHandler.
     */
    private FaceVerifyDialog mDialog;
    /**
     * Created in onCreate, so it is bound to the main looper. Network and SDK callbacks post
     * dialog and toast work through it.
     */
    private Handler mHandler;
    /**
     * 拍照的路径
     */
    private String mCameraPath;
    /**
     * 拍照的名字
     */
    private String mCameraPhotoName;

    /**
     * Last parsed verify response. It is cleared before each verify call and by refreshView.
     */
    private VerifyResultBean mVerifyResult;
    /**
     * Holds the score that finishVerify displays; a null bean or a null score is shown as failure.
     * It is set by the comparison callbacks or by checkVerifyResult, and cleared after a new
     * camera photo uploads so an older score cannot be shown for it.
     */
    private VerifyResultByServerBean mVerifyResultByServerBean;

    /**
     * True only between a successful liveness detection and the next photo upload, cancel or
     * finish. onVerify, startTXVerify and startALiVerify read it to choose between the live data
     * and the uploaded photo.
     */
    private boolean mHandleKSLiveVerify = false;
    /**
     * Callback for the verification record upload. Both bodies are empty, so the outcome of that
     * upload does not affect the screen.
     */
    private RequestContext<Void> mUploadKSVerifyInfoRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {

        }

        @Override
        public void onError(int errNo, String errStr, String errDetail) {

        }
    };

    /**
     * Camera-photo upload result. On success it stores the ImageBean that startVerifyByCamera
     * sends, drops any previous score and clears the live flag, so the dialog that opens next
     * takes the camera route.
     */
    private RequestContext<ImageBean> mUploadPersonImageRequest = new RequestContext<ImageBean>() {
        @Override
        public void onSucc(ImageBean data) {
            cleanDialog();
            dismissDialog();
            long currentTimeMillis = System.currentTimeMillis();
            mPersonImage = data;
            showShortToastMsg("人脸照片上传服务器成功");
            mVerifyResultByServerBean = null;
            mHandleKSLiveVerify = false;
            showVerifyDialog();
        }

        @Override
        public void onError(int errNo, String errStr, String errDetail) {
            cleanDialog();
            dismissDialog();
            showLongToastMsg(errDetail);
        }
    };


    /**
     * Live-image upload result, reached only from checkVerifyResult's success branch, which has
     * already set mVerifyResultByServerBean. It records a pass when the score is at least
     * ELIGIBLE_SCORE: a score of 72.3 gives result 1 and success, while 69.9 or a null score gives
     * result 0 and failure. Either way a verification record is uploaded.
     */
    private RequestContext<ImageBean> mUploadPersonLiveImageRequest = new RequestContext<ImageBean>() {
        @Override
        public void onSucc(ImageBean data) {
            mPersonImage = data;
            BigDecimal score = mVerifyResultByServerBean.getScore();
            int result = 0;
            if (null != score && score.compareTo(ELIGIBLE_SCORE) >= 0) {
                result = 1;
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_SUCCESS);
            } else {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
            }
            UploadVerifyRecordRequest request = new UploadVerifyRecordRequest();
            request.setApiSource("faceId");
            request.setBusinessId(mBizID);
            request.setCost(1);
            request.setFileUrl(data.getUrl());
            request.setResult(result);
            request.setRequestId(mKSRequestId);
            // The record type follows the checkbox: 4 when it is checked, 3 otherwise.
            if (mCheckByAuthority.isChecked()) {
                request.setType(4);
            } else {
                request.setType(3);
            }
            UploadVerifyRecordRequest.KSVerifyScore ksVerifyScore = new UploadVerifyRecordRequest.KSVerifyScore();
            ksVerifyScore.setScore(score);
            request.setResultData(ksVerifyScore);
            DataFactory.getInstance().uploadVerifyRecord(request, mUploadKSVerifyInfoRequest);
        }

        @Override
        public void onError(int errNo, String errStr, String errDetail) {
            closeDialog();
            showLongToastMsg(errDetail);
        }
    };

    /**
     * Reads the captured photo off the main thread and compresses it. onPostExecute then runs on
     * the main thread, starts the upload and rebuilds mPersonBitmap from the compressed bytes, so
     * the bitmap shown later matches the bytes that were uploaded.
     */
    private class UpImageTask extends AsyncTask<String, Integer, UpImageTask.Data> {

        @Override
        protected Data doInBackground(String... params) {
            Log.d(TAG, "**********compress***********" + System.currentTimeMillis());
            mPersonBitmap = null;
            String path = params[0];
            // decodeFile returns null for a missing or undecodable file. The task then returns
            // null and onPostExecute shows the damaged-photo message.
            Bitmap personBitmap = BitmapFactory.decodeFile(path, null);
            if (personBitmap == null) {
                return null;
            }
            int degree = BitmapUtils.readPictureDegree(path);
            Log.d(TAG, "pic degree=" + degree);
            Data result = new Data();
            // The image is rotated by its recorded orientation and compressed with a limit of
            // BIO_IMAGE_SIZE before upload.
            result.byteArray = BitmapUtils.compressImageToByte(degree, personBitmap, GlobalContext.BIO_IMAGE_SIZE);
            Log.d(TAG, "**********compress***********" + System.currentTimeMillis());
            return result;
        }

        @Override
        protected void onPostExecute(Data data) {
            super.onPostExecute(data);
            dismissDialog();
            // Checks both the Data object and its bytes, because doInBackground returns null when
            // decoding fails.
            if (null != data && null != data.byteArray) {
                cleanDialog();
                byte[] compressImage = data.byteArray;
                Log.d(TAG, "**********compress***********start upload" + System.currentTimeMillis() + "   ｜  image size=" + compressImage.length);
                showLoadingDialog("上传照片");
                // The upload result arrives in mUploadPersonImageRequest, which opens the verify
                // dialog.
                DataFactory.getInstance().uploadFile("person_image", compressImage, mUploadPersonImageRequest);
                mPersonBitmap = BitmapUtils.byteArrayToBitMap(compressImage);
            } else {
                showLongToastMsg("照片损坏");
            }
        }

        class Data {
            byte[] byteArray;
        }
    }

    /**
     * Result of the request sent when the checkbox is checked. A score of 70 or more reports
     * success to the dialog; for example, 65 reports failure and toasts "65". An error always
     * reports failure.
     */
    RequestContext<VerifyResultByServerBean> mVerifyByPoliceRequest = new RequestContext<VerifyResultByServerBean>() {
        @Override
        public void onSucc(VerifyResultByServerBean data) {
            mVerifyResultByServerBean = data;
            if (data.getScore().compareTo(ELIGIBLE_SCORE) >= 0) {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_SUCCESS);
            } else {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
                showLongToastMsg("相识度过低：" + data.getScore().toString());
            }
        }

        @Override
        public void onError(int errNo, String errStr, String errDetail) {
            refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
            showLongToastMsg(errDetail);
        }
    };


    /**
     * Same score handling as mVerifyByPoliceRequest, for the request sent when the checkbox is
     * unchecked, which compares against a reference image.
     */
    RequestContext<VerifyResultByServerBean> mVerifyCompareRequest = new RequestContext<VerifyResultByServerBean>() {
        @Override
        public void onSucc(VerifyResultByServerBean data) {
            mVerifyResultByServerBean = data;
            if (data.getScore().compareTo(ELIGIBLE_SCORE) >= 0) {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_SUCCESS);
            } else {
                refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
                showLongToastMsg("相识度过低：" + data.getScore().toString());
            }
        }

        @Override
        public void onError(int errNo, String errStr, String errDetail) {
            refreshDialog(FaceVerifyDialog.VERIFY_PERSON_FAILED);
            showLongToastMsg(errDetail);
        }
    };


    private static final String STILL_TAG = "still";
    /**
     * Liveness type passed to getBizToken on both liveness actions.
     */
    private static final String MEG_LIVE_TAG = "meglive";
    /**
     * Request code that ties the camera result in onActivityResult to callCamera.
     */
    private static final int REQ_CODE = 3000;

    /**
     * Signing parameters from the intent, passed unchanged to SignatureActivity after a pass.
     */
    private Map mSignParam;
    private FaceVerifyBean mFaceVerifyBean;
    /**
     * Server-side ImageBean of the last uploaded face, from either the camera upload or the
     * live-image upload. Its name and URL go into the comparison requests.
     */
    private ImageBean mPersonImage;
    /**
     * mKSLiveData and mKSToken are filled by onDetectFinish. onVerify later passes the token and
     * the bytes of this string to startKSVerify.
     */
    private String mKSLiveData;
    private String mKSToken;
    private Bitmap mPersonBitmap;


    /**
     * Views must be bound before they are touched, and the handler must exist before the dialog
     * receives it. With missing parameters the activity finishes before mPermissionsHelper and the
     * liveness manager are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bio_auth_sign_page);
        ButterKnife.bind(this);
        mHandler = new Handler();
        mDialog = new FaceVerifyDialog(this);
        mDialog.setListenerHandler(this, mHandler);
        mTitleSwitch.setVisibility(View.INVISIBLE);
        mTvTitle.setText("实人认证");
        mTvTitle.setVisibility(View.VISIBLE);

        // Returns null when the activity was started without the extra, so it must be launched
        // through startActivity above.
        mSignParam = (Map) getIntent().getSerializableExtra(KEY_PARAM_BIO);
        if (null == mSignParam) {
            showLongToastMsg("参数不完整！");
            finish();
        } else {
            mName = (String) mSignParam.get("partiesName");
            mNumber = (String) mSignParam.get("partiesIdCard");
            if(TextUtils.isEmpty(mName) || TextUtils.isEmpty(mNumber)){
                showLongToastMsg("参数不完整！");
                finish();
            }else{
                mPermissionsHelper = new RxPermissions(this);
                mAuthResultTagStateContainer.setVisibility(View.INVISIBLE);
                initAuth();
            }
        }
    }

    private RxPermissions mPermissionsHelper;

    /**
     * Gets the liveness SDK singleton and hands it this activity together with the package name
     * string. mMegLiveManager must be set before getBizToken's success callback calls preDetect.
     */
    private void initAuth() {
        mMegLiveManager = MegLiveManager.getInstance();
        mMegLiveManager.setManifestPack(this, "com.norranex.personauth");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Passes each callback that updates views or the dialog to removeRequest.
     * mUploadKSVerifyInfoRequest has empty bodies and is not passed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataFactory.getInstance().removeRequest(mUploadPersonImageRequest);
        DataFactory.getInstance().removeRequest(mVerifyByPoliceRequest);
        DataFactory.getInstance().removeRequest(mVerifyCompareRequest);
        DataFactory.getInstance().removeRequest(mUploadPersonLiveImageRequest);
    }

    /**
     * Reference face image string. It is sent as imageRef in the passive liveness comparison and
     * as the original image in compare requests.
     */
    private String mIdProfilePic;
    /**
     * ACTION_* and FMP_* values are compared only in beginDetect, and *_VERIFY values only in
     * onVerify. FMP_YY and A_LI_VERIFY share the value 3 but never meet in one comparison.
     */
    private static final int ACTION_YY = 1;
    private static final int ACTION_WY = 2;
    private static final int KUANG_SHI_VERIFY = 1;
    private static final int TENG_XUN_VERIFY = 2;
    private static final int A_LI_VERIFY = 3;
    private static final int FMP_YY = 3;
    private static final int FMP_WY = 4;
    private static final int COMPARISON_PASSIVE = 0;
    private static final int COMPARISON_SOURCE = 1;
    /**
     * Pass threshold. BigDecimal.compareTo ignores scale, so 70 and 70.00 both pass, while 69.99
     * fails.
     */
    private static final BigDecimal ELIGIBLE_SCORE = new BigDecimal(70);

    /**
     * The checkbox picks the variant of both actions: liveness with ACTION_YY or ACTION_WY, and
     * camera with FMP_YY or FMP_WY. Tapping the picture also retakes the photo. checkByAuthority
     * has no case here.
     */
    @OnClick({R.id.auth_bio_btn, R.id.auth_take_photo_btn, R.id.bio_auth_back_btn, R.id.bio_auth_clear_btn, R.id.btn_back, R.id.auth_picture_iv, R.id.btn_right, R.id.checkByAuthority})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bio_auth_back_btn: {
                finish();
                break;
            }
            case R.id.bio_auth_clear_btn: {
                refreshView();
                break;
            }
            case R.id.auth_bio_btn: {
                if (mCheckByAuthority.isChecked()) {
                    requestPerm(ACTION_YY);
                } else {
                    requestPerm(ACTION_WY);
                }
                break;
            }
            case R.id.auth_picture_iv:
            case R.id.auth_take_photo_btn: {
                if (mCheckByAuthority.isChecked()) {
                    requestPerm(FMP_YY);
                } else {
                    requestPerm(FMP_WY);
                }
                break;
            }
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.btn_right: {
                startActivity(new Intent(this, AuthRecordListActivity.class));
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mCameraPath and mCameraPhotoName are the fields callCamera set just before launching the
        // camera. The loading dialog shown here is dismissed either by UpImageTask or by the
        // missing-file branch.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            showLoadingDialog("图片打包");
            String imagePath = mCameraPath + mCameraPhotoName;
            if (FileUtils.isFileExists(imagePath)) {
                new UpImageTask().execute(imagePath);
            } else {
                showLongToastMsg("图片文件获取错误");
                dismissDialog();
            }
        }
    }


    /**
     * Posting lets network callbacks, which may not be on the main thread, show the dialog.
     */
    private void showVerifyDialog() {
        if (null != mDialog) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDialog.show();
                }
            });
        }

    }

    private void closeDialog() {
        if (null != mDialog) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Tells the dialog whether the current verification succeeded. The VERIFY_PERSON_* codes come
     * from FaceVerifyDialog.
     */
    private void refreshDialog(final int resultCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDialog.finishCurrentVerify(resultCode);
            }
        });

    }


    /**
     * Builds the sign used by the liveness service calls. Start and expiry are in seconds. For
     * example, 5,000,000 ms gives now = 5000 and expire = (5,000,000 + 360,000) / 1000 = 5360,
     * which is 360 seconds later.
     */
    private void generateSign() {
        // 人脸识别使用
        long currTimeMills = System.currentTimeMillis();
        // sign的有效起始时间
        long now = currTimeMills / 1000;
        long expire = (currTimeMills + 3600 * 100) / 1000;
        try {
            sign = GenerateSign.appSign("YOUR_API_KEY",
                    "YOUR_API_SECRET", now, expire);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPerm(int type) {
        // beginDetect runs only when every permission is granted; a refusal, or an error in the
        // request itself, shows the no-permission message.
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

    /**
     * The liveness actions show a loading dialog, refresh the sign and request a biz token with a
     * fresh UUID. COMPARISON_SOURCE passes no reference image, and COMPARISON_PASSIVE passes
     * mIdProfilePic. The camera actions only open the camera; which camera action ran is decided
     * again later from the checkbox.
     */
    private void beginDetect(int type) {
        if (type == ACTION_YY) {
            // 跳转到对应的页面
            showLoadingDialog();
            generateSign();
            getBizToken(MEG_LIVE_TAG, COMPARISON_SOURCE, mName, mNumber, UUID.randomUUID().toString(), null);

        } else if (type == ACTION_WY) {
            showLoadingDialog();
            generateSign();
            // The passive comparison sends mIdProfilePic as the reference image.
            getBizToken(MEG_LIVE_TAG, COMPARISON_PASSIVE, mName, mNumber, UUID.randomUUID().toString(), BitmapUtils.stringToByteArray(mIdProfilePic));
        } else if (type == FMP_YY) {
            callCamera();
        } else if (type == FMP_WY) {
            callCamera();
        }
    }

    private MegLiveManager mMegLiveManager;

    /**
     * 拍摄一张照片
     */
    private void callCamera() {
        // Nothing happens when no app handles the capture intent. The photo goes to an "images"
        // folder on external storage and is named after the current time in milliseconds, and
        // onActivityResult rebuilds that same path.
        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intentPhoto.resolveActivity(getPackageManager()) != null) {
            //指定照片路径
            mCameraPath = Environment.getExternalStorageDirectory().toString() + "/images/";
            File outDir = new File(mCameraPath);
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            mCameraPhotoName = System.currentTimeMillis() + ".jpg";
            File outFile = new File(outDir, mCameraPhotoName);
            outFile.canWrite();
            outFile.canRead();
            // 兼容android N
            Uri uriFile;
            if (Build.VERSION.SDK_INT >= 24) {
                uriFile = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", outFile);
            } else {
                uriFile = Uri.fromFile(outFile);
            }

            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
            startActivityForResult(intentPhoto, REQ_CODE);
        }
    }


    /**
     * On success, reads "biz_token" from the JSON body (an empty string if it is absent) and
     * starts preDetect with this activity as the PreCallback, which leads to onPreFinish. On
     * failure, it dismisses the loading dialog and maps the body's "error" field to a message
     * through KsVerifyTokenUtil. A body that is not JSON is shown with an unknown-error prefix.
     */
    private void getBizToken(String livenessType, int comparisonType, String idCardName, String idCardNumber,
                             String uuid, byte[] imageRef) {
        HttpRequestManager.getInstance().getBizToken(this,
                GlobalContext.GET_BIZTOKEN_URL, sign, SIGN_VERSION,
                livenessType, comparisonType, idCardName, idCardNumber, uuid, imageRef,
                new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try {
                            JSONObject bodyJson = new JSONObject(responseBody);
                            String bizToken = bodyJson.optString("biz_token");
                            mMegLiveManager.preDetect(BioAuthForSignatureActivity.this, bizToken, GlobalContext.LANGUAGE, "https://api.megvii.com",
                                    BioAuthForSignatureActivity.this);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, byte[] responseBody) {
                        dismissDialog();
                        String initMSg = new String(responseBody);
                        String showMsg = initMSg;
                        try {
                            JSONObject json = new JSONObject(initMSg);
                            showMsg = KsVerifyTokenUtil.ksTokenErrorMsg(json.optString("error"));
                        } catch (JSONException e) {
                            showMsg = "未知错误：" + showMsg;
                            LogUtils.eTag(TAG, showMsg);
                        }
                        if (!TextUtils.isEmpty(showMsg)) {
                            ToastUtils.showLong(showMsg);
                        }
                        Log.w("onFailure", "statusCode=" + errorCode + ",responseBody"
                                + new String(responseBody));
                    }
                });
    }

    /**
     * Only errorCode 1000 counts as a finished detection. The token and module buffer are kept and
     * the dialog opens on the live route. The loading dialog is dismissed in both cases.
     */
    @Override
    public void onDetectFinish(String token, int errorCode, String errorMsg,
                               String meglModuleBuf) {
        if (errorCode == 1000) {
            mHandleKSLiveVerify = true;
            mKSToken = token;
            mKSLiveData = meglModuleBuf;
            showVerifyDialog();
        } else {
            showLongToastMsg("未能识别人脸，请重新识别或使用拍摄功能");
        }
        dismissDialog();
    }

    @Override
    public void onPreStart() {

    }

    /**
     * With errorCode 1000 it starts the detection screen, whose result arrives in onDetectFinish.
     * Any other code shows a message and dismisses the loading dialog.
     */
    @Override
    public void onPreFinish(String token, int errorCode, String errorMsg) {
        if (errorCode == 1000) {
            mMegLiveManager.setVerticalDetectionType(0);
            mMegLiveManager.startDetect(BioAuthForSignatureActivity.this);
        } else {
            showLongToastMsg("人脸识别未成功，请重新识别或使用拍摄功能");
            dismissDialog();
        }
    }

    /**
     * Request id from the last verify response, copied into the uploaded verification record.
     */
    private String mKSRequestId;

    /**
     * Sends the detection token and module data with the current sign to VERIFY_URL, then parses
     * the body into VerifyResultBean with Gson. A null parse or an HTTP failure resets the result
     * display and closes the dialog. Otherwise checkVerifyResult decides what happens next.
     */
    private void startKSVerify(String token, byte[] moduleData) {
        mVerifyResult = null;
        HttpRequestManager.getInstance().verify(this,
                GlobalContext.VERIFY_URL, sign, SIGN_VERSION, token, moduleData,
                new HttpRequestCallBack() {

                    @Override
                    public void onSuccess(String responseBody) {
                        Log.d(TAG, "onSuccess result" + responseBody);
                        VerifyResultBean data = new Gson().fromJson(responseBody, new TypeToken<VerifyResultBean>() {
                        }.getType());
                        Log.d(TAG, "result:" + responseBody);
                        if (data != null) {
                            mVerifyResult = data;
                            Toast.makeText(getBaseContext(), DataFactory.getBioVerifyMessage(data.getResult_message()),
                                    Toast.LENGTH_LONG).show();
                            checkVerifyResult(mVerifyResult);
                        } else {
                            Toast.makeText(getBaseContext(), "认证失败",
                                    Toast.LENGTH_LONG).show();
                            setFailedResult();
                            closeDialog();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, byte[] responseBody) {
                        Log.w(TAG, "onFailure result" + new String(responseBody));
                        Toast.makeText(getBaseContext(), "认证失败：" + new String(responseBody),
                                Toast.LENGTH_LONG).show();
                        setFailedResult();
                        closeDialog();
                    }
                });

    }

    private String mPersonPic;

    /**
     * Turns the image string from the verify response into bytes through BitmapUtils, then into a
     * Bitmap.
     */
    private Bitmap personBitmapFromImgBase64(String allImgBase64) {
        byte[] image = BitmapUtils.stringToByteArray(allImgBase64);
        Bitmap bitmap = BitmapUtils.byteArrayToBitMap(image);
        return bitmap;
    }

    /**
     * Turns a verify response into the next step. On success it uploads the best image, and
     * mUploadPersonLiveImageRequest then grades the score and reports to the dialog. On any other
     * outcome it posts a dialog close and toasts the mapped message. A null response only closes
     * the dialog.
     */
    private void checkVerifyResult(VerifyResultBean data) {
        mPersonBitmap = null;
        if (null != data) {
            String failedStr = "";
            boolean success = false;
            mKSRequestId = data.getRequest_id();
            // A fresh bean is created before the result code is checked, so finishVerify sees a
            // non-null bean even on failure. Its score stays unset unless the code is VERIFY_SUCCESS
            // or VERIFY_SUCCESS_DEFECT.
            mVerifyResultByServerBean = new VerifyResultByServerBean();
            // VERIFY_SUCCESS and VERIFY_SUCCESS_DEFECT are treated as success. The confidence is read from the
            // ref1 comparison when the service returned one, otherwise from the ID card
            // comparison, so exactly one of the two is expected to be present.
            if (data.getResult_code() == VerifyResultBean.VERIFY_SUCCESS || data.getResult_code() == VerifyResultBean.VERIFY_SUCCESS_DEFECT) {
                BigDecimal score;
                if (null != data.getVerification().getRef1()) {
                    score = data.getVerification().getRef1().getConfidence();
                } else {
                    score = data.getVerification().getIdcard().getConfidence();
                }
                mVerifyResultByServerBean.setScore(score);
                mPersonPic = data.getImages().getImage_best();
                mPersonBitmap = personBitmapFromImgBase64(data.getImages().getImage_best());
                success = true;
            } else if (data.getResult_code() == VerifyResultBean.VERIFY_FAILED) {
                failedStr = DataFactory.getBioVerifyMessage(data.getResult_message());
                mPersonPic = data.getImages().getImage_best();
                mPersonBitmap = personBitmapFromImgBase64(data.getImages().getImage_best());
                // With VERIFY_FAILED, the result counts as success only when no message maps to a
                // failure text. The best image is kept either way, so it can still be shown.
                success = TextUtils.isEmpty(failedStr);
            } else if (data.getResult_code() == VerifyResultBean.VERIFY_FAILED_FREE) {
                failedStr = DataFactory.getBioVerifyMessage(data.getResult_message());
            } else if (data.getResult_code() == VerifyResultBean.VERIFY_DISCREPANCY) {
                failedStr = DataFactory.getBioVerifyMessage(data.getResult_message());
            } else if (data.getResult_code() == VerifyResultBean.VERIFY_DISCREPANCY_SERVER) {
                failedStr = DataFactory.getBioVerifyMessage(data.getResult_message());
            } else if (data.getResult_code() == VerifyResultBean.VERIFY_DISCREPANCY_BIO) {
                failedStr = DataFactory.getBioVerifyMessage(data.getResult_message());
            } else {
                failedStr = DataFactory.getBioVerifyMessage(data.getResult_message());
            }

            // The uploaded bytes come from mPersonPic, the same best image that was decoded into
            // mPersonBitmap for display.
            if (success) {
                byte[] imgByte = BitmapUtils.stringToByteArray(mPersonPic);
                DataFactory.getInstance().uploadFile("person_image", imgByte, mUploadPersonLiveImageRequest);
            } else {
                // Copied into a local variable so the posted runnable can capture it.
                String msg = failedStr;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        ToastUtils.showShort(msg);
                    }
                });
            }
        } else {
            closeDialog();
        }
    }


    /**
     * Clears the picture, ring and result tag for a new attempt. The stored score, uploaded image
     * and live flag are left as they are.
     */
    private void refreshView() {
        mVerifyResult = null;
        // 清空照片
        mAuthPictureIv.setImageResource(R.color.transparency);
        mCheckByAuthority.setVisibility(View.VISIBLE);

        mAuthPercentMpc.setSmoothPercent(0f);
        mAuthPercentTv.setText("相似度" + "\n" + 0 + "%");
        mAuthResultTagStateContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the ring and percentage back to 0 and sets the failed tag text and icon.
     */
    private void setFailedResult() {
        mAuthPercentMpc.setSmoothPercent(0f);
        mAuthPercentTv.setText("相似度" + "\n" + 0 + "%");
        mAuthResultTagTv.setText("检测未通过");
        mAuthResultTagStateContainer.setVisibility(View.INVISIBLE);
        mAuthResultTagIv.setImageResource(R.mipmap.auth_failed);
    }

    /**
     * Fills the ring with score / 100 and prints the score with at most two decimals; a score of
     * 85.456 gives a ring of 0.85456 and the text "85.46%". At or above ELIGIBLE_SCORE it shows a
     * pass and, after DELAY_TASK_TIMER, opens SignatureActivity with mSignParam.
     */
    private void showVerifyResult(VerifyResultByServerBean verifyResultByServerBean) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        float score = verifyResultByServerBean.getScore().floatValue();
        mAuthPercentMpc.setSmoothPercent(score / 100);
        mAuthPercentTv.setText("相似度" + "\n" + decimalFormat.format(verifyResultByServerBean.getScore()) + "%");
        mAuthResultTagStateContainer.setVisibility(View.VISIBLE);
        mAuthPictureIv.setImageBitmap(mPersonBitmap);
        if (ELIGIBLE_SCORE.compareTo(verifyResultByServerBean.getScore()) <= 0) {
            mAuthResultTagTv.setText("检测通过");
            mAuthResultTagIv.setImageResource(R.mipmap.auth_pass);
            // 认证通过，跳转签名页
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SignatureActivity.startActivity(BioAuthForSignatureActivity.this, mSignParam);
                    //非常重要：认证通过后，删除当前认证页
                    BioAuthForSignatureActivity.this.finish();
                }
            }, DELAY_TASK_TIMER);
        } else {
            mAuthResultTagTv.setText("检测未通过");
            mAuthResultTagIv.setImageResource(R.mipmap.auth_failed);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }


    /**
     * The type chooses which service verifies. For KUANG_SHI_VERIFY, the live flag decides between
     * the detection data and the uploaded camera photo.
     */
    @Override
    public void onVerify(int type) {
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

    /**
     * Detaches the three verification callbacks from DataFactory, leaving the camera upload
     * callback attached, and drops the live route.
     */
    @Override
    public void cancelVerify() {
        DataFactory.getInstance().removeRequest(mVerifyByPoliceRequest);
        DataFactory.getInstance().removeRequest(mVerifyCompareRequest);
        DataFactory.getInstance().removeRequest(mUploadPersonLiveImageRequest);
        mHandleKSLiveVerify = false;
    }

    /**
     * The live route sets a score only for success codes in checkVerifyResult. The camera route
     * sets a score in the comparison callbacks. Without a score, the result is shown as a failure.
     */
    @Override
    public void finishVerify() {
        mHandleKSLiveVerify = false;
        if (null != mVerifyResultByServerBean && null != mVerifyResultByServerBean.getScore()) {
            showVerifyResult(mVerifyResultByServerBean);
        } else {
            setFailedResult();
            showLongToastMsg("识别失败");
        }
    }

    private void startKSVerifyByCamera() {
        startVerifyByCamera(KUANG_SHI_VERIFY);
    }

    /**
     * On the live route the best image from detection is used; otherwise the uploaded camera photo
     * is used.
     */
    private void startTXVerify() {
        if (mHandleKSLiveVerify) {
            startVerifyFromKS(TENG_XUN_VERIFY);
        } else {
            startVerifyByCamera(TENG_XUN_VERIFY);
        }
    }

    private void startALiVerify() {
        if (mHandleKSLiveVerify) {
            startVerifyFromKS(A_LI_VERIFY);
        } else {
            startVerifyByCamera(A_LI_VERIFY);
        }
    }

    /**
     * Sends nothing until checkVerifyResult has stored mPersonPic. The request itself uses
     * mPersonImage, which the live-image upload sets. Checked sends name and ID number; unchecked
     * sends the reference image under the file name "IdCardIcon.jpg".
     */
    private void startVerifyFromKS(int priority) {
        if (null != mPersonPic) {
            if (mCheckByAuthority.isChecked()) {
                VerifyFaceByPoliceRequest request = new VerifyFaceByPoliceRequest();
                request.setPriority(priority);
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setIdCardNumber(mNumber);
                DataFactory.getInstance().verifyFaceByPolice(request, mVerifyByPoliceRequest);
            } else {
                VerifyFaceCompareRequest request = new VerifyFaceCompareRequest();
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setOriginalFileName("IdCardIcon.jpg");
                request.setOriginalImageBase64(mIdProfilePic);
                request.setPriority(priority);
                DataFactory.getInstance().verifyFaceCompare(request, mVerifyCompareRequest);
            }
        }
    }


    /**
     * Sends nothing until a camera photo has been uploaded into mPersonImage. The checkbox chooses
     * between the two request types, as in startVerifyFromKS.
     */
    private void startVerifyByCamera(int priority) {
        if (null != mPersonImage) {
            if (mCheckByAuthority.isChecked()) {
                VerifyFaceByPoliceRequest request = new VerifyFaceByPoliceRequest();
                request.setPriority(priority);
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setIdCardNumber(mNumber);
                DataFactory.getInstance().verifyFaceByPolice(request, mVerifyByPoliceRequest);
            } else {
                VerifyFaceCompareRequest request = new VerifyFaceCompareRequest();
                request.setFileName(mPersonImage.getName());
                request.setImageUrl(mPersonImage.getUrl());
                request.setUniqCode(mBizID);
                request.setName(mName);
                request.setOriginalFileName("IdCardIcon.jpg");
                request.setOriginalImageBase64(mIdProfilePic);
                request.setPriority(priority);
                DataFactory.getInstance().verifyFaceCompare(request, mVerifyCompareRequest);
            }
        }
    }

    @OnClick
    public void onViewClicked() {
    }


}
