package com.misatix.baselibrary

import android.app.Activity
import android.app.Application
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.misatix.baselibrary.network.Bootstrap
import com.misatix.baselibrary.network.ForegroundTracker
import com.misatix.baselibrary.network.crash.CrashReporter

/**
 * Keeps the single App instance and a set of the activities registered with addActivity.
 */
class App : Application() {

    //公共的activity集合
    private val activities = hashSetOf<Activity>()

    //公共的activity方法
    fun addActivity(activity: Activity) {
        // The set already ignores duplicates, so this check only returns early for one already
        // added.
        val isContains = activities.contains(activity)
        if (isContains) {
            return
        }
        activities.add(activity)
    }

    /**
     * A null activity is ignored; otherwise it is removed from the set and then finished.
     */
    fun removeActivity(activity: Activity?) {
        activity?.let {
            activities.remove(it)
            it.finish()
        }
    }

    //是否有该Activity
    fun hasActivity(actName: String): Boolean {
        // Matches on a substring of localClassName, so "Main" also matches "MainDetail"; the first
        // match in set iteration order wins.
        activities.forEach {
            val localClassName = it.localClassName
            if (localClassName.contains(actName)) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Assigned in onCreate, so calling getInstance before the Application is created throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        fun getInstance() = instance

        private fun setInstance(app: App) {
            instance = app
        }
    }


    override fun onCreate() {
        // Assigned before the init calls below so anything they run can already reach getInstance.
        setInstance(this)
        super.onCreate()
        CrashReporter.init(this)
        initLogger()
        ForegroundTracker.registerTracker(this)
    }

    /**
     * Only the first matching activity is finished and removed.
     */
    fun finishActivity(actName: String) {
        activities.forEach {
            val localClassName = it.localClassName
            if (localClassName.contains(actName)) {
                it.finish()
                activities.remove(it)
                return
            }
        }
    }

    /**
     * Finishes every activity but leaves them all in the set.
     */
    fun finishAllActivities() {
        activities.forEach {
            it?.finish()
        }
    }

    fun finishAll() {
        finishAllActivities()
    }

    fun initLogger() {

        Bootstrap.start(this)

        val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("tag")
                .build()
        Logger.addLogAdapter(LogFilter(formatStrategy, formatStrategy))
    }
}
