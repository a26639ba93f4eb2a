/*
 * Implements HttpApi on OkHttp with asynchronous calls. GET parameters become URL query
 * parameters, while POST maps and objects are sent as JSON bodies serialized by Gson. OkHttp runs
 * each call on its own worker thread. notifyResponse reads the body there, and then both outcomes
 * are posted through a Handler, so ResponseCallback methods run on the thread whose Looper built
 * this processor. The OkHttpClient is static, so each new instance replaces the client that all
 * instances use.
 */
package com.lib.kong.eldabex_android_common.http.okhttp;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.kong.eldabex_android_common.http.api.HttpApi;
import com.lib.kong.eldabex_android_common.http.api.ResponseCallback;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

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
 * 网络请求实现 OkHttp
 */
public class OkHttpProcessor implements HttpApi {

    public static final String TAG = "OkHttpProcessor";

    /**
     * The field is static and reassigned in every constructor, so interceptors given to the most
     * recent instance apply to requests made through older ones too.
     */
    private static OkHttpClient client;
    private Handler handler;
    Gson gson = new Gson();

    /**
     * Interceptors are added in argument order and run in that order on each call.
     */
    public OkHttpProcessor(Interceptor... interceptors) {
        OkHttpClient.Builder builder = createBuilder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        client = builder.build();
        // The no-argument Handler binds to the current thread's Looper, so construct this on the
        // main thread or another Looper thread, or it throws.
        handler = new Handler();
    }

    @Override
    public void get(String url, ResponseCallback callback) {
        get(url, null, callback);
    }

    @Override
    public void post(String url, ResponseCallback callback) {
        // The literal null resolves to the Map overload, the most specific match. Gson serializes
        // it, so the body is the JSON text null.
        post(url, null, callback);
    }

    @Override
    public void get(String url, Map<String, Object> params, ResponseCallback callback) {
        // HttpUrl.parse returns null for a malformed URL, which makes requireNonNull throw at once
        // instead of reporting through the callback.
        HttpUrl.Builder builder = Objects.requireNonNull(HttpUrl.parse(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> stringObjectEntry : params.entrySet()) {
                // Entries with null values are dropped. With {page=2, q=null}, only ?page=2 is
                // appended, using each value's toString.
                if (stringObjectEntry.getValue() != null) {
                    builder.addQueryParameter(stringObjectEntry.getKey(), stringObjectEntry.getValue().toString());
                }
            }

        }
        Request request = new Request.Builder().get().url(builder.build()).build();
        // enqueue returns at once; either callback below runs later on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                notifyFailure(callback, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response r) {
                final boolean success = r.isSuccessful();
                notifyResponse(callback, success, r);
            }
        });
    }

    @Override
    public void post(String url, Map<String, Object> params, ResponseCallback callback) {
        // Any object Gson can serialize fits here; the map becomes a JSON object whose keys are
        // its entries.
        RequestBody body = toRequestBody(params);
        Request request = new Request.Builder().post(body).url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                notifyFailure(callback, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response r) {
                final boolean success = r.isSuccessful();
                notifyResponse(callback, success, r);
            }
        });
    }

    /**
     * The message is the exception's toString, so it includes the class name, e.g.
     * "java.net.SocketTimeoutException: timeout".
     */
    private void notifyFailure(ResponseCallback callback, String e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(e);
            }
        });
    }

    /**
     * 创建使用系统默认证书校验和主机名校验的client
     *
     * @return OkHttpClient
     */
    private static OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }

    @Override
    public void post(String url, Object object, ResponseCallback callback) {
        // Serializes the whole object with Gson, so field names and types follow Gson's reflection
        // rules.
        RequestBody requestBody = toRequestBody(object);
        Request request = new Request.Builder().post(requestBody).url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                notifyFailure(callback, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response r) {
                final boolean success = r.isSuccessful();
                notifyResponse(callback, success, r);
            }
        });
    }


    /**
     * @param object 需要转换的对象
     * @return RequestBody
     */
    private RequestBody toRequestBody(Object object) {
        // The media type is fixed to UTF-8 JSON for every POST body.
        String jsonStr = gson.toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }


    private void notifyResponse(final ResponseCallback callback, final boolean success, Response r) {
        // Single-element arrays let the Runnable below read values set in the try/catch, since
        // captured locals must be effectively final.
        final String[] result = {""};
        final boolean[] readFailed = {false};
        if (success) {
            try {
                // The body is read on the calling worker thread, before posting to the handler.
                result[0] = r.body().string();
            } catch (IOException e) {
                // A read failure reports onFailed, so onSuccess is never
                // called for this response.
                readFailed[0] = true;
                result[0] = e.getMessage();
            }
        } else {
            // For a non-2xx status, the callback gets only the status line's reason phrase, and
            // closing the response frees the connection without reading the body.
            result[0] = r.message();
            r.close();
        }
        // The decision is made on the handler thread, from values fixed before posting, so the
        // worker thread no longer touches the Response.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success && !readFailed[0]) {
                    callback.onSuccess(result[0]);
                } else {
                    callback.onFailed(result[0]);
                }
            }
        });
    }
}
