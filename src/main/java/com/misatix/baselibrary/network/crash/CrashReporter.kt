package com.misatix.baselibrary.network.crash

import android.app.Application
import android.util.Log

/**
 * Logs every uncaught exception, then hands it to the handler that was installed before.
 */
object CrashReporter {
    fun init(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            Log.e("CrashReporter", "uncaught exception in ${thread.name} of ${application.packageName}", throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
