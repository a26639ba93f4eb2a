/*
 * Stores distinct history strings newest first in a disk cache. get copies the list last passed to
 * set, else the stored one, else returns an empty list; set writes a copy on a single background
 * thread.
 */
package com.eldabex.kachebaoboos.util

import com.lib.kong.eldabex_android_common.cache.DiskCache as ObjectCache
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

object CostHistoryUtil {
    private var key = CostHistoryUtil::class.java.simpleName

    /**
     * The latest list passed to set, kept so reads see it before the disk write completes.
     */
    @Volatile
    private var pending: ArrayList<String>? = null
    @Synchronized
    fun add(history: String) {
        val list = get()
        if (!list.contains(history)) {
            // Adding "b" to [a] gives [b, a]; an entry already present keeps its place.
            list.add(0, history)
            set(list)
        }
    }

    fun get(): ArrayList<String> {
        pending?.let { return ArrayList(it) }
        return ObjectCache.get(GlobalUtil.context).getAsObject(key) as ArrayList<String>? ?: ArrayList()
    }

    @Synchronized
    fun set(history: ArrayList<String>) {
        val copy = ArrayList(history)
        pending = copy
        Observable.create<ObjectCache> { it.onNext(ObjectCache.get(GlobalUtil.context)) }
            .observeOn(Schedulers.single())
            .subscribe { cache -> cache.put(key, copy) }


    }
}
