/*
 * Defines the face-verification result vocabulary: int codes that pick which result page to show,
 * and string reason codes describing why a check passed or failed. The int codes are banded by
 * thousands (1000 success, 2000 success with defects, 3000s failure, 4000s failure with a
 * mismatch), and variants within a band differ by hundreds. KsVerifyTokenUtil implements this
 * interface, so it inherits every constant and can use them without qualification.
 */
package com.norranex.personauth.interfaces;

public interface KSFaceVerifyStatusInterface {
    /**
     * A caller that only needs pass or fail can compare against the band, for example code / 1000
     * == 1 or 2 for a success page, instead of listing each variant.
     */
    int VERIFY_SUCCESS = 1000;//页面自动跳转到成功页面
    int VERIFY_SUCCESS_DEFECT = 2000;//页面自动跳转到成功页面 （有不合格项）
    int VERIFY_FAILED = 3000;//页面自动跳转到失败页面
    int VERIFY_FAILED_FREE = 3100;//页面自动跳转到失败页面
    int VERIFY_DISCREPANCY = 4000;//页面自动跳转到失败页面，包含文字提示
    int VERIFY_DISCREPANCY_SERVER = 4100;//页面自动跳转到失败页面，参数不一致错误 只用于服务端第二次调用，需要第三方开发者后台做签名验证
    int VERIFY_DISCREPANCY_BIO = 4200;//身份证比对程序未通过

    //成功，视频、图像均合规
    String SUCCESS = "SUCCESS";
    // 认证失败 ，可能原因：照片不合格，姓名身份证号不一致，身份证乱印章，证件头像人物眉眼面部大面积遮挡，证件颜色明显偏差，证件翻拍等
    String AUTHENTICATION_FAIL = "AUTHENTICATION_FAIL";
    //活体检测照片合体攻击
    String FAIL_LIVING_FACE_ATTACK = "FAIL_LIVING_FACE_ATTACK";
    //眼睛闭合失败
    String FAIL_EYES_CLOSE_DETECTION = "FAIL_EYES_CLOSE_DETECTION";

    /**
     * This string is separate from NO_FACE_FOUND below; the two values are not equal and must be
     * matched separately.
     */
    String UNDETECTED_FACE = "UNDETECTED_FACE";
    // 没有人脸
    String NO_FACE_FOUND = "NO_FACE_FOUND";
    // 用户身份证号信息未传入或格式有误（非用身份证号，不填请注释），身份证图片质量过低，身份证图片中无人头像，用户传入的身份证照片无效或无法识别，身份证号姓名等信息比对不一致
    String BIZ_TOKEN_DENIED = "BIZ_TOKEN_DENIED";

    //获取配置失败
    String GET_CONFIG_FAIL = "GET_CONFIG_FAIL";

    //检测未通过：没有身份证照片
    String NO_ID_PHOTO = "NO_ID_PHOTO";
    //检测未通过：没有身份证号
    String NO_ID_CARD_NUMBER = "NO_ID_CARD_NUMBER";
    //检测未通过：照片格式错误
    String PHOTO_FORMAT_ERROR = "PHOTO_FORMAT_ERROR";
    //检测未通过：身份证号姓名不一致
    String ID_NUMBER_NAME_NOT_MATCH = "ID_NUMBER_NAME_NOT_MATCH";
    //活体检测未通过：用户未通过活体检测
    String VERIFICATION_FAILURE = "VERIFICATION_FAILURE";
    //活体检测未通过：通过视频流检测人名信息，与传入身份证的姓名不一致
    String PASS_LIVING_NOT_THE_SAME = "PASS_LIVING_NOT_THE_SAME";


    //活体检测失败：权限不够 客户可联系商务，开通权限
    String MOBILE_PHONE_NO_AUTHORITY = "MOBILE_PHONE_NO_AUTHORITY";
    //活体检测失败：手机不支持此功能
    String MOBILE_PHONE_NOT_SUPPORT = "MOBILE_PHONE_NOT_SUPPORT";
    //活体检测失败：用户操作超时
    String USER_TIMEOUT = "USER_TIMEOUT";
    //活体检测失败：视频某帧没有检测到人脸,需重新检测
    String VIDEO_LACK_FRAMES = "VIDEO_LACK_FRAMES";
    //活体检测失败：用户在认证过程中取消了,需重新检测
    String USER_CANCELLATION = "USER_CANCELLATION";
    //活体检测失败：数据源没有检测视频,需重新检测
    String DATA_SOURCE_ERROR = "DATA_SOURCE_ERROR";

    //验证照片失败，需要重新检测
    String ACTION_ERROR = "ACTION_ERROR";

    //SDK版本过低
    String SDK_TOO_OLD = "SDK_TOO_OLD";
}
