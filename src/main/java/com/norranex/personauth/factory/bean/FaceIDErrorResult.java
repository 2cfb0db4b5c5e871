package com.norranex.personauth.factory.bean;

/**
 * FaceID 接口的错误响应，error 形如 "BAD_ARGUMENTS: image"
 */
public class FaceIDErrorResult {
    /**
     * The kind and the field come in one string, for example "BAD_ARGUMENTS: image".
     */
    private String error;

    public String getError() {
        return error;
    }
}
