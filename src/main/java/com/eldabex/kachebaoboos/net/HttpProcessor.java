/*
 * Implements HttpApi with OkHttp: get builds query parameters from a map, the post variants send a
 * Gson-serialized JSON body, and every call is enqueued asynchronously. Results arrive on OkHttp's
 * worker thread and go through postParams or onFaild. These deliver them to the ResponseCallback
 * through a Handler, so callbacks run on the thread whose Looper the Handler was created with. The
 * OkHttpClient is a static field shared by all instances, and each constructor replaces it with a
 * client built from its own interceptors.
 */
package com.eldabex.kachebaoboos.net;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.kong.eldabex_android_common.http.api.HttpApi;
import com.lib.kong.eldabex_android_common.http.api.ResponseCallback;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp请求的实现封装类
 */

public class HttpProcessor implements HttpApi {
    Gson gson = new Gson();
    public static final String TAG = "OkHttpProcessor";
    private final Handler mHandler;
    /**
     * Static, so building a new HttpProcessor also changes the client used by older instances,
     * including its interceptors and timeouts.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Interceptors are added in argument order, which is the order OkHttp runs them; with none
     * passed, the client has only the 30-second connect and read timeouts.
     */
    public HttpProcessor(Interceptor... interceptor) {
        OkHttpClient.Builder okHttpClientBuilder = createOkHttpClientBuilder();
        // 将拦截器添加到okhttpclient中
        for (Interceptor item : interceptor) {
            okHttpClientBuilder.addInterceptor(item);
        }

        mOkHttpClient = okHttpClientBuilder
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build();
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // must run on a thread that has one.
        mHandler = new Handler();
    }

    /**
     * 添加post请求的对象数据
     */
    private RequestBody appendBody(Object object) {
        String toJson = gson.toJson(object);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        return body;
    }

    private static OkHttpClient.Builder createOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * 异步的get请求
     *
     * @param url 请求的路径
     */
    @Override
    public void get(String url, final ResponseCallback
        callBack) {
        get(url, null, callBack);
    }

    @Override
    public void post(String url,
                     ResponseCallback callBack) {
        // The null literal resolves to the Map overload, the more specific of the two
        // three-argument posts. appendBody then serializes null, and Gson writes that as the text
        // null, which becomes the body.
        post(url, null, callBack);
    }

    /**
     * 异步的get请求
     *
     * @param url 请求的路径
     */
    @Override
    public void get(String url,
                    Map<String, Object> params,
                    ResponseCallback callBack) {
        // 创建一个Request
        HttpUrl.Builder httpBuilder = Objects.requireNonNull(HttpUrl.parse(url)).newBuilder();
        // A URL that HttpUrl cannot parse has already thrown NullPointerException on the caller's
        // thread, before anything is enqueued. Entries with null values are skipped and the others
        // use toString, so {page=2, name=null} adds only page=2.
        if (null != params) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {//空的字段不提交
                    httpBuilder.addQueryParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        Request request = new Request.Builder().get().url(httpBuilder.build())
            .build();
        // new call
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onFaild(callBack, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // isSuccessful covers status codes 200 to 299; anything else reaches onFailed with
                // the status message, not onSuccess, here and in both post variants.
                boolean success = response.isSuccessful();
                postParams(callBack, success, response);
            }
        });
    }

    /**
     * Reads the response on the calling worker thread, then delivers the result through the
     * posted Runnable on the handler thread.
     */
    private void postParams(ResponseCallback callBack, boolean isSuccess, Response response) {
        // A one-element array holds the result for the anonymous Runnable.
        String[] param = {""};
        if (isSuccess) {
            // If reading the body fails, only onFailed runs.
            try {
                param[0] = response.body().string();
            } catch (IOException e) {
                onFaild(callBack, e.getMessage());
                return;
            }
        } else {
            // On a non-success status only the HTTP status message is passed on; the body
            // is closed unread.
            param[0] = response.message();
            response.close();
        }
        // Everything above runs on OkHttp's thread; only the callback invocation moves to the
        // Handler thread, so reading the body never blocks that thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    callBack.onSuccess(param[0]);
                } else {
                    callBack.onFailed(param[0]);
                }
            }
        });
    }

    /**
     * 异步的post请求
     *
     * @param url 请求的url
     */
    @Override
    public void post(String url, Map<String, Object> params,
                     ResponseCallback callBack) {
        // Both post overloads build the request the same way; only the declared parameter type
        // differs, and that decides at compile time which one a call uses.
        RequestBody body = appendBody(params);
        Request request = new Request.Builder().post(body).url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onFaild(callBack, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean success = response.isSuccessful();
                postParams(callBack, success, response);
            }
        });
    }

    /**
     * 异步的post请求
     *
     * @param url   请求的url
     * @param callBack 请求的回调
     */
    @Override
    public void post(String url, Object params,
                     ResponseCallback callBack) {
        RequestBody body = appendBody(params);
        Request request = new Request.Builder().post(body).url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onFaild(callBack, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean success = response.isSuccessful();
                postParams(callBack, success, response);
            }
        });
    }

    /**
     * Used both for transport failures, passing the exception's toString, and for body-read
     * failures, passing getMessage, which may be null.
     */
    private void onFaild(ResponseCallback callBack, String response) {
        mHandler.post(() -> callBack.onFailed(response));
    }
}
