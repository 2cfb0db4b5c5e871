/*
 * Read-only holder of one recognized side; every field, dates included, is a String, and sid tells
 * the caller which group of fields to read.
 */
package com.norranex.personauth.factory.bean;

/**
 * 身份证识别结果。sid 为识别出的一面（FRONT/BACK）：正面带姓名等信息和 base64 头像，反面带签发机关和有效期
 */
public class OCRResultBean {
    private String sid;
    private String name;
    private String sex;
    private String nation;
    private String birthDay;
    private String address;
    private String idCard;
    /**
     * A base64 string, not a URL, so it must be decoded before it can be shown as an image.
     */
    private String portrait;
    private String organization;
    /**
     * The validity period comes as two separate strings, start and end.
     */
    private String expiryDateStart;
    private String expiryDateEnd;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getAddress() {
        return address;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getOrganization() {
        return organization;
    }

    public String getExpiryDateStart() {
        return expiryDateStart;
    }

    public String getExpiryDateEnd() {
        return expiryDateEnd;
    }
}
