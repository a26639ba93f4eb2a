/*
 * Callback-style HTTP operations: GET with an optional query map, and POST with no body, a map or
 * any object; results come back through ResponseCallback.
 */
package com.lib.kong.eldabex_android_common.http.api;

import java.util.Map;

/**
 * 网络请求API
 */
public interface HttpApi {

    void get(String url, ResponseCallback callback);

    void post(String url, ResponseCallback callback);

    void get(String url, Map<String, Object> params, ResponseCallback callback);

    void post(String url, Map<String, Object> params, ResponseCallback callback);

    void post(String url, Object object, ResponseCallback callback);

}
