/*
 * Keeps a most-recent-first list of history strings in DiskCache under one fixed key. add reads
 * the list synchronously, and set writes it back on an IO thread.
 */
package com.eldabex.kachebaoboos.util

import com.lib.kong.eldabex_android_common.cache.DiskCache

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

object InsuranceHistoryUtil {

    private var key = "InsuranceHistoryUtil"

    fun add(history: String) {
        val add = get()
        // Duplicates are skipped and an existing entry is not moved. Adding C to [A, B] gives [C,
        // A, B]; adding A leaves the list unchanged.
        if (!add.contains(history)) {
            add.add(0, history)
            set(add)

        }
    }

    fun get(): ArrayList<String> {

        val any = DiskCache.get(GlobalUtil.context).getAsObject(key)

        // An empty list comes back when nothing is stored under the key.
        return any?.let { any as ArrayList<String> } ?: ArrayList<String>()
    }

    fun set(history: ArrayList<String>) {

        // The write runs on Schedulers.io(), so set returns before the list reaches the cache.
        Observable.create<DiskCache> {
            it.onNext(DiskCache.get(GlobalUtil.context))

        }.subscribeOn(Schedulers.io())
            .subscribe({

                it.put(key, history)

            })

    }
}
