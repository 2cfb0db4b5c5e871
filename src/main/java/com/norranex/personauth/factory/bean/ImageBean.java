/*
 * Read-only: it has getters and no setters, and both fields start out null.
 */
package com.norranex.personauth.factory.bean;

/**
 * 上传文件的结果：服务器上的文件名和访问地址
 */
public class ImageBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
