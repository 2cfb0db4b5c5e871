/*
 * Holds the recognition result for the front face of an identity card. Its nine recognized fields,
 * name through nationality plus portrait, are each an IdCardOcrBean. They sit alongside the call's
 * result flag, completeness, time used, card rect, request id, side, legality scores, a business
 * ID and a picture. copyProsInf pulls the result, the request id and all nine field values from
 * another bean into this one, leaving the rest as they were.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

/**
 * 身份证结果
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class IDCardProsBean implements Serializable {

    /**
     * 身份证正面业务ID
     */
    private long BusinessIDPros = -1L;
    /**
     * 人面照片
     */
    private String cardProsPic;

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
     * 身份证信息
     */
    private IdCardOcrBean name;
    private IdCardOcrBean gender;
    private IdCardOcrBean address;
    private IdCardOcrBean idcard_number;
    // The birth date is held as three separate parts, year, month and day, with nothing here
    // joining them.
    private IdCardOcrBean birth_month;
    private IdCardOcrBean birth_day;
    private IdCardOcrBean birth_year;
    private IdCardOcrBean nationality;
    // Present in this front-face bean but not in IDCardBean, and included in copyProsInf.
    private IdCardOcrBean portrait;
    /**
     * 识别的是身份证正面还是背面
     */
    private int side;
    /**
     * 检测类型
     */
    private LegalityInfo legality;


    // Returns -1 until set, as the field starts at -1L rather than 0.
    public long getBusinessIDPros() {
        return BusinessIDPros;
    }

    public void setBusinessIDPros(long businessID) {
        BusinessIDPros = businessID;
    }

    public String getCardProsPic() {
        return cardProsPic;
    }

    public void setCardProsPic(String cardProsPic) {
        this.cardProsPic = cardProsPic;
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

    // The box is IdCardOcrBean.Rect, the same type IDCardConsBean uses, so rects from both faces
    // share one type.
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

    public IdCardOcrBean getName() {
        return name;
    }

    public void setName(IdCardOcrBean name) {
        this.name = name;
    }

    public IdCardOcrBean getGender() {
        return gender;
    }

    public void setGender(IdCardOcrBean gender) {
        this.gender = gender;
    }

    public IdCardOcrBean getAddress() {
        return address;
    }

    public void setAddress(IdCardOcrBean address) {
        this.address = address;
    }

    public IdCardOcrBean getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(IdCardOcrBean idcard_number) {
        this.idcard_number = idcard_number;
    }

    public IdCardOcrBean getBirth_month() {
        return birth_month;
    }

    public void setBirth_month(IdCardOcrBean birth_month) {
        this.birth_month = birth_month;
    }

    public IdCardOcrBean getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(IdCardOcrBean birth_day) {
        this.birth_day = birth_day;
    }

    public IdCardOcrBean getBirth_year() {
        return birth_year;
    }

    public void setBirth_year(IdCardOcrBean birth_year) {
        this.birth_year = birth_year;
    }

    public IdCardOcrBean getNationality() {
        return nationality;
    }

    public void setNationality(IdCardOcrBean nationality) {
        this.nationality = nationality;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    // LegalityInfo here is the top-level class of this package, so the Edited score is available.
    public LegalityInfo getLegality() {
        return legality;
    }

    public void setLegality(LegalityInfo legality) {
        this.legality = legality;
    }

    public IdCardOcrBean getPortrait() {
        return portrait;
    }

    public void setPortrait(IdCardOcrBean portrait) {
        this.portrait = portrait;
    }

    /**
     * 拷贝正面信息
     *
     * @param bean new data
     */
    public void copyProsInf(IDCardProsBean bean) {
        // Makes eleven assignments in all: the result flag, the request id and nine field
        // references. The references end up shared rather than duplicated, and this bean then
        // reports the source's success state. A null bean throws NullPointerException.
        // BusinessIDPros, cardProsPic, completeness, time_used, card_rect, side and legality keep
        // their current values.
        this.result = bean.result;
        this.request_id = bean.request_id;
        this.name = bean.name;
        this.gender = bean.gender;
        this.address = bean.address;
        this.idcard_number = bean.idcard_number;
        this.birth_month = bean.birth_month;
        this.birth_day = bean.birth_day;
        this.birth_year = bean.birth_year;
        this.nationality = bean.nationality;
        this.portrait = bean.portrait;
    }

}
