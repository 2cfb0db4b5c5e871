/*
 * Turns a verification service error string into a Chinese user message by matching its leading
 * code against the private constants. The switch compares codes by exact, case-sensitive string
 * equality. An unmatched code gives null, while INVALID_IMAGE_SIZE gives an empty string, so
 * callers must tell these two results apart.
 */
package com.norranex.personauth.util;

import android.text.TextUtils;

import com.norranex.personauth.interfaces.KSFaceVerifyStatusInterface;

import java.util.StringTokenizer;

/**
 * The private NO_FACE_FOUND below hides the inherited field of the same name; both hold the same
 * value.
 */
public class KsVerifyTokenUtil implements KSFaceVerifyStatusInterface {
    // 私有化构造
    private KsVerifyTokenUtil() {
    }

    // 图片存在异常
    private static final String IMAGE_ERROR_UNSUPPORTED_FORMAT = "IMAGE_ERROR_UNSUPPORTED_FORMAT";
    // 没有检测到人脸
    private static final String NO_FACE_FOUND = "NO_FACE_FOUND";
    // 无效签名
    private static final String AUTHENTICATION_ERROR = "AUTHENTICATION_ERROR";
    // 图片中的有多张人脸
    private static final String MULTIPLE_FACES = "MULTIPLE_FACES";
    // 图片质量太差
    private static final String LOW_QUALITY = "LOW_QUALITY";

    // 服务器内部错误
    private static final String INTERNAL_ERROR = "INTERNAL_ERROR";
    //并发数超过限制
    private static final String CONCURRENCY_LIMIT_EXCEEDED = "CONCURRENCY_LIMIT_EXCEEDED";
    //调用的API不存在
    private static final String API_NOT_FOUND = "API_NOT_FOUND";
    //缺少某个必选参数
    private static final String MISSING_ARGUMENTS = "MISSING_ARGUMENTS";
    //参数解析出错
    private static final String BAD_ARGUMENTS = "BAD_ARGUMENTS";


    //图片尺寸无效
    private static final String INVALID_IMAGE_SIZE = "INVALID_IMAGE_SIZE";
    //使用获取token接口时，API的权限问题
    private static final String AUTHORIZATION_ERROR = "AUTHORIZATION_ERROR";
    //token不一致
    private static final String MEGLIVE_DATA_BIZ_TOKEN_NOT_MATCH = "MEGLIVE_DATA_BIZ_TOKEN_NOT_MATCH";
    //数据包解析失败
    private static final String MEGLIVE_DATA_ERROR = "MEGLIVE_DATA_ERROR";

    public static String ksTokenErrorMsg(String ksErrorTokenMsg) {

        String msg = null;
        // 错误信息格式为 "错误码:详情"，按第一段错误码给出提示
        StringTokenizer tokenizer = new StringTokenizer(ksErrorTokenMsg, ":");
        // The code is the text before the first colon. An empty or colon-only input has no token,
        // so nextToken throws NoSuchElementException.
        String key = tokenizer.nextToken();
        switch (key) {
            case NO_FACE_FOUND:
                msg = "没有检测到人脸";
                break;
            case AUTHENTICATION_ERROR:
                msg = "无效签名";
                break;
            case MULTIPLE_FACES:
                msg = "图片中的有多张人脸";
                break;
            case IMAGE_ERROR_UNSUPPORTED_FORMAT:
                msg = "对应的图像无法解析";
                break;
            case LOW_QUALITY:
                msg = "图片质量太差";
                break;
            case MISSING_ARGUMENTS:
                msg = "缺少某个必选参数";
                break;
            case BAD_ARGUMENTS:
                // Only the next colon-separated segment is read: for
                // "BAD_ARGUMENTS:idcard_number:x", val is "idcard_number". With no detail segment,
                // val is empty and the generic message applies.
                String val = tokenizer.hasMoreTokens() ? tokenizer.nextToken(":") : "";
                // idcard_name and idcard_number are checked before plain idcard because both
                // contain "idcard". In the reverse order, every idcard detail would fall into the
                // combined message.
                if (!TextUtils.isEmpty(val) && val.contains("idcard_name")) {
                    msg = "身份证姓名有误";
                } else if (!TextUtils.isEmpty(val) && val.contains("idcard_number")) {
                    msg = "身份证号有误";
                } else if (!TextUtils.isEmpty(val) && val.contains("idcard")) {
                    msg = "身份证号、姓名有误，请仔细核对";
                } else {
                    msg = "某个参数解析出错";
                }
                break;
            case CONCURRENCY_LIMIT_EXCEEDED:
                msg = "并发数超过限制";
                break;
            case API_NOT_FOUND:
                msg = "调用的API不存在";
                break;
            case INTERNAL_ERROR:
                msg = "服务器内部错误";
                break;
            case INVALID_IMAGE_SIZE://暂时忽略不提示
                msg = "";
                break;
            case AUTHORIZATION_ERROR:
                msg = "API的权限问题";
                break;
            case MEGLIVE_DATA_BIZ_TOKEN_NOT_MATCH:
                msg = "token不一致";
                break;
            case MEGLIVE_DATA_ERROR:
                msg = "数据包解析失败";
                break;
        }

        return msg;
    }
}
