/*
 * A base callback for one request's lifecycle: subclasses must implement onSuccess, and the other
 * hooks do nothing by default. getResultType uses reflection to recover the type argument written
 * in the subclass declaration.
 */
package com.misatix.baselibrary.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class ResultCallback<T> {

    /**
     * 请求成功返回回调
     */
    public abstract void onSuccess(T t);

    public void onStatusCode(int status) {
    }

    /**
     * 请求失败返回回调
     */
    public void onFailure(String errMsg) {
    }

    /**
     * 请求异常回调
     */
    public void onError(Throwable t) {
    }

    /**
     * 请求开始回调
     */
    public void onStart() {
    }

    /**
     * 请求完成回调
     */
    public void onFinish() {
    }

    /**
     * This works only when the concrete class directly extends ResultCallback with a type
     * argument. new ResultCallback<User>(){} yields User.class, and
     * ResultCallback<ArrayList<User>> yields User.class as well, i.e. the element type. A raw or
     * indirect superclass fails the cast to ParameterizedType. Any other generic argument, such as
     * List<User>, is not a Class and fails the final cast.
     */
    public <T> Class<T> getResultType() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        Type actualTypeArgument = parameterizedType.getActualTypeArguments()[0];
        if (actualTypeArgument instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) actualTypeArgument;
            Type rawType = pt.getRawType();
            // Only ArrayList itself is unwrapped; other collection types are not.
            if (rawType == ArrayList.class) {
                Type type = ((ParameterizedType) parameterizedType.getActualTypeArguments()[0]).getActualTypeArguments()[0];
                return (Class<T>) type;
            }
        }
        return (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }
}
