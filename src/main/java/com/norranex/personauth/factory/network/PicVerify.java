/*
 * Uploads either a biz token or a face picture as a multipart form on an AsyncTask and hands the
 * outcome to the caller's callback. Each public method starts a new UploadTask. Its doInBackground
 * builds the text and file maps from the first VerifyPicInfo and posts them through
 * HttpRequestManager. It then either parses a 200 body with the supplied Parser or keeps the raw
 * body as the message. onPostExecute sends parsed data to handleResult, or passes the status and
 * body through getErrorMsg to handleFailed. No state is shared between tasks.
 */
package com.norranex.personauth.factory.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.quamelia.core.util.CLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.factory.HMSAgentLog;
import com.norranex.personauth.factory.bean.FaceIDErrorResult;
import com.norranex.personauth.factory.bean.RestResultBean;
import com.norranex.personauth.factory.bean.VerifyPicInfo;
import com.norranex.personauth.factory.parser.Parser;
import com.norranex.personauth.factory.utils.BitmapUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;

import org.json.JSONException;

public class PicVerify<T> {

    private static final String TAG = "PicVerify";

    /**
     * Does the same as verifyPic: which form is built depends only on picInfo.isVerify(), not on
     * which of the two methods is called.
     */
    public void getBizToken(VerifyPicInfo picInfo, QueryCallback<T> callback, Parser<T> parser) {
        new UploadTask(callback, parser).execute(picInfo);
    }

    public void verifyPic(VerifyPicInfo verifyPicInfo, QueryCallback<T> callback,Parser<T> parser){
        new UploadTask(callback,parser).execute(verifyPicInfo);
    }


    /**
     * Holds the callback and parser for one upload and reuses PicVerify's T. AsyncTask lets each
     * instance execute only once, so every call creates a new task.
     */
    private class UploadTask extends AsyncTask<VerifyPicInfo, Integer, RestResultBean<T>> {
        private QueryCallback<T> mCallback;
        private Parser<T> mParser;
        private final int ERROR_400 =400;
        private final int ERROR_403 = 403;
        private final int ERROR_404 = 404;
        private final int ERROR_413 = 413;
        private final int ERROR_500 = 500;


        /**
         * These are error tokens taken from before the first ':' in the server's error field;
         * getErrorMsg switches on them to pick a message.
         */
        private final String MEGLIVE_DATA_BIZ_TOKEN_NOT_MATCH = "MEGLIVE_DATA_BIZ_TOKEN_NOT_MATCH";
        private final String MEGLIVE_DATA_ERROR  = "MEGLIVE_DATA_ERROR";
        private final String MISSING_ARGUMENTS  = "MISSING_ARGUMENTS";
        private final String  BAD_ARGUMENTS  = "BAD_ARGUMENTS";
        private final String  IMAGE_ERROR_UNSUPPORTED_FORMAT  = "IMAGE_ERROR_UNSUPPORTED_FORMAT";
        private final String NO_FACE_FOUND  = "NO_FACE_FOUND";
        private final String INVALID_IMAGE_SIZE  = "INVALID_IMAGE_SIZE";
        private final String LOW_QUALITY = "LOW_QUALITY";
        private final String MULTIPLE_FACES  = "MULTIPLE_FACES";
        private final String AUTHENTICATION_ERROR  = "AUTHENTICATION_ERROR";
        private final String AUTHORIZATION_ERROR  = "AUTHORIZATION_ERROR";
        private final String CONCURRENCY_LIMIT_EXCEEDED  = "CONCURRENCY_LIMIT_EXCEEDED";
        private final String API_NOT_FOUND  = "API_NOT_FOUND";
        private final String INTERNAL_ERROR  = "INTERNAL_ERROR";

        public UploadTask(QueryCallback<T> callback, Parser<T> parser) {
            this.mParser = parser;
            this.mCallback = callback;
        }

        /**
         * Written in doInBackground but never read.
         */
        private boolean isVerify = false;

