/*
 * Starts installing a downloaded APK. On Android 8.0 and above, when the package manager says the
 * app cannot request installs, it first asks for REQUEST_INSTALL_PACKAGES through RxPermissions.
 * If the permission is granted, or is not needed, the file goes to AppUpdateUtils.installApp. If
 * it is refused, the optional install callback runs instead.
 */
package com.eldabex.kachebaoboos.update

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldabex.kachebaoboos.update.utils.AppUpdateUtils
import java.io.File

object InstallUtil {


    var file: File? = null


    /**
     * The Disposable returned by subscribe is discarded, so the lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    fun check(activity: FragmentActivity, file: File?, install: (() -> Unit)? = null) {
        // The file is stored in the shared field even when it is null.
        this.file = file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上

            if (!activity.packageManager.canRequestPackageInstalls()) {
                RxPermissions(activity).request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .subscribe({
                                if (it) {
                                    // A null file means nothing is installed, even after the
                                    // permission is granted.
                                    file?.let {
                                        AppUpdateUtils.installApp(activity, file)
                                    }
                                } else {
                                    // Runs only on refusal, and only if a callback was passed.
                                    install?.invoke()
                                }
                        }, {

                        }, {

                        })
            } else {
                file?.let {
                    AppUpdateUtils.installApp(activity, file)
                }
            }
        } else { //版本低于8.0
            file?.let {
                AppUpdateUtils.installApp(activity, file)
            }
        }
    }

}
