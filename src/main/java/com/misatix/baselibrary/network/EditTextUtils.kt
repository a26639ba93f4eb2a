package com.misatix.baselibrary.network

import android.widget.EditText

object EditTextUtils {
    fun setOnSearchAction(keywordEdit: EditText, onAction: (text: EditText) -> Unit) {
        // Replaces any editor action listener already set on this field.
        keywordEdit.setOnEditorActionListener(EditorActionListener(onAction, keywordEdit))
    }
}
