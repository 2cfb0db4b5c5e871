/*
 * Receives either parsed data on success or an error message string.
 */
package com.norranex.personauth.factory.network;

public interface QueryCallback<T> {
    void handleResult(T data);

    void handleFailed(String error);
}
