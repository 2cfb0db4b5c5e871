package com.norranex.personauth.factory.bean;

/**
 * 身份证核验错误信息
 */
public class IDCardVerifyErrorMsg {
}
