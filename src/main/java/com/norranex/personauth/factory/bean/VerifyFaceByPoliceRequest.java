/*
 * Write-only request; with only String and int fields it serializes without needing further
 * Serializable types.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

/**
 * 现场照片与公安要素（姓名、身份证号）核验请求；照片为已上传的文件
 */
public class VerifyFaceByPoliceRequest implements Serializable {
    /**
     * An int, so it is 0 when setPriority is never called.
     */
    private int priority;
    private String uniqCode;
    /**
     * fileName and imageUrl together name the uploaded photo, the same pair an ImageBean holds as
     * name and url.
     */
    private String fileName;
    private String imageUrl;
    private String name;
    private String idCardNumber;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUniqCode(String uniqCode) {
        this.uniqCode = uniqCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
}
