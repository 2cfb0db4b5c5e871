/*
 * Runs a non-cancelable dialog that shows face verification progress over a list of three servers,
 * tried in order, with each row's status drawn by FaceVerifyDialogAdapter. show() rebuilds the
 * list, marks the first row GOING and reports onVerify(1). Each finishCurrentVerify call updates
 * the current row. Success schedules a delayed dismiss followed by finishVerify. Failure moves on
 * to the next row and reports it, and the last failure also schedules the delayed dismiss. Cancel
 * drops any pending dismiss and reports cancelVerify, so the handler passed to setListenerHandler
 * is shared by all three endings.
 */
package com.norranex.personauth.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.zh.law_oa_app.R;
import com.norranex.personauth.adapter.FaceVerifyDialogAdapter;
import com.norranex.personauth.factory.bean.FaceVerifyDialogBean;
import com.norranex.personauth.factory.bean.FaceVerifyDialogStatus;

import java.util.ArrayList;
import java.util.List;

public class FaceVerifyDialog extends Dialog {

    @BindView(R.id.face_verify_dialog_root_view)
    ConstraintLayout      vRootLayout;
    @BindView(R.id.face_verify_content_recycler)
    RecyclerView          vRecyclerView;

    /**
     * Index of the row being verified, and the listener receives it plus one. After the last row
     * fails it equals the list size, e.g. 3 for three rows.
     */
    private int             mCurrentIndex;
    private Context         mContext;
    /**
     * Handler from setListenerHandler; the delayed dismiss is posted on it with this dialog as the
     * token.
     */
    private Handler         mActivityHandler;
    private VerifyProgressListener        mListener;
    private FaceVerifyDialogAdapter mAdapter;
    public static final int VERIFY_PERSON_SUCCESS = 1;
    public static final int VERIFY_PERSON_FAILED = 2;
    /**
     * Added to SystemClock.uptimeMillis in delayDismiss, so the dialog closes one second after the
     * final result.
     */
    public static final int DELAY_TASK_TIMER = 1000;//延时关闭的毫秒数

