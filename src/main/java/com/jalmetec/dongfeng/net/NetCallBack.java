/*
 * Result listener in which onSuccess gets the typed result and onError gets a String.
 */
package com.jalmetec.dongfeng.net;

public interface NetCallBack<T> {

    public void onSuccess(T result);

    public void onError(String errorinfo);
}
