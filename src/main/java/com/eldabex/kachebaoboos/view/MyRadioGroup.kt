package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A radio group whose buttons may also sit inside rows (nested layouts), so the choices can be
 * laid out as a grid; one button at a time is checked, and the group's listener hears of it.
 */
class MyRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    private var protect = false

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is ViewGroup) bindNested(child)
    }

    private fun bindNested(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is RadioButton -> {
                    if (child.id == View.NO_ID) child.id = View.generateViewId()
                    child.setOnCheckedChangeListener { button, isChecked ->
                        if (isChecked && !protect) {
                            protect = true
                            check(button.id)
                            protect = false
                        }
                    }
                }
                is ViewGroup -> bindNested(child)
            }
        }
    }
}
