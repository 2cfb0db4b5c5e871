/*
 * Serializable set of six BigDecimal legality scores for a card image, each null until its setter
 * is called. IDCardConsBean and IDCardProsBean use this class for their legality field.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 结果检测
 */
@SuppressWarnings("unused")
public class LegalityInfo implements Serializable {
    private BigDecimal Screen;
    private BigDecimal Photocopy;
    private BigDecimal ID_Photo;
    private BigDecimal Temporary_ID_Photo;
    private BigDecimal ID_Photo_Threshold;
    /**
     * Edited exists only in this top-level class; the nested LegalityInfo inside IDCardBean has
     * the other five scores but not this one, so values can move between the two only by copying
     * each score.
     */
    private BigDecimal Edited;
    public BigDecimal getEdited() {
        return Edited;
    }

    public void setEdited(BigDecimal value) {
        this.Edited = value;
    }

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
