/*
 * Carries one entry of a record list: the evidence-package id, the owning user, the litigant's
 * name, ID number and phone, the verification type, state, images and card result, plus cost,
 * comparison threshold and score, a signature URL and a request id. Two nested holders hang off
 * it: IDCardPicData gathers ID-card and on-site image references with their capture times, and
 * IDCardInfoData holds the text read from the card. Nothing here checks, parses or derives a
 * value; every setter stores its argument as given and every getter returns it, so unset fields
 * read as Java defaults, 0 for numbers and null for objects.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializing an entry also writes verifyData and resultData when they are set, which is why both
 * nested types implement Serializable as well.
 */
public class RecordListItemBean implements Serializable {
    /**
     * A primitive long, so an entry never given an id reads 0, unlike the -1 default that
     * RecordResultBean uses for its id.
     */
    private long id;//证据包号
    private String userID;//用户id
    private String userName;//用户名称

    /**
     * Kept as text; no date format is parsed or enforced here.
     */
    private String recordDate;    //投保日期
    private String litigantName; //当事人
    private String litigantIDCard;//当事人身份证
    private String litigantPhone; //当事人手机号

    /**
     * verifyType and verifyState are plain ints that read 0 until set; their allowed values are
     * not defined in this class.
     */
    private int verifyType;//验证类型
    private IDCardPicData verifyData; //验证图片集
    private IDCardInfoData resultData;
    private int verifyState;//验证状态

    /**
     * cost and score are BigDecimal so decimals stay exact, while threshold is a whole int;
     * comparing a score such as 85.5 with a threshold of 80 needs a conversion, e.g.
     * BigDecimal.valueOf(80).compareTo(score) returning -1.
     */
    private BigDecimal cost;//成本
    private int threshold;//对比阈值
    private BigDecimal score;//对比分

    private String autographUrl;//电子签名
    private String requestID;   //请求记录id

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getLitigantName() {
        return litigantName;
    }

    public void setLitigantName(String litigantName) {
        this.litigantName = litigantName;
    }

    public String getLitigantIDCard() {
        return litigantIDCard;
    }

    public void setLitigantIDCard(String litigantIDCard) {
        this.litigantIDCard = litigantIDCard;
    }

    public String getLitigantPhone() {
        return litigantPhone;
    }

    public void setLitigantPhone(String litigantPhone) {
        this.litigantPhone = litigantPhone;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * Returns the stored reference itself, so changing the returned object also changes this
     * entry.
     */
    public IDCardPicData getVerifyData() {
        return verifyData;
    }

    public void setVerifyData(IDCardPicData verifyData) {
        this.verifyData = verifyData;
    }

    public IDCardInfoData getResultData() {
        return resultData;
    }

    public void setResultData(IDCardInfoData resultData) {
        this.resultData = resultData;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public String getAutographUrl() {
        return autographUrl;
    }

    public void setAutographUrl(String autographUrl) { this.autographUrl = autographUrl; }

    //身份证图片
    public class IDCardPicData implements Serializable {
        /**
         * An inner, non-static class: each instance keeps a hidden reference to the
         * RecordListItemBean it was created from, so it is built as record.new IDCardPicData(),
         * and serializing it also writes that enclosing record.
         */
        private String idCardPositive;//身份证正面图片url
        private String idCardPositive_sl;// 身份证正面图片base64截取片段
        /**
         * Capture times are strings stored without parsing; each follows the image field it
         * belongs to.
         */
        private String postiveCollectionDate;// 身份证正面图片采集时间
        private String idCardBack;//身份证背面图片
        private String idCardBack_sl;// 身份证背面图片base64截取片段
        private String backCollectionDate;// 身份证背面图片采集时间
        /**
         * The head image has no base64 snippet and no capture time, unlike the front, back and
         * portrait images.
         */
        private String idCardHead;//身份证头像图片
        private String portrait;//采集时现场图
        private String portrait_sl;// 采集时现场图base64截取片段
        private String portraitCollectionDate;//采集时现场采集时间

        public String getIdCardPositive() {
            return idCardPositive;
        }

        public void setIdCardPositive(String idCardPositive) {
            this.idCardPositive = idCardPositive;
        }

        public String getIdCardPositive_sl() {
            return idCardPositive_sl;
        }

        public void setIdCardPositive_sl(String idCardPositive_sl) {
            this.idCardPositive_sl = idCardPositive_sl;
        }

        public String getIdCardBack_sl() {
            return idCardBack_sl;
        }

        public void setIdCardBack_sl(String idCardBack_sl) {
            this.idCardBack_sl = idCardBack_sl;
        }

        public String getPortrait_sl() {
            return portrait_sl;
        }

        public void setPortrait_sl(String portrait_sl) {
            this.portrait_sl = portrait_sl;
        }

        /**
         * This pair reads and writes the same idCardPositive field as getIdCardPositive and
         * setIdCardPositive, so a value set through either name is returned by both.
         */
        public String getiDCardPositive() {
            return idCardPositive;
        }

        public void setiDCardPositive(String idCardPositive) {
            this.idCardPositive = idCardPositive;
        }

        public String getPostiveCollectionDate() {
            return postiveCollectionDate;
        }

        public void setPostiveCollectionDate(String postiveCollectionDate) {
            this.postiveCollectionDate = postiveCollectionDate;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public String getBackCollectionDate() {
            return backCollectionDate;
        }

        public void setBackCollectionDate(String backCollectionDate) {
            this.backCollectionDate = backCollectionDate;
        }

        public String getIdCardHead() {
            return idCardHead;
        }

        public void setIdCardHead(String idCardHead) {
            this.idCardHead = idCardHead;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getPortraitCollectionDate() {
            return portraitCollectionDate;
        }

        public void setPortraitCollectionDate(String portraitCollectionDate) {
            this.portraitCollectionDate = portraitCollectionDate;
        }
    }
    //身份证信息
    public class IDCardInfoData implements Serializable {
        /**
         * Also an inner class that needs an enclosing RecordListItemBean. It has the same eight
         * card fields as VerifyPersonRecordBaseInfo.LatestClientInfo, but the ID number is named
         * iDCard here, giving accessors getiDCard and setiDCard rather than getIdCard and
         * setIdCard.
         */
        private String name; //姓名
        private String iDCard;//身份证号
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

        public String getiDCard() {
            return iDCard;
        }

        public void setiDCard(String iDCard) {
            this.iDCard = iDCard;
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
