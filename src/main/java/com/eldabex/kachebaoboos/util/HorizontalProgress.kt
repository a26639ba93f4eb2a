/*
 * Wraps a non-cancelable Dialog that shows the dialog_progress layout. Its progressBar is exposed
 * so callers can update it while the dialog is up. The dialog is built in the constructor.
 * showDialog shows it and then sizes it to 80% of the screen width, centered, and hideDialog
 * dismisses it.
 */
package com.eldabex.kachebaoboos.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.HorizontalProgressBar

/**
 * 作用：横向进度条对话框
 */

class HorizontalProgress(context:Context) {

    /**
     * The dialog is created once and reused. hideDialog dismisses it, and showDialog can be
     * called again.
     */
    private var dialog:Dialog? = null
    private var context: Context? = null
    var progressBar: HorizontalProgressBar? = null

    init {

        dialog = Dialog(context, R.style.KfDialog)
        // Not cancelable, so the back key and outside touches leave it open; only hideDialog
        // closes it.
        dialog!!.setCancelable(false)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        dialog!!.setContentView(view)
        this.context = context

        progressBar = view.findViewById(R.id.progressBar)

    }

    fun showDialog(){
        dialog!!.show()

        val layoutParams = dialog!!.window?.attributes
        if (layoutParams != null) {
            // showDialog needs the constructor's context to be an Activity, or this cast throws.
            // Example: a display 1080 px wide gives a dialog width of 864 px.
            val d = (context as Activity).windowManager.defaultDisplay //获取屏幕宽、高用
            layoutParams.width = (d.width * 0.8).toInt() //宽度设置为屏幕宽度的0.8
        }
        dialog!!.window?.setGravity(Gravity.CENTER) //居中
        layoutParams!!.gravity = Gravity.CENTER
        dialog!!.window?.attributes = layoutParams
    }

    fun hideDialog(){
        dialog!!.dismiss()
    }
}
