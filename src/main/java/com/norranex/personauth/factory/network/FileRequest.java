/*
 * Uploads one file, taken either from disk or from a byte array, as a multipart POST. The
 * constructor picks the source, sets the headers and builds the MultipartEntity once. Volley then
 * calls getHeaders and getBody, and getBody serializes that entity. On a response Volley treats as
 * successful, the listener receives the fixed text "Uploaded".
 */
package com.norranex.personauth.factory.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.norranex.personauth.GlobalContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:文件上传
 */

public class FileRequest extends Request<String> {
    private MultipartEntity entity = new MultipartEntity();
    private Map<String, String> headers = new HashMap<>();
    /**
     * Both parts use fixed names: the file content goes under "files" and the caller's string
     * under "jpg".
     */
    private static final String FILE_PART_NAME = "files";
    private static final String STRING_PART_NAME = "jpg";
    private final Response.Listener<String> mListener;
    private File mFilePart;
    private byte[] mFileDatas;
    /**
     * This must be non-null. Both build methods pass it to new String, which throws
     * NullPointerException on null, so the constructor would fail.
     */
    private final String mStringPart;

    //	上传单个文件（图片）
    public FileRequest(String url, File file, String mStringPart, Response.ErrorListener errorListener,
                       Response.Listener<String> listener) {
        super(Method.POST, url, errorListener);
        // The header names the boundary that MultipartEntity writes the body with.
        headers.put("Content-Type", "multipart/form-data; boundary=" + entity.getBoundary());
        if (!TextUtils.isEmpty(GlobalContext.getUserToken()))
            headers.put("Authorization", GlobalContext.getUserToken());
        mListener = listener;
        mFilePart = file;
        this.mStringPart = mStringPart;
        // The entity is built only after mFilePart and mStringPart are assigned, because the build
        // reads those fields; building earlier would read nulls.
        buildMultipartEntity();
    }

    //	上传单个文件（图片）
    public FileRequest(String url, byte[] bytes, String mStringPart, Response.ErrorListener errorListener,
                       Response.Listener<String> listener) {
        super(Method.POST, url, errorListener);
        headers.put("Content-Type", "multipart/form-data; boundary=" + entity.getBoundary());
        if (!TextUtils.isEmpty(GlobalContext.getUserToken()))
            headers.put("Authorization", GlobalContext.getUserToken());
        mListener = listener;
        mFileDatas = bytes;
        this.mStringPart = mStringPart;
        // The bytes go in as a binary part instead of a file part; the string part is the same as
        // in the File constructor.
        buildByteMultipartEntity();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    private void buildByteMultipartEntity() {
        entity.addBinaryPart(FILE_PART_NAME, mFileDatas);
        entity.addStringPart(STRING_PART_NAME, new String(mStringPart));
    }

    private void buildMultipartEntity() {
        entity.addFilePart(FILE_PART_NAME, mFilePart);
        entity.addStringPart(STRING_PART_NAME, new String(mStringPart));
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // On IOException the request fails through the error listener; no partial body is sent.
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // Volley's getBody may throw only AuthFailureError, so the IOException is wrapped and
            // kept as its cause.
            throw new AuthFailureError("IOException writing to ByteArrayOutputStream", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The server's body and headers are not read. Every response that reaches this method
        // yields "Uploaded", paired with whatever cache entry this request already holds.
        return Response.success("Uploaded",
                getCacheEntry());
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
