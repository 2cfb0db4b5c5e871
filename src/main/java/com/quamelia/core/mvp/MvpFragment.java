package com.quamelia.core.mvp;

import com.quamelia.core.UIFragment;

public abstract class MvpFragment<P extends BasePresenter> extends UIFragment{
    protected P presenter;

    /**
     * The presenter is created lazily on the first visibility callback, which can arrive before
     * the view exists; later calls reuse it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (null == presenter)
            presenter = initPresenter();
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Detach runs before the base view teardown, while the view is still attached; the detached
     * presenter is dropped, so the next visibility callback creates one for the new view.
     */
    @Override
    public void onDestroyView() {
        if (null != presenter)
            presenter.detach();
        presenter = null;
        super.onDestroyView();
    }



    public abstract P initPresenter();

}