        @Override
        protected RestResultBean<T> doInBackground(VerifyPicInfo... infos) {
            // Only infos[0] is read. sign and sign_version go into every request, while fileMap
            // stays null in the verify branch, so only text fields are posted there.
            Map<String,String> textMap = new HashMap<>();

            RestResultBean<T> result = new RestResultBean<>();
            textMap.put("sign_version","hmac_sha1");
            textMap.put("sign",infos[0].getSign());
            Map<String,byte[]> fileMap = null;
            if(infos[0].isVerify()){
                isVerify = true;
                textMap.put("biz_token",infos[0].getToken());
                CLog.d(TAG, "###################isVerify");
            }
            else {
                CLog.d(TAG, "******************is nonVerify");
                isVerify = false;
                String path  = infos[0].getPersonBitmapFile();
                // A file that cannot be decoded ends the task here with the image error state,
                // before any network call.
                Bitmap bitmap = BitmapFactory.decodeFile(path, null);
                if(bitmap == null){
                    result.setState(GlobalContext.IMAGE_ERROR_CODE);
                    result.setMessage(GlobalContext.IMAGE_ERROR_STR);
                    return result;
                }
                int photoDegree = BitmapUtils.readPictureDegree(infos[0].getPersonBitmapFile());
                Log.d(TAG,"pic degree="+photoDegree);
                // Rotates by the degree BitmapUtils reads for the file; a reading of 0 skips the
                // rotation and keeps the decoded bitmap.
                if(photoDegree!=0)
                    bitmap = BitmapUtils.rotaingImageView(photoDegree,bitmap);

                if (bitmap == null) {
                    result.setState(GlobalContext.IMAGE_ERROR_CODE);
                    result.setMessage(GlobalContext.IMAGE_ERROR_STR);
                    return result;
                }
                // Bounds the bitmap by BIO_IMAGE_SIZE and then compresses it to keep the upload under the
                // server's size limit; a 413 is still mapped to its own message below.
                bitmap = BitmapUtils.fitBitmap(bitmap,GlobalContext.BIO_IMAGE_SIZE);
                bitmap = BitmapUtils.compressImage(bitmap);
                byte[] data = BitmapUtils.bitmap2Bytes(bitmap);
                fileMap = new HashMap<>();
                textMap.put("liveness_type","raw_image");
                textMap.put("idcard_name",infos[0].getName());
                textMap.put("idcard_number",infos[0].getNumber());
                fileMap.put("image",data);
                // Comparison type "0" is sent as "1", together with a random uuid and the profile
                // picture (converted from its string form) as image_ref1. Any other value, for
                // example "2", is passed as is with no reference image.
                if("0".equals(infos[0].getComparisonType())){
                    textMap.put("comparison_type","1");
                    textMap.put("uuid", UUID.randomUUID().toString());
                    fileMap.put("image_ref1",BitmapUtils.stringToByteArray(infos[0].getProfileBitmap()));
                }
                else
                    textMap.put("comparison_type",infos[0].getComparisonType());
            }
            CLog.d(TAG,"textMap :"+textMap.keySet());

            // The call blocks this background thread. Its code is copied into the state below, so
            // getErrorMsg later sees the real HTTP status.
            HttpRequestManager.FileUploadResult response = HttpRequestManager.getInstance().formPicUpload(infos[0].getUrl(), textMap, fileMap, "multipart/form-data");

            CLog.d(TAG,"result:"+response);
            HMSAgentLog.d("####################################");
            result.setState(response.getCode());
            try {
            if (response.getCode() == 200) {
                // Only a 200 body goes to the Parser; any other body is kept verbatim as the
                // message, for getErrorMsg to read as JSON.
                result.setData(mParser.parse(response.getResult()));
            } else {
                result.setMessage(response.getResult());
            }
            return result;
            }catch (JSONException | RuntimeException e) {
                e.printStackTrace();
                // 90001 marks a local parse failure, checked or unchecked; like 90002 it has no
                // case in getErrorMsg and ends as the generic retry message.
                result.setState(GlobalContext.PARSER_ERROR_CODE);
                result.setMessage(GlobalContext.PARSER_ERROR_STR);
            }finally {
                // The return in finally hands back result on every path out of the try, including
                // after the catch has set the parse error state.
                return result;
            }
        }

