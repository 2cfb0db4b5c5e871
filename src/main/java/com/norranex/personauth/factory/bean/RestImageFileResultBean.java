package com.norranex.personauth.factory.bean;

/**
 * 文件上传接口的返回包装，与 RestResultBean2 同形
 */
public class RestImageFileResultBean<T> extends RestResultBean2<T> {
}
