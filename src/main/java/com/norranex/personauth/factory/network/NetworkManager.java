/*
 * Sends the app's HTTP calls to one server and reports each outcome through a caller-supplied
 * RequestNetwork callback. Most endpoint methods join the server prefix with a fixed path and hand
 * a JSON body to jsonRequest, which queues a Volley request whose listeners turn the reply into
 * onSucc text or an onError status, server state and message. Files move by other routes: download
 * writes a response to disk, uploadImageFile queues a multipart Volley request, and uploadFile
 * runs formUpload on an AsyncTask over a plain HttpURLConnection. The singleton shares one queue
 * and one prefix among all callers, so init must run before any request.
 */
package com.norranex.personauth.factory.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.quamelia.core.util.CLog;
import com.google.gson.JsonSyntaxException;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.factory.bean.ErrorResponseBean;
import com.norranex.personauth.factory.parser.ResponseParserFactory;
import com.norranex.personauth.factory.utils.FileExtension;
import com.norranex.personauth.factory.utils.JsonHelper;
import com.norranex.personauth.factory.utils.UserAuthenticationEvent;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {
    /**
     * All endpoint paths are appended directly to this prefix, so it ends in "/" and no path
     * starts with one.
     */
    private String URL_PRE = GlobalContext.BASE_URL;
    /**
     * These static finals are fixed when the class loads, so a later change to
     * GlobalContext.BASE_URL does not reach them, unlike URL_PRE, which init reads again.
     */
    private static final String H5_BASE_URL = GlobalContext.BASE_URL + "activity";
    private static final String TREASURE_ADDRESS = H5_BASE_URL + "/forum-posts/index.html";

    /**
     * Used to encode multipart headers and to decode error bodies and upload responses.
     */
    private static final String CHARSET = "UTF-8";

    public static final String TAG = "NetworkManager";

    /**
     * The one shared instance; its queue and prefix serve every caller in the process.
     */
    private static NetworkManager sInstance;

    private Context mContext;
    private RequestQueue mQueue;


    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both passed the first check from each building an instance.
     */
    public static NetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkManager() ;
                }
            }
        }
        return sInstance;
    }

    private NetworkManager() {}

    /**
     * init must run before any request, since mQueue is null until then. Calling it again replaces
     * the queue and drops references to requests already queued. The server prefix is read here,
     * after the caller has set GlobalContext.BASE_URL.
     */
    public void init(Context context) {
        mContext = context;
        URL_PRE = GlobalContext.BASE_URL;
        mQueue = Volley.newRequestQueue(context);
    }
    
    /** 根据url下载文件。file返回下载到本地文件路径信息 */
    public void download(final String url, final File file, final RequestNetwork requestContext) {
        // The request is stored on the callback before it is queued, so the caller holds a handle
        // to it, for example to cancel it.
        requestContext.volleyRequest = new Request<String>(Request.Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every Volley failure is reported as RESPONSE_ERROR_NET, with no status code or
                // body; a file that could not be written arrives here as a ParseError.
                requestContext.onError(RequestNetwork.RESPONSE_ERROR_NET, "",
                        volleyError instanceof ParseError ? "file error" : "network error");
            }

        }) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley calls this on a worker thread, so the disk write stays off the main
                // thread. The whole body is already held in memory in response.data before it is
                // written.
                try {
                    byte[] data = response.data;
                    // Opening the stream creates the file or truncates an existing one at that
                    // path.
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    bos.write(data);
                    bos.close();
                    // The path reaches the caller once, on the main thread, through
                    // deliverResponse.
                    return Response.success(file.getAbsolutePath(), HttpHeaderParser.parseCacheHeaders(response));
                } catch (IOException e) {
                    // The failure reaches the caller once, on the main thread, through the error
                    // listener.
                    return Response.error(new ParseError(e));
                }

            }

            @Override
            protected void deliverResponse(String result) {
                requestContext.onSucc(result);
            }
        };
        CLog.e("NetWork", requestContext.volleyRequest.getUrl() + "   ADD");
        mQueue.add(requestContext.volleyRequest);
    }

    /**
     * Builds a form map from alternating key and value arguments. A null or odd-length argument
     * list yields an empty map. Pairs whose value is null or empty are dropped, and a repeated key
     * keeps its last value. For example ("a", "1", "b", "", "a", "2") gives {a=2}.
     */
    private Map<String, String> genRequestData(String... strsKeyValue) {
        Map<String, String> map = new HashMap<String, String>();
        if (strsKeyValue == null || strsKeyValue.length % 2 != 0) {
            return map;
        }
        for (int a = 0; a < strsKeyValue.length / 2; a++) {
            if (!TextUtils.isEmpty(strsKeyValue[a * 2 + 1])) {
                map.put(strsKeyValue[a * 2], strsKeyValue[a * 2 + 1]);
            }
        }

        return map;
    }

    /**
     * Joins the items' string forms with commas. For example [3, 7, 9] becomes "3,7,9".
     * deleteCharAt removes the trailing comma and only runs when at least one item was appended,
     * so a null or empty list gives "".
     */
    private <T> String genRequestDataList(String key, List<T> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (T id : list) {
                sb.append(id + ",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Shortcut that sends the body as a POST.
     */
    private <T> void jsonRequest(String url, JSONObject jsonBody, final RequestNetwork requestContext) {
        jsonRequest(Request.Method.POST, url, jsonBody, requestContext);
    }
    /**
     * If JsonHelper.toJSON throws JSONException, the exception is only printed and the request
     * still goes out with jsonBody null.
     */
    private <T> void jsonRequest(String url, Map<String, String> body, final RequestNetwork requestContext) {

        JSONObject jsonBody = null;
        try {
            jsonBody = (JSONObject) JsonHelper.toJSON(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonRequest(url, jsonBody, requestContext);
    }

    /**
     * Same callback flow as jsonRequest, but the reply is passed on as raw text. No HTTP method is
     * given here, so the method is whatever DataStringRequest chooses for this constructor.
     */
    private <T> void stringRequest(String url, final RequestNetwork requestContext) {
        DataStringRequest request = new DataStringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CLog.d(TAG, "response %s", response.toString());
                if (requestContext == null) {
                    return;
                }

                requestContext.onSucc(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CLog.e(TAG, "onErrorResponse", error);
                if (requestContext == null) {
                    return;
                }

                // These defaults survive whenever the error body cannot be parsed: the generic
                // data-error message and an empty state.
                String msg = "数据错误";
                String state = "";
                // Checked first because a missing connection carries no networkResponse, and being
                // offline gets its own message.
                if (error instanceof NoConnectionError) {
                    requestContext.onError(RequestNetwork.RESPONSE_ERROR_NET, "", "当前网络不稳定,请检查网络设置");
                } else if (error != null && error.networkResponse != null) {
                    // The body is decoded as UTF-8 and tried first as an ErrorResponseBean. If the
                    // parser returns null, the message is read from the "globalErrors" field of
                    // the raw JSON. Any parse failure keeps the defaults, but the status code is
                    // still reported. For example a body {"globalErrors":"x"} with a null bean
                    // gives msg "x".
                    int sc = error.networkResponse.statusCode;
                    String result = "";
                    try {
                        result = new String(error.networkResponse.data, CHARSET);
                        ErrorResponseBean bean = ResponseParserFactory.getErrorResponseParser().parse(result);
                        if (bean != null) {
                            msg = bean.getMessage();
                            state = bean.getState();
                        } else {
                            JSONObject info = new JSONObject(result);
                            msg = info.getString("globalErrors");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        CLog.e(TAG, "onErrorResponse msg error", e);
                        e.printStackTrace();
                    } catch(JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    CLog.e(TAG, "onErrorResponse statusCode " + sc + " msg " + result, error);
                    // A positive status is passed on as the onError status, so a 500 with a parsed
                    // bean reaches onError(500, state, message). The auth code is the exception:
                    // it posts a sticky UserAuthenticationEvent and returns, so this callback gets
                    // no call at all. A status of zero or below becomes RESPONSE_ERROR_NET.
                    if (sc > 0) {

                        if (sc == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
                            EventBus.getDefault().postSticky(new UserAuthenticationEvent("请重新登录", sc));
                            return;
                        }
                    } else {
                        sc = RequestNetwork.RESPONSE_ERROR_NET;
                    }
                    requestContext.onError(sc, state, msg);
                } else {
                    // Errors without an HTTP response, such as a timeout, end here as a plain
                    // network error.
                    requestContext.onError(RequestNetwork.RESPONSE_ERROR_NET, "", "网络错误");
                }
            }
        });
        // The handle is set before the request is queued, so it is already in place when any
        // callback runs.
        requestContext.volleyRequest = request;
        Map<String, String> header = request.getHeaders();
        if (header != null) {
            CLog.d(TAG, "request header %s", header);
        }
        mQueue.add(requestContext.volleyRequest);
    }
    /**
     * Every endpoint method ends up here. The success listener hands the response JSON to onSucc
     * as text. The error listener maps failures to a status, state and message exactly as
     * stringRequest does.
     */
    private <T> void jsonRequest(int method, String url, JSONObject jsonBody, final RequestNetwork requestContext) {
        CLog.d(TAG, "url is %s", url);
        CLog.d(TAG, "************request body************* is %s", jsonBody);

        DataJsonRequest request = new DataJsonRequest(method, url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CLog.d(TAG, "response %s", response.toString());
                if (requestContext == null) {
                    return;
                }

                requestContext.onSucc(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CLog.e(TAG, "onErrorResponse", error);
                if (requestContext == null) {
                    return;
                }

                String msg = "数据错误";
                String state = "";
                // Same order of checks as stringRequest: no connection first, then a response with
                // a status code, and last anything without a response.
                if (error instanceof NoConnectionError) {
                    requestContext.onError(RequestNetwork.RESPONSE_ERROR_NET, "", "当前网络不稳定,请检查网络设置");
                } else if (error != null && error.networkResponse != null) {
                    int sc = error.networkResponse.statusCode;
                    String result = "";
                    try {
                        result = new String(error.networkResponse.data, CHARSET);
                        ErrorResponseBean bean = ResponseParserFactory.getErrorResponseParser().parse(result);
                        if (bean != null) {
                            msg = bean.getMessage();
                            state = bean.getState();
                        } else {
                            JSONObject info = new JSONObject(result);
                            msg = info.getString("globalErrors");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        CLog.e(TAG, "onErrorResponse msg error", e);
                        e.printStackTrace();
                    } catch(JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    CLog.e(TAG, "onErrorResponse statusCode " + sc + " msg " + result, error);
                    // As in stringRequest, the auth code posts the sticky event and skips onError.
                    // Other positive codes pass through, and codes of zero or below become
                    // RESPONSE_ERROR_NET.
                    if (sc > 0) {

                        if (sc == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
                            EventBus.getDefault().postSticky(new UserAuthenticationEvent("请重新登录", sc));
                            return;
                        }
                    } else {
                        sc = RequestNetwork.RESPONSE_ERROR_NET;
                    }
                    requestContext.onError(sc, state, msg);
                } else {
                    requestContext.onError(RequestNetwork.RESPONSE_ERROR_NET, "", "网络错误");
                }
            }
        });
        // The callback keeps a reference to the queued request.
        requestContext.volleyRequest = request;
        Map<String, String> header = request.getHeaders();
        if (header != null) {
            CLog.d(TAG, "request header %s", header);
        }
        mQueue.add(requestContext.volleyRequest);
    }

    /**
     * Uses the list's own toString, strips the surrounding brackets, then removes every space. So
     * [1, 2, 3] becomes "1,2,3", but spaces inside items vanish too: ["a b"] gives "ab". A null or
     * empty list returns "".
     */
    private String listToString(List list) {
        String string = "";
        if (list == null || list.size() <= 0) {
            return string;
        }
        string = list.toString();
        return string.substring(1, string.length() - 1).replace(" ", "");
    }

    /**
     * Callback contract for every request method here. onSucc receives the raw response text.
     * onError receives a status, which is an HTTP code, RESPONSE_ERROR_NET or 1000 from the upload
     * task, plus a server state that may be empty and a message. Only the Volley-based methods set
     * volleyRequest; uploadFile leaves it null.
     */
    public static abstract class RequestNetwork {
        public static final int RESPONSE_SUCC = 0;
        public static final int RESPONSE_ERROR_DATA = 1;
        public static final int RESPONSE_ERROR_NET = 2;
        public Request volleyRequest = null;

        public abstract void onError(int status, String state, String msg);

        public abstract void onSucc(String result);

    }

    private static final class Urls {
        private static final String generateBiz = "sa/api/getUniqCode";
        private static final String updatePersonInfo = "sa/api/idCard/save";
        private static final String ocrIdCard = "sa/api/ocrIdCard";
        private static final String verifyFaceByPolice = "sa/api/verifyFace";
        private static final String verifyFaceCompare = "sa/api/compareFace";
        private static final String submitSignature = "sa/api/verifyRecord/save";
        private static final String saveParties = "notary/app/parties/partiesAuth/saveParties";
        private static final String uploadVerifyRecord = "sa/api/verify/saveRecord";
        private static final String verifyRecord = "idd/App/Verify/Record";
        private static final String getRecord = "idd/App/Verify/GetRecord";
        private static final String getAuthenRecordList = "sa/api/verifyRecord/page";
        private static final String startRTCVideo = "wx/api/video-meeting/start-record";
        private static final String stopRTCVideo = "wx/api/video-meeting/stop-record";
        private static final String videoRoomRecord = "notary/app/event/dossierEvent/eventVideoRecord/save";//远程视频录制
        private static final String uploadSignInfo = "notary/app/dossier/dossierMaterial/updateRecordSign";//签名上传
        private static final String uploadPartiesSignInfo = "notary/app/dossier/dossierMaterial/updateRecordSign";//签名上传
        private static final String upload = "notary/file/single/upload"; //文件上传
    }

    private static final class Keys {
        private static final String type = "type";
        private static final String account = "account";
        private static final String password = "password";
    }

    /**
     * The only endpoint method here that sends a GET; it has no body.
     */
    public void generateBiz(final RequestNetwork requestContext) {
        jsonRequest(Request.Method.GET, URL_PRE + Urls.generateBiz, null, requestContext);
    }

    /**
     * Like the POST endpoints below, it sends the caller's JSONObject unchanged, so the caller
     * builds the full body.
     */
    public void uploadPersonInfo(JSONObject body, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.updatePersonInfo, body, requestContext);
    }

    public void getIdCardInfo(JSONObject body, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.ocrIdCard, body, requestContext);
    }

    public void verifyFaceByPolice(JSONObject jsonBody, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.verifyFaceByPolice, jsonBody, requestContext);
    }

    public void verifyFaceCompare(JSONObject jsonBody, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.verifyFaceCompare, jsonBody, requestContext);
    }

    public void submitSignature(JSONObject jsonBody, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.submitSignature, jsonBody, requestContext);
    }

    public void saveParties(JSONObject jsonBody, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.saveParties, jsonBody, requestContext);
    }

    public void uploadVerifyRecord(JSONObject body, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.uploadVerifyRecord, body, requestContext);
    }

    public void verifyRecord(JSONObject body, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.verifyRecord, body, requestContext);
    }

    public void getRecordList(JSONObject body, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.getAuthenRecordList, body, requestContext);
    }

    public void startRTCVideo(JSONObject body, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.startRTCVideo, body, requestContext);
    }

    public void stopRTCVideo(JSONObject body, final RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.stopRTCVideo, body, requestContext);
    }

    //远程视频录制
    public void videoRoomRecord(JSONObject jsonBody, RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.videoRoomRecord, jsonBody, requestContext);
    }

    //上传签名信息
    public void uploadSignInfo(JSONObject jsonBody, RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.uploadSignInfo, jsonBody, requestContext);
    }

    //上传当事人签名信息
    public void uploadPartiesSignInfo(JSONObject jsonBody, RequestNetwork requestContext) {
        jsonRequest(URL_PRE + Urls.uploadSignInfo, jsonBody, requestContext);
    }


    /**
     * Runs formUpload on a background thread and reports back on the main thread. Only the first
     * map passed to execute is used, as the file map. No text fields are sent, and every file part
     * is labelled image/png.
     */
    private class UploadTask extends AsyncTask<Map, Integer, UploadResult> {
        private RequestNetwork mRequestNetwork;

        public UploadTask(RequestNetwork requestNetwork) {
            mRequestNetwork = requestNetwork;
        }

        @Override
        protected UploadResult doInBackground(Map... maps) {
            return formUpload("image/png", null, maps[0]);
        }

        /**
         * result 为 doInBackground 的返回值
         */
        @Override
        protected void onPostExecute(UploadResult result) {
            // 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用， 后台的计算结果将通过该方法传递到UI 线程，并且在界面上展示给用户.
            // UI 操作
            super.onPostExecute(result);
            // Reports the result as follows. A null result, meaning formUpload caught an
            // exception, becomes onError(1000). Status 200 passes the body to onSucc. The auth
            // code calls nothing here, because formUpload has already posted the sticky event. Any
            // other code becomes onError with that code.
            if (mRequestNetwork == null) {
                return;
            }
            if (result == null) {
                mRequestNetwork.onError(1000, "", "网络异常");
                return;
            }
            if (result.code == 200) {
                mRequestNetwork.onSucc(result.result);
            } else if (result.code == GlobalContext.NETWORK_ERROR_CODE_AUTH) {

            } else {
                mRequestNetwork.onError(result.code, "", "网络异常");
            }

        }
    }

    /**
     * 文件上传
     * 使用普通的HTTP上传文件
     *
     * @param contentType 上传文件数据类型
     * @param params      请求参数
     * @param files       上传的文件
     * @return 上传结果，出错时为 null
     */
    public UploadResult formUpload(String contentType, Map<String, String> params, Map<String, byte[]> files) {
        // Each part is written as CRLF, "--" and the boundary, CRLF, its headers, a blank line,
        // then its content. The next part's leading CRLF ends the previous content. The boundary
        // must not appear inside any content, or the server would split the part there.
        String BOUNDARY = "-----------------12345654321-----------";
        String PREFIX = "--", LINE_END = "\r\n";
        UploadResult uploadResult = null;
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        // The target is fixed to the upload endpoint, and the prefix is read at call time.
        String finalUrl = URL_PRE + Urls.upload;
        CLog.d(TAG, "request url=" + finalUrl);
        try {
            URL url = new URL(finalUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoOutput(true);// 允许输出
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // The token from GlobalContext is sent as the whole header value; no scheme prefix is
            // added here.
            conn.setRequestProperty("Authorization", GlobalContext.getUserToken());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            conn.setRequestProperty("Charset", CHARSET);

            // getOutputStream connects and sends the request headers, so every setRequestProperty
            // call must come before this line; after connecting, HttpURLConnection rejects them.
            dos = new DataOutputStream(conn.getOutputStream());
            // Each non-null text value becomes one part. For key "a" and value "1" the bytes are
            // CRLF, "--" and the boundary, CRLF, the Content-Disposition line with name "a", a
            // blank line, then "1".
            if (params != null) {
                StringBuffer sb = new StringBuffer();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    sb.append(LINE_END);
                    // 添加参数前缀
                    sb.append(PREFIX);
                    // 这里每个参数都有前缀和一个boundary
                    sb.append(BOUNDARY);
                    sb.append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"" + key + "\"" + LINE_END + LINE_END);
                    sb.append(value);
                }
                dos.write(sb.toString().getBytes(CHARSET));
            }
            if (files != null) {
                // 所有文件内容放在同一个流中
                for (Map.Entry<String, byte[]> entry : files.entrySet()) {
                    String key = entry.getKey();
                    byte[] value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    StringBuffer sb1 = new StringBuffer();
                    sb1.append(LINE_END);
                    sb1.append(PREFIX);
                    sb1.append(BOUNDARY);
                    sb1.append(LINE_END);
                    sb1.append("Content-Disposition: form-data; name=\"" + (key) + "\"" + "; filename=\"" + (key) + "\"" + LINE_END);
                    sb1.append("Content-Type:" + contentType + LINE_END + LINE_END);// 上传的类型
                    String paramsStr = sb1.toString();
                    dos.write(paramsStr.getBytes(CHARSET));
                    dos.write(value);
                }
            }
            // The closing delimiter is "--", the boundary and "--", followed by CRLF. getBytes()
            // uses the platform charset here, but the string is plain ASCII, so the bytes match
            // UTF-8.
            String endStr = LINE_END + PREFIX + BOUNDARY + PREFIX + LINE_END;
            dos.write(endStr.getBytes());
            dos.flush();
            dos.close();

            // This call waits for the server's status. Only exactly 200 counts as success; any
            // other code, 201 included, takes the branch that reads getErrorStream.
            int res = conn.getResponseCode();
            CLog.d(TAG, "response code=" + res);
            if (res == 200) {
                StringBuffer sb = new StringBuffer();
                String readLine = null;
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), CHARSET));
                // readLine strips line endings and each line gets "\n" appended again, so the
                // stored body always ends with a newline, even if the server sent none.
                while ((readLine = responseReader.readLine()) != null) {
                    sb.append(readLine).append("\n");
                }
                readLine = sb.toString();
                CLog.d(TAG, "success response=" + readLine);
                responseReader.close();
                uploadResult = new UploadResult();
                uploadResult.code = res;
                uploadResult.result = readLine;
            } else {
                // The sticky event is posted from this background thread, and the method still
                // returns a result carrying the auth code.
                if (res == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
                    EventBus.getDefault().postSticky(new UserAuthenticationEvent("请重新登录", res));
                }
                StringBuffer sb = new StringBuffer();
                String readLine = null;
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(conn.getErrorStream(), CHARSET));
                while ((readLine = responseReader.readLine()) != null) {
                    sb.append(readLine).append("\n");
                }
                readLine = sb.toString();
                CLog.d(TAG, "error response=" + readLine);
                responseReader.close();
                uploadResult = new UploadResult();
                uploadResult.code = res;
                uploadResult.result = readLine;
            }
        } catch (Exception e) {
            System.out.println("发送POST请求出错。" + e);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return uploadResult;
    }

    /**
     * code holds the HTTP status and result the body text. Both fields are package-private and are
     * filled only by formUpload.
     */
    public class UploadResult {
        int code;
        String result;
    }

    /**
     * 上传图片文件
     *
     * @param name    文件名（不含扩展名）
     * @param data    文件数据
     * @param context 请求回调
     */
    public void uploadFile(String name, byte[] data, final RequestNetwork context) {
        // The part name comes from the detected data type. When FileExtension returns null, the
        // fixed "tmp.jpg" replaces the caller's name entirely. For example name "id" with type
        // "png" gives "id.png". This key becomes the part name and filename in formUpload.
        Map<String, byte[]> params = new HashMap<String, byte[]>();
        String type = FileExtension.getDataType(data);
        params.put(type == null ? "tmp.jpg" : name + "." + type, data);
        UploadTask task = new UploadTask(context);
        ArrayUtils.toObject(data);
        // AsyncTask requires execute to be called from the main thread. The result later reaches
        // the callback through onPostExecute.
        task.execute(params);
    }


    /**
     * Uploads through Volley to the same endpoint as formUpload, as one part named "file" with
     * filename "image.jpg". The error mapping follows jsonRequest with two differences: a 404 gets
     * its own message, and the auth event carries the raw response body instead of fixed text.
     */
    public void uploadImageFile(byte[] bmpByte, final RequestNetwork context) {
        String url = URL_PRE + Urls.upload;
        MultipartRequest multipartRequest = new MultipartRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CLog.d(TAG, "response %s", response.toString());
                if (context == null) {
                    return;
                }

                context.onSucc(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CLog.e(TAG, "onErrorResponse", error);
                if (context == null) {
                    return;
                }

                String msg = "数据错误";
                String state = "";
                if (error instanceof NoConnectionError) {
                    context.onError(RequestNetwork.RESPONSE_ERROR_NET, "", "当前网络不稳定,请检查网络设置");
                } else if (error != null && error.networkResponse != null) {
                    int sc = error.networkResponse.statusCode;
                    String result = "";
                    try {
                        result = new String(error.networkResponse.data, CHARSET);
                        ErrorResponseBean bean = ResponseParserFactory.getErrorResponseParser().parse(result);
                        if (bean != null) {
                            msg = bean.getMessage();
                            state = bean.getState();
                        } else {
                            JSONObject info = new JSONObject(result);
                            msg = info.getString("globalErrors");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        CLog.e(TAG, "onErrorResponse msg error", e);
                        e.printStackTrace();
                    } catch(JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    CLog.e(TAG, "onErrorResponse statusCode " + sc + " msg " + result, error);
                    if (sc > 0) {
                        if (sc == 404) {
                            msg = "服务器开小差了";
                        } else if (sc == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
                            EventBus.getDefault().postSticky(new UserAuthenticationEvent(result, sc));
                            return;
                        }
                    } else {
                        sc = RequestNetwork.RESPONSE_ERROR_NET;
                    }

                    context.onError(sc, state, msg);
                } else {
                    context.onError(RequestNetwork.RESPONSE_ERROR_NET, "", "网络错误");
                }
            }
        });
        // Each attempt may take 60 seconds. Volley's default retry count and backoff multiplier
        // decide how many more attempts follow and how the timeout grows between them.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,//默认超时时间，应设置一个稍微大点儿的
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,//默认最大尝试次数
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        multipartRequest.getMultiPartEntity().addBinaryPart("file", bmpByte, "image.jpg");

        // getHeaders is wrapped in a try because it may throw AuthFailureError. The headers are
        // only logged, and a failure just skips the log line.
        context.volleyRequest = multipartRequest;
        Map<String, String> header = null;
        try {
            header = multipartRequest.getHeaders();
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        if (header != null) {
            CLog.d(TAG, "request header %s", header);
        }
        mQueue.add(multipartRequest);
    }
}
