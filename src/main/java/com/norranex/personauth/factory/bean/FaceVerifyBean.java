package com.norranex.personauth.factory.bean;

/**
 * 人脸核验信息
 */
public class FaceVerifyBean {
}
