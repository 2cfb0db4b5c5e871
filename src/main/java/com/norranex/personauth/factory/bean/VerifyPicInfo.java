/*
 * Mutable holder for every input a picture-verification call might need; nothing here checks that
 * the fields required by the chosen verify and comparisonType values are actually set.
 */
package com.norranex.personauth.factory.bean;

/**
 * PicVerify 的请求：verify 为真时只发送 token，否则上传照片文件（comparisonType "0" 时再附 base64 参照图）
 */
public class VerifyPicInfo {
    private String url;
    private String sign;
    /**
     * Defaults to false, so an object whose verify is never set takes the photo-upload path rather
     * than the token-only one.
     */
    private boolean verify;
    private String token;
    /**
     * Held as a String, not as a File or bytes.
     */
    private String personBitmapFile;
    private String name;
    private String number;
    /**
     * Kept as a String, while HttpRequestManager.getBizToken takes the comparison type as an int,
     * so passing it there needs parsing.
     */
    private String comparisonType;
    private String profileBitmap;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPersonBitmapFile() {
        return personBitmapFile;
    }

    public void setPersonBitmapFile(String personBitmapFile) {
        this.personBitmapFile = personBitmapFile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getComparisonType() {
        return comparisonType;
    }

    public void setComparisonType(String comparisonType) {
        this.comparisonType = comparisonType;
    }

    public String getProfileBitmap() {
        return profileBitmap;
    }

    public void setProfileBitmap(String profileBitmap) {
        this.profileBitmap = profileBitmap;
    }
}
