/*
 * One-method listener that receives a String, with the same method name as DataCallBack's
 * no-argument method.
 */
package com.jalmetec.dongfeng.interfaces;

public interface StringCallBack {

     public void getDataCallBack(String data);
}
