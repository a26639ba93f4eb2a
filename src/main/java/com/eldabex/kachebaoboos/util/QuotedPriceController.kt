package com.eldabex.kachebaoboos.util

import android.app.Activity

/**
 * Keeps the screens of one quotation flow so that its last screen can close them all.
 */
object QuotedPriceController {

    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every registered screen that is still open. */
    fun finish() {
        ArrayList(activities).forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }
}
