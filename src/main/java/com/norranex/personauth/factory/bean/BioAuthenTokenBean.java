/*
 * Serializable pair of a token string and an image string, with plain accessors and no checking.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

public class BioAuthenTokenBean implements Serializable {
    private String biz_token;

    private String imageStr;

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }
}
