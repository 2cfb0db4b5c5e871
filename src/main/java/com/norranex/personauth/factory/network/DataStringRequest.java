/*
 * GET request whose response body is delivered as a String. It uses the same construction-time
 * headers and the same 30 s timeout with one retry as the JSON request.
 */
package com.norranex.personauth.factory.network;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.norranex.personauth.GlobalContext;

import java.util.HashMap;
import java.util.Map;

/**
 * GET 请求，返回字符串
 */

public class DataStringRequest extends StringRequest {
    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> requestData = new HashMap<>();

    public DataStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        // With one retry and backoff 1f, the first attempt times out after 30 s and the retry
        // after 60 s.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, 1f));
        headers.put("clientType", "ANDROID");
        headers.put("Content-Type", "application/json");
        // The token is read once, here. A later change to it is not sent, because getHeaders keeps
        // returning this same map.
        if (!TextUtils.isEmpty(GlobalContext.getUserToken()))
            headers.put("Authorization", GlobalContext.getUserToken());
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return requestData;
    }
}
