/*
 * Keeps one in-progress identity-verification record and turns each app request into a network
 * call whose JSON reply is routed back to a RequestContext. Record state lives in mVerifyInfo:
 * newVerifyRecord or addIdCardRecord create it, and the null-checking setters drop their value
 * until it exists. Most request methods follow one path. A generator builds a callback around a
 * response parser. Gson serializes the request bean, the result is reparsed into a JSONObject, and
 * it is handed to the matching NetworkManager method. The callback then checks the reply code and
 * calls onSucc, calls onError, or posts an authentication event.
 */
package com.norranex.personauth.factory;

import android.content.Context;
import android.util.Log;

import com.quamelia.core.util.CLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.factory.bean.AddUserBean;
import com.norranex.personauth.factory.bean.AuthRecordDetailBean;
import com.norranex.personauth.factory.bean.IdCardOCRRequest;
import com.norranex.personauth.factory.bean.ImageBean;
import com.norranex.personauth.factory.bean.OCRResultBean;
import com.norranex.personauth.factory.bean.RecordPageBean;
import com.norranex.personauth.factory.bean.RecordRequestInfo;
import com.norranex.personauth.factory.bean.RestImageFileResultBean;
import com.norranex.personauth.factory.bean.RestResultBean;
import com.norranex.personauth.factory.bean.RestResultBean2;
import com.norranex.personauth.factory.bean.RoomResponseBean;
import com.norranex.personauth.factory.bean.SubmitSignatureRequest;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.norranex.personauth.factory.bean.UploadVerifyRecordRequest;
import com.norranex.personauth.factory.bean.VerifyFaceByPoliceRequest;
import com.norranex.personauth.factory.bean.VerifyFaceCompareRequest;
import com.norranex.personauth.factory.bean.VerifyPersonRecordBaseInfo;
import com.norranex.personauth.factory.bean.VerifyPersonRecordInfo;
import com.norranex.personauth.factory.bean.VerifyResultByServerBean;
import com.norranex.personauth.factory.database.ZhunDuDbManager;
import com.norranex.personauth.factory.network.NetworkManager;
import com.norranex.personauth.factory.parser.Parser;
import com.norranex.personauth.factory.parser.ResponseParserFactory;
import com.norranex.personauth.factory.utils.UserAuthenticationEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFactory {
    /**
     * Log tag used by CLog when a response body fails to parse.
     */
    private static final String TAG = "DataFactory";
    private Context mContext;
    /**
     * Lazily created by getInstance; constructing it also fetches the network and database manager
     * singletons through the field initializers below.
     */
    private static DataFactory mFactory = null;
    /**
     * Reply string that getBioVerifyMessage maps to the same-person message.
     */
    private static String SUCCESS = "SUCCESS";
    // 核验结果枚举值
    private static String PASS_LIVING_NOT_THE_SAME = "PASS_LIVING_NOT_THE_SAME";
    private static String NO_ID_CARD_NUMBER = "NO_ID_CARD_NUMBER";
    private static String ID_NUMBER_NAME_NOT_MATCH = "ID_NUMBER_NAME_NOT_MATCH";
    private static String NO_FACE_FOUND = "NO_FACE_FOUND";
    private static String NO_ID_PHOTO = "NO_ID_PHOTO";
    private static String PHOTO_FORMAT_ERROR = "PHOTO_FORMAT_ERROR";
    private static String DATA_SOURCE_ERROR = "DATA_SOURCE_ERROR";
    private static String FAIL_LIVING_FACE_ATTACK = "FAIL_LIVING_FACE_ATTACK";
    private static String VIDEO_LACK_FRAMES = "VIDEO_LACK_FRAMES";
    private static String FAIL_EYES_CLOSE_DETECTION = "FAIL_EYES_CLOSE_DETECTION";
    private static String BIZ_TOKEN_DENIED = "BIZ_TOKEN_DENIED";
    private static String AUTHENTICATION_FAIL = "AUTHENTICATION_FAIL";
    private static String MOBILE_PHONE_NOT_SUPPORT = "MOBILE_PHONE_NOT_SUPPORT";
    private static String SDK_TOO_OLD = "SDK_TOO_OLD";
    private static String MOBILE_PHONE_NO_AUTHORITY = "MOBILE_PHONE_NO_AUTHORITY";
    private static String USER_CANCELLATION = "USER_CANCELLATION";
    private static String USER_TIMEOUT = "USER_TIMEOUT";
    private static String VERIFICATION_FAILURE = "VERIFICATION_FAILURE";
    private static String UNDETECTED_FACE = "UNDETECTED_FACE";
    private static String ACTION_ERROR = "ACTION_ERROR";
    private static String GET_CONFIG_FAIL = "GET_CONFIG_FAIL";

    /**
     * Maps a verification result code to a Chinese user-facing message by comparing each constant
     * against the input with equals, so a null or unrecognised input falls through to the final
     * else. For example, "NO_ID_PHOTO" and "PHOTO_FORMAT_ERROR" both yield the same message as
     * "NO_FACE_FOUND", while "ACTION_ERROR" keeps the default below.
     */
    public static String getBioVerifyMessage(String verifyResult) {
        // Default text survives only for VERIFICATION_FAILURE, UNDETECTED_FACE and ACTION_ERROR,
        // whose branch is empty; every other path overwrites it.
        String verifyMessage = "用户活体失败，用户取消了、验证过程超时等原因";
        if (SUCCESS.equals(verifyResult)) {
            verifyMessage = "比对照片是同一个人";
        } else if (PASS_LIVING_NOT_THE_SAME.equals(verifyResult)) {
            verifyMessage = "比对照片不是同一个人";
        } else if (NO_ID_CARD_NUMBER.equals(verifyResult)) {
            verifyMessage = "无此身份证号、照片格式错误、照片中找不到人脸等可能";
        } else if (ID_NUMBER_NAME_NOT_MATCH.equals(verifyResult)) {
            verifyMessage = "证件号码和姓名不匹配";
        } else if (NO_FACE_FOUND.equals(verifyResult)
                || NO_ID_PHOTO.equals(verifyResult)
                || PHOTO_FORMAT_ERROR.equals(verifyResult)) {
            verifyMessage = "无此身份证号、照片格式错误、照片中找不到人脸等";
        } else if (DATA_SOURCE_ERROR.equals(verifyResult)) {
            verifyMessage = "参考数据出现错误";
        } else if (FAIL_LIVING_FACE_ATTACK.equals(verifyResult)) {
            verifyMessage = "未经过活体判断，可能是假脸攻击";
        } else if (VIDEO_LACK_FRAMES.equals(verifyResult)) {
            verifyMessage = "获取到的活体数据故障，请换一台手机重试";
        } else if (FAIL_EYES_CLOSE_DETECTION.equals(verifyResult)) {
            verifyMessage = "未通过闭眼检测，活体失败";
        } else if (BIZ_TOKEN_DENIED.equals(verifyResult)) {
            verifyMessage = "传入的 biz_token 不符合要求";
        } else if (AUTHENTICATION_FAIL.equals(verifyResult)) {
            verifyMessage = "鉴权失败";
        } else if (MOBILE_PHONE_NOT_SUPPORT.equals(verifyResult)) {
            verifyMessage = "手机在不支持列表里";
        } else if (SDK_TOO_OLD.equals(verifyResult)) {
            verifyMessage = "SDK版本过旧，已经不被支持";
        } else if (MOBILE_PHONE_NO_AUTHORITY.equals(verifyResult)) {
            verifyMessage = "没有权限";
        } else if (USER_CANCELLATION.equals(verifyResult)) {
            verifyMessage = "用户活体失败,用户取消了、验证过程超时等原";
        } else if (USER_TIMEOUT.equals(verifyResult)) {
            verifyMessage = "用户活体失败，用户取消了、验证过程超时等";
        } else if (VERIFICATION_FAILURE.equals(verifyResult)
                || UNDETECTED_FACE.equals(verifyResult)
                || ACTION_ERROR.equals(verifyResult)) {
            // 保留默认提示
        } else if (GET_CONFIG_FAIL.equals(verifyResult)) {
            verifyMessage = "用户活体失败，读取配置失败";
        } else {
            // Reached for null and for any code not listed above.
            verifyMessage = "对比完成";
        }

        return verifyMessage;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DataFactory() {}

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops a second thread that waited on the lock from building another instance.
     */
    public static DataFactory getInstance() {
        if (mFactory == null) {
            synchronized (DataFactory.class) {
                if (mFactory == null) {
                    mFactory = new DataFactory();
                }
            }
        }
        return mFactory;
    }

    // 网络请求
    private NetworkManager mNetwork = NetworkManager.getInstance();
    // 数据库
    private ZhunDuDbManager mZhunDuDbManager = ZhunDuDbManager.getInstance();
    // 身份核实记录
    private VerifyPersonRecordInfo mVerifyInfo;

    // 添加邮箱
    public void setEmail(String email) {
        // Before newVerifyRecord or addIdCardRecord has run there is no record, and the email is
        // discarded without error.
        if (mVerifyInfo != null) {
            mVerifyInfo.setEmail(email);
        }
    }

    // 添加住址
    public void setAddress(String address) {
        if (mVerifyInfo != null) {
            mVerifyInfo.setPermanentAddress(address);
        }
    }

    // 新建一个身份核实请求
    public void newVerifyRecord() {
        // A random UUID gives each verification a new identity; calling this again replaces the
        // previous record and everything set on it.
        UUID uuid = UUID.randomUUID();
        mVerifyInfo = new VerifyPersonRecordInfo(uuid);
    }

    /**
     * Returns the ID photo stored by setIdInfo; unlike the setters it has no null check, so a
     * record must already exist.
     */
    public String getIdProfilePic() {
        return mVerifyInfo.getIDPic();
    }

    // 设置身份信息（身份证信息）
    public void setIdInfo(String name, String gender, String address, String idNumber, String birthday,
                          String issue, String explain, String idPic, String nation) {
        // Overwrites all nine ID-card fields on the current record at once; there is no null
        // check, so a record must already exist.
        mVerifyInfo.setName(name);
        mVerifyInfo.setGender(gender);
        mVerifyInfo.setAddress(address);
        mVerifyInfo.setIdNumber(idNumber);
        mVerifyInfo.setBirthday(birthday);
        mVerifyInfo.setIssue(issue);
        mVerifyInfo.setExplain(explain);
        mVerifyInfo.setIDPic(idPic);// 证件照
        mVerifyInfo.setNation(nation);
    }

    // 绑定身份证记录，没有核实记录时先新建
    public void addIdCardRecord(long prosId, long consId) {
        // The only setter that creates a record when none exists, so calling it first makes the
        // later null-checked setters take effect.
        if (mVerifyInfo == null) {
            newVerifyRecord();
        }
        mVerifyInfo.setProsId(prosId);
        mVerifyInfo.setConsId(consId);
    }

    // 添加身份核实记录记录 id
    public void addVerifyRecord(long verifyId) {
        // Stores the verification id on the current record, or does nothing without one.
        if (mVerifyInfo != null) {
            mVerifyInfo.setVerifyId(verifyId);
        }
    }


    // 绑定手机号
    public void addPhoneNumber(String phoneNumber) {
        // Stores the phone number only when a record exists.
        if (mVerifyInfo != null) {
            mVerifyInfo.setTelephone(phoneNumber);
        }
    }

    // 添加签名图片地址
    public void addSignature(String fileUrl) {
        // Stores the signature image address only when a record exists.
        if (mVerifyInfo != null) {
            mVerifyInfo.setAutographUrl(fileUrl);
        }
    }

    // 设置核验结果
    public void setRecordResult(long result) {
        // Stores the numeric result only when a record exists; getBioVerifyMessage works on string
        // codes and is not connected to this value.
        if (mVerifyInfo != null) {
            mVerifyInfo.setResult(result);
        }
    }

    // 获取当前身份核实基本信息
    public VerifyPersonRecordBaseInfo getVerifyRecord() {
        // Passes the current record, which is null if none was created yet, to
        // VerifyPersonRecordBaseInfo.copy, so callers get that type rather than the mutable field
        // itself.
        return VerifyPersonRecordBaseInfo.copy(mVerifyInfo);
    }

    // 生成网络请求回调，按 RestResultBean2 解析结果
    private <T> NetworkManager.RequestNetwork generateNetworkRequest2(final RequestContext<T> context,
                                                                      final Parser<RestResultBean2<T>> parser) {
        // Builds a callback for replies shaped as RestResultBean2. Code 9200 delivers getData() to
        // onSucc. The authentication code posts an event and fires no context callback. Any other
        // code goes to onError with getCode() and the reply message. JSON or Gson parse failures
        // become RESPONSE_ERROR_DATA with the shared parser error text.
        NetworkManager.RequestNetwork network = new NetworkManager.RequestNetwork() {

            @Override
            public void onSucc(String data) {
                Log.i("httpResopn", data);
                // With no parser the reply body is not inspected at all and success is reported
                // with null data.
                if (parser == null) {
                    context.onSucc(null);
                } else {
                    try {
                        RestResultBean2<T> resultBean = parser.parse(data);
                        if (resultBean.getCode() == 9200) {
                            context.onSucc(resultBean.getData());
                        } else if (resultBean.getCode() == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
                            UserAuthenticationEvent event = new UserAuthenticationEvent(resultBean.getMsg(),resultBean.getCode());
                            // Posted sticky so that a subscriber registering after this point
                            // still receives the latest authentication event; the request's own
                            // context gets neither onSucc nor onError here.
                            EventBus.getDefault().postSticky(event);
                        } else {
                            context.onError(resultBean.getCode(), "", resultBean.getMsg());
                        }
                    } catch (JSONException e) {
                        CLog.e(TAG, "parse error", e);
                        context.onError(RequestContext.RESPONSE_ERROR_DATA, "", GlobalContext.PARSER_ERROR_STR);
                    } catch (JsonSyntaxException e) {
                        CLog.e(TAG, "parse error", e);
                        context.onError(RequestContext.RESPONSE_ERROR_DATA, "", GlobalContext.PARSER_ERROR_STR);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg, String ex) {
                context.onError(errorCode, msg, ex);
            }
        };

        // If this context already carries a callback with a live underlying request, that request
        // is cancelled first, so reusing a context for a new call stops the earlier one.
        if (context.requestNetwork != null && context.requestNetwork.volleyRequest != null) {
            context.requestNetwork.volleyRequest.cancel();
        }
        // Keeping the callback on the context is what lets removeRequest or the next generator
        // call find and cancel its request.
        context.requestNetwork = network;
        return network;
    }
    // 按 RestResultBean 解析结果，出错时回调 state
    private <T> NetworkManager.RequestNetwork generateNetworkRequest(final RequestContext<T> context,
                                                                     final Parser<RestResultBean<T>> parser) {
        // Same flow as generateNetworkRequest2 but for RestResultBean replies; the difference is
        // on non-success, non-authentication codes, where getState() rather than getCode() is
        // passed to onError as the error code.
        NetworkManager.RequestNetwork network = new NetworkManager.RequestNetwork() {
            @Override
            public void onSucc(String data) {
                Log.i("httpResopn", data);
                if (parser == null) {
                    context.onSucc(null);
                } else {
                    try {
                        RestResultBean<T> resultBean = parser.parse(data);
                        if (resultBean.getCode() == 9200) {
                            context.onSucc(resultBean.getData());
                        } else if (resultBean.getCode() == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
                            UserAuthenticationEvent event = new UserAuthenticationEvent(resultBean.getMsg(),resultBean.getCode());
                            EventBus.getDefault().postSticky(event);
                        } else {
                            // Error code taken from getState(), while the message still comes from
                            // getMsg().
                            context.onError(resultBean.getState(), "", resultBean.getMsg());
                        }
                    } catch (JSONException e) {
                        CLog.e(TAG, "parse error", e);
                        context.onError(RequestContext.RESPONSE_ERROR_DATA, "", GlobalContext.PARSER_ERROR_STR);
                    } catch (JsonSyntaxException e) {
                        CLog.e(TAG, "parse error", e);
                        context.onError(RequestContext.RESPONSE_ERROR_DATA, "", GlobalContext.PARSER_ERROR_STR);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg, String ex) {
                context.onError(errorCode, msg, ex);
            }

        };

        if (context.requestNetwork != null && context.requestNetwork.volleyRequest != null) {
            context.requestNetwork.volleyRequest.cancel();
        }
        context.requestNetwork = network;
        return  network;
    }

    // 生成图片类型的请求参数
    private <T> NetworkManager.RequestNetwork generateNetworkImageFileRequest(final RequestContext<T> context,
                                                                              final Parser<RestImageFileResultBean<T>> parser) {
        // Same success, authentication and parse-failure flow for RestImageFileResultBean replies;
        // error codes come from getCode(), as in generateNetworkRequest2.
        NetworkManager.RequestNetwork network = new NetworkManager.RequestNetwork() {
            @Override
            public void onSucc(String data) {
                Log.i("httpResopn", data);
                if (parser == null) {
                    context.onSucc(null);
                } else {
                    try {
                        RestImageFileResultBean<T> resultBean = parser.parse(data);
                        if (resultBean.getCode() == 9200) {
                            context.onSucc(resultBean.getData());
                        } else if (resultBean.getCode() == GlobalContext.NETWORK_ERROR_CODE_AUTH) {
                            UserAuthenticationEvent event = new UserAuthenticationEvent(resultBean.getMsg(),resultBean.getCode());
                            EventBus.getDefault().postSticky(event);
                        } else {
                            context.onError(resultBean.getCode(), "", resultBean.getMsg());
                        }
                    } catch (JSONException e) {
                        CLog.e(TAG, "parse error", e);
                        context.onError(RequestContext.RESPONSE_ERROR_DATA, "", GlobalContext.PARSER_ERROR_STR);
                    } catch (JsonSyntaxException e) {
                        CLog.e(TAG, "parse error", e);
                        context.onError(RequestContext.RESPONSE_ERROR_DATA, "", GlobalContext.PARSER_ERROR_STR);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg, String ex) {
                context.onError(errorCode, msg, ex);
            }

        };

        if (context.requestNetwork != null && context.requestNetwork.volleyRequest != null) {
            context.requestNetwork.volleyRequest.cancel();
        }
        context.requestNetwork = network;
        return  network;
    }

    // 初始化数据工厂
    public void initFactory(Context context) {
        // Stores the Context and initializes both the network and database managers with it.
        mContext = context;
        mNetwork.init(context);
        mZhunDuDbManager.init(context);
    }

    // 移除网络请求或者数据库请求
    public void removeRequest(RequestContext context) {
        // Cancels and then clears the network handle and disposes and then clears the database
        // handle, each only when present, leaving the context with no outstanding work and ready
        // for reuse.
        if (context.requestNetwork != null) {
            if (context.requestNetwork.volleyRequest != null) {
                context.requestNetwork.volleyRequest.cancel();
                context.requestNetwork.volleyRequest = null;
            }
            context.requestNetwork = null;
        }
        if (context.requestDb != null) {
            if (context.requestDb.disposable != null) {
                context.requestDb.disposable.dispose();
                context.requestDb.disposable = null;
            }
            context.requestDb = null;
        }
    }

    /**
     * 下载文件
     */
    public void download(String urlStr, File file, final RequestContext<String> request) {

        // Download callback forwards the data and errors unchanged, with no parser and no
        // reply-code check; unlike the generators it does not cancel an earlier request held by
        // the context before replacing it.
        NetworkManager.RequestNetwork network = new NetworkManager.RequestNetwork() {

            @Override
            public void onSucc(String data) {
                request.onSucc(data);
            }

            @Override
            public void onError(int errorCode, String msg, String ex) {
                request.onError(errorCode, msg, ex);
            }
        };
        request.requestNetwork = network;
        mNetwork.download(urlStr, file, network);
    }

    //身份证OCR识别
    public void getIdCardInfo(IdCardOCRRequest requestBean,RequestContext<OCRResultBean> context){
        // The callback is built before serializing, so any earlier request on this context is
        // cancelled even if serialization then fails; on JSONException the trace is printed and
        // the context receives no callback.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context,
                ResponseParserFactory.getOcrResultParser());
        String json=new Gson().toJson(requestBean);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.getIdCardInfo(jsonObject,network);
        } catch (JSONException e) {
           e.printStackTrace();
        }

    }
    //上传个人信息
    public void   uploadPersonInfo(UpdateIdCardInfoRequest requestBean,RequestContext<Void> context){
        // Same serialize-and-send pattern; a Void parser means success carries the parsed data,
        // presumably null.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context,ResponseParserFactory.getVoidParser());
        String json=new Gson().toJson(requestBean);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.uploadPersonInfo(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //通过 现场核验方式 + 公安要素 比对
    public void   verifyFaceByPolice(VerifyFaceByPoliceRequest requestBean,RequestContext<VerifyResultByServerBean> context){
        // Police-element verification; the reply is parsed into VerifyResultByServerBean with
        // RestResultBean error handling.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context,ResponseParserFactory.getVerifyResultByServerBeanParser());
        String json=new Gson().toJson(requestBean);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.verifyFaceByPolice(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 人脸比对
    public void   verifyFaceCompare(VerifyFaceCompareRequest requestBean,RequestContext<VerifyResultByServerBean> context){
        // Face comparison shares the result parser and the state-based error code with
        // verifyFaceByPolice, differing only in the NetworkManager call.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context,ResponseParserFactory.getVerifyResultByServerBeanParser());
        String json=new Gson().toJson(requestBean);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.verifyFaceCompare(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //提交签名
    public void  submitSignature(SubmitSignatureRequest requestBean,RequestContext<String> context){
        // Signature submission; the reply data is parsed as a String.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context,ResponseParserFactory.getStringParser());
        String json=new Gson().toJson(requestBean);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.submitSignature(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //上传身份核实结果
    public void    uploadVerifyRecord(UploadVerifyRecordRequest requestBean,RequestContext<Void> context){
        // Uploads the verification result with the Void parser.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context,ResponseParserFactory.getVoidParser());
        String json=new Gson().toJson(requestBean);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.uploadVerifyRecord(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //增加 用户信息
    public void addUser(String  base64 ,RequestContext<AddUserBean> context){
        // Wraps the base64 string under the single key "data", giving a body like {"data":"..."},
        // and sends it through saveParties.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context,ResponseParserFactory.addUserParser());
        Map<String,String> map=new HashMap<>();
        map.put("data",base64);
        String json=new Gson().toJson(map);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.saveParties(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //获取核验记录分页列表
    public void getRecordList(RecordRequestInfo info, RequestContext<RecordPageBean<AuthRecordDetailBean>> context){
        // Paged record query; the reply is parsed into a RecordPageBean of AuthRecordDetailBean.
        NetworkManager.RequestNetwork network=generateNetworkRequest(context, ResponseParserFactory.getAuthRecordDetailPageListParser());
        String json=new Gson().toJson(info);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.getRecordList(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //生成 bizToken
    public void generateBiz(RequestContext<String> context) {
        // Has no request body; the token comes back as the reply's String data.
        NetworkManager.RequestNetwork network = generateNetworkRequest(context, ResponseParserFactory.getStringParser());
        mNetwork.generateBiz(network);
    }

    //上传图片文件
    public void uploadFile(String name, byte[] bytes, RequestContext<ImageBean> context){
        // Sends only the raw bytes to uploadImageFile, and the reply goes through the image-file
        // generator to produce an ImageBean.
        NetworkManager.RequestNetwork networkImageFileRequest = generateNetworkImageFileRequest(context,
                ResponseParserFactory.getImageFileBeanParser());
        mNetwork.uploadImageFile(bytes,networkImageFileRequest);
    }

    //发起 视频 房间
    public void startRTCVideo(String roomId, List<String> users, RequestContext<RoomResponseBean> context) {
        // Uses the RestResultBean2 path, so error codes come from getCode(); a null user list is
        // replaced by an empty one so userIds is serialized as [] rather than null.
        NetworkManager.RequestNetwork network=generateNetworkRequest2(context,ResponseParserFactory.getRoomResponseParser());
        Map<String,Object> map=new HashMap<>();
        map.put("roomId",roomId);
        if (users == null) {
            users = new ArrayList<>();
        }
        map.put("userIds",users);
        String json=new Gson().toJson(map);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.startRTCVideo(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //记录操作记录
    public void videoRoomRecord(String dossierId, String type, String desc, RequestContext<Void> context){
        // Maps desc to operateDescribe and type to operateType alongside dossierId in a flat JSON
        // object, using the RestResultBean error path.
        NetworkManager.RequestNetwork network =generateNetworkRequest(context,ResponseParserFactory.getVoidParser());
        Map<String,String> map=new HashMap<>();
        map.put("dossierId",dossierId);
        map.put("operateDescribe",desc);
        map.put("operateType",type);
        String json=new Gson().toJson(map);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.videoRoomRecord(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void stopRTCVideo(String roomId, RequestContext<RoomResponseBean> context) {
        // Stops a room by roomId alone, parsing the reply like startRTCVideo.
        NetworkManager.RequestNetwork network=generateNetworkRequest2(context,ResponseParserFactory.getRoomResponseParser());
        Map<String,String> map=new HashMap<>();
        map.put("roomId",roomId);
        String json=new Gson().toJson(map);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.stopRTCVideo(jsonObject,network);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    上传个人签名信息
     */

    public void uploadSignInfo(Map<String,Object> map,RequestContext<String> context){
        // A null map becomes an empty one, so the body is "{}" rather than a failed serialization;
        // the reply uses the RestResultBean2 path with the second String parser.
        NetworkManager.RequestNetwork request =generateNetworkRequest2(context,ResponseParserFactory.getStringParser2());
        if (map == null) {
            map = new HashMap<>();
        }
        String json=new Gson().toJson(map);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.uploadSignInfo(jsonObject,request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     上传当事人签名信息
     */
    public void uploadPartiesSignInfo(Map<String,Object> map,RequestContext<String> context){
        // Same handling as uploadSignInfo, sent through the separate uploadPartiesSignInfo network
        // call.
        NetworkManager.RequestNetwork request =generateNetworkRequest2(context,ResponseParserFactory.getStringParser2());
        if (map == null) {
            map = new HashMap<>();
        }
        String json=new Gson().toJson(map);
        try {
            JSONObject jsonObject=new JSONObject(json);
            mNetwork.uploadPartiesSignInfo(jsonObject,request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
