/*
 * Holds a message string and an integer operator code, both fixed at construction and read only
 * through getters.
 */
package com.norranex.personauth.factory.utils;

public class CleanOcrEvent {

    private static final String TAG = "UserAuthenticationEvent";

    private String mEventMessage;
    private int mOperatorCode;

    public CleanOcrEvent(String eventMessage, int operatorCode) {
        mEventMessage = eventMessage;
        mOperatorCode = operatorCode;
    }

    public int getOperatorCode() {
        return mOperatorCode;
    }

    public String getEventMessage() {
        return mEventMessage;
    }

}
