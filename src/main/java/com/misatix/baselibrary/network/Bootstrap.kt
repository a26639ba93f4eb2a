package com.misatix.baselibrary.network

import android.app.Application

/**
 * Start-up work of the network helpers: reads the version name once, so AppUtils can hand it out.
 */
object Bootstrap {
    fun start(application: Application) {
        AppUtils.loadVersionName()
    }
}
