package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Fragmentation library's SupportFragment, which no registry here serves: an
 * androidx Fragment that keeps its host activity in _mActivity and calls onLazyInitView once, the
 * first time the fragment is resumed while visible to the user (not hidden, and the current page
 * when a pager drives the visible hint).
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    private boolean mLazyInited;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInitIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyInitIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyInitIfVisible();
    }

    private void lazyInitIfVisible() {
        if (!mLazyInited && isResumed() && !isHidden() && getUserVisibleHint()) {
            mLazyInited = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    /**
     * Called once per fragment instance, when it is first seen by the user.
     */
    public void onLazyInitView(Bundle savedInstanceState) {
    }
}
