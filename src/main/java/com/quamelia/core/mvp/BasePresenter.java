package com.quamelia.core.mvp;

/**
 * presenter
 */
public interface BasePresenter {

    /**
     * 开始请求数据
     */
    void start();

    /**
     * 解除引用
     */
    void detach();

}
