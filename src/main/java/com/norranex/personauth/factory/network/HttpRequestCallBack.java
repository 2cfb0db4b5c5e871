/*
 * Two-way result callback: text on success, or an int code and raw bytes on failure.
 */
package com.norranex.personauth.factory.network;

public interface HttpRequestCallBack {
    void onSuccess(String content);
    void onFailure(int code, byte[] content);
}
