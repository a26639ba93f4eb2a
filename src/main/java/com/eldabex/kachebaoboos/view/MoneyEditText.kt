/*
 * An EditText for money: CashierInputFilter screens every edit, and the keyboard is set to digits
 * with a decimal point.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText

class MoneyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleRes: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleRes) {

    init {


        // Assigning the array replaces any filters set in XML.
        filters = arrayOf<InputFilter>(CashierInputFilter())


        // No signed flag is set, so the keyboard offers no minus key.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
