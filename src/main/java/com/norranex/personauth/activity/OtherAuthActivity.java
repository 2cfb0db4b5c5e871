/*
 * Collects a phone number, an email and an address, then opens the signature screen once the phone
 * number passes a check. onCreate inflates the layout, binds the views, sets the title and brings
 * up the keyboard on the phone field. The add icon and the signature button run the same steps. A
 * number is accepted only if it is not empty and passes either the mobile or the landline check.
 * The email and address are stored without checks, all three go into the shared DataFactory
 * instance, and the verification ID this activity was started with is passed on.
 */
package com.norranex.personauth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zh.law_oa_app.R;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.utils.PhoneEmailUtil;
import com.norranex.personauth.view.PersonCompanySwitch;

public class OtherAuthActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.title_switch)
    PersonCompanySwitch mTitleSwitch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.other_auth_phone_input)
    EditText mOtherAuthPhoneInput;
    @BindView(R.id.other_auth_phone_add_iv)
    ImageView mOtherAuthPhoneAddIv;
    @BindView(R.id.other_auth_phone_layout)
    LinearLayout mOtherAuthPhoneLayout;
    @BindView(R.id.other_auth_email_input)
    EditText mOtherAuthEmailInput;
    @BindView(R.id.other_auth_address_input)
    EditText mOtherAuthAddressInput;
    @BindView(R.id.other_auth_enter_signature_btn)
    TextView mOtherAuthEnterSignatureBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_auth_page);
        ButterKnife.bind(this);
        mTitleSwitch.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("其他认证");
        // Focuses the phone field and asks for the keyboard, so typing can start as soon as the
        // screen opens.
        showSoftInputFromWindow(this, mOtherAuthPhoneInput);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.btn_right, R.id.other_auth_enter_signature_btn, R.id.other_auth_phone_add_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            // The add icon falls through to the signature button's case, so both validate the
            // input and open the next screen in the same way.
            case R.id.other_auth_phone_add_iv:
            case R.id.other_auth_enter_signature_btn:
                String mobile = mOtherAuthPhoneInput.getText().toString();
                String email = mOtherAuthEmailInput.getText().toString();
                String address = mOtherAuthAddressInput.getText().toString();
                // An empty number gets its own message before the format checks run.
                if (TextUtils.isEmpty(mobile)) {
                    showLongToastMsg("请输入电话号码");
                } else {
                    // Passing either check is enough: a number that matches the mobile form or the
                    // landline form is accepted.
                    boolean check = PhoneEmailUtil.isMobile(mobile) || PhoneEmailUtil.isPhone(mobile);
                    if (!check) {
                        showLongToastMsg("请输入正确的电话号码");
                    } else {
                        // All three values are written to the shared DataFactory instance before
                        // the next screen starts. Only the recognition record's ID is handed on.
                        DataFactory.getInstance().addPhoneNumber(mobile);
                        DataFactory.getInstance().setEmail(email);
                        DataFactory.getInstance().setAddress(address);
                        Intent intent = new Intent(this, SignatureConfirmActivity.class);
                        // If this activity was started without VERIFY_ID, getStringExtra returns
                        // null, and null is what the signature screen receives under that key.
                        intent.putExtra(SignatureConfirmActivity.VERIFY_ID, getIntent().getStringExtra(SignatureConfirmActivity.VERIFY_ID));
                        // This activity is not finished, so going back from the signature screen
                        // returns here with the fields still filled in.
                        startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Both focus flags are set before requestFocus, because a view that cannot take focus ignores
     * the request. SOFT_INPUT_STATE_ALWAYS_VISIBLE then asks the window to show the keyboard when
     * it gains focus.
     */
    private void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
