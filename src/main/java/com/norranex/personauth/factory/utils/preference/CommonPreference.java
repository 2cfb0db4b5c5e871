/*
 * Saves and reads app settings and signed-in user data through one SharedPreferencesAccess object.
 * Each value sits under a fixed key, or under a key built from a prefix plus an id or index. The
 * user object is stored as Gson JSON text, and other values are stored as strings, ints, longs and
 * booleans. Callers reach it through a lazily created singleton, and the static helpers use that
 * singleton too. Some methods call SharedPreferencesAccess.getInstance() directly instead of using
 * the held field.
 */
package com.norranex.personauth.factory.utils.preference;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norranex.personauth.factory.bean.User;

/**
 * description : 通用 Preference
 */
public class CommonPreference {
    private static final String TAG = "CommonPreference";

    //key
    private static final String KEY_USER = "user";
    private static final String KEY_USER_IM_TOKEN = "user_token";
    private static final String KEY_USER_IM_ACCOUNT = "nim_account";
    private static final String KEY_USER_NAME = "current_user_name";
    private static final String KEY_USER_ID = "current_user_id";
    private static final String KEY_UPDATE_REMAND_TIME = "update_remand_time";
    private static final String KEY_SB_NOTIFY_TOGGLE = "sb_notify_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";
    private static final String KEY_SUBSCRIBE_TIME = "KEY_SUBSCRIBE_TIME";
    private static String KEY_HAS_PAY_PASS = "key_has_pay_pass";
    private static final String GUIDE_FLAG = "GuideFlag_";
    private static final String ALREADY_SET_ALARM_FOR_LOT = "already_SET_ALARM";

    private static final String IS_CLEANED_CACHE_FILE = "is_already_clean";
    
    /**
     * Access object taken once at construction; the instance helpers such as saveBean, getBean and
     * the guide, user and alarm methods read and write through it.
     */
    private final SharedPreferencesAccess mPreferences;

    private CommonPreference() {
        mPreferences = SharedPreferencesAccess.getInstance();
    }

    private static CommonPreference sCommonPref;

    /**
     * Synchronized so two threads calling at once cannot each build an instance; the first call
     * creates it and later calls return the same object.
     */
    public static synchronized CommonPreference getInstance() {
        if (sCommonPref == null) {
            sCommonPref = new CommonPreference();
        }
        return sCommonPref;
    }

    /**
     * Reads the saved cleanup time in milliseconds; when nothing was saved yet, the default is the
     * current clock time, so the result reads as now rather than zero.
     */
    public static long cleanTime() {
        return getInstance().mPreferences.getLong(IS_CLEANED_CACHE_FILE, System.currentTimeMillis());
    }

    public static void cleanedCacheFile(long mills) {
        getInstance().mPreferences.saveLong(IS_CLEANED_CACHE_FILE, mills);
    }

    /**
     * A null object is saved as empty text, which getBean reads back as null, so setUser(null)
     * leaves getUser returning null.
     */
    private <T> void saveBean(String key, T object) {
        String newJson = "";
        if (object != null) {
            Gson gson = new Gson();
            newJson = gson.toJson(object);
        }
        mPreferences.saveString(key, newJson);
    }

    /**
     * Missing or empty text returns null without calling Gson; otherwise the JSON is parsed into
     * classOfT, so callers must handle a null result.
     */
    private <T> T getBean(String key, Class<T> classOfT) {
        String json = mPreferences.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    /**
     * guide
     */
    public boolean getGuideFlag(int index) {
        // The key is the prefix plus the index, e.g. index 3 gives "GuideFlag_3"; the default true
        // means a guide never marked still counts as pending until setGuideFlag stores false.
        return mPreferences.getBoolean(GUIDE_FLAG + index, true);
    }

    public void setGuideFlag(int index) {
        mPreferences.saveBoolean(GUIDE_FLAG + index, false);
    }

    public User getUser() {
        return getBean(KEY_USER, User.class);
    }

    public void setUser(User user) {
        saveBean(KEY_USER, user);
    }

    public void removeUser() {
        mPreferences.clear(KEY_USER);
    }

    public void saveCurrentUserName(String currentUserName) {
        mPreferences.saveString(KEY_USER_NAME, currentUserName);
    }

    public String getCurrentUserName() {
        return mPreferences.getString(KEY_USER_NAME, "");
    }

    /**
     * Each auction id gets its own key, e.g. id 42 gives "already_SET_ALARM42";
     * getAuctionAlarmNotify returns 0 for an id never set.
     */
    public void setAuctionAlarmNotify(long auctionId, int alarmState) {
        mPreferences.saveInt(ALREADY_SET_ALARM_FOR_LOT+auctionId, alarmState);
    }

    public int getAuctionAlarmNotify(long auctionId) {
        return mPreferences.getInt(ALREADY_SET_ALARM_FOR_LOT +auctionId, 0);
    }

	//IM账号
    public void setUserImAccount(String imAccount) {
        mPreferences.saveString(KEY_USER_IM_ACCOUNT, imAccount);
    }

    //IM token
    public void setUserToken(String userToken) {
        mPreferences.saveString(KEY_USER_IM_TOKEN, userToken);
    }

    public String getUserToken() {
        return mPreferences.getString(KEY_USER_IM_TOKEN, "");
    }

    /**
     * Stores the current clock time; getUpdateTime returns 0 until this has run once.
     */
    public void putUpdateTime() {
        SharedPreferencesAccess.getInstance().saveLong(KEY_UPDATE_REMAND_TIME, System
                .currentTimeMillis());
    }

    public long getUpdateTime() {
        return SharedPreferencesAccess.getInstance().getLong(KEY_UPDATE_REMAND_TIME, 0);
    }

    public static boolean getNotificationToggle() {
        // Defaults to true, so notifications count as on until false is stored under this key.
        return SharedPreferencesAccess.getInstance().getBoolean(KEY_SB_NOTIFY_TOGGLE, true);
    }

    public static void setOnlineStateSubsTime(long mills) {
        SharedPreferencesAccess.getInstance().saveLong(KEY_SUBSCRIBE_TIME, mills);
    }

    public static long getOnlineStateSubsTime() {
        return SharedPreferencesAccess.getInstance().getLong(KEY_SUBSCRIBE_TIME, 0);
    }
    public void setPayPass(boolean isHasPayPass){
        SharedPreferencesAccess.getInstance().saveBoolean(KEY_HAS_PAY_PASS,isHasPayPass);
    }

    public boolean isPayPass() {
        // Defaults to false until setPayPass has stored a value.
        return SharedPreferencesAccess.getInstance().getBoolean(KEY_HAS_PAY_PASS, false);
    }

    /**
     * 通用保存一个key，值为true时使用
     */
    public void putPrivateAuctionToast(String mKEY) {
        // The caller supplies the whole key and only true can be written, so
        // getPrivateAuctionToast gives false for a key before this call and true after.
        SharedPreferencesAccess.getInstance().saveBoolean(mKEY, true);
    }

    /**
     * 通用获取一个key
     */
    public boolean getPrivateAuctionToast(String mKEY) {
        return SharedPreferencesAccess.getInstance().getBoolean(mKEY, false);
    }

    /**
     * get MNO
     */
    public String getMNO(String key) {
        // Returns empty text when the key was never stored; the key is used exactly as given, with
        // no prefix.
        return getInstance().mPreferences.getString(key, "");
    }

    /**
     * put MNO
     */
    public void putMNO(String key,String str) {
        getInstance().mPreferences.saveString(key, str);
    }

}
