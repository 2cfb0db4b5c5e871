/*
 * Runs the identity-card step of personal authentication. On creation it asks DataFactory for a
 * business id, then takes the card's front and back images either from the camera detection screen
 * (after a license check, delivered through a sticky CatcherOcrImageEvent) or from the Matisse
 * gallery picker. Each side goes through two chained requests: uploadFile returns an ImageBean
 * URL, then getIdCardInfo tagged FRONT or BACK returns OCR fields that fill the form, and
 * mFrontCardFinish or mBackCardFinish records whether the server recognised the right side. The
 * next button checks every form field, both flags and the ID number, then uploads an
 * UpdateIdCardInfoRequest and opens BioAuthActivity when the upload succeeds. EventBus events
 * reset the form after authentication or force a logout, and onDestroy detaches every request
 * callback.
 */
package com.norranex.personauth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.quamelia.core.util.CLog;
import com.megvii.demo.DataGlobal;
import com.megvii.demo.activity.IDCardDetectActivity;
import com.megvii.demo.utils.CatcherOcrImageEvent;
import com.megvii.demo.utils.Configuration;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zh.law_oa_app.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.IDCardConsBean;
import com.norranex.personauth.factory.bean.IDCardProsBean;
import com.norranex.personauth.factory.bean.IdCardOCRRequest;
import com.norranex.personauth.factory.bean.IdCardOcrBean;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.bean.OCRResultBean;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.norranex.personauth.factory.utils.CleanOcrEvent;
import com.norranex.personauth.factory.utils.DateUtils;
import com.norranex.personauth.factory.utils.UserAuthenticationEvent;
import com.norranex.personauth.factory.utils.preference.CommonPreference;
import com.norranex.personauth.interfaces.TimePickerInterface;
import com.norranex.personauth.util.IDCardUtil;
import com.norranex.personauth.util.permission.PermissionUtil;
import com.norranex.personauth.util.permission.RuntimeRationale;
import com.norranex.personauth.view.timepicker.TimePickerDayDialog;
import com.norranex.personauth.view.timepicker.TimePickerForeverDialog;

