/*
 * Holds one settable result string; it and the empty nested Rect are Serializable.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

/**
 * 身份证识别的单项结果
 */
public class IdCardOcrBean implements Serializable {
    private String result;

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 身份证边框
     */
    public static class Rect implements Serializable {
    }
}
