/*
 * Declares page-state codes and the callbacks a presenter uses to switch a view between error,
 * empty, content, loading and no-network displays and to show or hide a loading dialog.
 */
package com.quamelia.core.mvp;

import com.quamelia.core.util.LoadingDialog;

/**
 * View参考
 */
public interface BaseView {

    int PAGE_LOGIN = 0X00;//登录页
    int PAGE_NORMAL =0X01;//正常页面
    /**
     * The four codes are distinct but not in declaration order.
     */
    int PAGE_ERROR = 0X03;//异常页面
    int NET_ERROR = 0X02;//网络异常页面




    /**
     * 出错了
     */
    void showError();

    /**
     * 空数据
     */
    void showEmpty();

    /**
     * 加载内容
     */
    void showContent();

    /**
     * 等待加载
     */
    void showLoading();

    /**
     * 没有网络
     */
    void showNetWork();



    /**
     * 默认显示"正在加载"对话框
     */
    LoadingDialog.CustomDialog showLoadingDialog();

    /**
     * 显示指定信息对话框
     */
    LoadingDialog.CustomDialog showLoadingDialog(String msg);


    void dismissLoadingDialog();
}
