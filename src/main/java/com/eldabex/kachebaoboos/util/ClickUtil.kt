package com.eldabex.kachebaoboos.util

import android.view.View
import com.jakewharton.rxbinding2.c.o
import com.eldabex.kachebaoboos.util.functionmanager.FunctionManager
import io.reactivex.q0.c_2
import java.util.concurrent.TimeUnit

object ClickUtil {
    const val TAG = "ClickUtil"

    private var lastClickTime = 0L

    /**
     * Throttled click handling; views restricted for the current role only show a toast.
     */
    fun c(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit): c_2? {
        return o.e(view)
            .k(throttleDuration, TimeUnit.MILLISECONDS)
            .i { if(FunctionManager.funViewList.contains(view.id)) ToastUtil.show("该角色无权限使用该功能") else onClick(view) }
    }
}