import id.zelory.compressor.Compressor;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IDCardOCRActivity extends BaseActivity {

    private static final String TAG = "IDCardOCRActivity";

    /**
     * Intent extra key read in onNewIntent; its two values below both lead to logout().
     */
    private static final String START_TAG = "START_TAG";
    private static final String START_TAG_LOGIN = "START_TAG_TO_LOGIN";
    private static final String START_TAG_LOGOUT = "START_TAG_TO_LOGOUT";

    /**
     * Request codes passed to Matisse forResult and matched in onActivityResult to decide which
     * card side the picked file belongs to.
     */
    private static final int REQUEST_ID_CARD_PROS = 101;
    private static final int REQUEST_ID_CARD_CONS = 102;


    /**
     * ButterKnife fills these view fields in onCreate, right after setContentView; they are null
     * before that call.
     */
    @BindView(R.id.id_btn_back)
    Button mBtnBack;
    @BindView(R.id.id_card_identify_record)
    Button mIdCardIdentifyRecord;
    @BindView(R.id.person_auth_id_card_name)
    EditText mPersonAuthIdCardName;
    @BindView(R.id.person_auth_id_card_gender)
    TextView mPersonAuthIdCardGender;
    @BindView(R.id.person_auth_id_card_birth)
    TextView mPersonAuthIdCardBirth;
    @BindView(R.id.person_auth_id_card_number)
    EditText mPersonAuthIdCardNumber;
    @BindView(R.id.person_auth_id_card_address)
    EditText mPersonAuthIdCardAddress;
    @BindView(R.id.person_auth_id_card_issued_by)
    EditText mPersonAuthIdCardIssuedBy;
    @BindView(R.id.person_auth_id_card_initial_date)
    TextView mPersonAuthIdCardInitialDate;
    @BindView(R.id.person_auth_id_card_expires_date)
    TextView mPersonAuthIdCardExpiresDate;
    @BindView(R.id.id_card_clear_btn)
    TextView mIdCardClearBtn;
    @BindView(R.id.id_card_next_btn)
    TextView mIdCardNextBtn;
    @BindView(R.id.id_card_pros_iv)
    ImageView mIdCardProsIv;
    @BindView(R.id.id_card_cons_iv)
    ImageView mIdCardConsIv;
    @BindView(R.id.id_card_pros_retry_btn)
    TextView mIdCardProsRetryBtn;
    @BindView(R.id.id_card_cons_retry_btn)
    TextView mIdCardConsRetryBtn;
    @BindView(R.id.person_auth_id_card_nation)
    EditText mPersonAuthIdCardNation;
    @BindView(R.id.id_card_title)
    TextView mIdCardTitle;
    @BindView(R.id.id_card_tip)
    TextView mIdCardTip;
    @BindView(R.id.id_card_toolbar)
    Toolbar mIdCardToolbar;
    @BindView(R.id.person_auth_id_card_phone_input)
    EditText mPersonAuthIdCardPhoneInput;
    @BindView(R.id.person_auth_id_card_email_input)
    EditText mPersonAuthIdCardEmailInput;
    @BindView(R.id.person_auth_id_card_address_input)
    EditText mPersonAuthIdCardAddressInput;

    @BindView(R.id.person_auth_id_card_date)
    LinearLayout mPersonAuthIdCardDate;

    /**
     * The last intent handled by onNewIntent, used to skip the start-tag handling when the same
     * intent arrives again.
     */
    private Intent mCurrentIntent;

    //身份证图片数据
    private byte[] mProsImageByte;
    /**
     * Bytes of the last front and back images. Every upload path sets them before uploading, so
     * the retry buttons can resend them and the OCR success callbacks can decode them into
     * previews.
     */
    private byte[] mConsImageByte;

    /**
     * Used by checkPermission for the camera request before the detection screen is opened.
     */
    private RxPermissions mPermissionsHelper;

    /**
     * Only the gender picker writes into mIDCardProsBean; cleanView replaces both objects with
     * fresh instances.
     */
    private IDCardProsBean mIDCardProsBean;
    private IDCardConsBean mIDCardConsBean;

    //是否完成上传
    private boolean mFrontCardFinish = false;
    /**
     * Set only by the OCR callbacks when the returned side matches, and reset whenever a new image
     * for that side is chosen or received, so a stale success never lets Next pass.
     */
    private boolean mBackCardFinish = false;

    /**
     * Rebuilt on every Next click and read again by mUploadPersonInfoRequest.onSucc to pass on to
     * BioAuthActivity.
     */
    private UpdateIdCardInfoRequest mIdCardInfoRequest;

    /**
     * Created in onCreate and shared by startGetLicense, which checks the cached license, and
     * getLicense, which fetches one from the network.
     */
    private IDCardQualityLicenseManager mIdCardLicenseManager;
    /**
     * Holds the two gender labels added in initSexPickView; the picker's first option index
     * selects from this list.
     */
    private ArrayList<String> sexItems = new ArrayList<>();

    private OptionsPickerView mGenderOptions;

    private String mStartTimeStr = "";
    private String mEndTimeStr = "";
    private String mBirthTimeStr = "";

    /**
     * Passed to the matching picker's updateSelectDate before the picker is shown, so each picker
     * opens at this date.
     */
    private Date mBirthDate = null;
    private Date mInitialDate = null;
    private Date mExpiresDate = null;

    //持久化的图片资源地址
    private String mIdCardIcon;

    //默认日期范围
    private Calendar mDefaultStartDate = Calendar.getInstance();
    private Calendar mDefaultEndDate = Calendar.getInstance();

    private long mExitTime = 0;
    private final int DOUBLE_CLICK_BACK_KEY_TIME = 2000;

    /**
     * Business id returned by generateBiz. It is sent as uniqCode with both OCR requests and with
     * the final upload, and is cleared and requested again on CleanOcrEvent.
     */
    private String mBizID;

    // 身份证正面图片标记标记
    private static final int ID_CARD_PROS_TAG = 1;

    /**
     * Answers the generateBiz call made in onCreate and after CleanOcrEvent. On error the activity
     * finishes, since the rest of the flow sends this id with every request.
     */
    private RequestContext<String> mGenerateAuthenRequest = new RequestContext<String>() {
        @Override
        public void onSucc(String bizId) {
            dismissDialog();
            mBizID = bizId;
        }

        @Override
        public void onError(int code, String detail, String message) {
            dismissDialog();
            showShortToastMsg(message);
            finish();
        }
    };

    /**
     * First stage of the front-side flow. A null bean or empty URL returns without further action;
     * otherwise the retry button is hidden and the URL is sent for OCR, and the loading dialog
     * stays open until the OCR callback dismisses it.
     */
    private RequestContext<ImageBean> mUploadProsImageRequest = new RequestContext<ImageBean>() {
        @Override
        public void onSucc(ImageBean bean) {
            if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
                return;
            }

            Log.d(TAG, "result=" + bean.getUrl());
            mIdCardProsRetryBtn.setVisibility(View.INVISIBLE);
            uploadProsInfo(bean);
        }

        // Showing the retry button lets the user resend mProsImageByte without picking or
        // capturing the image again.
        @Override
        public void onError(int code, String detail, String message) {
            dismissDialog();
            Log.d(TAG, "=============上传正面相关文件失败=============");
            showShortToastMsg("身份证照片上传服务器失败：" + message);
            mIdCardProsRetryBtn.setVisibility(View.VISIBLE);
        }
    };

    /**
     * First stage of the back-side flow, mirroring the front side: a non-empty URL hides the retry
     * button and chains to uploadConsInfo.
     */
    private RequestContext<ImageBean> mUploadConsImageRequest = new RequestContext<ImageBean>() {
        @Override
        public void onSucc(ImageBean bean) {
            if (bean==null || TextUtils.isEmpty(bean.getUrl())) {
                return;
            }

            Log.d(TAG, "result=" + bean.getUrl());
            mIdCardConsRetryBtn.setVisibility(View.INVISIBLE);
            uploadConsInfo(bean);
        }

        // The retry button resends mConsImageByte through uploadConsImageFile.
        @Override
        public void onError(int code, String detail, String message) {
            dismissDialog();
            showShortToastMsg("身份证照片上传服务器失败：" + message);
            Log.d(TAG, "=============背面图片文件上传失败=============");
            mIdCardConsRetryBtn.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Second stage of the front-side flow. Only an image the server reports as FRONT counts as
     * uploaded for the next-button check.
     */
    private RequestContext<OCRResultBean> mGetProsInfoRequest = new RequestContext<OCRResultBean>() {
        @Override
        public void onSucc(OCRResultBean bean) {
            dismissDialog();
            // The flag is assigned before the branch, so a wrong side also clears any earlier
            // success for the front.
            mFrontCardFinish = "FRONT".equals(bean.getSid());
            if ("FRONT".equals(bean.getSid())) {
                showShortToastMsg("身份证信息已上传服务器");
                // The portrait reference from the front OCR is kept and later sent as the portrait
                // of the final request.
                mIdCardIcon = bean.getPortrait();
                fullProsInfoToView(bean, mProsImageByte);
            } else {
                showShortToastMsg("请上传正确的身份证正面相片");
            }
        }

        @Override
        public void onError(int code, String detail, String message) {
            dismissDialog();
            showShortToastMsg("身份证信息上传服务器失败：" + message);
            dismissDialog();
        }
    };

    /**
     * Second stage of the back-side flow. As with the front side, mBackCardFinish is set only when
     * the recognised side is BACK.
     */
    private RequestContext<OCRResultBean> mGetConsInfoRequest = new RequestContext<OCRResultBean>() {
        @Override
        public void onSucc(OCRResultBean bean) {
            dismissDialog();
            // A front image sent as the back yields a sid other than BACK, which leaves the flag
            // false and keeps Next blocked.
            mBackCardFinish = "BACK".equals(bean.getSid());
            if ("BACK".equals(bean.getSid())) {
                showShortToastMsg("身份证信息已上传服务器");
                fullConsInfoToView(bean, mConsImageByte);
            } else {
                showShortToastMsg("请上传正确的身份证背面相片");
            }
        }

        @Override
        public void onError(int code, String detail, String message) {
            showShortToastMsg("身份证信息上传服务器失败：" + message);
            Log.d(TAG, "=============背面文件上传失败=============");
            dismissDialog();
        }
    };


    /**
     * Final upload. On success the request object built in gotoBioAuthActivity is passed on as the
     * ID_CARD_INFO_TAG extra, so it must stay assigned until this callback runs.
     */
    private RequestContext<Void> mUploadPersonInfoRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void result) {
            dismissDialog();
            // BioAuthActivity receives the same request object that was just uploaded, including
            // the contact fields the user typed.
            Intent intent2BioAuth = new Intent(IDCardOCRActivity.this, BioAuthActivity.class);
            intent2BioAuth.putExtra(GlobalContext.ID_CARD_INFO_TAG, mIdCardInfoRequest);
            startActivity(intent2BioAuth);
        }

        @Override
        public void onError(int code, String detail, String message) {
            showShortToastMsg("身份证信息上传服务器失败：" + message);
            Log.d(TAG, "=============上传失败=============");
            dismissDialog();
        }
    };

    /**
     * Builds the OCR request from the uploaded file's URL and name, tags it with side BACK and the
     * current business id; the callback compares the returned sid with the same string.
     */
    private void uploadConsInfo(ImageBean bean) {
        IdCardOCRRequest idCardRequest = new IdCardOCRRequest();
        idCardRequest.setImageUrl(bean.getUrl());
        idCardRequest.setUniqCode(mBizID);
        idCardRequest.setSide("BACK");
        idCardRequest.setFileName(bean.getName());

        DataFactory.getInstance().getIdCardInfo(idCardRequest, mGetConsInfoRequest);
    }

    /**
     * Front-side twin of uploadConsInfo: tags the request FRONT and routes the answer to
     * mGetProsInfoRequest.
     */
    private void uploadProsInfo(ImageBean bean) {
        IdCardOCRRequest idCardRequest = new IdCardOCRRequest();
        idCardRequest.setImageUrl(bean.getUrl());
        idCardRequest.setUniqCode(mBizID);
        idCardRequest.setSide("FRONT");
        idCardRequest.setFileName(bean.getName());

        DataFactory.getInstance().getIdCardInfo(idCardRequest, mGetProsInfoRequest);

    }

    /**
     * Order matters: views are bound before anything touches them, and EventBus registration comes
     * after binding because pending sticky events are delivered to the subscribers on the main
     * thread as soon as registration happens. generateBiz runs last, and mBizID stays null until
     * its callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.id_card_ocr_page);
        ButterKnife.bind(this);
        mCurrentIntent = getIntent();

        mPermissionsHelper = new RxPermissions(this);
        mIDCardConsBean = new IDCardConsBean();
        mIDCardProsBean = new IDCardProsBean();

        //默认日期
        mDefaultStartDate.set(1900, 1, 1);
        mDefaultEndDate.set(2100, 12, 31);

        // The license manager needs only the application context; startGetLicense and getLicense
        // share this one instance.
        mIdCardLicenseManager = new IDCardQualityLicenseManager(getApplicationContext());

        EventBus.getDefault().register(this);
        initPicker();

        showLoadingDialog();
        DataFactory.getInstance().generateBiz(mGenerateAuthenRequest);
    }

    /**
     * Unregisters and detaches every callback, so late network replies do not touch views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DataFactory.getInstance().removeRequest(mGenerateAuthenRequest);
        DataFactory.getInstance().removeRequest(mUploadProsImageRequest);
        DataFactory.getInstance().removeRequest(mUploadConsImageRequest);
        DataFactory.getInstance().removeRequest(mGetProsInfoRequest);
        DataFactory.getInstance().removeRequest(mGetConsInfoRequest);
        DataFactory.getInstance().removeRequest(mUploadPersonInfoRequest);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "-----------------onRestart-----------------");
    }

    /**
     * Focus is cleared first, and after a 500 ms delay the keyboard is hidden for whatever view
     * then has focus; if none has focus, hideSoftKeyboard does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "=============onResume=============");

        //姓名输入框失去焦点
        this.mPersonAuthIdCardName.clearFocus();

        //请求正确的的聚焦输入框,失去键盘焦点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftKeyboard(IDCardOCRActivity.this);
            }
        }, 500);
    }

    /**
     * Uses the focused view's window token to close the soft keyboard; with no focused view there
     * is no token to pass, so nothing happens.
     */
    public void hideSoftKeyboard(Activity act) {
        View view = act.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A new intent with either the login or the logout tag clears the stored user token and closes
     * this screen through logout().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!mCurrentIntent.equals(intent)) {
            mCurrentIntent = intent;
            String startTag = mCurrentIntent.getStringExtra(START_TAG);
            if (START_TAG_LOGIN.equals(startTag)) {
                logout();
            } else if (START_TAG_LOGOUT.equals(startTag)) {
                logout();
            }
        }

        // An AUTH_CLEAR extra closes the screen whether or not the intent is new.
        if (GlobalContext.AUTH_CLEAR.equals(intent.getStringExtra(GlobalContext.AUTH_CLEAR_TAG))) {
            // Closing here ends this screen even when the start-tag branch above was skipped.
            finish();
        }
    }

    /**
     * 监听认证结束重置OCR的EventBus事件
     *
     * @param event 认证结束事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCleanOcrEvent(CleanOcrEvent event) {
        // The sticky event is removed at once so it is not delivered again on a later
        // registration. For FINISH_EVENT_TAG the old business id is dropped, a new one is
        // requested, the event's message is shown and the form is emptied.
        Log.d(TAG, "=============EventBus=====CleanOcrEvent========");
        EventBus.getDefault().removeStickyEvent(CleanOcrEvent.class);
        if (event.getOperatorCode() == GlobalContext.FINISH_EVENT_TAG) {// 认证结束事件
            mBizID = null;
            DataFactory.getInstance().generateBiz(mGenerateAuthenRequest);
            showLongToastMsg(event.getEventMessage());
            cleanView();
        }
    }


    /**
     * 切换登录或退出账户
     *
     * @param event 用户认证事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserAuthenticationEvent(UserAuthenticationEvent event) {
        // Fires on every delivery of the sticky event; other operator codes are only logged.
        Log.d(TAG, "=============EventBus=======UserAuthenticationEvent======");
        // Only NETWORK_ERROR_CODE_AUTH reacts. It restarts this activity with the logout tag, and onNewIntent
        // then performs the logout.
        if (event.getOperatorCode() == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
            Intent intent = new Intent(this, IDCardOCRActivity.class);
            intent.putExtra(START_TAG, START_TAG_LOGOUT);
            startActivity(intent);
        }
    }

    /**
     * The detection screen leaves captured images in DataGlobal and posts this sticky event. Each
     * side found there is uploaded on its own, so a single event can start both chains, and the
     * side's finish flag is cleared first so Next waits for the new OCR result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCatcherOcrImageEvent(CatcherOcrImageEvent event) {
        CLog.d(TAG, event.getEventMessage());
        EventBus.getDefault().removeStickyEvent(CatcherOcrImageEvent.class);

        if (DataGlobal.getIdCardProsImageData() != null) {
            showLoadingDialog();
            mFrontCardFinish = false;
            mProsImageByte = DataGlobal.getIdCardProsImageData();
            uploadProsImageFile(mProsImageByte);
        }

        if (DataGlobal.getIdCardConsImageData() != null) {
            showLoadingDialog();
            mBackCardFinish = false;
            mConsImageByte = DataGlobal.getIdCardConsImageData();
            uploadConsImageFile(mConsImageByte);
        }
    }


    /**
     * One handler serves every clickable view listed in the annotation and dispatches on the view
     * id.
     */
    @OnClick({R.id.id_btn_back, R.id.id_card_next_btn, R.id.id_card_pros_iv, R.id.id_card_cons_iv,
            R.id.person_auth_id_card_birth, R.id.person_auth_id_card_initial_date,
            R.id.person_auth_id_card_expires_date, R.id.id_card_identify_record,
            R.id.person_auth_id_card_gender, R.id.id_card_clear_btn, R.id.id_card_pros_retry_btn,
            R.id.id_card_cons_retry_btn, R.id.id_card_pros_btn_gallery,
            R.id.id_card_pros_btn_take_photo, R.id.id_card_cons_btn_gallery,
            R.id.id_card_cons_btn_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_auth_id_card_birth:
                showBirthPicker();
                break;

            case R.id.person_auth_id_card_initial_date:
                showInitPicker();
                break;

            case R.id.person_auth_id_card_expires_date:
                showExpiresPicker();
                break;

            case R.id.person_auth_id_card_gender:
                mGenderOptions.show();
                break;

            case R.id.id_card_next_btn:

                gotoBioAuthActivity();
                break;

            case R.id.id_btn_back:
                finish();
                break;

            case R.id.id_card_clear_btn:
                cleanView();
                break;

            case R.id.id_card_identify_record:
                startActivity(new Intent(this, AuthRecordListActivity.class));
                break;

            // Retry resends the stored bytes; when none are stored, the user is asked to capture
            // the image again.
            case R.id.id_card_pros_retry_btn:
                if (mProsImageByte != null) {
                    showLoadingDialog();
                    uploadProsImageFile(mProsImageByte);
                } else {
                    ToastUtils.showShort("数据错误，请重新拍摄");
                }
                break;

            case R.id.id_card_cons_retry_btn:
                if (mConsImageByte != null) {
                    showLoadingDialog();
                    uploadConsImageFile(mConsImageByte);
                } else {
                    ToastUtils.showShort("数据错误，请重新拍摄");
                }
                break;

            // Both take-photo buttons share one path: camera permission, then the card type
            // setting, then the license check that opens the detection screen, whose result comes
            // back through onCatcherOcrImageEvent.
            case R.id.id_card_pros_btn_take_photo:
            case R.id.id_card_cons_btn_take_photo:
                checkPermission(new Runnable() {
                    @Override
                    public void run() {
                        Configuration.setCardType(mContext, 1);
                        startGetLicense();
                    }
                });
                break;

            case R.id.id_card_pros_btn_gallery:
                // Clearing the flag and preview before the picker opens means that even a
                // cancelled pick leaves the front side marked as not uploaded.
                mFrontCardFinish =false;
                mIdCardProsIv.setImageResource(0);

                chooseFileImage(REQUEST_ID_CARD_PROS);
                break;

            case R.id.id_card_cons_btn_gallery:
                mBackCardFinish =false;
                mIdCardConsIv.setImageResource(0);
                chooseFileImage(REQUEST_ID_CARD_CONS);
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. maxSelectable(1) in chooseFileImage means the first path is the
     * only one, and the request code decides which side's bytes and upload chain are used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ID_CARD_PROS) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected != null && mSelected.size() > 0) {
                    showLoadingDialog();
                    String picPath = mSelected.get(0);
                    try {
                        // The picked file is compressed before it is read into bytes. Those bytes
                        // are kept for retry and for the preview shown after OCR. An IO failure
                        // dismisses the dialog and says the file could not be used.
                        mProsImageByte = FileIOUtils.readFile2BytesByChannel(compressImage(picPath));
                        uploadProsImageFile(mProsImageByte);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dismissDialog();
                        ToastUtils.showShort("选择文件错误");
                    }
                } else {
                    ToastUtils.showShort("选择文件错误");
                }
            } else if (requestCode == REQUEST_ID_CARD_CONS) {
                // Back-side branch, identical to the front branch but writing mConsImageByte and
                // starting the back upload chain.
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected != null && mSelected.size() > 0) {
                    showLoadingDialog();
                    String picPath = mSelected.get(0);
                    try {
                        mConsImageByte = FileIOUtils.readFile2BytesByChannel(compressImage(picPath));
                        uploadConsImageFile(mConsImageByte);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dismissDialog();
                        ToastUtils.showShort("选择文件错误");
                    }
                } else {
                    ToastUtils.showShort("选择文件错误");
                }
            }
        }
        // The superclass is called last, after this activity has handled its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for storage and camera permissions, then opens Matisse for a single image with
     * in-picker capture. The FileProvider authority is the process name plus ".fileprovider", for
     * example "com.example" becomes "com.example.fileprovider".
     */
    public void chooseFileImage(final int requestCode) {
        AndPermission.with(this).runtime()
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        String applicationId = Utils.getApp().getApplicationInfo().processName;
                        Matisse.from(IDCardOCRActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, applicationId + ".fileprovider"))
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(requestCode);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    // Only permissions denied permanently are passed on to PermissionUtil; any
                    // other denial does nothing, and the user can tap again.
                    @Override
                    public void onAction(List<String> permissions) {
                        // 这些权限被用户总是拒绝。
                        if (AndPermission.hasAlwaysDeniedPermission(IDCardOCRActivity.this, permissions)) {
                            PermissionUtil.handleAlwaysDenied(IDCardOCRActivity.this, permissions);
                        }
                    }
                }).start();
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns: nine form
     * fields, then the front and back OCR flags, then the ID number, where checkIDCardValidate
     * returns "YES" for a valid number and an error message otherwise. Phone, email and permanent
     * address are not checked and may be sent empty.
     */
    private void gotoBioAuthActivity() {
        mIdCardInfoRequest = new UpdateIdCardInfoRequest();
        String idCardName = mPersonAuthIdCardName.getText().toString();
        String gender = mPersonAuthIdCardGender.getText().toString();
        String idCardBirth = mPersonAuthIdCardBirth.getText().toString();
        String idCardNation = mPersonAuthIdCardNation.getText().toString();
        String idNumber = mPersonAuthIdCardNumber.getText().toString();
        String idAddress = mPersonAuthIdCardAddress.getText().toString();

        String idIssuedBy = mPersonAuthIdCardIssuedBy.getText().toString();
        String iniData = mPersonAuthIdCardInitialDate.getText().toString();
        String expData = mPersonAuthIdCardExpiresDate.getText().toString();

        if (TextUtils.isEmpty(idCardName)) {
            showLongToastMsg("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            showLongToastMsg("性别不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCardBirth)) {
            showLongToastMsg("出生日期不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCardNation)) {
            showLongToastMsg("民族不能为空");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            showLongToastMsg("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(idAddress)) {
            showLongToastMsg("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(idIssuedBy)) {
            showLongToastMsg("发证机构不能为空");
            return;
        }
        if (TextUtils.isEmpty(iniData)) {
            showLongToastMsg("起始日期不能为空");
            return;
        }
        if (TextUtils.isEmpty(expData)) {
            showLongToastMsg("截止日期不能为空");
            return;
        }
        if (!mFrontCardFinish) {
            showLongToastMsg("需上传身份证正面照片");
            return;
        }
        if (!mBackCardFinish) {
            showLongToastMsg("需上传身份证背面照片");
            return;
        }
        String result = IDCardUtil.checkIDCardValidate(idNumber);
        if (!"YES".equals(result)) {
            showLongToastMsg(result);
            return;
        }

        //加载进程提示框
        showLoadingDialog();

        // These contact fields are read only after validation passes, because they are optional.
        String phoneStr = mPersonAuthIdCardPhoneInput.getText().toString();
        String emailStr = mPersonAuthIdCardEmailInput.getText().toString();
        String addressInput = mPersonAuthIdCardAddressInput.getText().toString();

        //上传身份证信息到服务器验证
        mIdCardInfoRequest.setName(idCardName);
        mIdCardInfoRequest.setIdCard(idNumber);
        mIdCardInfoRequest.setSex(gender);
        mIdCardInfoRequest.setBirthDay(idCardBirth);
        mIdCardInfoRequest.setNation(idCardNation);
        mIdCardInfoRequest.setAddress(idAddress);

        mIdCardInfoRequest.setOrganization(idIssuedBy);
        mIdCardInfoRequest.setExpiryDateStart(iniData);
        mIdCardInfoRequest.setExpiryDateEnd(expData);

        mIdCardInfoRequest.setPhone(phoneStr);
        mIdCardInfoRequest.setEmail(emailStr);
        mIdCardInfoRequest.setPermanentAddress(addressInput);
        mIdCardInfoRequest.setUniqCode(mBizID);
        mIdCardInfoRequest.setPortrait(mIdCardIcon);

        // The loading dialog shown above is dismissed by either branch of
        // mUploadPersonInfoRequest.
        DataFactory.getInstance().uploadPersonInfo(mIdCardInfoRequest, mUploadPersonInfoRequest);
    }

    /**
     * Adds the two gender labels and builds the options picker. A selection writes the label to
     * the gender field and also stores it, wrapped in an IdCardOcrBean, in mIDCardProsBean.
     */
    private void initSexPickView() {
        sexItems.add("男");
        sexItems.add("女");

        mGenderOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mPersonAuthIdCardGender.setText(sexItems.get(options1));

                IdCardOcrBean idCardOcrBean = new IdCardOcrBean();
                idCardOcrBean.setResult(sexItems.get(options1));
                mIDCardProsBean.setGender(idCardOcrBean);
            }
        })
                .setTitleText("性别")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();

        mGenderOptions.setPicker(sexItems);
    }

    /**
     * Clears the token both in memory and in the stored preference before closing the screen.
     */
    private void logout() {
        GlobalContext.setUserToken("");
        CommonPreference.getInstance().setUserToken("");
        finish();
    }

    /**
     * Runs the task only when the camera permission is granted; a denial shows a toast, and a
     * stream error is only logged.
     */
    private void checkPermission(final Runnable task) {
        mPermissionsHelper.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (task != null) {
                                task.run();
                            }
                        } else {
                            Toast.makeText(mContext, "没有获取到摄像头权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("RxPermissions", throwable.getMessage());
                    }
                });
    }

    /**
     * A cached license value greater than zero opens the detection screen at once. A Throwable
     * from the check leaves the value at 0, which sends the flow to the network fetch on a new
     * thread with the loading dialog shown.
     */
    private void startGetLicense() {
        long cacheLicense = 0;

        try {
            cacheLicense = mIdCardLicenseManager.checkCachedLicense();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cacheLicense > 0) {
            Intent intent = new Intent(getApplicationContext(), IDCardDetectActivity.class);
            startActivity(intent);
            Toast.makeText(IDCardOCRActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(IDCardOCRActivity.this, "没有缓存的授权信息，开始授权", Toast.LENGTH_SHORT).show();
            showLoadingDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getLicense();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    /**
     * Runs on the worker thread started by startGetLicense, so the network fetch blocks only that
     * thread. The cache is checked again afterwards, and both outcomes switch to the UI thread to
     * start the activity or show a toast and dismiss the dialog.
     */
    private void getLicense() {
        Manager manager = new Manager(this);
        manager.registerLicenseManager(mIdCardLicenseManager);
        String uuid = Configuration.getUUID(this);
        manager.takeLicenseFromNetwork(mIdCardLicenseManager.getContext(uuid));

        if (mIdCardLicenseManager.checkCachedLicense() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext, IDCardDetectActivity.class);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }
            });
        }
    }

    /**
     * The three date dialogs are built by initPicker during onCreate, so the show methods below
     * depend on that having run.
     */
    private TimePickerInterface.Dialog mBirthTime;
    private TimePickerInterface.Dialog mStartTime;
    private TimePickerInterface.Dialog mEndTime;

    //日期选择器
    private void showBirthPicker() {
        showKeyboard(false);
        // The picker opens at the stored date for this field, which may be null.
        mBirthTime.updateSelectDate(mBirthDate);
        mBirthTime.showPicker();
    }

    //开始日期选择
    private void showInitPicker() {
        showKeyboard(false);
        mStartTime.updateSelectDate(mInitialDate);
        mStartTime.showPicker();
    }

    //日期选择器
    private void showExpiresPicker() {
        showKeyboard(false);
        mEndTime.updateSelectDate(mExpiresDate);
        mEndTime.showPicker();
    }

    //初始化开始时间和结束时间
    private void initPicker() {
        //初始化日期选择器
        initBirthPicker();
        // Each init method builds one dialog with its own callback; the gender picker is built
        // last, after the three date pickers.
        initStartPicker();
        initEndPicker();

        //初始化性别选择器
        initSexPickView();
    }


    /**
     * The expiry dialog can return no date. In that case mEndTimeStr is emptied and the field
     * shows 长期 (long-term); otherwise the first date is formatted with DateUtils.getPointTime.
     */
    private void initEndPicker() {
        //初始化结束时间选择器
        mEndTime = new TimePickerForeverDialog(
                this, new TimePickerInterface() {
            @Override
            public void onTimeSelect(Date... dates) {
                if (dates == null || dates.length <= 0) {
                    mEndTimeStr = "";
                    mPersonAuthIdCardExpiresDate.setText("长期");
                } else {
                    mPersonAuthIdCardExpiresDate.setText(DateUtils.getPointTime(dates[0]));
                }
            }
        }).build();
    }

    /**
     * Writes the first selected date, formatted by DateUtils.getPointTime, into the start-date
     * field.
     */
    private void initStartPicker() {
        mStartTime = new TimePickerDayDialog(this, new TimePickerInterface() {
            @Override
            public void onTimeSelect(Date... dates) {
                mPersonAuthIdCardInitialDate.setText(DateUtils.getPointTime(dates[0]));
            }
        }).build();
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1, and no zero padding is added: 5 March 1990
     * becomes 1990年3月5日. The OCR path writes the same field through DateUtils.formatStrDate, so
     * the field can hold either form.
     */
    private void initBirthPicker() {
        mBirthTime = new TimePickerDayDialog(this, new TimePickerInterface() {
            @Override
            public void onTimeSelect(Date... dates) {
                Calendar date = Calendar.getInstance();
                date.setTime(dates[0]);

                String year = String.valueOf(date.get(Calendar.YEAR));
                String month = String.valueOf(date.get(Calendar.MONTH) + 1);
                String day = String.valueOf(date.get(Calendar.DATE));
                mPersonAuthIdCardBirth.setText(String.format("%s年%s月%s日", year, month, day));
            }
        }).build();
    }

    /**
     * Decodes the stored image bytes into the preview, then copies the issuing organisation and
     * the validity start and end strings unchanged from the OCR result.
     */
    private void fullConsInfoToView(OCRResultBean jsonObject, byte[] mProsImageByte) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(mProsImageByte, 0
                , mProsImageByte.length);
        mIdCardConsIv.setImageBitmap(bitmap);

        mPersonAuthIdCardIssuedBy.setText(jsonObject.getOrganization());
        mPersonAuthIdCardInitialDate.setText(jsonObject.getExpiryDateStart());
        mPersonAuthIdCardExpiresDate.setText(jsonObject.getExpiryDateEnd());
    }

    /**
     * 证件相关信息填充到View
     */
    private void fullProsInfoToView(OCRResultBean jsonObject, byte[] mProsImageByte) {
        // Decodes the front image bytes into the preview and fills name, gender, birth date,
        // address, ID number and nation from the OCR result; the user can still edit them before
        // Next.
        Bitmap bitmap = BitmapFactory.decodeByteArray(mProsImageByte, 0
                , mProsImageByte.length);
        mIdCardProsIv.setImageBitmap(bitmap);
        mPersonAuthIdCardName.setText(jsonObject.getName());
        mPersonAuthIdCardGender.setText(jsonObject.getSex());

        // The OCR birth date is passed to DateUtils.formatStrDate together with the pattern
        // yyyy-MM-dd before it is shown.
        String birthday = DateUtils.formatStrDate(jsonObject.getBirthDay(), "yyyy-MM-dd");

        mPersonAuthIdCardBirth.setText(birthday);
        mPersonAuthIdCardAddress.setText(jsonObject.getAddress());
        mPersonAuthIdCardNumber.setText(jsonObject.getIdCard());
        mPersonAuthIdCardNation.setText(jsonObject.getNation());

        Log.d(TAG, "=============数据组装完成=============");
    }

    /**
     * 清空所有数据
     */
    private void cleanView() {
        //清空标志
        mFrontCardFinish = false;
        // Resets both flags, hides the retry buttons, clears both previews and every text field,
        // including the contact inputs, and replaces the two bean objects. The stored image bytes
        // and mBizID are not touched, so the retry buttons can still resend the old images.
        mBackCardFinish = false;

        mIdCardProsRetryBtn.setVisibility(View.INVISIBLE);
        mIdCardConsRetryBtn.setVisibility(View.INVISIBLE);

        //销毁对象
        mIDCardProsBean = null;
        mIDCardConsBean = null;

        mIdCardProsIv.setImageResource(0);
        mIdCardConsIv.setImageResource(0);

        mPersonAuthIdCardIssuedBy.setText("");
        mPersonAuthIdCardInitialDate.setText("");
        mPersonAuthIdCardExpiresDate.setText("");
        mPersonAuthIdCardName.setText("");
        mPersonAuthIdCardGender.setText("");
        mPersonAuthIdCardBirth.setText("");
        mPersonAuthIdCardNumber.setText("");
        mPersonAuthIdCardAddress.setText("");

        mPersonAuthIdCardNation.setText("");
        mPersonAuthIdCardPhoneInput.setText("");
        mPersonAuthIdCardEmailInput.setText("");
        mPersonAuthIdCardAddressInput.setText("");

        //实例化所有对象
        mIDCardProsBean = new IDCardProsBean();
        mIDCardConsBean = new IDCardConsBean();
    }

    /**
     * Compressor writes a compressed copy of the picked file and returns it; an IOException goes
     * to onActivityResult, which dismisses the dialog and shows an error toast.
     */
    private File compressImage(String picPath) throws IOException {

        File mCompressorFile = new File(picPath);

        return new Compressor(this).compressToFile(mCompressorFile);
    }

    //上传正面图片
    private void uploadProsImageFile(byte[] bytes) {
        // Uploads the front bytes under the label "pros"; the answer goes to
        // mUploadProsImageRequest, which starts the OCR stage.
        DataFactory.getInstance().uploadFile("pros", bytes, mUploadProsImageRequest);
    }

    //上传反面图片
    private void uploadConsImageFile(byte[] bytes) {
        // Back-side counterpart: uploads under the label "cons" and continues in
        // mUploadConsImageRequest.
        DataFactory.getInstance().uploadFile("cons", bytes, mUploadConsImageRequest);
    }
}
