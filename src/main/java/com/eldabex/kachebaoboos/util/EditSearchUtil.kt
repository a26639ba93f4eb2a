/*
 * search sets the field to a single line with the search action, then installs an editor-action
 * listener; the extension form just forwards to it.
 */
package com.eldabex.kachebaoboos.util

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Turns a field's keyboard action into "search": pressing it (or Enter) hides the keyboard and
 * hands the field to the callback.
 */
object EditSearchUtil {

    fun search(editText: TextView, onSearch: (TextView) -> Unit) {
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setSingleLine(true)
        editText.setOnEditorActionListener { v, actionId, event ->
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                onSearch(editText)
                // Returning true consumes the action; false lets the field handle other actions as
                // usual.
                true
            } else {
                false
            }
        }
    }

    /**
     * On the JVM both functions would be search(TextView, callback); the JvmName gives Java
     * callers searchOnEdit for this one.
     */
    @JvmName("searchOnEdit")
    fun TextView.search(onSearch: (TextView) -> Unit) = search(this, onSearch)
}
