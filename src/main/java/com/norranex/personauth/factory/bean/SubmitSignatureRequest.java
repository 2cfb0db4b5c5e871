/*
 * Holds a signature submission: the signature image URL, the fingerprint image URL and a request
 * id, each stored and returned unchanged. SubmitSignatureForDossierRequest extends it, so any
 * field added here also appears in that type.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

public class SubmitSignatureRequest implements Serializable {
    private String autographUrl;
    private String fingerprintUrl;
    private String requestId;

    public String getAutographUrl() {
        return autographUrl;
    }

    public void setAutographUrl(String autographUrl) {
        this.autographUrl = autographUrl;
    }

    public String getFingerprintUrl() {
        return fingerprintUrl;
    }

    public void setFingerprintUrl(String fingerprintUrl) {
        this.fingerprintUrl = fingerprintUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
