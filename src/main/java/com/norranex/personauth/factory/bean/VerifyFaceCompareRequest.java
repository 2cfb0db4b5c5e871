/*
 * Extends VerifyFaceByPoliceRequest with an original image that can be given three ways, by file
 * name, base64 text and URL; the three are independent fields and none is derived from another.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

public class VerifyFaceCompareRequest extends VerifyFaceByPoliceRequest implements Serializable  {
    private String originalFileName;
    private String originalImageBase64;
    private String originalImageUrl;
    /**
     * The explicit no-argument constructor sets nothing, leaving the three original-image fields
     * null until their setters run.
     */
    public VerifyFaceCompareRequest(){}

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public void setOriginalImageBase64(String originalImageBase64) {
        this.originalImageBase64 = originalImageBase64;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }
}
