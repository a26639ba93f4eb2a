package com.lib.kong.eldabex_android_common.http.api;

/**
 * 网络请求回调
 */
public interface ResponseCallback {

    /**
     * @param result_json 服务器返回json字符串
     */
    void onSuccess(String result_json);

    /**
     * @param err 错误信息
     */
    void onFailed(String err);
}
