/*
 * One-method listener that receives a single String, usable as a lambda.
 */
package com.jalmetec.dongfeng.interfaces;

public interface MessageCallBack {

    public void getMessageCallBack(String msg);
}
