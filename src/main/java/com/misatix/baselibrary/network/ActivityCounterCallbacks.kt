package com.misatix.baselibrary.network

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCounterCallbacks : Application.ActivityLifecycleCallbacks{
    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityResumed(activity: Activity?) {}

    override fun onActivityStarted(activity: Activity?) {
        // The listener runs only on a start from zero, not when another activity is already
        // started.
        if (ForegroundTracker.getActivityCount() == 0) {
            ForegroundTracker.foregroundListener?.invoke()
        }
        // Incremented after the check, so the check sees the count from before this start.
        ForegroundTracker.setActivityCount(ForegroundTracker.getActivityCount() + 1)
    }

    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

    override fun onActivityStopped(activity: Activity?) {
        // Must pair with onActivityStarted; an unpaired stop drives the count below zero, and
        // isInBackground then reports false.
        ForegroundTracker.setActivityCount(ForegroundTracker.getActivityCount() - 1)
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}
}
