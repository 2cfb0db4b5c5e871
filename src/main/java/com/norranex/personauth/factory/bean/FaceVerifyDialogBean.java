/*
 * Title and status pair shown by a face verification dialog. Status starts as FACE_STATUS_WAIT
 * unless the two-argument constructor sets it, and that constructor accepts null.
 */
package com.norranex.personauth.factory.bean;

public class FaceVerifyDialogBean {

    private String showTitle;

    private FaceVerifyDialogStatus status = FaceVerifyDialogStatus.FACE_STATUS_WAIT;

    public FaceVerifyDialogBean() {
    }

    public FaceVerifyDialogBean(String showTitle) {
        this.showTitle = showTitle;
    }

    public FaceVerifyDialogBean(String showTitle, FaceVerifyDialogStatus status) {
        this.showTitle = showTitle;
        this.status = status;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public FaceVerifyDialogStatus getStatus() {
        return status;
    }

    public void setStatus(FaceVerifyDialogStatus status) {
        this.status = status;
    }
}
