/*
 * A ResponseCallback that turns the success JSON into the subclass's declared type argument with
 * Gson and passes it to onResult; subclasses still implement onFailed.
 */
package com.lib.kong.eldabex_android_common.http.helper;

import com.google.gson.Gson;

import com.lib.kong.eldabex_android_common.http.api.ResponseCallback;

import java.lang.reflect.ParameterizedType;

public abstract class JsonCallback<Result> implements ResponseCallback {

    public abstract void onResult(Result result);


    /**
     * 返回父类泛型类型
     *
     * @param t t指子类实际对象
     * @return 泛型类型
     */
    public static Class<?> getTypeArgument(Object t) {
        // This works only for a direct subclass with a concrete class argument: new
        // JsonCallback<User>(){} yields User.class. A raw subclass or an argument like List<User>
        // makes the cast throw ClassCastException.
        return (Class<?>) ((ParameterizedType) t.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    @Override
    public void onSuccess(String result_json) {
        // A new Gson is built on each call. Gson returns null for an empty string, so onResult can
        // receive null.
        onResult((Result) new Gson().fromJson(result_json, getTypeArgument(this)));
    }
}
