/*
 * Shows the details of one authentication record handed in through the launching Intent. onCreate
 * binds the views, reads the serialized AuthRecordDetailBean stored under RECORD_ITEM_DATA and,
 * when present, showData fills the ID-card fields, status badge, date, phone and a horizontal
 * strip of up to three images. Tapping the phone number asks for CALL_PHONE through RxPermissions
 * and, only if granted, places a call to the number currently shown. The permission helper is
 * created at the end of onCreate, before any click can reach onViewClicked.
 */
package com.norranex.personauth.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zh.law_oa_app.R;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.adapter.RecordPicAdapter;
import com.norranex.personauth.factory.bean.AuthRecordDetailBean;
import com.norranex.personauth.factory.utils.DateUtils;
import com.norranex.personauth.view.PersonCompanySwitch;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AuthRecordDetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.person_auth_id_card_name)
    TextView mPersonAuthIdCardName;
    @BindView(R.id.person_auth_id_card_gender)
    TextView mPersonAuthIdCardGender;
    @BindView(R.id.person_auth_id_card_birth)
    TextView mPersonAuthIdCardBirth;
    @BindView(R.id.person_auth_id_card_address)
    TextView mPersonAuthIdCardAddress;
    @BindView(R.id.person_auth_id_card_number)
    TextView mPersonAuthIdCardNumber;
    @BindView(R.id.person_auth_id_card_issued_by)
    TextView mPersonAuthIdCardIssuedBy;
    @BindView(R.id.person_auth_id_card_date)
    TextView mPersonAuthIdCardDate;
    @BindView(R.id.person_auth_phone_number)
    TextView mPersonAuthPhoneNumber;
    /**
     * showData never writes these two bank views.
     */
    @BindView(R.id.person_auth_bank_organ)
    TextView mPersonAuthBankOrgan;
    @BindView(R.id.person_auth_bank_number)
    TextView mPersonAuthBankNumber;
    @BindView(R.id.record_detail_pic_list)
    RecyclerView mRecordDetailPicList;
    @BindView(R.id.title_switch)
    PersonCompanySwitch mTitleSwitch;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.person_auth_time)
    TextView mPersonAuthTime;
    @BindView(R.id.person_auth_state)
    TextView mPersonAuthState;
    @BindView(R.id.person_auth_id_card_nation)
    TextView mPersonAuthIdCardNation;

    private RxPermissions mPermissionsHelper;
    /**
     * 认证记录数据
     */
    private AuthRecordDetailBean mRecordData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_record_detail_page);
        // Must follow setContentView so the views exist, and must precede any use of the m* view
        // fields below.
        ButterKnife.bind(this);
        // Only takes effect when no record arrives; showData installs its own layout manager,
        // replacing this one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecordDetailPicList.setLayoutManager(layoutManager);
        mTvTitle.setText("认证详细信息");
        mTvTitle.setVisibility(View.VISIBLE);
        mTitleSwitch.setVisibility(View.GONE);

        // A missing extra gives null and no field is filled; an extra of another type would make
        // this cast throw.
        mRecordData = (AuthRecordDetailBean) getIntent().getSerializableExtra(GlobalContext.RECORD_ITEM_DATA);
        if (mRecordData != null) {
            showData(mRecordData);
        }
        // onViewClicked dereferences this helper, so it has to be set before the first click,
        // which cannot arrive before onCreate returns.
        mPermissionsHelper = new RxPermissions(this);
    }

    /**
     * Fills every view from one record; each view group is written only when its source part is
     * present, so missing parts leave those views as they were.
     */
    private void showData(AuthRecordDetailBean recordData) {
        //======================Auth result state===================================
        int colorRes = R.color.white;
        String authResult = "";
        // State 1 gives the pass label and background, 0 the fail ones, and any other value, say
        // 2, an empty label on R.color.white.
        if (recordData.getVerifyState() == 1) {
            colorRes = R.drawable.record_list_item_state_pass_bg;
            authResult = "通过";
        } else if (recordData.getVerifyState() == 0) {
            colorRes = R.drawable.record_list_item_state_failed_bg;
            authResult = "未通过";
        }
        mPersonAuthState.setText(authResult);
        // setBackgroundResource accepts both the color and the drawable resources chosen above.
        mPersonAuthState.setBackgroundResource(colorRes);
        //======================recycler view data show=====================================
        List<String> picDataList = new ArrayList<>();
        // Images go in the order front, back, portrait, skipping empty strings; with no back image
        // the list is [front, portrait], and a null getVerifyData leaves the strip empty.
        if (recordData.getVerifyData() != null) {
            if (!TextUtils.isEmpty(recordData.getVerifyData().getIdCardPositive())) {
                picDataList.add(recordData.getVerifyData().getIdCardPositive());
            }
            if (!TextUtils.isEmpty(recordData.getVerifyData().getIdCardBack())) {
                picDataList.add(recordData.getVerifyData().getIdCardBack());
            }
            if (!TextUtils.isEmpty(recordData.getVerifyData().getPortrait())) {
                picDataList.add(recordData.getVerifyData().getPortrait());
            }
        }
        //======================result data show================================================
        if (recordData.getResultData() != null) {
            // These seven views are written only when getResultData is non-null.
            mPersonAuthIdCardName.setText(recordData.getResultData().getName());
            mPersonAuthIdCardGender.setText(recordData.getResultData().getSex());
            mPersonAuthIdCardNation.setText(recordData.getResultData().getNation());
            mPersonAuthIdCardAddress.setText(recordData.getResultData().getAddress());
            mPersonAuthIdCardIssuedBy.setText(recordData.getResultData().getOrganization());
            mPersonAuthIdCardBirth.setText(recordData.getResultData().getBirthDay());
            mPersonAuthIdCardDate.setText(recordData.getResultData().getExpiryDate());
        }
        // Set unconditionally, and this text is what callPhone later dials.
        mPersonAuthPhoneNumber.setText(recordData.getLitigantPhone());
        //======================time show=======================================================
        if (!TextUtils.isEmpty(recordData.getRecordDate())) {
            // Written only for a non-empty date string, passing the "yyyy-MM-dd" pattern to
            // DateUtils.formatStrDate.
            mPersonAuthTime.setText(DateUtils.formatStrDate(recordData.getRecordDate(), "yyyy-MM-dd"));
        }
        mPersonAuthIdCardNumber.setText(recordData.getLitigantIdCard());
        RecordPicAdapter recordPicAdapter = new RecordPicAdapter(picDataList, mContext);
        // A fresh horizontal layout manager; a RecyclerView holds one at a time, so this replaces
        // the one set in onCreate.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecordDetailPicList.setLayoutManager(layoutManager);
        mRecordDetailPicList.setAdapter(recordPicAdapter);
    }


    /**
     * Only calls super; like onResume, it adds no behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both ids come through one handler and are told apart by view id.
     */
    @OnClick({R.id.btn_back, R.id.person_auth_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.person_auth_phone_number:
                // The dial happens in the result callback, so the number is read from the view at
                // grant time, not at tap time.
                mPermissionsHelper.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            callPhone(mPersonAuthPhoneNumber.getText().toString());
                        } else {
                            showShortToastMsg("没有获取电话权限");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the permission request is logged and then handled like a
                        // refusal.
                        Log.i("RxPermissions", throwable.getMessage());
                        showShortToastMsg("没有获取电话权限");
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * ACTION_CALL starts the call without a dialer confirmation and needs CALL_PHONE, which is why
     * it runs only after the grant above.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Uri.parse neither validates nor encodes, so the shown text, even an empty one, is used
        // as is after "tel:".
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
