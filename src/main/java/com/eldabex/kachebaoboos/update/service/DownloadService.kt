/*
 * A client binds through bindService, receives a DownloadBinder from onBind and calls start with
 * an UpdateAppBean and a DownloadCallback. start registers a listener on DownloadManager that
 * turns its events into callback calls, then asks it to download the apk address into a folder.
 * Progress reaches the callback as a fraction with the total size, and a cancel is reported
 * through onError.
 */
package com.eldabex.kachebaoboos.update.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import com.eldabex.kachebaoboos.update.DownloadManager
import com.eldabex.kachebaoboos.update.UpdateAppBean
import java.io.File

/**
 * Bound service that downloads an update apk through DownloadManager and reports to a callback.
 */
class DownloadService : Service() {

    override fun onBind(intent: Intent): IBinder = DownloadBinder()

    inner class DownloadBinder : Binder() {
        // The listener is added before download is called, so events raised by that call reach the
        // callback.
        fun start(updateApp: UpdateAppBean, callback: DownloadCallback) {
            DownloadManager.addOnDownloadListener(object : DownloadManager.OnDownloadListener {
                override fun progress(total: Long, current: Long) {
                    // A total of zero or less gives 0 instead of dividing by zero; 5 of 20 bytes
                    // gives 0.25.
                    callback.onProgress(if (total > 0) current.toFloat() / total else 0f, total)
                }

                override fun start() = callback.onStart()

                override fun cancel() = callback.onError("下载已取消")

                override fun error(error: String) = callback.onError(error)

                override fun completed(file: File) {
                    // onFinish returning true asks for the install while the app is in front.
                    if (callback.onFinish(file)) {
                        callback.onInstallAppOnForeground(file)
                    }
                }
            })
            // DownloadManager names the file itself; the target is the folder it goes into.
            val folder = if (updateApp.targetPath.isEmpty()) externalCacheDir ?: cacheDir else File(updateApp.targetPath)
            DownloadManager.download(updateApp.apkFileUrl, folder)
        }
    }

    interface DownloadCallback {
        fun onStart()

        fun onProgress(progress: Float, totalSize: Long)

        fun onFinish(file: File?): Boolean

        /**
         * start ignores this method's return value.
         */
        fun onInstallAppOnForeground(file: File?): Boolean

        fun onError(msg: String?)
    }

    companion object {
        /**
         * BIND_AUTO_CREATE creates the service when it is bound, so no separate start call is
         * needed.
         */
        fun bindService(context: Context, connection: ServiceConnection) {
            context.bindService(Intent(context, DownloadService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }
}
