/*
 * Extends the signature submission request with one extra field, the dossier id, keeping the
 * inherited signature, fingerprint and request id.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

public class SubmitSignatureForDossierRequest extends SubmitSignatureRequest implements Serializable {
    private String dossierId;
    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }
}
