/*
 * Sets up Bugly's upgrade and patch options through the Beta fields and then starts the SDK for
 * the given application. init works in a fixed order: StrictMode policies first, then every Beta
 * option, then Bugly.init last, so the SDK starts with these options already assigned.
 */
package com.eldabex.kachebaoboos.util

import android.annotation.TargetApi
import android.app.Application
import android.os.StrictMode
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.interfaces.BetaPatchListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.MainActivity

object BuglyUtil {
    fun init(application: Application) {
        Beta.autoCheckUpgrade = true
        setStrictMode()
        // Wait before the upgrade check runs: 3 * 1000 = 3000 ms.
        Beta.initDelay = 3 * 1000.toLong()
        Beta.strToastCheckingUpgrade = ""
        Beta.strToastYourAreTheLatestVersion = ""
        Beta.strToastCheckUpgradeError = ""
        // The upgrade dialog may appear only while MainActivity is shown.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Beta.autoDownloadOnWifi = true
        Beta.enableNotification = true
        Beta.enableHotfix = false
        Beta.canAutoDownloadPatch = true
        Beta.canNotifyUserRestart = true
        Beta.canAutoPatch = true
        Beta.betaPatchListener = object : BetaPatchListener {
            override fun onPatchReceived(patchFileUrl: String) {
            }

            override fun onDownloadSuccess(patchFilePath: String) {
                // A downloaded patch is applied at once; the other callbacks take no action.
                Beta.applyDownloadedPatch()
            }

            override fun onDownloadFailure(msg: String) {
            }

            override fun onApplySuccess(msg: String) {
            }

            override fun onDownloadReceived(savedLength: Long, totalLength: Long) {
            }

            override fun onApplyFailure(msg: String) {
            }

            override fun onPatchRollback() {
            }
        }
        Bugly.setIsDevelopmentDevice(application, false)
        Bugly.init(application, application.getString(R.string.tc_app_id), false)
    }

    @TargetApi(9)
    fun setStrictMode() {
        // All thread checks are permitted, so nothing on the thread is flagged; all VM violations
        // are detected but only logged.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
                .permitAll().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build())
    }
}
