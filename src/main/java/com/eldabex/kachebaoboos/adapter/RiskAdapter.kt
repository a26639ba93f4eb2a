/*
 * Fills each item_risk row from a RiskBean: accident grade, injured and death counts with a 人
 * suffix, frame and plate numbers, a state label whose background follows lossState, and a
 * three-line summary of accident time, place and reporter with grey labels and dark values.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.RiskBean

class RiskAdapter : RecyclerAdapter<RiskBean> {
    constructor() : super(R.layout.item_risk)
    /**
     * Indexed by lossState 0 to 2; indexes 0 and 1 share the same unfinished label.
     */
    private val stateType = arrayListOf("未完结", "未完结", "已完结")
    private val trialColor = arrayListOf(
        R.color.white,
        R.color.orange,
        R.color.green,
        R.color.textGrayNomarl
    )
    /**
     * Background drawables for stateTv, indexed like stateType: orange for 0 and 1, red for 2.
     */
    private val colors = arrayListOf<Int>(
        R.drawable.orange_retangle_corner,
        R.drawable.orange_retangle_corner,
        R.drawable.red_retangle_corner
    )


    override fun convert(holder: BaseViewHolder?, bean: RiskBean?) {
        holder!!.run {
            bean!!
            setText(R.id.nameTv, bean.accidentGrade)
                .setText(R.id.hurtTv, "${bean.injuredNumber}人")
                .setText(R.id.deadTv, "${bean.deathNumber}人")
                .setText(R.id.truckFrameTv, bean.frameNumber)
                .setText(R.id.truckNumTv, bean.plateNumber)
            // Only lossState 0, 1 or 2 may index stateType and colors; any other value leaves
            // stateTv as the row last showed it.
            if (bean.lossState > -1&&bean.lossState<3) {
                setText(R.id.stateTv, stateType[bean.lossState]).setBackgroundRes(
                    R.id.stateTv,
                    colors[bean.lossState]
                )
            }
            var str = SpannableStringBuilder()
            var ss = arrayOf(
                "事故时间@${bean.accidentDate}\n",
                "事故地点@${bean.accidentLocation}\n",
                "报案人@${bean.reportName}\n"
            )

            for (i in 0..2) {
                var builder = SpannableStringBuilder()
                var builder1 = SpannableStringBuilder()
                ss[i].run {
                    // Splits at the first @, so "事故地点@X\n" gives the label 事故地点 plus three spaces
                    // and the value X\n; the value keeps its newline, so each pair ends its own
                    // line.
                    builder.append(substring(0, indexOf("@")))
                    builder.append("   ")
                    builder1.append(substring(indexOf("@") + 1))
                }
                var styleLeft = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
                var styleRight = ForegroundColorSpan(Color.parseColor("#ff262b3e"))

                builder.setSpan(styleLeft, 0, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                builder1.setSpan(styleRight, 0, builder1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                str.append(builder).append(builder1)
            }
            setText(R.id.contentTv, str)
        }
    }
}
