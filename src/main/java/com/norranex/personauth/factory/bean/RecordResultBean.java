/*
 * Holds a single evidence-package id for a record result.
 */
package com.norranex.personauth.factory.bean;

import java.io.Serializable;

public class RecordResultBean implements Serializable {
    /**
     * Starts at -1, so -1 means no id was set.
     */
    private long BusinessID = -1;//证据包id


    public long getBusinessID() {
        return BusinessID;
    }

    public void setBusinessID(long businessID) {
        BusinessID = businessID;
    }
}
