/*
 * Renders one selectable refund account card. A tap toggles the check box and the highlighted
 * background, then reports the new checked state to the listener. Assigning bean fills the amount
 * label and adds one small text row per accounting entry to container.
 */
package com.eldabex.kachebaoboos.ui.work.finance.refund.add

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CanRefundAccountBean
import com.eldabex.kachebaoboos.util.ClickUtil

import kotlinx.android.synthetic.main.item_add_refund_detail.view.*

class ItemRefundAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        context,
        attrs,
        defStyleAttr
    ) {
    // Four dp converted to pixels. Rows get four times this as left padding and one unit on the
    // other sides; for example, a value of 8 gives 32 px left and 8 px top, right and bottom.
    val dip2px = ScreenUtils.dip2px(context, 4f)
    private var chooseListener: ((Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_add_refund_detail, this)
        ClickUtil.click(bgView) {
            if (checkIv.isChecked) {
                checkIv.isChecked = false
                bgView.setBackgroundResource(0)
            } else {
                checkIv.isChecked = true
                bgView.setBackgroundResource(R.drawable.shape_maincolor_rectangle)
            }

            // invoke returns Unit, so the throw fires only when no listener is set.
            // seChooseListener must therefore be called before the view can be tapped.
            chooseListener?.invoke(checkIv.isChecked) ?: throw NullPointerException()
        }
    }

    // The default instance is stored without running the setter, so the labels and rows stay empty
    // until a bean is assigned.
    var bean: CanRefundAccountBean.PaymentInformationsBean =
        CanRefundAccountBean.PaymentInformationsBean()
        set(value) {
            accountTv.text = "可入账：${value.refundableAmount}"
            value.accountingInformations.forEach {
                val textView = TextView(context)
                textView.text = "${it.time}/${it.bankAndTailNumber}"
                textView.setPadding(dip2px * 4, dip2px, dip2px, dip2px)
                textView.setLines(1)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                textView.setTextColor(Color.parseColor("#ff838b9d"))
                container.addView(textView)
            }
            field = value
        }

    fun seChooseListener(listener: (Boolean) -> Unit) {
        this.chooseListener = listener
    }
}
