/*
 * Volley POST request whose body is a MultipartEntity that the caller fills through
 * getMultiPartEntity before queueing the request. Volley asks for the headers, content type and
 * body, then parses the response bytes into a string and delivers it to the listener. The headers
 * mark the client type, and they carry the user token as Authorization when one exists at
 * construction time.
 */
package com.norranex.personauth.factory.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norranex.personauth.GlobalContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 以 multipart/form-data 上传文件的 POST 请求，响应体以字符串交给 listener
 */
public class MultipartRequest extends Request<String> {
    private final MultipartEntity mMultiPartEntity = new MultipartEntity();
    private final Map<String, String> mHeaders = new HashMap<>();
    private final Response.Listener<String> mListener;

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mHeaders.put("clientType", "ANDROID");
        // The token is read once, here; a token set after construction is not picked up by this
        // request.
        if (!TextUtils.isEmpty(GlobalContext.getUserToken()))
            mHeaders.put("Authorization", GlobalContext.getUserToken());
    }

    public MultipartEntity getMultiPartEntity() {
        return mMultiPartEntity;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        // This boundary matches the one writeTo uses, because both come from the same entity.
        return "multipart/form-data; boundary=" + mMultiPartEntity.getBoundary();
    }

    @Override
    public byte[] getBody() {
        // The whole body, file parts included, is assembled in memory before it is sent.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            mMultiPartEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response Content-Type header, with UTF-8 when none is
            // given. If that charset is not supported, the catch falls back to the platform
            // default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache headers are parsed so that Volley's cache can store and expire the response.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
