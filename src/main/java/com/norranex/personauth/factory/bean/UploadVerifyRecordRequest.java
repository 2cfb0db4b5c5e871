/*
 * Write-only report of one face check with its cost, outcome, type and optional score.
 */
package com.norranex.personauth.factory.bean;

import java.math.BigDecimal;

/**
 * 上传一次人脸核验的结果；businessId 为会话码，result 1 通过、0 未通过，type 3 人脸比对、4 公安核验
 */
public class UploadVerifyRecordRequest {
    private String apiSource;
    private String businessId;
    private String requestId;
    private String fileUrl;
    private int cost;
    /**
     * Defaults to 0, so a request whose result is never set reports a failed check.
     */
    private int result;
    /**
     * The default 0 matches neither defined type, so every request needs setType.
     */
    private int type;
    /**
     * Stays null unless a score is set.
     */
    private KSVerifyScore resultData;

    public void setApiSource(String apiSource) {
        this.apiSource = apiSource;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResultData(KSVerifyScore resultData) {
        this.resultData = resultData;
    }

    /**
     * 人脸比对分数
     */
    public static class KSVerifyScore {
        /**
         * BigDecimal, so the similarity score keeps its exact decimal digits.
         */
        private BigDecimal score;

        public void setScore(BigDecimal score) {
            this.score = score;
        }
    }
}
