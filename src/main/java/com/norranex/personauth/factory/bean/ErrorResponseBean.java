/*
 * Read-only error body; its state is a String, unlike the int state RestResultBean uses.
 */
package com.norranex.personauth.factory.bean;

/**
 * 服务器错误响应体（无 RestResultBean 包装）
 */
public class ErrorResponseBean {
    private String message;
    private String state;

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }
}
