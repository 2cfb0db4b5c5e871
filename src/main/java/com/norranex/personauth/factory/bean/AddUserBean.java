/*
 * Mutable holder for one user record: address, credentials, id, name, portrait and pinyin name,
 * each as a string behind a getter and a setter that do no checking.
 */
package com.norranex.personauth.factory.bean;

public class AddUserBean {
    /**
     * The fields have package access, so code in this package can read or write them without going
     * through the accessors.
     */
    String address;
    String credentialsSc;

    String id;
    String name;
    String physicalPortrait;
    String pinyinName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCredentialsSc() {
        return credentialsSc;
    }

    public void setCredentialsSc(String credentialsSc) {
        this.credentialsSc = credentialsSc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhysicalPortrait() {
        return physicalPortrait;
    }

    public void setPhysicalPortrait(String physicalPortrait) {
        this.physicalPortrait = physicalPortrait;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }
}
