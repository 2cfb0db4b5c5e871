/*
 * Holds app-wide constants and the signed-in session, shared by every caller through static
 * fields. The user and token are cached in memory and loaded from CommonPreference on the first
 * read that finds the cache empty. The setters write both the cache and the preference store so
 * the two stay in step. handleSSLHandshake replaces the process-wide HttpsURLConnection defaults
 * with a socket factory and hostname verifier that hand every check to the platform's own trust
 * manager and verifier.
 */
package com.norranex.personauth;

import android.text.TextUtils;
import android.util.Log;

import com.norranex.personauth.factory.bean.User;
import com.norranex.personauth.factory.utils.preference.CommonPreference;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every member is static, so its state lasts as long as the process and is read and written
 * without synchronization.
 */
public class GlobalContext {
    /**
     * BASE_URL
     */
    public static  String BASE_URL = "";
    /**
     * Not final and empty at start, like BASE_URL, so callers see whatever value was last
     * assigned.
     */
    public static  String IMAGE_BASE_URL = "";
    public static final int PARSER_ERROR_CODE = 90001;
    public static final int IMAGE_ERROR_CODE = 90002;
    /**
     * POST_TOKEN_ERROR_CODE
     */
    public static final int RE_LOGIN_CODE = 90002;
    public static final int NETWORK_ERROR_CODE_APP_UPDATE = 302;
    public static final int NETWORK_ERROR_CODE_AUTH = 9401;

    /**
     * Empty means not yet loaded; getUserToken treats both null and empty as a miss, so an empty
     * stored token is re-read from preferences on every call.
     */
    private static String USER_TOKEN = "";
    /**
     * Null means not yet loaded; getUSER retries the preference read on each call while it stays
     * null.
     */
    private static User USER = null;

    /**
     * Name of database
     */
    public static final String DB_NAME = "zhundu.db";

    /**
     * GET_BIZTOKEN_URL
     */
    public static final String GET_BIZTOKEN_URL = "https://api.megvii.com/faceid/v3/sdk/get_biz_token";

    public static final String PARSER_ERROR_STR = "数据解析错误";
    public static final String IMAGE_ERROR_STR = "照片获取失败";
    /**
     * TAG
     */
    public static final String ID_CARD_INFO_TAG = "id_card_cons_info";
    public static final String ID_CARD_PROS_INFO_TAG = "id_card_pros_info";
    //================status of litigants Auth===========================================
    public static final String RECORD_ITEM_DATA = "record_data";
    /**
     * IDVERIFY && IDCARDPOSITIVE && IDCARDBACK && PORTRAIT
     */
    public static final String AUTH_RECORD_TYPE = "IDVERIFY";
    /**
     * Record type strings sent alongside AUTH_RECORD_TYPE, one per captured image: ID card front,
     * ID card back and portrait.
     */
    public static final String AUTH_ID_CARD_PROS_TYPE = "IDCARDPOSITIVE";
    public static final String AUTH_ID_CARD_CONS_TYPE = "IDCARDBACK";
    public static final String AUTH_BIO_TYPE = "PORTRAIT";
    public static final String LANGUAGE = "zh";
    /**
     * Not final, so unlike its neighbours it can be changed at runtime.
     */
    public static int FINISH_EVENT_TAG = 10000;
    public static final String AUTH_CLEAR = "clear_auth";
    public static final String AUTH_CLEAR_TAG = "clear_auth_tag";
    /**
     * api.megvii.com key
     */
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SECRET = "YOUR_API_SECRET";
    /**
     * Bio image size
     */
    public static final int BIO_IMAGE_SIZE = 4000;
    /**
     * ORC_IDCARD_URL
     */
    public static final String ORC_IDCARD_URL = "https://api.megvii.com/faceid/v3/ocridcard";
    /**
     * VERIFY_URL
     */
    public static final String VERIFY_URL = "https://api.megvii.com/faceid/v3/sdk/verify";

    public static final long INITIAL_VALUE = -1;
    /**
     * Special Probability
     */
    public static final int PARTIES_PROBABILITY_SKY_HIGH = 90;
    public static final int PARTIES_PROBABILITY_HIGH = 80;
    public static final int PARTIES_PROBABILITY_MIDDLE = 70;

    //===============================================================================
    public static int AddClientCount = 0;

    /**
     * Lazily fills the cache from CommonPreference; once a non-null user is cached, later calls
     * skip the preference read until setUser replaces it.
     */
    public static User getUSER() {
        if (USER == null) {
            USER = CommonPreference.getInstance().getUser();
        }
        return USER;
    }

    /**
     * Same lazy pattern as getUSER, keyed on TextUtils.isEmpty, which is true for null and for "".
     */
    public static String getUserToken() {
        if (TextUtils.isEmpty(USER_TOKEN)) {
            USER_TOKEN = CommonPreference.getInstance().getUserToken();
        }
        return USER_TOKEN;
    }

    /**
     * Updates memory before the preference store, so a getUserToken call after this returns the
     * new value without a read; the log line records the event, not the token.
     */
    public static void setUserToken(String userToken) {
        USER_TOKEN = userToken;
        Log.d("GlobalContext", "=============设置的token============");
        CommonPreference.getInstance().setUserToken(userToken);
    }

    /**
     * Passing null clears both the cache and the stored user, so the next getUSER goes back to the
     * preference store.
     */
    public static void setUser(User user) {
        USER = user;
        if (user == null) {
            CommonPreference.getInstance().removeUser();
        } else {
            CommonPreference.getInstance().setUser(user);
        }
    }


    /**
     * 声明一个下载域名校验规则:交由系统默认的证书与域名校验
     */
    public static void handleSSLHandshake() {
        // Any exception, including a failed cast or init, is swallowed by the catch below, leaving
        // the previous HttpsURLConnection defaults in place.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store.
            factory.init((KeyStore) null);
            // The cast assumes the first trust manager is an X509TrustManager; if it isn't, the
            // ClassCastException ends the method through the catch.
            final X509TrustManager systemTrust = (X509TrustManager) factory.getTrustManagers()[0];
            // Read before setDefaultHostnameVerifier runs, so the new verifier forwards to the old
            // one; reading it afterwards would make the wrapper call itself.
            final HostnameVerifier systemVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            // Each method forwards to systemTrust, so a chain is accepted exactly when the
            // platform accepts it, and a thrown CertificateException fails the handshake.
            TrustManager[] trustCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return systemTrust.getAcceptedIssuers();
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String keyType) throws CertificateException {
                    systemTrust.checkClientTrusted(certs, keyType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    systemTrust.checkServerTrusted(certs, authType);
                }
            }};
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered.
            sc.init(null, trustCerts, new SecureRandom());
            // Applies only to HttpsURLConnection instances created after this call.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return systemVerifier.verify(hostname, session);
                }
            });
        } catch (Exception ignored) {
        }
    }
}
