package com.norranex.personauth.factory.bean;

/**
 * 当前登录用户，以 JSON 保存在 CommonPreference 中
 */
public class User {
}
