/*
 * Serializable record of one authentication entry: ID card picture, party name and gender, pass
 * result, card number, probability and probability level. Every accessor is private, so code
 * outside this class cannot read or set these values through them.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AuthRecordItemBean implements Serializable {
    private String idCardPic;

    private String partiesName;

    private String partiesGender;

    /**
     * An unset instance reports false here and 0 for probabilityLevel, since primitives cannot be
     * null.
     */
    private boolean result;

    private String idCardNumber;

    /**
     * BigDecimal keeps the probability as an exact decimal and stays null when unset, unlike the
     * primitive fields.
     */
    private BigDecimal probability;

    private int probabilityLevel;

    private String getIdCardPic() {
        return idCardPic;
    }

    private void setIdCardPic(String idCardPic) {
        this.idCardPic = idCardPic;
    }

    private String getPartiesName() {
        return partiesName;
    }

    private void setPartiesName(String partiesName) {
        this.partiesName = partiesName;
    }

    private String getPartiesGender() {
        return partiesGender;
    }

    private void setPartiesGender(String partiesGender) {
        this.partiesGender = partiesGender;
    }

    private boolean isResult() {
        return result;
    }

    private void setResult(boolean result) {
        this.result = result;
    }

    private String getIdCardNumber() {
        return idCardNumber;
    }

    private void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    private BigDecimal getProbability() {
        return probability;
    }

    private void setProbability(BigDecimal probability) {
        this.probability = probability;
    }

    private int getProbabilityLevel() {
        return probabilityLevel;
    }

    private void setProbabilityLevel(int probabilityLevel) {
        this.probabilityLevel = probabilityLevel;
    }
}
