package com.misatix.baselibrary.network

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

object ClickUtils {
    fun setOnThrottledClickListener(view: View, onClick: (view: View) -> Unit) {
        // Each call subscribes to the view's clicks again; the resulting subscription is not
        // stored.
        RxView.clicks(view)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ClickConsumer<Any>(onClick, view))
    }

    // Other names the screens call the same throttled click by.
    fun click(view: View, onClick: (view: View) -> Unit) = setOnThrottledClickListener(view, onClick)
    fun setClickConsumer(view: View, onClick: (view: View) -> Unit) = setOnThrottledClickListener(view, onClick)
}
