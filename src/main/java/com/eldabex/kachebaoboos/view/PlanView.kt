/*
 * A FrameLayout compound view that inflates view_plan and shows a description, a status text, an
 * optional right icon and an optional block summing up one offer. Styled attributes are read once
 * in init to set the first colours, texts, the enabled state of llView and the icon's visibility,
 * and the setters later overwrite those same children. addOfferChild switches the group on or off
 * and rebuilds llContainer, so it holds at most one child_offer_plan_view row.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

class PlanView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both secondary constructors pass defStyleAttr 0, so only the given attrs and the theme
     * apply; the one-argument form passes null attrs, so every attribute takes its default below.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0) {
    }

    constructor(context: Context) : this(context, null,0) {
    }

    /**
     * Inflating into this has to come first, because the findViewById calls below find nothing
     * until the children exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_plan, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlanView)
        // These are colour resource IDs, not colour values, and are resolved later through
        // ContextCompat.getColor; a missing attribute falls back to textGrayNomarl.
        val topColor = typedArray.getResourceId(R.styleable.PlanView_textColorPlan, R.color.textGrayNomarl)
        val stateColor = typedArray.getResourceId(R.styleable.PlanView_statusColorPlan, R.color.textGrayNomarl)
        val text = typedArray.getString(R.styleable.PlanView_text) ?: ""
        val state = typedArray.getString(R.styleable.PlanView_plan_state) ?: "去填写"
        val stateEnable = typedArray.getBoolean(R.styleable.PlanView_isStateCanClick, false)
        val isShowIcon = typedArray.getBoolean(R.styleable.PlanView_isShowIcon, false)
        findViewById<TextView>(R.id.tvDesc).setTextColor(ContextCompat.getColor(context, topColor))
        findViewById<TextView>(R.id.tvDesc).text = text
        findViewById<TextView>(R.id.tvState).setTextColor(ContextCompat.getColor(context, stateColor))
        findViewById<TextView>(R.id.tvState).text = state
        // isStateCanClick defaults to false, so llView starts disabled unless the layout asks
        // otherwise.
        findViewById<ConstraintLayout>(R.id.llView).isEnabled = stateEnable
        findViewById<ImageView>(R.id.ivIcon).visibility = if (isShowIcon) View.VISIBLE else View.GONE
        // Recycled only after the last attribute read, since the TypedArray cannot be read once
        // recycled.
        typedArray.recycle()
    }

    fun getText(): String {
        return findViewById<TextView>(R.id.tvDesc).text.toString()
    }

    /**
     * color must be a colour resource ID, because it is passed through ContextCompat.getColor
     * rather than used as an ARGB value.
     */
    fun setState(color: Int = R.color.textGrayNomarl, text: String) {
        findViewById<TextView>(R.id.tvState).setTextColor(ContextCompat.getColor(context, color))
        findViewById<TextView>(R.id.tvState).text = text
    }

    /**
     * This only swaps the drawable and leaves visibility alone, so the icon is seen only when
     * isShowIcon was true in the layout.
     */
    fun setRightIcon(icon: Int = 0) {
        findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
    }

    /**
     * 设置左边显示的内容
     */
    fun setLeftContent(color: Int = R.color.textColorLight, text: String = "") {
        findViewById<TextView>(R.id.tvDesc).setTextColor(ContextCompat.getColor(context, color))
        // An empty text keeps the current description, so calling with only a colour recolours the
        // text without clearing it.
        if (text.isNotEmpty()) findViewById<TextView>(R.id.tvDesc).text = text
    }


    fun addOfferChild(info: OfferInfo, isAdd: Boolean = false) {
        // The group hides when isAdd is true or the offer has no id (null or 0); for example, id 5
        // with isAdd false shows the group with one row.
        if (isAdd || info.id == null || info.id == 0)  {
            findViewById<Group>(R.id.group).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.group).visibility = View.VISIBLE
            // Clearing first keeps a single row even when this is called repeatedly.
            findViewById<LinearLayout>(R.id.llContainer).removeAllViews()
            val inflate: View = View.inflate(context, R.layout.child_offer_plan_view, null)
            inflate.findViewById<TextView>(R.id.tvTitle).text = if (info.name.isEmpty()) "未填写" else info.name
            // The totals are joined to the currency sign by plain string concatenation, with no
            // number formatting.
            inflate.findViewById<TextView>(R.id.tvBudgetPrices).text = "￥" + info.budgetPriceTotal
            inflate.findViewById<TextView>(R.id.tvBondPrices).text = "￥" + info.depositPriceTotal

            findViewById<LinearLayout>(R.id.llContainer).addView(inflate)
        }
    }
}
