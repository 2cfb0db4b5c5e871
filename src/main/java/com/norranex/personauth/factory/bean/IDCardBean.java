/*
 * Holds one identity card recognition result covering both card faces in a single serializable
 * object. The front-face fields (name through nationality) and the back-face fields (issuing
 * authority, validity start and end) each carry a ResultInfo with recognized text, a logic flag, a
 * quality score and a location Rect. The fields result, completeness, time_used, card_rect,
 * request_id, side and legality describe the call itself. copyProsInf and copyConsInf move one
 * face's fields from another bean into this one, so applying both to two single-face beans gives
 * one object holding both faces. Every other method is a plain getter or setter with no checks.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 身份证结果
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class IDCardBean implements Serializable {

    /**
     * 身份证反面业务ID
     */
    private long BusinessIDCons = -1L;
    /**
     * 身份证正面业务ID
     */
    private long BusinessIDPros = -1L;
    /**
     * 人面照片
     */
    private String cardProsPic;
    /**
     * 身份证反面照片
     */
    private String cardConsPic;
    //--------反面------
    /**
     * 签发机关 反
     */
    private ResultInfo issued_by;
    /**
     * 有效期限起 反
     */
    private ResultInfo valid_date_start;
    /**
     * 有效期限止 反
     */
    private ResultInfo valid_date_end;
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
    private Rect card_rect;
    /**
     * 身份证流水号
     */
    private String request_id;
    /**
     * 身份证信息
     */
    private ResultInfo name;
    // Like name, each of these front-face values is a ResultInfo rather than a plain string, so
    // the recognized text sits under getResult() next to its logic flag, quality and Rect; all
    // stay null until set or copied in by copyProsInf.
    private ResultInfo gender;
    private ResultInfo address;
    private ResultInfo idcard_number;
    // The birth date is kept as three separate ResultInfo parts, year, month and day, each with
    // its own quality and rect; nothing here joins them into one date.
    private ResultInfo birth_month;
    private ResultInfo birth_day;
    private ResultInfo birth_year;
    private ResultInfo nationality;
    /**
     * 识别的是身份证正面还是背面
     */
    private int side;
    /**
     * 检测类型
     */
    private LegalityInfo legality;

    // Returns -1 until setBusinessIDCons is called, because the field is initialised to -1L rather
    // than Java's default 0.
    public long getBusinessIDCons() {
        return BusinessIDCons;
    }

    public void setBusinessIDCons(long businessID) {
        BusinessIDCons = businessID;
    }

    // Also -1 until set, so an unset front-face ID can be told apart from a real value of 0.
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

    public String getCardConsPic() {
        return cardConsPic;
    }

    public void setCardConsPic(String cardConsPic) {
        this.cardConsPic = cardConsPic;
    }

    public ResultInfo getIssued_by() {
        return issued_by;
    }

    public void setIssued_by(ResultInfo issued_by) {
        this.issued_by = issued_by;
    }

    public ResultInfo getValid_date_start() {
        return valid_date_start;
    }

    public void setValid_date_start(ResultInfo valid_date_start) {
        this.valid_date_start = valid_date_start;
    }

    public ResultInfo getValid_date_end() {
        return valid_date_end;
    }

    public void setValid_date_end(ResultInfo valid_date_end) {
        this.valid_date_end = valid_date_end;
    }

    // Returns the call's int success flag, not to be confused with ResultInfo.getResult(), which
    // returns recognized text.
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

    // Rect is a non-static inner class of IDCardBean, so a new one has to be created through an
    // existing bean, as bean.new Rect().
    public Rect getCard_rect() {
        return card_rect;
    }

    public void setCard_rect(Rect card_rect) {
        this.card_rect = card_rect;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public ResultInfo getName() {
        return name;
    }

    public void setName(ResultInfo name) {
        this.name = name;
    }

    public ResultInfo getGender() {
        return gender;
    }

    public void setGender(ResultInfo gender) {
        this.gender = gender;
    }

    public ResultInfo getAddress() {
        return address;
    }

    public void setAddress(ResultInfo address) {
        this.address = address;
    }

    public ResultInfo getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(ResultInfo idcard_number) {
        this.idcard_number = idcard_number;
    }

    public ResultInfo getBirth_month() {
        return birth_month;
    }

    public void setBirth_month(ResultInfo birth_month) {
        this.birth_month = birth_month;
    }

    public ResultInfo getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(ResultInfo birth_day) {
        this.birth_day = birth_day;
    }

    public ResultInfo getBirth_year() {
        return birth_year;
    }

    public void setBirth_year(ResultInfo birth_year) {
        this.birth_year = birth_year;
    }

    public ResultInfo getNationality() {
        return nationality;
    }

    public void setNationality(ResultInfo nationality) {
        this.nationality = nationality;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    // The type here resolves to the nested IDCardBean.LegalityInfo, which shadows the package's
    // top-level LegalityInfo; the two types are unrelated, so a value of one cannot be passed in
    // as the other.
    public LegalityInfo getLegality() {
        return legality;
    }

    public void setLegality(LegalityInfo legality) {
        this.legality = legality;
    }

    /**
     * 拷贝正面信息
     *
     * @param bean new data
     */
    public void copyProsInf(IDCardBean bean) {
        // Copies references to the eight front-face ResultInfo objects, not copies of them, so
        // both beans then share the same instances and a later change through either shows in the
        // other. result, request_id, side, legality, card_rect, the pictures and the business IDs
        // are left untouched, and a null bean throws NullPointerException here.
        this.name = bean.name;
        this.gender = bean.gender;
        this.address = bean.address;
        this.idcard_number = bean.idcard_number;
        this.birth_month = bean.birth_month;
        this.birth_day = bean.birth_day;
        this.birth_year = bean.birth_year;
        this.nationality = bean.nationality;
    }

    /**
     * 拷贝反面信息
     *
     * @param bean new data
     */
    public void copyConsInf(IDCardBean bean) {
        // Copies only the three back-face references in the same shallow way; because the front
        // and back copies touch disjoint fields, calling copyProsInf and copyConsInf in either
        // order gives the same merged bean.
        this.issued_by = bean.issued_by;
        this.valid_date_start = bean.valid_date_start;
        this.valid_date_end = bean.valid_date_end;
    }


    // Static nested, unlike Point, Rect and LegalityInfo here, so it can be built without an
    // IDCardBean instance.
    public static class ResultInfo implements Serializable {
        /**
         * 识别结果
         */
        private String result;
        /**
         * 逻辑检测结果 0 表示识别结果异常; 1 表示逻辑检测合法
         */
        private long logic;
        /**
         * rect 坐标
         */
        private Rect rect;
        /**
         * 识别质量分
         */
        private BigDecimal quality;

        public long getLogic() {
            return logic;
        }

        public void setLogic(long logic) {
            this.logic = logic;
        }

        /**
         * Quality is a BigDecimal, so a score keeps its decimal digits exactly; it is null, not
         * zero, when never set.
         */
        public BigDecimal getQuality() {
            return quality;
        }

        public void setQuality(BigDecimal quality) {
            this.quality = quality;
        }

        /**
         * Returns the recognized text itself, or null when it was never set.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }
    }

    // Private and non-static, so only IDCardBean's own code can name it, and each instance belongs
    // to an enclosing IDCardBean; its long coordinates default to 0.
    private class Point implements Serializable {
        private long x;
        private long y;

        public long getY() {
            return y;
        }

        public void setY(long y) {
            this.y = y;
        }

        public long getX() {
            return x;
        }

        public void setX(long x) {
            this.x = x;
        }
    }

    // Holds four independent corner points rather than an origin and size, so the box it describes
    // need not be axis-aligned.
    public class Rect implements Serializable {
        /**
         * 左上
         */
        private Point lt;
        /**
         * 右上
         */
        private Point rt;
        /**
         * 左下
         */
        private Point lb;
        /**
         * 右下
         */
        private Point rb;

        public Point getRt() {
            return rt;
        }

        public void setRt(Point rt) {
            this.rt = rt;
        }

        public Point getLt() {
            return lt;
        }

        public void setLt(Point lt) {
            this.lt = lt;
        }

        public Point getLb() {
            return lb;
        }

        public void setLb(Point lb) {
            this.lb = lb;
        }

        public Point getRb() {
            return rb;
        }

        public void setRb(Point rb) {
            this.rb = rb;
        }
    }

    /**
     * 结果检测
     */
    public class LegalityInfo implements Serializable {
        /**
         * All five scores are BigDecimal and null until set. This nested version lacks the Edited
         * score that the top-level LegalityInfo carries, and as an inner class it needs an
         * IDCardBean instance to be created.
         */
        private BigDecimal Screen;
        private BigDecimal Photocopy;
        private BigDecimal ID_Photo;
        private BigDecimal Temporary_ID_Photo;
        private BigDecimal ID_Photo_Threshold;

        public BigDecimal getID_Photo_Threshold() {
            return ID_Photo_Threshold;
        }

        public void setID_Photo_Threshold(BigDecimal value) {
            this.ID_Photo_Threshold = value;
        }

        public BigDecimal getPhotocopy() {
            return Photocopy;
        }

        public void setPhotocopy(BigDecimal value) {
            this.Photocopy = value;
        }

        public BigDecimal getTemporary_ID_Photo() {
            return Temporary_ID_Photo;
        }

        public void setTemporary_ID_Photo(BigDecimal value) {
            this.Temporary_ID_Photo = value;
        }

        public BigDecimal getID_Photo() {
            return ID_Photo;
        }

        public void setID_Photo(BigDecimal value) {
            this.ID_Photo = value;
        }

        public BigDecimal getScreen() {
            return Screen;
        }

        public void setScreen(BigDecimal value) {
            this.Screen = value;
        }
    }
}
