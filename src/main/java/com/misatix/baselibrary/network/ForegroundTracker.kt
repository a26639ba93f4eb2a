package com.misatix.baselibrary.network

import android.app.Application

object ForegroundTracker {
    /**
     * Count of activities started and not yet stopped; zero is treated as background.
     */
    private var activityCount = 0

    var foregroundListener: (() -> Unit)? = null

    fun setActivityCount(count: Int) {
        activityCount = count
    }

    fun getActivityCount() = activityCount

    /**
     * Also true before any activity has started.
     */
    fun isInBackground() = activityCount == 0

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    fun setOnForegroundListener(listener: () -> Unit) {
        foregroundListener = listener
    }

    fun registerTracker(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityCounterCallbacks())
    }
}
