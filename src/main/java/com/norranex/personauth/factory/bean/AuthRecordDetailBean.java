/*
 * Read-only view of one verification record: top-level litigant fields, a nested set of image
 * references and a nested set of ID-card details. Both nested classes must stay Serializable as
 * well, or serializing a record throws NotSerializableException.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 核验记录（记录列表的一项），verifyData 为记录的图片，resultData 为身份证信息
 */
public class AuthRecordDetailBean implements Serializable {
    private String recordDate;
    private String litigantIdCard;
    private String litigantPhone;
    private String portraitUrl;
    /**
     * A plain int, so a record whose state was never filled reads as 0.
     */
    private int verifyState;
    /**
     * BigDecimal keeps the score's decimal digits exact; it is null when absent.
     */
    private BigDecimal score;
    private VerifyData verifyData;
    private ResultData resultData;

    public String getRecordDate() {
        return recordDate;
    }

    public String getLitigantIdCard() {
        return litigantIdCard;
    }

    public String getLitigantPhone() {
        return litigantPhone;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public BigDecimal getScore() {
        return score;
    }

    public VerifyData getVerifyData() {
        return verifyData;
    }

    public ResultData getResultData() {
        return resultData;
    }

    /**
     * Static nested, so it holds no reference to the enclosing record and can be serialized on its
     * own.
     */
    public static class VerifyData implements Serializable {
        private String idCardPositive;
        private String idCardBack;
        private String portrait;

        public String getIdCardPositive() {
            return idCardPositive;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * All ID-card values here are Strings, including birthDay and expiryDate, so no date parsing
     * happens in this class.
     */
    public static class ResultData implements Serializable {
        private String name;
        private String sex;
        private String nation;
        private String address;
        private String organization;
        private String birthDay;
        private String expiryDate;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public String getAddress() {
            return address;
        }

        public String getOrganization() {
            return organization;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getExpiryDate() {
            return expiryDate;
        }
    }
}
