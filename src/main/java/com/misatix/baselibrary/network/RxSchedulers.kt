package com.misatix.baselibrary.network

import io.reactivex.ObservableTransformer

object RxSchedulers {
    fun <T> applySchedulers(): ObservableTransformer<T, T> {
        // One shared instance serves every T; the unchecked cast holds because the transformer
        // never inspects items.
        @Suppress("UNCHECKED_CAST") return SchedulersTransformer as ObservableTransformer<T, T>
    }
}
