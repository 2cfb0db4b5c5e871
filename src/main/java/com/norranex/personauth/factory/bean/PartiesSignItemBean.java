/*
 * Serializable holder of one party's identifiers, namely party id, name, apply id, ID card number
 * and file path, plus a boolean flag; it only stores and returns values, all null or false until
 * set.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PartiesSignItemBean implements Serializable {
    private String partiesId;
    private String partiesName;
    private String applyId;
    private String partiesIdCard;
    /**
     * Despite its name this is a boolean, defaulting to false, and its getter follows the boolean
     * isFileName form rather than getFileName.
     */
    private boolean fileName;
    private String filePath;

    public String getPartiesName() {
        return partiesName;
    }

    public void setPartiesName(String partiesName) {
        this.partiesName = partiesName;
    }

    public String getPartiesId() {
        return partiesId;
    }

    public void setPartiesId(String partiesId) {
        this.partiesId = partiesId;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public boolean isFileName() {
        return fileName;
    }

    public void setFileName(boolean fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPartiesIdCard() {
        return partiesIdCard;
    }

    public void setPartiesIdCard(String partiesIdCard) {
        this.partiesIdCard = partiesIdCard;
    }
}
