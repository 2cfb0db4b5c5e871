/*
 * Authentication record that can travel as a Parcel between Android components and also through
 * Java serialization. writeToParcel and the Parcel constructor walk the same field order, writing
 * each nullable Integer as a flag byte followed by its int only when non-null. recordDate, cost
 * and score are not written, so a copy rebuilt from a Parcel has them null, while Java
 * serialization carries every field.
 */
package com.norranex.personauth.factory.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class AuthRecordResultBean implements Serializable , Parcelable {
    private Integer id;
    private String requestId;
    private String userId;
    private String userName;
    private Date recordDate;
    private String litigantName;
    private String litigantIdCard;
    private String litigantPhone;
    private String litigantEmail;
    private String litigantPermanentAddress;
    private Integer verifyType;
    private String verifyData;
    private String resultData;
    private Integer verifyState;
    private BigDecimal cost;
    private Integer threshold;
    private BigDecimal score;
    private String conclusion;

    private String autographUrl;
    private String bussinessId;
    private String fingerprintUrl;
    private String portraitUrl;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field in one method must be mirrored in the other or later fields will read
     * misaligned data.
     */
    protected AuthRecordResultBean(Parcel in) {
        // A flag of 0 means the writer stored no int, so nothing more is read; for id 7 the stream
        // holds byte 1 then int 7.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        requestId = in.readString();
        userId = in.readString();
        userName = in.readString();
        // litigantName follows userName directly because recordDate is never written to the
        // Parcel.
        litigantName = in.readString();
        litigantIdCard = in.readString();
        litigantPhone = in.readString();
        litigantEmail = in.readString();
        litigantPermanentAddress = in.readString();
        // verifyType uses the same null flag as id.
        if (in.readByte() == 0) {
            verifyType = null;
        } else {
            verifyType = in.readInt();
        }
        verifyData = in.readString();
        resultData = in.readString();
        if (in.readByte() == 0) {
            verifyState = null;
        } else {
            verifyState = in.readInt();
        }
        // threshold follows verifyState directly; cost is skipped between them.
        if (in.readByte() == 0) {
            threshold = null;
        } else {
            threshold = in.readInt();
        }
        // score is never written, so conclusion comes straight after threshold.
        conclusion = in.readString();
        autographUrl = in.readString();
        bussinessId = in.readString();
        fingerprintUrl = in.readString();
        portraitUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<AuthRecordResultBean> CREATOR = new Creator<AuthRecordResultBean>() {
        @Override
        public AuthRecordResultBean createFromParcel(Parcel in) {
            return new AuthRecordResultBean(in);
        }

        @Override
        public AuthRecordResultBean[] newArray(int size) {
            return new AuthRecordResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the null flag first so the reader knows whether an int follows; the order below
        // must match the constructor.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(requestId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(litigantName);
        dest.writeString(litigantIdCard);
        dest.writeString(litigantPhone);
        dest.writeString(litigantEmail);
        dest.writeString(litigantPermanentAddress);
        // verifyType, verifyState and threshold repeat the flag-then-int pattern at their
        // positions in the sequence.
        if (verifyType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(verifyType);
        }
        dest.writeString(verifyData);
        dest.writeString(resultData);
        if (verifyState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(verifyState);
        }
        if (threshold == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(threshold);
        }
        // score is omitted here, so conclusion is written directly after threshold.
        dest.writeString(conclusion);
        dest.writeString(autographUrl);
        dest.writeString(bussinessId);
        dest.writeString(fingerprintUrl);
        dest.writeString(portraitUrl);
    }

    public String getAutographUrl() {
        return autographUrl;
    }

    public void setAutographUrl(String autographUrl) {
        this.autographUrl = autographUrl;
    }

    public String getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getFingerprintUrl() {
        return fingerprintUrl;
    }

    public void setFingerprintUrl(String fingerprintUrl) {
        this.fingerprintUrl = fingerprintUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    /**
     * Nullable Integer, so callers must handle a record with no id, which also survives a Parcel
     * round trip as null.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The date survives Java serialization but comes back null after a Parcel round trip.
     */
    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public String getLitigantName() {
        return litigantName;
    }

    public void setLitigantName(String litigantName) {
        this.litigantName = litigantName;
    }

    public String getLitigantIdCard() {
        return litigantIdCard;
    }

    public void setLitigantIdCard(String litigantIdCard) {
        this.litigantIdCard = litigantIdCard;
    }

    public String getLitigantPhone() {
        return litigantPhone;
    }

    public void setLitigantPhone(String litigantPhone) {
        this.litigantPhone = litigantPhone;
    }

    public String getLitigantEmail() {
        return litigantEmail;
    }

    public void setLitigantEmail(String litigantEmail) {
        this.litigantEmail = litigantEmail;
    }

    public String getLitigantPermanentAddress() {
        return litigantPermanentAddress;
    }

    public void setLitigantPermanentAddress(String litigantPermanentAddress) {
        this.litigantPermanentAddress = litigantPermanentAddress;
    }

    public Integer getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(Integer verifyType) {
        this.verifyType = verifyType;
    }

    public String getVerifyData() {
        return verifyData;
    }

    public void setVerifyData(String verifyData) {
        this.verifyData = verifyData;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public Integer getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(Integer verifyState) {
        this.verifyState = verifyState;
    }

    /**
     * cost is not parcelled, so it reads null on an instance rebuilt by CREATOR.
     */
    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    /**
     * score is likewise not parcelled and reads null on an instance rebuilt from a Parcel.
     */
    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }
}
