/*
 * Generic one-method listener in which T fixes the type of the delivered value.
 */
package com.jalmetec.dongfeng.interfaces;

public interface TCallBack<T> {

     public void getTCallBack(T data);
}
