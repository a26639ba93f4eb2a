/*
 * Collects request parameters in insertion order and wraps them for sending. toMap puts the
 * parameter map under "data" and adds "uToken" only when a context was supplied and UserUtils
 * returns a non-empty token for it. With the no-argument constructor, the token is never added.
 */
package com.misatix.baselibrary.net;

import android.content.Context;

import com.misatix.baselibrary.network.StringUtils;
import com.misatix.baselibrary.network.UserUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>网络请求参数</p>
 */
public class RequestParams<V> {

    public static String METHOD_KEY = "method";

    public Map<String, V> params;

    private Context context;

    public RequestParams() {
        // LinkedHashMap keeps parameters in the order they were added.
        params = new LinkedHashMap<>();
    }

    public RequestParams(Context context) {
        this();
        this.context = context;
    }

    public RequestParams addParam(String key, V value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        // The live params map is stored rather than a copy, so parameters added after toMap still
        // show up in the returned result.
        result.put("data", params);
        if (context != null
                && !StringUtils.isEmpty((CharSequence) UserUtils.getToken(context))) {
            result.put("uToken", UserUtils.getToken(context));
        }
        return result;
    }

}
