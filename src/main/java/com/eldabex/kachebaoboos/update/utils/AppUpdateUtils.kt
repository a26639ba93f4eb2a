package com.eldabex.kachebaoboos.update.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object AppUpdateUtils {
    /**
     * Opens the system installer for the downloaded apk, handed over by the manifest's FileProvider
     * (a file:// address throws from Android 7 on).
     */
    fun installApp(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file),
            "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