        @Override
        protected void onPostExecute(RestResultBean<T> result) {
            super.onPostExecute(result);
            // Runs on the main thread, and with a null callback the result is dropped. State 200
            // is the only success; image, parse and HTTP failures all go to handleFailed.
            if (null != this.mCallback) {
                if (result.getState() == 200) {
                    mCallback.handleResult(result.getData());
                } else {
                    String errorInfo = getErrorMsg(result.getState(),result.getMessage());
                    mCallback.handleFailed(errorInfo);

                }
            }
        }

        /**
         * Turns an HTTP status and the FaceID error body into a user-facing message.
         */
        private String getErrorMsg(int errorCode, String errorStr) {
            String returnError = "";
            // 413 is answered with a fixed message before the body is parsed, so it never depends
            // on the error JSON.
            if(errorCode == ERROR_413){
                return "图片超大";
            }
            Log.d(TAG,"errorStr="+errorStr);
            Log.d(TAG,"err0rCode="+errorCode);

            FaceIDErrorResult result = null;
            Gson gson = new Gson();
            try {
                // A body that is not valid JSON, or one with an empty error field, leaves no
                // usable result and ends in the generic retry message below.
                result = gson.fromJson(errorStr, new TypeToken<FaceIDErrorResult>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(result!=null && !TextUtils.isEmpty(result.getError())) {
                String errorForm = result.getError();
                // Keeps only the text before the first ':'. For example, "NO_FACE_FOUND:image"
                // becomes NO_FACE_FOUND and is then mapped to its message.
                StringTokenizer stringTokenizer = new StringTokenizer(errorForm, ":");
                returnError = stringTokenizer.nextToken();
            }else {
                return "认证服务错误，请重新尝试";
            }

            // A token that matches no case is returned unchanged, so the caller sees the raw
            // server token instead of a translated message.
            switch(returnError){
                case MISSING_ARGUMENTS:
                    returnError = "缺少某个必选参数";
                    break;
                case BAD_ARGUMENTS:
                    returnError = "某个参数解析出错";
                    break;
                case IMAGE_ERROR_UNSUPPORTED_FORMAT:
                    returnError = "对应的图像无法解析";
                    break;
                case NO_FACE_FOUND:
                    returnError = "没有检测到人脸";
                    break;
                case INVALID_IMAGE_SIZE:
                    returnError = "上传的图像太大";
                    break;
                case LOW_QUALITY:
                    returnError = "图片质量太差";
                    break;
                case MULTIPLE_FACES:
                    returnError = "图片中的有多张人脸";
                    break;
                case AUTHENTICATION_ERROR:
                    returnError = "无效签名";
                    break;
                case AUTHORIZATION_ERROR:
                    returnError = "API的权限问题";
                    break;
                case CONCURRENCY_LIMIT_EXCEEDED:
                    returnError = "并发数超过限制";
                    break;
                case API_NOT_FOUND:
                    returnError = "调用的API不存在";
                    break;
                case INTERNAL_ERROR:
                    returnError = "服务器内部错误";
                    break;
                case  MEGLIVE_DATA_BIZ_TOKEN_NOT_MATCH :
                    returnError = "token不一致";
                    break;
                case MEGLIVE_DATA_ERROR:
                    returnError = "数据包解析失败";
                    break;
            }
            return returnError;
        }
    }

    /**
     * Inside PicVerify this nested interface hides the package-level QueryCallback of the same
     * shape, so callers must implement PicVerify.QueryCallback.
     */
    public interface QueryCallback<T> {
        void handleFailed(String error);

        void handleResult(T data);
    }
}
