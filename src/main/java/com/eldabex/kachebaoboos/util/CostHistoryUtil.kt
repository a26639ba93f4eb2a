package com.eldabex.kachebaoboos.util

import com.lib.kong.eldabex_android_common.cache.DiskCache as ObjectCache
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

object CostHistoryUtil {
    /**
     * The cache key is the class's simple name.
     */
    private var key = CostHistoryUtil::class.java.simpleName
    /**
     * Newest entries go to index 0. A repeat is not stored again or moved forward. The list has no
     * size limit.
     */
    fun add(history: String) {
        val list = get()
        if (!list.contains(history)) {
            list.add(0, history)
            set(list)
        }
    }

    fun get(): ArrayList<String> {
        // Returns an empty list when nothing has been cached yet.
        return ObjectCache.get(GlobalUtil.context).getAsObject(key) as ArrayList<String>? ?: ArrayList()
    }

    fun set(history: ArrayList<String>) {
        Observable.create<ObjectCache> { it.onNext(ObjectCache.get(GlobalUtil.context)) }
            .observeOn(Schedulers.io())
            .subscribe { cache -> cache.put(key, history) }


    }
}
