/*
 * Mutable holder of a single score, null until setScore is called or the field is filled.
 */
package com.norranex.personauth.factory.bean;

import java.math.BigDecimal;

/**
 * 服务器人脸核验结果，score 为 0–100 的相似度
 */
public class VerifyResultByServerBean {
    private BigDecimal score;

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }
}
