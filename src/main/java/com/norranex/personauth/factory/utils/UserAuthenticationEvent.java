/*
 * Holds a message string and an integer operator code, both set once in the constructor and read
 * only through getters.
 */
package com.norranex.personauth.factory.utils;

public class UserAuthenticationEvent {

    private static final String TAG = "UserAuthenticationEvent";

    private String mEventMessage;
    private int mOperatorCode;

    public UserAuthenticationEvent(String mEventMessage, int mOperatorCode) {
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
