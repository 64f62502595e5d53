/*
 * Wraps one OkHttp client to send GET, JSON POST and multipart upload calls to a backend whose
 * replies are JSON objects carrying an integer code and a msg. Each request carries a token header
 * read from SpUtils and a flag header of mobile, and runs asynchronously. Its reply is sorted by
 * code: 200 is parsed with Gson into the caller's class, 403 posts an ACTION_TOKEN_EXPIRE event on
 * EventBus, and any other code hands msg to onError. Callback results are posted to the main
 * thread through one shared Handler, and cancelOkHTTP stops every call on the shared client.
 */
package com.jalmetec.dongfeng.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalmetec.dongfeng.MyApp;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.interfaces.MessageEvent;
import com.jalmetec.dongfeng.util.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NetOkTool implements NetInterface {

    /**
     * Built once in the constructor and shared by every request, so its dispatcher, connection
     * pool and cache span all callers.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * OkHttp runs enqueue callbacks on its own worker threads; posting through this main-looper
     * Handler lets NetCallBack implementations touch views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Header names, not values: the token value is read from SpUtils per request and flag is
     * always sent as mobile.
     */
    private String mToken = "token";
    private String mFlag = "flag";

    private Gson mGson;
    /**
     * Content type of the JSON bodies built in startPostRequest.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public NetOkTool() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // 只记录请求行和状态，不把token头和请求体写进日志
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Each timeout is 10 seconds; the response cache sits in the app cache directory and is
        // capped at 10 * 1024 * 1024 = 10,485,760 bytes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .cache(new Cache(MyApp.getContext().getCacheDir(), 10 * 1024 * 1024));
        mOkHttpClient = builder.build();
        mGson = new Gson();
    }

    /**
     * 取消OKHTTP的所有请求
     */
    @Override
    public void cancelOkHTTP() {
        if (mOkHttpClient == null) return;
        // Cancels waiting calls and calls already in flight alike, for every caller of this client
        // rather than one screen; each canceled call then reaches its onFailure.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    /**
     * Uploads an optional file as the multipart form part "file" with type image/jpg. A null file
     * sends an empty body, since a multipart form needs at least one part.
     */
    @Override
    public <T> void startFileRequest(Context context, String url, File file, final Class<T> clazz, final NetCallBack<T> callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (file != null) {
            // The part is named file and typed image/jpg whatever the file's real format, with the
            // file's own name as its filename.
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), imgBody);
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader(mToken, SpUtils.getToken(context))
                .addHeader(mFlag, "mobile")
                .post(file != null ? builder.build() : RequestBody.create(null, new byte[0]))
                .build();

        // Unlike the GET and POST paths, this onFailure reports every IOException, including those
        // of calls canceled through cancelOkHTTP.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(MyApp.getContext().getResources().getString(R.string.severs_failure));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read outside the try, so only the org.json and Gson work below can
                // reach the catch.
                String text = response.body().string();
                try {
                    // Example: {"code":200,...} goes to onSuccess, {"code":500,"msg":"busy"} to
                    // onError("busy"), and text that is not JSON or lacks code throws into the
                    // catch, which reports the severs_failure string.
                    JSONObject jsonObject = new JSONObject(text);
                    int rstCode = jsonObject.getInt("code");
                    // On 403 the callback receives neither onSuccess nor onError; the outcome
                    // travels only as the EventBus event, posted from the OkHttp worker thread.
                    if (200 == rstCode) {
                        // The whole reply text, code and msg included, is mapped onto clazz, so
                        // the target class must model that outer object.
                        final T data = mGson.fromJson(text, clazz);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(data);
                            }
                        });
                    } else if (403 == rstCode) {
                        // token失效
                        EventBus.getDefault().post(new MessageEvent("ACTION_TOKEN_EXPIRE"));
                    } else {
                        final String error = jsonObject.getString("msg");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(error);
                            }
                        });
                    }
                } catch (Throwable t) {
                    // Catching Throwable turns any runtime error from org.json or Gson into the
                    // same generic message.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(MyApp.getContext().getResources().getString(R.string.severs_failure));
                        }
                    });
                }
            }
        });
    }

    @Override
    public <T> void startGetRequest(Context context, final String url, final Class<T> clazz, final NetCallBack<T> callBack) {
        // Sends a bodyless GET with the same two headers; any id or parameter must already be part
        // of url, as the detail screens append ids to it.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader(mToken, SpUtils.getToken(context))
                .addHeader(mFlag, "mobile")
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures whose exception text contains closed or Canceled, as a call stopped by
                // cancelOkHTTP reports, end silently; any other failure posts the generic
                // severs_failure message.
                if (!(e.toString().contains("closed"))) {
                    if (!(e.toString().contains("Canceled"))) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(MyApp.getContext().getResources().getString(R.string.severs_failure));
                            }
                        });
                    }
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String text = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    int rstCode = jsonObject.getInt("code");
                    // Here msg is required on every reply: without it getString throws and the
                    // catch reports the generic failure, even when code is 200.
                    String rstError = jsonObject.getString("msg");
                    if (200 == rstCode) {
                        final T data = mGson.fromJson(text, clazz);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(data);
                            }
                        });
                    } else if (403 == rstCode) {
                        // token失效
                        EventBus.getDefault().post(new MessageEvent("ACTION_TOKEN_EXPIRE"));
                    } else {
                        final String error = jsonObject.getString("msg");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(error);
                            }
                        });
                    }
                } catch (Throwable t) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(MyApp.getContext().getResources().getString(R.string.severs_failure));
                        }
                    });
                }
            }
        });
    }

    @Override
    public <T> void startPostRequest(Context context, String url, Map requestMap, final Class<T> clazz, final NetCallBack<T> callBack) {
        // The raw Map becomes a JSON object; the list screen's map gives an object whose pageSize
        // and pageNo keys hold the strings "10" and "2".
        String json = mGson.toJson(requestMap);
        RequestBody body = RequestBody.create(JSON, json);
        // The calling Context is attached as the request's tag; reply handling below matches
        // startFileRequest.
        Request request = new Request.Builder()
                .url(url)
                .addHeader(mToken, SpUtils.getToken(context))
                .addHeader(mFlag, "mobile")
                .post(body)
                .tag(context)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Same filter as the GET path, so calls canceled through cancelOkHTTP end without
                // a toast.
                if (!(e.toString().contains("closed"))) {
                    if (!(e.toString().contains("Canceled"))) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(MyApp.getContext().getResources().getString(R.string.severs_failure));
                            }
                        });
                    }
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String text = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    int rstCode = jsonObject.getInt("code");
                    if (200 == rstCode) {
                        final T data = mGson.fromJson(text, clazz);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(data);
                            }
                        });
                    } else if (403 == rstCode) {
                        // token失效
                        EventBus.getDefault().post(new MessageEvent("ACTION_TOKEN_EXPIRE"));
                    } else {
                        final String error = jsonObject.getString("msg");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onError(error);
                            }
                        });
                    }
                } catch (Throwable t) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(MyApp.getContext().getResources().getString(R.string.severs_failure));
                        }
                    });
                }
            }
        });
    }

}
