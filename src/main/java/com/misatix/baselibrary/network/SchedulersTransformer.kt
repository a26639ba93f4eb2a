package com.misatix.baselibrary.network

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

object SchedulersTransformer : ObservableTransformer<Any, Any> {
    /**
     * Results are delivered downstream on the Android main thread.
     */
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
