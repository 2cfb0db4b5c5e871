/*
 * Checks whether a string is a mobile or a landline number by whole-string regex match. Null or
 * empty input returns false before any matching.
 */
package com.norranex.personauth.factory.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 电话号码格式校验
 */
public class PhoneEmailUtil {
    // 手机号：1 开头，第二位 3–9，共 11 位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 固定电话：可带 0 开头的区号（3–4 位，可加 -），号码 7–8 位，可带分机号
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}(-\\d{1,4})?$");

    private PhoneEmailUtil() {
    }

    public static boolean isMobile(String mobile) {
        // matches() must cover the whole string, so spaces or a leading + make the check fail.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPhone(String phone) {
        // Example: "010-23456789-123" passes with area code 010, the 8-digit number 23456789 and
        // extension 123. A number whose local part starts with 0 or 1 fails.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
