package com.jalmetec.dongfeng.net;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * clazz names the class the response is parsed into, which fixes T for the callback. File uploads
 * take a single File per call.
 */
public interface NetInterface {

     <T> void startPostRequest(Context ctx, String url, Map map, Class<T> clazz, NetCallBack<T> callBack);

    /*
    * @Parameter
    * ctx context
    * url api
    * f  需要上传的文件
    * clazz 真实的 类class 文件
    * callBack 回调
    * */
    <T> void startFileRequest(Context ctx, String url, File f, Class<T> clazz, NetCallBack<T> callBack);

    <T> void startGetRequest(Context ctx, String url, Class<T> clazz, NetCallBack<T> callBack);

    void cancelOkHTTP();
}
