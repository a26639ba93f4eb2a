/*
 * Card view for one associated guarantee person, inflated from view_about_person. Assigning
 * personBean renders the name, ID number, grade, phone, relation and label chips before storing
 * the bean. The delete button calls the registered listener and then detaches this view from its
 * parent. Because the listener is forced non-null, setDeleteChangeListener must be called before
 * the user can tap delete.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddAssociateBean
import com.eldabex.kachebaoboos.util.ClickUtil

class ItemAddPersonView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle) {

    private var deleteChangeListener: (() -> Unit)? = null
    /**
     * The initial AddAssociateBean goes straight into the backing field, so nothing is rendered
     * until the first explicit assignment.
     */
    var personBean = AddAssociateBean()
        set(value) {
            findViewById<TextView>(R.id.personNameTv).text = value.guaranteeAddBase.driverName
            findViewById<TextView>(R.id.idCardNumTv).text = "身份证：" + value.guaranteeAddBase.driverIdcred
            findViewById<TextView>(R.id.gradeTv).text = value.guaranteeAddBase.grade.toString()
            findViewById<TextView>(R.id.phoneTv).text = value.guaranteeAddBase.driverPhoneNumber

            // Only types 1 to 5 have a label. For example, 2 shows the children text, and any
            // other value leaves relationTv showing whatever the previous bind set.
            when (value.guaranteeAddBase.guaranteeType) {
                1 -> {
                    findViewById<TextView>(R.id.relationTv).text = "配偶"
                }
                2 -> {
                    findViewById<TextView>(R.id.relationTv).text = "子女"
                }
                3 -> {
                    findViewById<TextView>(R.id.relationTv).text = "朋友"
                }
                4 -> {
                    findViewById<TextView>(R.id.relationTv).text = "其他"
                }
                5 -> {
                    findViewById<TextView>(R.id.relationTv).text = "父母"
                }
            }
            value.guaranteeAddBase.grade

            // Cleared on every assignment so that rebinding the same view does not pile up old
            // chips.
            findViewById<LinearLayout>(R.id.guaranteeLabelContainer).removeAllViews()
            if (!value.guaranteeLabel.isNullOrBlank()) {
                // For example, "a,b" makes two chips, and "a,,b" also makes an empty middle chip
                // because blank segments are kept.
                val split = value.guaranteeLabel.split(",")
                // 4dp converted to pixels and used as padding on all four sides, not just the top.
                val paddingTop = ScreenUtils.dip2px(context, 4f)
                for (s in split) {
                    val addTextView = TextView(context)
                    addTextView.text = s
                    addTextView.setPadding(paddingTop, paddingTop, paddingTop, paddingTop)
                    addTextView.setLines(1)
                    addTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                    addTextView.setBackgroundColor(Color.parseColor("#EBF4FF"))
                    addTextView.setTextColor(Color.parseColor("#ff2185f5"))
                    // layoutParams exist only after addView, so the 16px right margin is set after
                    // the chip is added.
                    findViewById<LinearLayout>(R.id.guaranteeLabelContainer).addView(addTextView)

                    (addTextView.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 16, 0)
                }
            }

            field = value
        }

    var postBean = AddAssociateBean()

    fun setDeleteChangeListener(l: () -> Unit) {
        deleteChangeListener = l
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_about_person, this)
        ClickUtil.click(findViewById<TextView>(R.id.deleteTv)) {
            // Parent is read before removal and assumed to be a ViewGroup; the listener runs while
            // the view is still attached.
            val group = parent as ViewGroup
            deleteChangeListener!!()
            group.removeView(this)
        }
    }
}
