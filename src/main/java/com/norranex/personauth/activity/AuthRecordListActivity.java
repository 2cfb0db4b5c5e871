/*
 * Shows authentication records in three swipeable tabs, each an AuthRecordListFragment given a
 * title and this activity. The first tab gets no verify state, while the second and third get 1
 * and 0, the same codes AuthRecordDetailActivity shows as pass and fail. onCreate builds the
 * fragments in tab order, hands the list to a FragmentViewAdapter on the ViewPager, then attaches
 * the SlidingTabLayout to that pager.
 */
package com.norranex.personauth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zh.law_oa_app.R;
import com.norranex.personauth.adapter.FragmentViewAdapter;
import com.norranex.personauth.fragment.AuthRecordListFragment;
import com.norranex.personauth.fragment.BaseFragment;
import com.norranex.personauth.view.PersonCompanySwitch;

import java.util.ArrayList;
import java.util.List;

public class AuthRecordListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.auth_record_list_idcard)
    TextView mAuthRecordListIdcard;
    @BindView(R.id.auth_record_list_pic)
    TextView mAuthRecordListPic;
    @BindView(R.id.auth_record_list_tab)
    SlidingTabLayout mAuthRecordListTab;
    @BindView(R.id.auth_record_list_vp)
    ViewPager mAuthRecordListVp;
    @BindView(R.id.title_switch)
    PersonCompanySwitch mTitleSwitch;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.auth_record_list_check_person)
    TextView mAuthRecordListCheckPerson;
    @BindView(R.id.auth_record_list_check_error)
    TextView mAuthRecordListCheckError;

    /**
     * Its order is the tab order: all, passed, failed.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_record_list_page);
        ButterKnife.bind(this);
        // Unlike the other two, this fragment gets no setVerifyState call and keeps the fragment's
        // default.
        AuthRecordListFragment allFragment = new AuthRecordListFragment();
        allFragment.setArguments("全部", this);
        mFragments.add(allFragment);
        AuthRecordListFragment passFragment = new AuthRecordListFragment();
        passFragment.setArguments("通过", this);
        passFragment.setVerifyState(1);
        mFragments.add(passFragment);
        AuthRecordListFragment failFragment = new AuthRecordListFragment();
        failFragment.setArguments("未通过", this);
        failFragment.setVerifyState(0);
        mFragments.add(failFragment);
        mTvTitle.setText("识别记录");
        mTvTitle.setVisibility(View.VISIBLE);
        mBtnRight.setText("搜索");
        // INVISIBLE rather than GONE, so the button keeps its space in the title bar even though
        // it isn't shown.
        mBtnRight.setVisibility(View.INVISIBLE);
        mTitleSwitch.setVisibility(View.INVISIBLE);
        // The adapter has to be set before setViewPager below, because the tab layout builds its
        // tabs from the pager's adapter.
        mAuthRecordListVp.setAdapter(new FragmentViewAdapter(getSupportFragmentManager(),mFragments));
        mAuthRecordListTab.setViewPager(mAuthRecordListVp);
        // Keeps one page on each side of the current one; with the middle tab selected all three
        // fragments stay alive, with the first selected the third may be dropped.
        mAuthRecordListVp.setOffscreenPageLimit(1);
    }

    @OnClick({R.id.btn_back, R.id.btn_right, R.id.auth_record_list_pic, R.id.auth_record_list_idcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Both ids share this branch and show the same toast.
            case R.id.auth_record_list_pic:
            case R.id.auth_record_list_idcard:
                showShortToastMsg("暂时此功能未完成");
                break;
            default:
                break;
        }
    }
}
