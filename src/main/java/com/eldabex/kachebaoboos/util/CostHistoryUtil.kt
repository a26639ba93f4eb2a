package com.eldabex.kachebaoboos.util

import com.lib.kong.xlantu_android_common.cache.ObjectCache
import io.reactivex.x0.b
import io.reactivex.z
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
        z.a { it.onNext(ObjectCache.get(GlobalUtil.context)) }
            .a(b.b())
            .i { cache -> cache.put(key, history) }


    }
}
