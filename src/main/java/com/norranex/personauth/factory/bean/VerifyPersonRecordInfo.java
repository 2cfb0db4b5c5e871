/*
 * Mutable record of one identity check, filled in step by step through its setters. Its request id
 * and verification type are fixed when the object is made. The three business ids start at a
 * shared sentinel meaning unbound, and getBusIds() turns whichever ids were set into one string.
 */
package com.norranex.personauth.factory.bean;

import com.norranex.personauth.GlobalContext;

import java.util.UUID;

/**
 * 一次身份核实的完整记录：身份证信息、关联的业务 ID、联系方式、签名和结果
 */
public class VerifyPersonRecordInfo {
    /**
     * Final with no setter, so the id given at construction stays for the object's life.
     */
    private final String requestID;
    private final String verifyType = GlobalContext.AUTH_RECORD_TYPE;
    /**
     * GlobalContext.INITIAL_VALUE is the unbound marker; a real id equal to it would be treated as
     * unbound.
     */
    private long prosId = GlobalContext.INITIAL_VALUE;
    private long consId = GlobalContext.INITIAL_VALUE;
    private long verifyId = GlobalContext.INITIAL_VALUE;

    private String name;
    private String gender;
    private String nation;
    private String address;
    private String idNumber;
    private String birthday;
    private String issue;
    private String explain;
    private String IDPic;

    private String telephone;
    private String email;
    private String permanentAddress;
    /**
     * URL of the signature image, the only reference to the signature this record holds.
     */
    private String autographUrl;
    /**
     * result is a long that stays 0 until setResult is called.
     */
    private long result;
    private long resultExplain;

    /**
     * Each record gets its own id from the UUID's standard string form; a null uuid throws
     * NullPointerException here.
     */
    public VerifyPersonRecordInfo(UUID uuid) {
        requestID = uuid.toString();
    }

    public String getRequestID() {
        return requestID;
    }

    public String getVerifyType() {
        return verifyType;
    }

    /**
     * 已绑定的业务 ID（身份证正面、反面、核验），以逗号分隔，未绑定的不列出
     */
    public String getBusIds() {
        StringBuilder sb = new StringBuilder();
        // Ids are visited in the fixed order prosId, consId, verifyId; setting the same id in two
        // slots lists it twice.
        for (long id : new long[]{prosId, consId, verifyId}) {
            if (id != GlobalContext.INITIAL_VALUE) {
                // A comma goes before every kept id but the first, so there is no leading or
                // trailing comma: prosId 12, consId unbound, verifyId 30 gives "12,30", and none
                // bound gives an empty string.
                sb.append(sb.length() > 0 ? "," : "").append(id);
            }
        }
        return sb.toString();
    }

    public void setProsId(long prosId) {
        this.prosId = prosId;
    }

    public void setConsId(long consId) {
        this.consId = consId;
    }

    public void setVerifyId(long verifyId) {
        this.verifyId = verifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getIDPic() {
        return IDPic;
    }

    public void setIDPic(String IDPic) {
        this.IDPic = IDPic;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    public String getAutographUrl() {
        return autographUrl;
    }

    public void setAutographUrl(String autographUrl) {
        this.autographUrl = autographUrl;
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
}
