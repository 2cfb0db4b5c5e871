/*
 * Volley request that posts a JSON object and reads back a JSON object. Its headers and retry
 * policy are fixed at construction: a client type marker, a JSON content type and, when the global
 * user token is non-empty, an Authorization header carrying that token. getHeaders returns the
 * same map on every call, so a token set or changed after construction is not sent by this
 * request. The four-argument constructor always uses POST; the five-argument one takes the method
 * from the caller.
 */
package com.norranex.personauth.factory.network;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norranex.personauth.GlobalContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description:调用接口请求数据
 */

public class DataJsonRequest extends JsonObjectRequest {


    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;
    private Map<String, String> headers = new HashMap<>();

    /**
     * @param method        get/post
     * @param url
     * @param jsonRequest
     * @param listener
     * @param errorListener 参数也可以放到headers中
     */
    public DataJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject>
            listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // The first attempt times out after 30 s, and one retry is allowed. With backoff 1f,
        // Volley adds the current timeout to itself, so the retry waits 60 s, about 90 s in the
        // worst case.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, 1f));
        headers.put("clientType", "ANDROID");
        headers.put("Content-Type", "application/json");
        // This logs only whether a token is present, printing three asterisks instead of the
        // token.
        Log.d("wen", "当前token：=" + (TextUtils.isEmpty(GlobalContext.getUserToken()) ? "" : "***"));
        if (!TextUtils.isEmpty(GlobalContext.getUserToken()))
            headers.put("Authorization", GlobalContext.getUserToken());
    }

    public DataJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, jsonRequest, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, 1f));
        headers.put("clientType", "ANDROID");
        headers.put("Content-Type", "application/json");
        if (!TextUtils.isEmpty(GlobalContext.getUserToken()))
            headers.put("Authorization", GlobalContext.getUserToken());
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

}
