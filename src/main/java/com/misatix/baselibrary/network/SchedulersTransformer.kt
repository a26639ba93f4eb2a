package com.misatix.baselibrary.network

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.f0
import io.reactivex.x0.b
import io.reactivex.z

object SchedulersTransformer : f0<Any, Any> {
    /**
     * Results are delivered downstream on the Android main thread.
     */
    override fun apply(upstream: z<Any>): z<Any> {
        return upstream
            .c(b.b())
            .a(AndroidSchedulers.mainThread())
    }
}
