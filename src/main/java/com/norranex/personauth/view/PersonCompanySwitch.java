/*
 * Custom LinearLayout that inflates a person/company switch layout into itself. Each click on the
 * card toggles mState between PERSON_TAG and COMPANY_TAG and shows a short toast. refreshView runs
 * after construction and after each toggle. The current kind is kept only in mState, read through
 * the private getState.
 */
package com.norranex.personauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zh.law_oa_app.R;

/**
 * 个人企业认证开关控件
 */
public class PersonCompanySwitch extends LinearLayout {

    //1 为个人认证 2为企业认证
    public static int PERSON_TAG = 1;
    public static int COMPANY_TAG = 2;
    @BindView(R.id.pc_switch_person_tv)
    TextView  mPcSwitchPersonTv;
    @BindView(R.id.pc_switch_company_tv)
    TextView  mPcSwitchCompanyTv;
    @BindView(R.id.pc_switch_card)
    CardView  mPcSwitchCard;
    private   Context mContext;
    //标记当前是什么认证种类，默认个人认证
    private   int     mState = PERSON_TAG;

    public PersonCompanySwitch(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used when inflating from XML, inflates the layout and binds
     * the views.
     */
    public PersonCompanySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View         inflate = LayoutInflater.from(context).inflate(R.layout.person_company_switch_view, this);
        //绑定控件
        ButterKnife.bind(this, inflate);
        refreshView();
    }

    public PersonCompanySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //刷新当前视图
    private void refreshView() {
    }

    private int getState() {
        return this.mState;
    }

    @OnClick(R.id.pc_switch_card)
    public void onViewClicked() {
        // Shown on every click, before the state changes.
        Toast.makeText(mContext, "暂时不支持企业验证", Toast.LENGTH_SHORT).show();
        //点击则切换认证种类
        if (mState == PERSON_TAG) {
            mState = COMPANY_TAG;
        } else {
            mState = PERSON_TAG;
        }
        refreshView();
    }
}
