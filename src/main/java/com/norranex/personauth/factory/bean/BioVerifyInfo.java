/*
 * Serializable result of one verification request: request id, type, file URL, cost, a nested
 * result holding a score, a numeric result code and its explanation. The nested VerifyResult must
 * itself be serializable, or serializing the outer object fails with NotSerializableException.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class BioVerifyInfo implements Serializable {
    private String requestID;
    private String type;
    private String fileUrl;
    private BigDecimal cost;
    private VerifyResult resultData;
    /**
     * Primitive long, so an unset result reads as 0 rather than null, unlike cost and resultData.
     */
    private long result;
    private String resultExplain;

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public VerifyResult getResultData() {
        return resultData;
    }

    public void setResultData(VerifyResult resultData) {
        this.resultData = resultData;
    }
    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public String getResultExplain() {
        return resultExplain;
    }

    public void setResultExplain(String resultExplain) {
        this.resultExplain = resultExplain;
    }

    /**
     * Static nested, so it can be created without an outer instance; implementing Serializable
     * lets the outer resultData field serialize.
     */
    public static class VerifyResult implements Serializable {
        /**
         * The field is capitalised while the setter's parameter is lowercase, so the assignment in
         * setScore needs no this qualifier.
         */
        private BigDecimal Score;

        public BigDecimal getScore() {
            return Score;
        }

        public void setScore(BigDecimal score) {
            Score = score;
        }
    }
}
