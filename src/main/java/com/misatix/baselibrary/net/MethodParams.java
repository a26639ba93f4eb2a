/*
 * String-valued request parameters that start with the method name stored under METHOD_KEY.
 * Because the backing map keeps insertion order, the method is always the first entry. addParam
 * returns MethodParams so calls can be chained.
 */
package com.misatix.baselibrary.net;

/**
 * <p>method参数的请求数据</p>
 */
public class MethodParams extends RequestParams<String> {

    public MethodParams(String method) {
        super();
        params.put(METHOD_KEY, method);
    }

    @Override
    public MethodParams addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

}
