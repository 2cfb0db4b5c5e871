/*
 * Holds a condensed person-verification record: request id, business ids, verification type,
 * contact details, result values, signature URL and a nested identity holder. The static copy
 * method builds one from a VerifyPersonRecordInfo by reading its getters, moving its flat identity
 * values into a new LatestClientInfo. The constructor fixes the request id and gives verifyType a
 * default, which copy then replaces.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

public class VerifyPersonRecordBaseInfo implements Serializable {
    private String requestID; // 请求ID
    /**
     * Several business ids travel as a single String; this class neither joins nor splits them.
     */
    private String busIds; // 业务ID集合
    private String verifyType;  // 验证类型（验证码、多要素、公安网）
    private String telephone;

    private String email;
    private String permanentAddress;

    /**
     * result and resultExplain are longs that read 0 until set.
     */
    private long result; // 验证结果
    private long resultExplain;//结果详述
    private String autographUrl;   // 电子签名链接
    private LatestClientInfo identity;

    /**
     * The request id is the only constructor argument and there is no no-argument constructor, so
     * every instance starts from a request id; verifyType gets a default so it is not null when
     * its setter never runs.
     */
    public VerifyPersonRecordBaseInfo(String requestID){
        this.requestID = requestID;
        verifyType = "IDVERIFY";
    }

    /**
     * Dereferences info at once, so a null argument throws NullPointerException. The copied
     * verifyType overwrites the constructor's "IDVERIFY" default, with null too if info returns
     * null.
     */
    public static VerifyPersonRecordBaseInfo copy(VerifyPersonRecordInfo info){
        VerifyPersonRecordBaseInfo baseInfo = new VerifyPersonRecordBaseInfo(info.getRequestID());
        baseInfo.setAutographUrl(info.getAutographUrl());
        baseInfo.setBusIds(info.getBusIds());
        baseInfo.setResult(info.getResult());
        baseInfo.setResultExplain(info.getResultExplain());
        baseInfo.setTelephone(info.getTelephone());
        baseInfo.setVerifyType(info.getVerifyType());

        baseInfo.setPermanentAddress(info.getPermanentAddress());
        baseInfo.setEmail(info.getEmail());

        // A fresh LatestClientInfo is built on every call, so two copies never share one identity
        // object and getIdentity is non-null afterwards. Because LatestClientInfo is a static
        // nested class, it can be created here inside a static method without an enclosing
        // instance.
        LatestClientInfo identity = new LatestClientInfo();
        identity.setName(info.getName());
        // Names differ between the two types: gender goes to sex, idNumber to idCard, issue to
        // organization and explain to expiryDate, so a renamed getter on either side must be
        // matched here.
        identity.setSex(info.getGender());
        identity.setNation(info.getNation());
        identity.setAddress(info.getAddress());
        identity.setIdCard(info.getIdNumber());
        identity.setBirthday(info.getBirthday());
        identity.setOrganization(info.getIssue());
        identity.setExpiryDate(info.getExplain());
        baseInfo.setIdentity(identity);
        return baseInfo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getBusIds() {
        return busIds;
    }

    public void setBusIds(String busIds) {
        this.busIds = busIds;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public long getResultExplain() {
        return resultExplain;
    }

    public void setResultExplain(long resultExplain) {
        this.resultExplain = resultExplain;
    }

    public String getAutographUrl() {
        return autographUrl;
    }

    public void setAutographUrl(String autographUrl) {
        this.autographUrl = autographUrl;
    }

    public LatestClientInfo getIdentity() {
        return identity;
    }

    public void setIdentity(LatestClientInfo identity) {
        this.identity = identity;
    }

    //身份证信息
    public static class LatestClientInfo implements Serializable {
        /**
         * Same eight fields as RecordListItemBean.IDCardInfoData but static, so no enclosing
         * VerifyPersonRecordBaseInfo is needed to create or serialize it.
         */
        private String name; //姓名
        private String idCard;//身份证号
        private String sex;//姓别
        private String nation;//民族
        private String address;// 住址
        private String birthday;// 出生日期
        private String organization;// 签发机关
        private String expiryDate;// 有效期限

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }
    }
}
