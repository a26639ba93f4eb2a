/*
 * Keeps the chat screen's activity, input field, voice panel and function panel in a singleton and
 * toggles which panel shows. A screen chains the bind calls, then calls build so both panels hide
 * whenever the soft keyboard appears; showVoice and showFunction show one panel, hide the other,
 * and close the keyboard if it is up. destroy nulls every reference, and the show methods and the
 * keyboard listener dereference the panels with !!, so the views must be bound again before those
 * run.
 */
package com.eldabex.kachebaoboos.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

@SuppressLint("StaticFieldLeak")
object ChatUiHelper {
    private var activity: Activity? = null
    private var contentEdit: EditText? = null
    private var functionContainer: LinearLayout? = null
    private var voiceContainer: LinearLayout? = null

    fun bindActivity(activity: Activity): ChatUiHelper {
        ChatUiHelper.activity = activity
        return this
    }

    fun bindEditText(contentEdit: EditText): ChatUiHelper {
        ChatUiHelper.contentEdit = contentEdit
        return this
    }

    fun bindVoiceContainer(voiceContainer: LinearLayout?): ChatUiHelper {
        this.voiceContainer = voiceContainer
        return this
    }

    fun bingFunctionContainer(functionContainer: LinearLayout?): ChatUiHelper {
        this.functionContainer = functionContainer
        return this
    }

    /**
     * The listener reads the panel fields each time the keyboard shows, not when build runs, so it
     * uses whatever views are bound at that moment.
     */
    fun build() {
        SystemUtils.addOnSoftKeyBoardVisibleListener(
            activity,
            object : SystemUtils.IKeyBoardVisibleListener {
                override fun onSoftKeyBoardVisible(isVisible: Boolean, keyBoardHeight: Int) {
                    if (isVisible) {
                        functionContainer!!.visibility = View.GONE
                        voiceContainer!!.visibility = View.GONE
                    }
                }
            }
        )
    }

    fun destroy() {
        functionContainer = null
        contentEdit = null
        voiceContainer = null
        activity = null
    }

    fun showFunction() {
        voiceContainer!!.visibility = View.GONE
        functionContainer!!.visibility = View.VISIBLE
        if (SystemUtils.isKeyBoardShow(activity)) {
            SystemUtils.hideSoftInput(contentEdit)
        }
    }

    fun showVoice() {
        voiceContainer!!.visibility = View.VISIBLE
        functionContainer!!.visibility = View.GONE
        if (SystemUtils.isKeyBoardShow(activity)) {
            SystemUtils.hideSoftInput(contentEdit)
        }
    }

}
