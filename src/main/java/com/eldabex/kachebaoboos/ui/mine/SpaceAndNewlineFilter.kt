/*
 * Input filter that removes every space and newline from inserted text, so pasting "ab c" followed
 * by a newline inserts "abc"; other text passes through unchanged.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.text.InputFilter
import android.text.Spanned

internal object SpaceAndNewlineFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence {
        if (source.toString().contains(' ') || source.toString().contains('\n')) {
            return source.toString().replace(" ", "").replace("\n", "")
        }
        return source.toString()
    }
}
