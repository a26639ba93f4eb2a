/*
 * Registers a TextWatcher on a TextView that hands the listener the view's full text after each
 * edit.
 */
package com.eldabex.kachebaoboos.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Hands every change of a field's (or label's) text to a listener.
 */
object TextChanges {

    fun setListener(textView: TextView, listener: (String) -> Unit) {
        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole text is passed, not just the changed part, and a null Editable becomes
                // an empty string, so the listener never gets null.
                listener(s?.toString() ?: "")
            }
        })
    }
}
