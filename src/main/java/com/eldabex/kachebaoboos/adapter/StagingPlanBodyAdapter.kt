/*
 * Binds one row per repayment installment, showing its number with a 期 suffix, its cost and its
 * time, and writes user edits back into the item. Edits in the amount field go straight into
 * item.cost, and a date chosen in the picker goes into item.time. The row's container is shown
 * only while the item is checked and its cost passes StringJudge.isNullEmptyZero as non-empty. The
 * delete icon hides the row and hands the installment number to the callback set through
 * deleteLisener.
 */
package com.eldabex.kachebaoboos.adapter

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.TextChanges
import com.eldabex.kachebaoboos.view.popup.PopDatePick

/**
 * When isDelete is true the delete icon is hidden, but its click listener is still attached.
 */
class StagingPlanBodyAdapter(var isDelete: Boolean)
    : RecyclerAdapter<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>(R.layout.item_staging_plan) {

    private var mPositon = 0
    private var popDate: PopDatePick? = null
    var postData: ArrayList<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>? = arrayListOf()
    private var year: String = "2018"
    private var month: String = "5"
    private var day: String = "12"
    private var dateTime: String = ""
    private var deleteListener: ((Int) -> Unit)? = null

    /**
     * Only one callback is kept, so a later call replaces the earlier one. It receives the
     * installment number as an Int.
     */
    fun deleteLisener(listener: ((Int) -> Unit)) {
        this.deleteListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean?) {
        helper!!.setText(R.id.indexTv, "${item!!.number}期")
                .setText(R.id.amountEdit, item.cost)
                .setText(R.id.timeTv, item.time)

        //移除支付费用
        val deleteIv = helper.getView<ImageView>(R.id.deleteIv)
        // All the binding below, including the amount and date listeners, runs only when the
        // layout has a deleteIv view.
        if (deleteIv != null) {
            val linearLayout = helper.getView<LinearLayout>(R.id.container)
            if (isDelete) {
                deleteIv.visibility = View.GONE
            }
            deleteIv.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View?) {
                    //重置金额
                    item.cost ="0.00"
                    // Unchecking alone makes the visibility test below false, so the row stays
                    // hidden on later binds.
                    item.isChecked = false
                    linearLayout.visibility = View.GONE
                    // number is a String, so toInt throws if it is not a plain integer.
                    deleteListener?.invoke(item.number.toInt())
                }
            })

            //显示隐藏
            if (item.isChecked&&!StringJudge.isNullEmptyZero(item.cost)) {
                linearLayout.visibility = View.VISIBLE
            } else {
                linearLayout.visibility = View.GONE
                if(item.cost=="0.00"){
                }
            }

            val amountEdit = helper.getView<EditText>(R.id.amountEdit)
            val timeTv = helper.getView<TextView>(R.id.timeTv)
            // Each text change overwrites item.cost, so the typed amount lives in the bean as well
            // as the view.
            TextChanges.setListener(amountEdit) {
                item.cost = it
            }

            //选择时间
            popDate = PopDatePick(mContext as Activity, false, false)
            ClickUtil.click(timeTv, onClick = {
                mPositon = helper.adapterPosition
                popDate?.showPopupWindow()
                popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
                    override fun onDateItemSelected(ss: Array<String>?) {
                        // The picker's array must hold at least three parts, and a null array
                        // throws here. Parts are joined without padding, so ["2019","3","7"] gives
                        // "2019-3-7".
                        year = ss?.get(0)!!
                        month = ss[1]
                        day = ss[2]
                        dateTime = "$year-$month-$day"
                        timeTv.text = dateTime
                        item.time = dateTime
                    }
                })
            })
            // The holder is never recycled, so the listeners bound to this item stay with its own
            // view.
            helper.setIsRecyclable(false)
        }
    }

}
