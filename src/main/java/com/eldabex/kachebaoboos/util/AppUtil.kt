/*
 * Reads the running app's own label, version name and launcher icon from PackageManager. Each call
 * looks up context.packageName afresh, and no state is shared between calls. Failures become
 * fallbacks: an empty name or a fixed version label.
 */
package com.eldabex.kachebaoboos.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log

object AppUtil {
    /**
     * Resolves the label through its resource id; a label given as a literal string has id 0, so
     * getString throws and the catch returns "".
     */
    fun getAppNam(context: Context):String {
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(context.packageName, 0)
            val labelRes = info.applicationInfo.labelRes
            Log.e("APPUtil","应用名称" + context.resources.getString(labelRes))
            return context.resources.getString(labelRes)
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun getVersion(context: Context): String {
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(context.packageName, 0)
            return info.versionName
        } catch ( e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return "未知版本"
        }
    }

    /**
     * Same lookup as getVersion(context), but it uses GlobalUtil.context instead of a caller's
     * context.
     */
    fun getVersion(): String {
        try {
            val pm = GlobalUtil.context.packageManager
            val info = pm.getPackageInfo(GlobalUtil.context.packageName, 0)
            return info.versionName
        } catch ( e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return "未知版本"
        }
    }

    fun getBitmap(context: Context): Bitmap {
        var app: ApplicationInfo?
        var pm: PackageManager? = null
        try {
            pm = context.applicationContext.packageManager
            app = pm.getApplicationInfo(
                context.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            app = null
        }
        // Needs the icon to be a BitmapDrawable; an adaptive or vector icon makes this cast throw.
        return (pm?.getApplicationIcon(app) as BitmapDrawable).bitmap
    }
}
