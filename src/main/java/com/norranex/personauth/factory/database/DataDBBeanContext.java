/*
 * Carries the outcome handling for one asynchronous database call. The operation stores its
 * Disposable here, and subclasses get the result through onSucc or onError. An optional data value
 * can travel with it.
 */
package com.norranex.personauth.factory.database;

import io.reactivex.disposables.Disposable;

public abstract class DataDBBeanContext<T> {
    T mData;
    public Disposable disposable;
    public T getData() {
        return mData;
    }

    public DataDBBeanContext setDisposable(Disposable disposable) {
        this.disposable = disposable;
        return this;
    }

    public DataDBBeanContext setData(T data) {
        this.mData = data;
        return this;
    }

    public abstract void onSucc(T data);
    public abstract void onError(int code, String msg, String url);

}
