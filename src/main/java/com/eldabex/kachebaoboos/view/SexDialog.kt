/*
 * A full-screen dialog with two radio buttons. Tapping manRb reports true and tapping womanRb
 * reports false to the callback stored by selectListener, and either tap then dismisses the
 * dialog. A tap on the surrounding container dismisses it without a report.
 */
package com.eldabex.kachebaoboos.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RadioButton

import com.eldabex.kachebaoboos.R

class SexDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.SexDialog) :
    Dialog(context, themeResId) {
    private var listener: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sex)
        // The window size is set after setContentView, so the dialog_sex layout fills the whole
        // screen.
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        findViewById<RadioButton>(R.id.manRb).setOnClickListener {
            listener?.invoke(true)
            dismiss()
        }
        findViewById<RadioButton>(R.id.womanRb).setOnClickListener {
            listener?.invoke(false)
            dismiss()
        }
        findViewById<FrameLayout>(R.id.dialogContainer).setOnClickListener {
            dismiss()
        }
    }


    /**
     * The callback is read at tap time, so it can be set before or after the dialog is shown.
     */
    fun selectListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
