/*
 * One-method listener with no arguments, so it can be a lambda target.
 */
package com.jalmetec.dongfeng.interfaces;

public interface DataCallBack {

    public void getDataCallBack();
}
