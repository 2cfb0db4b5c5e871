/*
 * Read-only envelope with code, message and typed payload, and no state field unlike
 * RestResultBean.
 */
package com.norranex.personauth.factory.bean;

/**
 * 接口返回包装，出错时 code 交给调用方
 */
public class RestResultBean2<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
