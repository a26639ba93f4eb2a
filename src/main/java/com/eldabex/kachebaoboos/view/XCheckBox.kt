/*
 * A CheckBox whose standard button is replaced by a start-side compound drawable that switches
 * between two images with the checked state, using a fixed text size, colour and padding set in
 * init.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.CheckBox
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlobalUtil

class XCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CheckBox(context, attrs) {
    init {
        this.setTextSize(14f)
        this.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
        // Removing the button drawable leaves the compound drawable as the only check indicator.
        this.setButtonDrawable(null)
        // 12 dp is converted to pixels to space the indicator from the text.
        this.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 12f))
        // 选择器
        val stateDrawable = StateListDrawable()
        val default: Drawable? = GlobalUtil.getDrawable(R.drawable.check_normal)
        val checked: Drawable? = GlobalUtil.getDrawable(R.drawable.ic_icon_khqr)


        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so the checked entry must be added first or it would never show.
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), checked) // 选中
        stateDrawable.addState(intArrayOf(), default) // 默认
        // setCompoundDrawables draws at existing bounds, so these give the indicator a visible
        // size.
        stateDrawable.setBounds(
            0,
            0,
            stateDrawable.minimumWidth,
            stateDrawable.minimumHeight
        )

        // 设置 Drawable 到左侧 上 右 下 ,
        this.setCompoundDrawables(stateDrawable, null, null, null)
    }
}
