/*
 * Shows a paged list of authentication records with pull-to-refresh and load-more on scroll. Every
 * fetch goes through getData, which asks DataFactory for page mIndexPage of PAGE_ITEM_MAX_SIZE
 * records, optionally filtered by verify state. One shared request context handles each reply:
 * page 0 replaces the adapter's list and sets the count text, and later pages append. Refresh
 * resets mIndexPage and mTotal, and load-more advances only while fewer items are loaded than the
 * server's total. setVerifyState and BaseFragment.setArguments need to run before the view is
 * created, because onCreateView builds the adapter with mContext and sends the first request.
 */
package com.norranex.personauth.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zh.law_oa_app.R;
import com.norranex.personauth.adapter.VerifyRecordAdapter;
import com.norranex.personauth.adapter.listener.EndlessRecyclerOnScrollListener;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.AuthRecordDetailBean;
import com.norranex.personauth.factory.bean.RecordPageBean;
import com.norranex.personauth.factory.bean.RecordRequestInfo;

public class AuthRecordListFragment extends BaseFragment {
    private static final String TAG = "AuthRecordListFragment";
    /**
     * Page size sent with every request; on page 0 it is also the threshold below which the list
     * counts as complete.
     */
    private static final int PAGE_ITEM_MAX_SIZE = 10;
    private static final String START_TIME = "1999-1-1";

    private VerifyRecordAdapter mRecordAdapter;
    @BindView(R.id.auth_record_list_rv)
    RecyclerView mAuthRecordListRv;
    @BindView(R.id.auth_record_count)
    TextView mAuthRecordCount;
    @BindView(R.id.auth_record_data_empty_tv)
    TextView mAuthRecordDataEmptyTv;
    @BindView(R.id.auth_record_swipe_refresh_layout)
    SwipeRefreshLayout mAuthRecordSwipeRefreshLayout;
    /**
     * -1 means no filter: getData sends a verify state only when this is 0 or more.
     */
    private int mVerifyState = -1;
    /**
     * Server total from the last successful reply; load-more compares the adapter's item count
     * against it.
     */
    private long mTotal = 0;
    /**
     * Zero-based page sent as current; onSucc also uses page 0 to choose between replacing and
     * appending.
     */
    private int mIndexPage = 0;

    public void setVerifyState(int verifyState) {
        this.mVerifyState = verifyState;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.record_list_view, null);
        ButterKnife.bind(this, view);

        mAuthRecordSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_922B21));

        mRecordAdapter = new VerifyRecordAdapter(mContext);

        mAuthRecordListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAuthRecordListRv.setAdapter(mRecordAdapter);

        mAuthRecordSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "mAuthRecordSwipeRefreshLayout   onRefresh");
                // Both are reset before fetching so onSucc treats the reply as the first page and
                // replaces the list instead of appending to it.
                mIndexPage = 0;
                mTotal = 0;
                getData();
            }
        });


        mAuthRecordListRv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mRecordAdapter.setLoadState(mRecordAdapter.LOADING);

                // Another page exists while loaded items are fewer than the total, e.g. 20 loaded
                // of 25 moves mIndexPage from 1 to 2, while 25 of 25 switches the footer to its
                // end state.
                if (mRecordAdapter.getDataSize() < mTotal) {
                    mIndexPage++;
                    getData();
                } else {
                    mRecordAdapter.setLoadState(mRecordAdapter.LOADING_END);
                }
            }
        });

        getData();
        return view;
    }

    private void getData() {
        RecordRequestInfo recordRequestInfo = new RecordRequestInfo();
        recordRequestInfo.setCurrent(mIndexPage);
        recordRequestInfo.setSize(PAGE_ITEM_MAX_SIZE);
        if (mVerifyState >= 0) {
            recordRequestInfo.setVerifyState(mVerifyState);
        }
        DataFactory.getInstance().getRecordList(recordRequestInfo, mRecordListRequestContext);
        // The spinner stays on until onSucc or onError turns it off.
        mAuthRecordSwipeRefreshLayout.setRefreshing(true);
        mAuthRecordDataEmptyTv.setVisibility(View.INVISIBLE);
    }


    /**
     * One callback object serves every page request; onDestroy passes this same object to
     * removeRequest.
     */
    private RequestContext<RecordPageBean<AuthRecordDetailBean>> mRecordListRequestContext = new RequestContext<RecordPageBean<AuthRecordDetailBean>>() {
        @Override
        public void onSucc(RecordPageBean<AuthRecordDetailBean> response) {
            mRecordAdapter.setLoadState(mRecordAdapter.LOADING_COMPLETE);
            Log.d(TAG, "response = " + response.getLzPage().getTotal());
            mTotal = response.getLzPage().getTotal();
            mAuthRecordSwipeRefreshLayout.setRefreshing(false);
            if (mIndexPage == 0) {
                mRecordAdapter.setDataList(response.getRecords());
                // A total below one page means page 0 already holds everything, e.g. a total of 7
                // with size 10 ends loading at once; a total of exactly 10 is ended by the next
                // scroll, where 10 < 10 fails.
                if (mTotal < PAGE_ITEM_MAX_SIZE) {
                    mRecordAdapter.setLoadState(mRecordAdapter.LOADING_END);
                }
                String total_text = String.format("共 %s 条", mTotal);
                mAuthRecordCount.setText(total_text);
            } else {
                mRecordAdapter.addDataList(response.getRecords());
            }

            // The empty view shows only when the server reports zero records; getData hid it
            // before each request.
            if(response.getLzPage().getTotal() == 0 ){
                mAuthRecordDataEmptyTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorDetail) {
            Log.d(TAG, "responseCode" + errorCode);
            mRecordAdapter.setLoadState(mRecordAdapter.LOADING_COMPLETE);
            // A first-page failure shows the empty view; a later-page failure keeps the loaded
            // items, steps back to the page that failed, so the next load asks for it again, and
            // shows a toast.
            mAuthRecordSwipeRefreshLayout.setRefreshing(false);
            if (mIndexPage == 0) {
                mAuthRecordDataEmptyTv.setVisibility(View.VISIBLE);
            } else {
                mIndexPage--;
                Toast.makeText(mContext, "加载更多失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataFactory.getInstance().removeRequest(mRecordListRequestContext);
    }
}
