/*
 * Generic envelope of code, state, message and typed payload; state, message and data can also be
 * overwritten after the object is filled.
 */
package com.norranex.personauth.factory.bean;

/**
 * 接口返回包装：code 9200 为成功，出错时 state 交给调用方
 */
public class RestResultBean<T> {
    private int code;
    private int state;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * getMsg, getMessage and setMessage all use the one msg field.
     */
    public String getMessage() {
        return msg;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
