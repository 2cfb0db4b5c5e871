/*
 * checkIDCardValidate returns "YES" for a valid 18-character number, and a lowercase x is accepted
 * as the check character. Otherwise it returns the message for the rule that fails. Each bad input
 * differs from a valid number in one place, so it reaches one message: 17 characters, a letter
 * among the first 17, region 99, a birth date of 30 February, and a changed final digit.
 */
package com.norranex.personauth.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IDCardUtilTest {

    @Test
    public void idNumbersAreCheckedByLengthRegionBirthDateAndCheckDigit() {
        assertEquals("YES", IDCardUtil.checkIDCardValidate("110101198804120010"));
        assertEquals("YES", IDCardUtil.checkIDCardValidate("11010519491231002x"));
        assertEquals("身份证号码长度应该为18位", IDCardUtil.checkIDCardValidate("11010119880412001"));
        assertEquals("身份证号码前17位应该都为数字", IDCardUtil.checkIDCardValidate("1101011988041200A0"));
        assertEquals("身份证地区编码错误", IDCardUtil.checkIDCardValidate("990101198804120010"));
        assertEquals("身份证出生日期无效", IDCardUtil.checkIDCardValidate("110101198802300010"));
        assertEquals("身份证校验码错误，不是合法的身份证号码", IDCardUtil.checkIDCardValidate("110101198804120011"));
    }
}