    /**
     * The content is set and bound here rather than in onCreate, so the views and adapter exist
     * before the first show.
     */
    public FaceVerifyDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        this.mCurrentIndex = 0;
        this.mContext = context;
        setCancelable(false);
        setContentView(R.layout.view_face_verify_dialog);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast relies on the root's parent giving FrameLayout params. A MATCH_PARENT width
        // becomes the screen width minus both margins, e.g. 1080 - 40 - 40 = 1000 px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vRootLayout.getLayoutParams();
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT){
            lp.width = ScreenUtils.getScreenWidth() - lp.leftMargin - lp.rightMargin;
            vRootLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void show() {
        // The list is rebuilt on each show so a reused dialog starts again from the main server
        // with fresh statuses; a dismiss still pending from the last run is dropped.
        if (null != mActivityHandler)
            mActivityHandler.removeCallbacksAndMessages(this);
        super.show();
        if (mAdapter.getItemCount() > 0)
            mAdapter.clearData();
        initDialogData();
        refresh();
        // Reset only after the list is rebuilt, so the first server is reported as 1.
        mCurrentIndex = 0;
        if (null != mListener){
            mListener.onVerify(mCurrentIndex + 1);
        }
    }

    /**
     * verifyResult
     * 人脸核实结果
     * */
    public void finishCurrentVerify(int verifyResult){
        if (VERIFY_PERSON_SUCCESS == verifyResult){//认证成功
            // Only the current row is marked. Later rows keep WAIT and no onVerify follows, since
            // the run ends here.
            getDataList().get(mCurrentIndex).setStatus(FaceVerifyDialogStatus.FACE_STATUS_SUCCESS);
            refresh();
            delayDismiss();
        } else if (VERIFY_PERSON_FAILED == verifyResult){//认证失败
            getDataList().get(mCurrentIndex).setStatus(FaceVerifyDialogStatus.FACE_STATUS_FAIL);
            // Example: failing at index 2 of three rows makes this 3. No row is marked GOING, the
            // dismiss is scheduled and onVerify receives 4.
            mCurrentIndex++;
            if (mCurrentIndex < getDataList().size()){
                getDataList().get(mCurrentIndex).setStatus(FaceVerifyDialogStatus.FACE_STATUS_GOING);
            } else {
                delayDismiss();
            }
            refresh();
            // Called on every failure, including the last, after the new statuses are drawn.
            if (null != mListener){
                mListener.onVerify(mCurrentIndex + 1);
            }
        }
    }

    /**
     * 延时消失，结束本次任务
     * */
    private void delayDismiss(){
        // Needs setListenerHandler to have been called first; without a handler this throws
        // NullPointerException. The dialog is the token, so cancel and show can drop it.
        mActivityHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler's thread after the delay; the dialog is closed before the
                // listener hears finishVerify.
                dismiss();
                if (null != mListener){
                    mListener.finishVerify();
                }
            }
        }, this, SystemClock.uptimeMillis() + DELAY_TASK_TIMER);
    }

    /**
     * 用户点击了Dialog取消对话框
     * */
    @OnClick(R.id.face_verify_btn_cancel)
    protected void onClickBtnCancel(){
        // Removing by token cancels a pending delayed dismiss, so finishVerify cannot follow
        // cancelVerify.
        if (null != mActivityHandler)
            mActivityHandler.removeCallbacksAndMessages(this);
        dismiss();
        if (null != mListener){
            mListener.cancelVerify();
        }
    }

    /**
     * Must run before any result reaches delayDismiss. The listener is checked for null everywhere
     * else.
     */
    public void setListenerHandler(VerifyProgressListener listener, Handler handler){
        this.mListener = listener;
        this.mActivityHandler = handler;
    }

    /**
     * initDialogData
     * 顺序 主认证服务器-备选服务器一-备选服务器二
     * */
    private void initDialogData(){
        // Row order is the order servers are tried: index 0 starts GOING and the other two wait.
        List<FaceVerifyDialogBean> list = new ArrayList<>();
        list.add(new FaceVerifyDialogBean("主认证服务器", FaceVerifyDialogStatus.FACE_STATUS_GOING));
        list.add(new FaceVerifyDialogBean("备选服务器一", FaceVerifyDialogStatus.FACE_STATUS_WAIT));
        list.add(new FaceVerifyDialogBean("备选服务器二", FaceVerifyDialogStatus.FACE_STATUS_WAIT));
        mAdapter.setNewData(list);
    }

    /**
     * Runs from the constructor after mContext is set. The adapter is filled before it is
     * attached.
     */
    private void initRecyclerView(){
        mAdapter = new FaceVerifyDialogAdapter(mContext);
        initDialogData();
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 刷新当前的下标
     * */
    public boolean refresh(int currentIndexVerify){
        if (mAdapter.getItemCount() <= currentIndexVerify){
            return false;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            FaceVerifyDialogBean dataItem = mAdapter.getData().get(i);
            if (i < currentIndexVerify){//已经验证过了
                dataItem.setStatus(FaceVerifyDialogStatus.FACE_STATUS_FAIL);
            } else if (i == currentIndexVerify){//正在验证
                dataItem.setStatus(FaceVerifyDialogStatus.FACE_STATUS_GOING);
            } else {//等待验证
                dataItem.setStatus(FaceVerifyDialogStatus.FACE_STATUS_WAIT);
            }
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 刷新视图加载
     * */
    private void refresh(){
        // Only redraws; callers change the statuses on the adapter's items before this.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前适配器的数据源
     * */
    private List<FaceVerifyDialogBean> getDataList(){
        return  mAdapter.getData();
    }

    /**
     * VerifyProgressListener
     * 验证进度的监听
     * */
    public interface VerifyProgressListener{
        /**
         * current is one-based and can be one past the row count after the last failure.
         */
        public void onVerify(int current);
        /**
         * cancelVerify follows the cancel button; finishVerify follows the delayed dismiss.
         */
        public void cancelVerify();
        public void finishVerify();
    }
}
