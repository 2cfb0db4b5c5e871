package com.quamelia.core.mvp;

import android.os.Bundle;

import com.quamelia.core.UIActivity;

public abstract class MvpActivity<P extends BasePresenter> extends UIActivity{
    protected P presenter;

    /**
     * The presenter is created before super.onCreate so anything the base class runs during
     * creation can already use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the presenter must exist before the base class sets up the page
        presenter = initPresenter();
        super.onCreate(savedInstanceState);
    }


    /**
     * The presenter is detached after the base class tears down, and only if initPresenter
     * returned one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter)
            presenter.detach();
    }

    public abstract P initPresenter();
}
