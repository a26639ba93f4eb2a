/*
 * Shows toast messages from any thread by wrapping the text in an RxJava Observable and observing
 * it on the Android main thread, where the toast is actually built. Null or empty text returns
 * before anything is scheduled. show(String) and showDebug go through mToast.showToast with a
 * short duration, while show(String, int) reuses the single static toast.
 */
package com.eldabex.kachebaoboos.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.eldabex.kachebaoboos.view.mToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Toast统一管理类
 */
public class ToastUtil {

    /**
     * Created lazily inside the main-thread callback of show(String, int) and only touched there,
     * so later calls replace the text and duration on the same toast.
     */
    private static Toast toast;

    /**
     * 显示Toast，不和页面生命周期相关
     */
    @SuppressLint("CheckResult")
    public static void show(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Observable.just(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) value -> mToast.showToast(GlobalUtil.INSTANCE.getContext(), s, Toast.LENGTH_SHORT));
    }

    /**
     * 显示Toast
     */
    public static void show(String s, int length) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Switches to the main thread before showing; the shared toast is reused and its text and
        // duration replaced.
        Observable.just(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) value -> {
                    if (toast == null) {
                        toast = Toast.makeText(GlobalUtil.INSTANCE.getContext(), s, length);
                    } else {
                        toast.setText(s);
                        toast.setDuration(length);
                    }
                    toast.show();
                });
    }


    /**
     * Displays exactly as show(String) does.
     */
    @SuppressLint("CheckResult")
    public static void showDebug(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Observable.just(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) value -> mToast.showToast(GlobalUtil.INSTANCE.getContext(), s, Toast.LENGTH_SHORT));
    }
}
