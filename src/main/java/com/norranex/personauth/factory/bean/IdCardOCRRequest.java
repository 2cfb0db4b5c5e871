/*
 * Has setters only, and unset fields stay null; side is a free String, so nothing here limits it
 * to the two values the class comment names.
 */
package com.norranex.personauth.factory.bean;

/**
 * 身份证识别请求：已上传图片的地址和文件名、会话码、正反面（FRONT/BACK）
 */
public class IdCardOCRRequest {
    private String imageUrl;
    private String fileName;
    private String uniqCode;
    private String side;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUniqCode(String uniqCode) {
        this.uniqCode = uniqCode;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
