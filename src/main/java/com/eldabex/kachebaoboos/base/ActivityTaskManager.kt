package com.eldabex.kachebaoboos.base

import android.app.Activity

/**
 * Open activities by canonical class name; a later activity of the same class replaces the
 * earlier entry.
 */
object ActivityTaskManager {
    private val activities = LinkedHashMap<String, Activity>()

    fun putActivity(name: String, activity: Activity) {
        activities[name] = activity
    }

    /**
     * Finishes the activity stored under the name, if any, and forgets it.
     */
    fun removeActivity(name: String) {
        activities.remove(name)?.finish()
    }

    fun closeAllActivity() {
        activities.values.forEach { it.finish() }
        activities.clear()
    }
}
