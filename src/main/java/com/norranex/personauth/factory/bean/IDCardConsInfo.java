/*
 * Serializable holder for a back-face identity card result in a different shape from
 * IDCardConsBean. It holds a request id, document type, file address, cost, a result code with its
 * explanation, and a ConsResult carrying the issuing authority and expiry date as plain strings.
 * It only stores and returns values.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

/**
 * 身份证反面信息
 */
@SuppressWarnings("unused")
public class IDCardConsInfo implements Serializable {

    /**
     * 流水号
     */
    private String requestID;
    /**
     * 证件类型
     */
    private String type;
    /**
     * 文件地址
     */
    private String fileUrl;
    private int cost;

    /**
     * 结果信息
     */
    private ConsResult resultData;
    /**
     * 是否正确  1正确  0错误
     */
    private long result;
    /**
     * 信息
     */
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

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public ConsResult getResultData() {
        return resultData;
    }

    public void setResultData(ConsResult resultData) {
        this.resultData = resultData;
    }

    /**
     * The result code is a long here, while IDCardProsInfo keeps its code as an int, so code
     * comparing the two has to widen or cast.
     */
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
     * Static nested, so it can be built on its own; it keeps only the expiry date, with no start
     * date, and both values are unparsed strings.
     */
    public static class ConsResult implements Serializable {
        /**
         * 签发机关
         */
        private String Organization;
        /**
         * 失效日期
         */
        private String ExpiryDate;

        public String getOrganization() {
            return Organization;
        }

        public void setOrganization(String value) {
            this.Organization = value;
        }

        public String getExpiryDate() {
            return ExpiryDate;
        }

        public void setExpiryDate(String value) {
            this.ExpiryDate = value;
        }
    }
}
