/*
 * Binds the strip of installment numbers and lets the user pick a range of installments with taps.
 * Items that already have a cost are drawn in yellow and orange, forced to checked, and cannot be
 * tapped. Other items are styled by bgColor: "1" for a range end, "2" for an item between the
 * ends, "0" for unselected. firstClickIndex and secondClickIndex hold the chosen installment
 * numbers and are shared by every row. Refreshes use number - 1 as the adapter position, so
 * numbers are expected to run 1..n in list order.
 */
package com.eldabex.kachebaoboos.adapter

import android.annotation.SuppressLint
import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.StringJudge

class StagingPlanHeaderAdapter()
    : RecyclerAdapter<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>(R.layout.item_staging_plan_header) {

    private val hasCost = R.drawable.shape_yellow_radius
    private val unChoose = R.drawable.shape_gray_gray_radius  //未点击
    private val chooseClick = R.drawable.shape_main_radius   //点击状态
    private val chooseNormal = R.drawable.shape_main_stroke_radius  //正常选中状态

    /**
     * 0 means no end has been chosen yet, so real installment numbers must start at 1.
     */
    private var firstClickIndex = 0
    private var secondClickIndex = 0
    /**
     * Scratch value used only to swap the two ends.
     */
    private var temp = 0

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, bean: LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean?) {
        val cost = bean!!.cost
        val number = bean.number
        val indexTv = helper!!.getView<CheckedTextView>(R.id.indexTv)
        //已经有支付费用显示为黄色
        if (!StringJudge.isNullEmptyZero(bean.cost)) {
            indexTv.setBackgroundResource(hasCost)
            indexTv.setTextColor(GlobalUtil.getColor(R.color.orange))
            // Marking a costed item checked matches the visibility test in StagingPlanBodyAdapter,
            // which shows a row when it is checked and has a cost.
            bean.isChecked = true
            // The first end has a cost only once its range was confirmed, so the next tap starts anew.
            if (bean.number == firstClickIndex.toString()) {
                firstClickIndex = 0
                secondClickIndex = 0
            }
        } else {
            // Any other mix of isChecked and bgColor leaves the background the view already had.
            if (bean.isChecked && bean.bgColor == "1") {
                indexTv.setBackgroundResource(chooseClick)
                indexTv.setTextColor(GlobalUtil.getColor(R.color.white))
            } else if (bean.isChecked && bean.bgColor == "2") {
                indexTv.setBackgroundResource(chooseNormal)
                indexTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
            } else if (!bean.isChecked && bean.bgColor == "0") {
                indexTv.setBackgroundResource(unChoose)
                indexTv.setTextColor(GlobalUtil.getColor(R.color.black8))
            }
        }
        // The label comes from the item's position in data, not from number. indexOf is a linear
        // search.
        indexTv.text = "${data.indexOf(bean).plus(1)}期"

        indexTv.isChecked = bean.isChecked
        ClickUtil.click(helper.itemView, onClick = {
            if (!StringJudge.isNullEmptyZero(bean.cost)) {   //有资金流，不让点
                return@click
            }
            if (firstClickIndex == 0 && secondClickIndex == 0) {
                firstClickIndex = bean.number.toInt()
                bean.bgColor = "1"
                bean.isChecked = true
                notifyItemChanged(firstClickIndex - 1)
            } else if (firstClickIndex != 0 && secondClickIndex == 0) {
                secondClickIndex = bean.number.toInt()
                // The ends are ordered so the range test below works. For example, taps on 5 then
                // 2 give first 2 and second 5. Items 2 and 5 get "1", and items 3 and 4 get "2".
                if (firstClickIndex > secondClickIndex) {
                    temp = secondClickIndex
                    secondClickIndex = firstClickIndex
                    firstClickIndex = temp
                }
                if (StringJudge.isNullEmptyZero(bean.cost)) { //判断是否有资金流(不为空或0为false)
                    data.forEach {
                        if (it.number.toInt() == secondClickIndex || it.number.toInt() == firstClickIndex) {
                            it.isChecked = true
                            it.bgColor = "1"
                            notifyItemChanged(it.number.toInt() - 1)
                        }
                        // The bounds are strict, so the ends keep "1". Tapping the same item twice
                        // marks only that item.
                        if (it.number.toInt() < secondClickIndex && it.number.toInt() > firstClickIndex) {
                            it.isChecked = true
                            it.bgColor = "2"
                            notifyItemChanged(it.number.toInt() - 1)
                        }
                    }
                }

            } else {
                // The old range, ends included, is reset to "0" and unchecked before the tapped
                // item becomes the new start.
                data.forEach {
                    if (it.number.toInt() == secondClickIndex || it.number.toInt() == firstClickIndex) {
                        it.isChecked = false
                        it.bgColor = "0"
                        notifyItemChanged(it.number.toInt() - 1)
                    }
                    if (it.number.toInt() < secondClickIndex && it.number.toInt() > firstClickIndex) {
                        it.isChecked = false
                        it.bgColor = "0"
                        notifyItemChanged(it.number.toInt() - 1)
                    }
                }
                firstClickIndex = bean.number.toInt()
                secondClickIndex = 0
                bean.isChecked = true
                bean.bgColor = "1"
                notifyItemChanged(firstClickIndex - 1)
            }
        })
    }
}
