/*
 * A process-wide HttpApi facade that forwards every call unchanged to one shared delegate. The
 * delegate is installed through setDelegate, for example an OkHttpProcessor. setDelegate must be
 * called before any request, because each forwarding method dereferences the static delegate with
 * no null check.
 */
package com.lib.kong.eldabex_android_common.http.helper;

import com.lib.kong.eldabex_android_common.http.api.HttpApi;
import com.lib.kong.eldabex_android_common.http.api.ResponseCallback;

import java.util.Map;

public class HttpHelper implements HttpApi {

    // 单例 (public for Kotlin callers that read X.instance)

    public static HttpHelper instance = new HttpHelper();
    /**
     * The field is static, so every holder of the facade sees the same implementation, and a later
     * setDelegate call redirects all of their requests.
     */
    private static HttpApi delegate;

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        synchronized (HttpHelper.class) {
            if (instance == null) {
                instance = new HttpHelper();
            }
        }
        return instance;
    }


    @Override
    public void get(String url, ResponseCallback callback) {
       delegate.get(url, callback);
    }

    @Override
    public void post(String url, ResponseCallback callback) {
        delegate.post(url, callback);
    }

    @Override
    public void get(String url, Map<String, Object> params, ResponseCallback callback) {
        delegate.get(url, params, callback);
    }

    @Override
    public void post(String url, Map<String, Object> params, ResponseCallback callback) {
        delegate.post(url, params, callback);
    }

    @Override
    public void post(String url, Object object, ResponseCallback callback) {
        delegate.post(url, object, callback);
    }


    /**
     * Setting null is accepted, and later requests then throw NullPointerException.
     */
    public static void setDelegate(HttpApi delegate) {
        HttpHelper.delegate = delegate;
    }
}
