/*
 * Gives app-wide access to the Context returned by EEApplication.applicationCtx, and resolves
 * drawables, colors and resource ids against it.
 */
package com.eldabex.kachebaoboos.util

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.eldabex.kachebaoboos.EEApplication

object GlobalUtil {

    /**
     * This is a getter, so it reads EEApplication.applicationCtx on every access rather than
     * keeping a copy.
     */
    val context:Context
        get() = EEApplication.applicationCtx

    fun getDrawable(drawable:Int): Drawable? {
         return ContextCompat.getDrawable(context, drawable)
    }

    fun getColor(color:Int):Int{
        return ContextCompat.getColor(context, color)
    }

    /**
     * 通过字符串获取resources的Id
     */
    fun getId(context: Context, resourceName: String, defType: String): Int {
        // getIdentifier returns 0 when no resource in this package matches the name and type.
        val id = context.resources.getIdentifier(resourceName, defType, context.packageName)
        return id
    }
}
