/*
 * Holds a message string and an integer operator code, both fixed at construction and exposed only
 * through getters.
 */
package com.norranex.personauth.factory.utils;

public class UserSignEvent {

    private static final String TAG = "UserSignEvent";

    private String mEventMessage;
    private int mOperatorCode;

    public UserSignEvent(String mEventMessage, int mOperatorCode) {
        this.mEventMessage = mEventMessage;
        this.mOperatorCode = mOperatorCode;
    }

    public int getOperatorCode() {
        return mOperatorCode;
    }

    public String getEventMessage() {
        return mEventMessage;
    }

}
