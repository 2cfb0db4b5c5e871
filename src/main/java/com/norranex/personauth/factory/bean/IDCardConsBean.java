/*
 * Holds the recognition result for the back face of an identity card. The issuing authority and
 * the validity start and end are held as IdCardOcrBean values, alongside the call's result flag,
 * completeness, time used, card rect, request id, side, legality scores, a business ID and a
 * picture. copyConsInf moves the result, the request id and the three back-face fields from
 * another bean into this one.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

/**
 * 身份证结果
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class IDCardConsBean implements Serializable {

    /**
     * 身份证反面业务ID
     */
    private long BusinessIDCons = -1L;

    /**
     * 身份证反面照片
     */
    private String cardConsPic;
    //--------反面------
    /**
     * 签发机关 反
     */
    private IdCardOcrBean issued_by;
    /**
     * 有效期限起 反
     */
    private IdCardOcrBean valid_date_start;
    /**
     * 有效期限止 反
     */
    private IdCardOcrBean valid_date_end;
    //--------JSON------
    /**
     * 结果 判断请求是否成功  0 失败   1 成功
     */
    private int result;
    /**
     * 完整度  返回区为：0,1
     */
    private int completeness;
    /**
     * 调用时间
     */
    private long time_used;
    /**
     * 身份证边框rect
     */
    private IdCardOcrBean.Rect card_rect;
    /**
     * 身份证流水号
     */
    private String request_id;
    /**
     * 识别的是身份证正面还是背面
     */
    private int side;
    /**
     * 检测类型
     */
    private LegalityInfo legality;

    // Returns -1 until set, because the field starts at -1L instead of 0.
    public long getBusinessIDCons() {
        return BusinessIDCons;
    }

    public void setBusinessIDCons(long businessID) {
        BusinessIDCons = businessID;
    }

    public String getCardConsPic() {
        return cardConsPic;
    }

    public void setCardConsPic(String cardConsPic) {
        this.cardConsPic = cardConsPic;
    }

    public IdCardOcrBean getIssued_by() {
        return issued_by;
    }

    public void setIssued_by(IdCardOcrBean issued_by) {
        this.issued_by = issued_by;
    }

    public IdCardOcrBean getValid_date_start() {
        return valid_date_start;
    }

    public void setValid_date_start(IdCardOcrBean valid_date_start) {
        this.valid_date_start = valid_date_start;
    }

    public IdCardOcrBean getValid_date_end() {
        return valid_date_end;
    }

    public void setValid_date_end(IdCardOcrBean valid_date_end) {
        this.valid_date_end = valid_date_end;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCompleteness() {
        return completeness;
    }

    public void setCompleteness(int completeness) {
        this.completeness = completeness;
    }

    public long getTime_used() {
        return time_used;
    }

    public void setTime_used(long time_used) {
        this.time_used = time_used;
    }

    // The box type is the Rect nested in IdCardOcrBean, not IDCardBean.Rect.
    public IdCardOcrBean.Rect getCard_rect() {
        return card_rect;
    }

    public void setCard_rect(IdCardOcrBean.Rect card_rect) {
        this.card_rect = card_rect;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }


    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    // LegalityInfo here resolves to the top-level class of this package, which includes the Edited
    // score, not to the nested class inside IDCardBean.
    public LegalityInfo getLegality() {
        return legality;
    }

    public void setLegality(LegalityInfo legality) {
        this.legality = legality;
    }

    /**
     * 拷贝反面信息
     *
     * @param bean new data
     */
    public void copyConsInf(IDCardConsBean bean) {
        // Unlike IDCardBean.copyConsInf, this also copies the result flag and request id, so
        // afterwards this bean reports the other bean's success state. completeness, time_used,
        // card_rect, side, legality, the picture and the business ID keep their values. The three
        // field objects end up shared, not duplicated, and a null bean throws
        // NullPointerException.
        this.result = bean.result;
        this.request_id = bean.request_id;
        this.issued_by = bean.issued_by;
        this.valid_date_start = bean.valid_date_start;
        this.valid_date_end = bean.valid_date_end;
    }
}
