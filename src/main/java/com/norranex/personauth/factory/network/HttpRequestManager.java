/*
 * Packs the FaceID calls into multipart form posts and reports back on the main thread.
 * getBizToken and verify only fill two maps, text fields and byte-array files, and hand them to
 * post. post runs the blocking formPicUpload on a new thread and posts its result through the
 * main-looper Handler to the callback. formPicUpload never lets an IOException out and can also be
 * called directly, but only from a background thread. One lazily created instance is shared
 * through getInstance.
 */
package com.norranex.personauth.factory.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quamelia.core.util.CLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * FaceID 接口的请求：以普通 HTTP multipart 表单发送到调用方给出的地址。
 * getBizToken 和 verify 在子线程发送，结果在主线程交给 HttpRequestCallBack（HTTP 200 为成功）
 */
public class HttpRequestManager {
    private static final String TAG = "HttpRequestManager";
    private static final String CHARSET = "UTF-8";
    private static HttpRequestManager sInstance;

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread made the
     * request.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private HttpRequestManager() {
    }

    public static synchronized HttpRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new HttpRequestManager();
        }
        return sInstance;
    }

    /**
     * 获取活体检测的 biz_token；imageRef 为空时不上传参照图
     */
    public void getBizToken(Context context, String url, String sign, String signVersion, String livenessType,
                            int comparisonType, String idcardName, String idcardNumber, String uuid,
                            byte[] imageRef, HttpRequestCallBack callBack) {
        // HashMap, so the order of parts in the body is not fixed; null values such as a missing
        // name are dropped later by formPicUpload.
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("sign_version", signVersion);
        params.put("liveness_type", livenessType);
        params.put("comparison_type", String.valueOf(comparisonType));
        params.put("idcard_name", idcardName);
        params.put("idcard_number", idcardNumber);
        params.put("uuid", uuid);
        Map<String, byte[]> files = new HashMap<>();
        // A null imageRef is skipped by formPicUpload, so no image_ref1 part is sent at all.
        files.put("image_ref1", imageRef);
        post(url, params, files, callBack);
    }

    /**
     * 提交活体检测数据做核验
     */
    public void verify(Context context, String url, String sign, String signVersion, String bizToken,
                       byte[] megliveData, HttpRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("sign_version", signVersion);
        params.put("biz_token", bizToken);
        Map<String, byte[]> files = new HashMap<>();
        files.put("meglive_data", megliveData);
        post(url, params, files, callBack);
    }

    private void post(final String url, final Map<String, String> params, final Map<String, byte[]> files,
                      final HttpRequestCallBack callBack) {
        // One new thread per request keeps the blocking network call off the main thread, where
        // Android would throw NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final FileUploadResult result = formPicUpload(url, params, files, "multipart/form-data");
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only exactly 200 counts as success: 201, 204, any error status and the
                        // -1 from a failed connection all go to onFailure.
                        if (result.getCode() == HttpURLConnection.HTTP_OK) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            // onFailure gets the error body, or the exception text for code -1,
                            // encoded with the platform default charset.
                            callBack.onFailure(result.getCode(), result.getResult().getBytes());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 同步上传表单，空值的字段和文件不发送。连接失败时 code 为 -1，result 为异常信息
     */
    public FileUploadResult formPicUpload(String url, Map<String, String> textMap, Map<String, byte[]> fileMap,
                                          String contentType) {
        MultipartEntity entity = new MultipartEntity();
        if (textMap != null) {
            for (Map.Entry<String, String> entry : textMap.entrySet()) {
                if (entry.getValue() != null) {
                    entity.addStringPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (fileMap != null) {
            for (Map.Entry<String, byte[]> entry : fileMap.entrySet()) {
                if (entry.getValue() != null) {
                    entity.addBinaryPart(entry.getKey(), entry.getValue());
                }
            }
        }
        FileUploadResult result = new FileUploadResult();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // The boundary in the header must be the one the entity writes between parts, so it is
            // taken from the entity.
            conn.setRequestProperty("Content-Type", contentType + "; boundary=" + entity.getBoundary());
            OutputStream out = conn.getOutputStream();
            entity.writeTo(out);
            out.close();
            result.code = conn.getResponseCode();
            // From 400 up getInputStream would throw, so the body is read from the error stream,
            // which may be null and then gives an empty result.
            InputStream in = result.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            result.result = in == null ? "" : readAll(in);
        } catch (IOException e) {
            CLog.e(TAG, "formPicUpload", e);
            result.code = -1;
            result.result = String.valueOf(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the response declares.
        return bos.toString(CHARSET);
    }

    /**
     * Its fields have no setters; formPicUpload writes them directly, which the enclosing class
     * may do.
     */
    public static class FileUploadResult {
        private int code;
        private String result;

        public int getCode() {
            return code;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "FileUploadResult{code=" + code + ", result=" + result + "}";
        }
    }
}
