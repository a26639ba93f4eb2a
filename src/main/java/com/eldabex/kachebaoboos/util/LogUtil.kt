package com.eldabex.kachebaoboos.util

import android.util.Log

/**
 * Debug log of request bodies and intermediate values.
 */
object LogUtil {

    fun d(tag: String, msg: Any?) {
        Log.d(tag, msg.toString())
    }
}
