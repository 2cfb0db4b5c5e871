/*
 * Validates an 18-character resident ID number in stages: length, 17 leading digits, province
 * code, birth date, then check character. It returns "YES" or the message for the first stage that
 * fails. The check character is the weighted digit sum modulo 11, looked up in CHECK_CODES.
 */
package com.norranex.personauth.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 居民身份证号码（18 位）校验：长度、数字、地区码、出生日期、校验码
 */
public class IDCardUtil {
    /**
     * Callers must compare the result with this exact string; every other return value is an error
     * message.
     */
    private static final String VALID = "YES";
    // 省级行政区划代码
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    // 前 17 位的加权因子和校验码
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private IDCardUtil() {
    }

    /**
     * @return 合法时为 "YES"，否则为说明错误的提示
     */
    public static String checkIDCardValidate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        // Only the first 17 characters must be digits; the 18th is the check character and may be
        // a digit or X.
        String body = idCard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应该都为数字";
        }
        if (!PROVINCES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        // Indices 6–13 hold the birth date as yyyyMMdd.
        if (!isBirthDate(body.substring(6, 14))) {
            return "身份证出生日期无效";
        }
        // Example: a weighted sum of 200 gives 200 % 11 = 2, and CHECK_CODES.charAt(2) is 'X', so
        // the last character must be X or x.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x pass the check.
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证校验码错误，不是合法的身份证号码";
        }
        return VALID;
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // With lenient parsing off, an impossible date such as 20230230 fails instead of rolling
        // over into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(yyyyMMdd);
            // Birth dates in the future and years before 1900 fail. Today's date passes, because
            // it parses to midnight, which is not after now.
            return !birth.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
