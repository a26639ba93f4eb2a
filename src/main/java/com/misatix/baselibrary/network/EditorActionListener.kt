package com.misatix.baselibrary.network

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class EditorActionListener(private val onAction: (text: EditText) -> Unit, private val text: EditText) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Fires on the IME send action or a hardware Enter key-down; the key-up is not matched, so
        // one Enter press triggers once.
        return if (actionId == EditorInfo.IME_ACTION_SEND
            || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        ) {
            // 执行搜索
            onAction(text)
            // True consumes the event; any other action returns false so default handling
            // continues.
            true
        } else
            false
    }
}
