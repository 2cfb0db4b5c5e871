/*
 * Collects a party's ID-card data and contact details, every one a String, so the whole object can
 * be passed as a Serializable Intent extra and read back on the other side.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

/**
 * 提交的当事人身份信息，随 Intent 传给人脸核验页面
 */
public class UpdateIdCardInfoRequest implements Serializable {
    /**
     * Only uniqCode, name, idCard and portrait have getters; the other ten fields can be set here
     * but not read back through this class.
     */
    private String uniqCode;
    private String name;
    private String idCard;
    private String sex;
    private String birthDay;
    private String nation;
    private String address;
    private String organization;
    /**
     * Validity period kept as two separate strings, matching the start and end that OCRResultBean
     * returns.
     */
    private String expiryDateStart;
    private String expiryDateEnd;
    /**
     * phone, email and permanentAddress are contact details that OCRResultBean does not carry, so
     * the caller must supply them separately.
     */
    private String phone;
    private String email;
    private String permanentAddress;
    private String portrait;

    public String getUniqCode() {
        return uniqCode;
    }

    public void setUniqCode(String uniqCode) {
        this.uniqCode = uniqCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setExpiryDateStart(String expiryDateStart) {
        this.expiryDateStart = expiryDateStart;
    }

    public void setExpiryDateEnd(String expiryDateEnd) {
        this.expiryDateEnd = expiryDateEnd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
