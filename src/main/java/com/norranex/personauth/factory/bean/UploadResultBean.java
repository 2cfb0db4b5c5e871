package com.norranex.personauth.factory.bean;

/**
 * 上传结果
 */
public class UploadResultBean {
}
