package com.misatix.baselibrary.network

import io.reactivex.f0

object RxSchedulers {
    fun <T> applySchedulers(): f0<T, T> {
        // One shared instance serves every T; the unchecked cast holds because the transformer
        // never inspects items.
        @Suppress("UNCHECKED_CAST") return SchedulersTransformer as f0<T, T>
    }
}
