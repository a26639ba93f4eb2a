/*
 * Base callback that turns the raw response string from the HTTP layer into outcomes for
 * subclasses. onFailed picks a toast text from the device's network state, then calls onErr.
 * onSuccess parses the string as a DataBean and dispatches on its code: onNext with the untouched
 * string for "0", onErr for failures, and otherCode for codes a subclass may handle. The isToast
 * flag is true unless the one-argument constructor sets it false, and it silences every toast this
 * class shows.
 */
package com.eldabex.kachebaoboos.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lib.kong.eldabex_android_common.AppConfig;
import com.lib.kong.eldabex_android_common.http.api.ResponseCallback;
import com.tencent.bugly.beta.Beta;
import com.eldabex.kachebaoboos.bean.DataBean;
import com.eldabex.kachebaoboos.ui.mine.LoginActivity;
import com.eldabex.kachebaoboos.util.GlobalUtil;
import com.eldabex.kachebaoboos.util.NetUtil;
import com.eldabex.kachebaoboos.util.ToastUtil;

public abstract class HttpCallBack implements ResponseCallback {

    private boolean isToast = true;

    public HttpCallBack() {
    }

    public HttpCallBack(boolean isToast) {
        this.isToast = isToast;
    }

    public abstract void onNext(String data);

    public abstract void onErr();

    /**
     * Hook for subclasses; returning true in the 29002 case skips the upgrade check, while every
     * other call ignores the return value.
     */
    public boolean otherCode(int code, String msg) {
        return false;
    }

    @Override
    public void onFailed(String msg) {//请求失败
        if (AppConfig.DEBUG) {
            Log.e("http", "http--toast" + msg);
        }
        int state = NetUtil.getNetWorkState(GlobalUtil.INSTANCE.getContext());
        if (state == -1) {//-1 表示无网络
            if (isToast) {
                ToastUtil.show("当前无网络，请检查网络");
            }
        } else {
            if (isToast) {
                // A null msg gives the generic network error text; any non-null msg is shown as is.
                ToastUtil.show(msg == null ? "网络异常，请稍后再试" : msg);
            }
        }
        onErr();
    }

    @Override
    public void onSuccess(String data) {//请求成功
        String code, message;
        DataBean dataBean;
        try {
            dataBean = new Gson().fromJson(data, DataBean.class);
            // A null parse result reports onErr so the caller can finish its request handling.
            if (null == dataBean) {//解析数据失败
                onErr();
                return;
            }
            code = dataBean.getCode();
            message = dataBean.getMessage();
            if ("0".equals(code)) {//请求正常
                onNext(data);
                return;
            } else if ("29001".equals(code)) {//登录过期
                // Code "29001" opens the login screen and reports onErr; no toast is shown,
                // whatever isToast is.
                LoginActivity.Companion.start();
                onErr();
                return;
            } else if ("29002".equals(code)) {//需要更新
                if (otherCode(29002, message)) {
                    return;
                }
                if (message != null && !message.isEmpty()) {
                    if (AppConfig.DEBUG)
                        System.out.println("message=" + message + "  code=" + code + " Beta.checkUpgrade()");
                    Beta.checkUpgrade();
                } else {
                    if (AppConfig.DEBUG)
                        System.out.println("message=null  code=" + code + " Beta.checkUpgrade()");
                    Beta.checkUpgrade();
                }
                return;
            } else if ("9001".equals(code)) {
                // Code "9001" goes only to otherCode: no onErr and no toast follow, so a subclass
                // that does not override otherCode gets no callback.
                otherCode(9001, message);
                return;
            } else {
                if (isToast) {
                    ToastUtil.show(message);
                }
                onErr();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON calls onErr first, then otherCode with -101, so subclasses get both.
            onErr();
            otherCode(-101, "接口请求异常");
            e.printStackTrace();
            if (AppConfig.DEBUG) {
                Log.e("log_tag", "Error parsing data " + e);
            }
            return;
        }
        // 其余错误码交给 otherCode 处理
        try {
            // Only the unmatched-code branch reaches here, after its toast and onErr. For example,
            // code "500" gives otherCode(500, message), while a non-numeric code makes parseInt
            // throw and the call is skipped.
            otherCode(Integer.parseInt(code), message);
        } catch (Exception e) {
        }
    }
}
