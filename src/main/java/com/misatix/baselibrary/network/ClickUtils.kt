package com.misatix.baselibrary.network

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

object ClickUtils {
    fun setOnThrottledClickListener(view: View, onClick: (view: View) -> Unit) {
        // Each call subscribes to the view's clicks again; the resulting subscription is not
        // stored.
        RxView.e(view)
            .k(500, TimeUnit.MILLISECONDS)
            .i(ClickConsumer<Any>(onClick, view))
    }
}
