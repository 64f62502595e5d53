/*
 * One-method listener that receives a boolean flag, usable as a lambda target.
 */
package com.jalmetec.dongfeng.interfaces;

public interface NoDataCallBack {

    public void getNoDataCallBack(boolean isNoData);
}
