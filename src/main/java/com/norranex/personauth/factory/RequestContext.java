/*
 * Base callback for a request that yields a parsed result of type T. It holds either a network or
 * a database request object, and subclasses answer through onSucc with the parsed value or onError
 * with a code, message and raw result.
 */
package com.norranex.personauth.factory;

import com.norranex.personauth.factory.database.DataDBBeanContext;
import com.norranex.personauth.factory.network.NetworkManager;

public abstract class RequestContext<T> {
//    请求都封装类

    public static final int RESPONSE_SUCC = 0;
    /**
     * These two codes, with RESPONSE_SUCC, separate a data failure from a network failure when
     * passed as onError's code.
     */
    public static final int RESPONSE_ERROR_DATA = 1;
    public static final int RESPONSE_ERROR_NET = 2;

//    网络请求对象
    public NetworkManager.RequestNetwork requestNetwork = null;

//    数据库请求对象
    public DataDBBeanContext requestDb = null;

     /*
        请求成功的操作
        @param result (T)解析获取的数据对象
         */
    public abstract void onSucc(T result);

    /**
     * @param code   错误码
     * @param msg    错误信息
     */
    public abstract void onError(int code, String msg, String result);
}
