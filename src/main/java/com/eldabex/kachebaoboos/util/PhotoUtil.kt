package com.eldabex.kachebaoboos.util

import android.app.Activity

import com.luck.picture.lib.config.b
import com.luck.picture.lib.m0
import com.eldabex.kachebaoboos.R

object PhotoUtil {

    /**
     * The selection is returned with request code 188. The value passed to l is 2 when more than
     * one image is allowed, otherwise 1.
     */
    fun openPhoto(activity: Activity, maxSize: Int,crop: Boolean = false) {
        m0.a(activity)
            .b(b.g())
            .a(GlideEngine.createGlideEngine())
            .B(R.style.picture_default_style)
            .M(true)
            .f(maxSize)
            .h(1)
            .e(4)
            .J(false)
            .c(true)
            .x(1)
            .l(if (maxSize > 1) 2 else 1)
            .K(true)
            .G(true)
            .l(true)
            .O(true)
            .q(crop)
            .o(true)
            .a(100)
            .X(true)
            .h(crop)
            .V(crop)
            .W(crop)
            .p(crop)
            .c(100)
            .j(500)
            .d(188)
    }

    /**
     * Same settings as the overload above, except the caller supplies the request code.
     */
    fun openPhoto(activity: Activity, maxSize: Int,crop: Boolean = false,requestCode:Int) {
        m0.a(activity)
            .b(b.g())
            .a(GlideEngine.createGlideEngine())
            .B(R.style.picture_default_style)
            .M(true)
            .f(maxSize)
            .h(1)
            .e(4)
            .J(false)
            .c(true)
            .x(1)
            .l(if (maxSize > 1) 2 else 1)
            .K(true)
            .G(true)
            .l(true)
            .O(true)
            .q(crop)
            .o(true)
            .a(100)
            .X(true)
            .h(crop)
            .V(crop)
            .W(crop)
            .p(crop)
            .c(100)
            .j(500)
            .d(requestCode)
    }
}
