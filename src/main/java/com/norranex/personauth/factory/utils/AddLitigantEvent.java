/*
 * Carries a message, an integer operator code and an optional AddUserBean. After construction,
 * only the user info can be replaced.
 */
package com.norranex.personauth.factory.utils;

import com.norranex.personauth.factory.bean.AddUserBean;

public class AddLitigantEvent {

    private static final String TAG = "AddLitigantEvent";

    private String mEventMessage;
    private int mOperatorCode;
    private AddUserBean mUserInfo;

    /**
     * Leaves the user info null, so code reading getUserInfo must handle null until setUserInfo is
     * called.
     */
    public AddLitigantEvent(String eventMessage, int operatorCode) {
        this(eventMessage, operatorCode, null);
    }

    public AddLitigantEvent(String eventMessage, int operatorCode, AddUserBean userInfo) {
        mEventMessage = eventMessage;
        mOperatorCode = operatorCode;
        mUserInfo = userInfo;
    }

    public int getOperatorCode() {
        return mOperatorCode;
    }

    public String getEventMessage() {
        return mEventMessage;
    }

    public AddUserBean getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(AddUserBean userInfo) {
        mUserInfo = userInfo;
    }
}
