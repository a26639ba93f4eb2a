/*
 * Fills each credentials row from a CredentialsBean: the name, the plate number in brackets, a
 * state badge whose text and background are picked from two lists by item.state, and one styled
 * text block holding the start and end dates. Each date line is built as a label and a value split
 * at '@'. The label is grey and the value is dark.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CredentialsBean

class CredentialsAdapter(layoutResId: Int = R.layout.item_credentials) : RecyclerAdapter<CredentialsBean>(layoutResId) {
    /**
     * Indexed by item.state together with stateTv, so state must be 0, 1 or 2. State 0 gives
     * resource 0, which clears the badge background, and empty text.
     */
    private val bgColor = arrayListOf(0, R.drawable.red_retangle_corner, R.drawable.gray_retangle_corner)
    private val stateTv = arrayListOf("", "即将过期", "已脱审")
    private val colors = arrayListOf(Color.parseColor("#fffaaa00"), Color.parseColor("#fffaaa00"), Color.parseColor("#2DC888"), Color.parseColor("#2185F5"))
    private val trialTv = arrayListOf("待审理", "审理中", "审理完成", "发起审理")

    private var trialChangeListener: ((String) -> Unit)? = null

    fun setTrialChangeListener(listener: (String) -> Unit) {
        trialChangeListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CredentialsBean) {
        helper.setText(R.id.nameTv, item.name)
        if (!item.plateNumber.isNullOrBlank()) {
            helper.setText(R.id.truckNumberTv, " (" + item.plateNumber + ")")
        } else {
            helper.setText(R.id.truckNumberTv, "")
        }
        helper.setText(R.id.expiringTv, stateTv[item.state])
                .setBackgroundRes(R.id.expiringTv, bgColor[item.state])

        val builder = SpannableStringBuilder()
        // Each entry is label@value plus a newline. For a dateEnd of D, the second entry splits
        // into the grey label followed by three spaces, then the dark value D with its newline, so
        // the two dates end up on separate lines.
        val ss = arrayOf("注册时间@" + item.dateBegin + "\n", "有效期至@" + item.dateEnd + "\n")
        for (i in 0 until 2) {
            val s = ss[i]
            val builder1 = SpannableStringBuilder()
            val builder2 = SpannableStringBuilder()
            builder1.append(s.substring(0, s.indexOf("@")))
            builder1.append("   ")
            builder2.append(s.substring(s.indexOf("@") + 1))
            val span = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
            val span1 = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
            builder1.setSpan(span, 0, builder1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            builder2.setSpan(span1, 0, builder2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            builder.append(builder1)
            builder.append(builder2)
        }
        helper.setText(R.id.contentTv, builder)

    }

}
