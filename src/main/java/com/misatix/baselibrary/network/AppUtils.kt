package com.misatix.baselibrary.network

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.misatix.baselibrary.App

object AppUtils {

    var versionName = ""
        set(value) {
            field = value
        }
        get() = field

    fun loadVersionName(): String {
        // Blank means not loaded yet; after one successful load the cached value is returned.
        if (versionName.isNotBlank()) {
            return versionName
        }
        // On NameNotFoundException versionName stays as it was, so a blank value is retried on the
        // next call.
        try {
            val packageInfo = getContext().applicationContext.packageManager
                    .getPackageInfo(getContext().packageName, 0)
            versionName = packageInfo.versionName
            return versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }

    fun getResources2(): Resources = getContext().resources

    /**
     * Only valid after App.onCreate has run.
     */
    fun getContext(): Context = App.getInstance()

    // 获取应用包名
    fun getPackageName2(context: Context): String? {
        // Returns null on any exception.
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null

    }

    fun getStringArray2(r: Int): Array<String> {
        return getResources2().getStringArray(r)
    }

    fun getColor(i: Int): Int {
        // Resolved with the application context.
        return ContextCompat.getColor(getContext(), i)
    }
}
