/*
 * Lists the instalments of a loan repayment plan, each row showing its period number, an editable
 * amount and a date chosen from a popup picker. Edits are written straight into the items list
 * passed in: typed amounts set cost, picked dates set time, and each change calls
 * notifyItemChanged so bind shows the new value. Every bind creates a fresh PopDatePick and stores
 * it, with the picked date parts, in fields shared by all rows.
 */
package com.eldabex.kachebaoboos.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.util.TextChanges
import com.eldabex.kachebaoboos.view.popup.PopDatePick

/**
 * 分期方案adapter
 */

class StagingAdapter(
    val mContext: Context,
    val items: ArrayList<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>
) : RecyclerView.Adapter<StagingAdapter.ViewHolder>() {
    var mPositon = 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        var et = holder.view.findViewById<EditText>(R.id.amountEdit)
        // Captures the position at bind time; each edit writes cost back to that item and then
        // rebinds the row. Watchers left from the row's earlier items, and text the bind sets
        // back, change nothing.
        TextChanges.setListener(et) {
            if (holder.adapterPosition == position && items[position].cost != it) {
                items[position].cost = it
                notifyItemChanged(position)
            }
        }
        popDate = PopDatePick(mContext as Activity, false, false)
        // keep this row's picker so a tap never opens one bound to another row
        val rowPopDate = popDate
        if (popDate != null) {
            // ss carries year, month and day at indexes 0 to 2; they are joined with hyphens as
            // given, without padding, and stored on the item at the bound position.
            popDate!!.setOnPopItemClick(PopDatePick.OnDatePopItemSelect { ss ->
                year = ss[0]
                month = ss[1]
                day = ss[2]
                dateTime = "$year-$month-$day"
                items[position].time = dateTime
                notifyItemChanged(position)
            })
        }
        val timeTv = holder.view.findViewById<TextView>(R.id.timeTv)
        timeTv.setOnClickListener {
            if (rowPopDate != null) {
                rowPopDate.showPopupWindow()
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemview =
            LayoutInflater.from(parent.context).inflate(R.layout.item_staging_plan, parent, false)
        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean) {
            val indexView = view.findViewById<TextView>(R.id.indexTv)
            indexView.text = "${item.number}期"
            val amountEdit = view.findViewById<EditText>(R.id.amountEdit)
            // Text is set only when it differs, with a null cost matching an empty field, so the
            // rebind after each edit does not rewrite the field the user is typing in.
            if (amountEdit.text.toString() != (item.cost ?: "")) amountEdit.setText(item.cost)
            val timeTv = view.findViewById<TextView>(R.id.timeTv)
            timeTv.text = item.time
        }
    }

    /**
     * Overwritten by every bind; year, month and day hold the last picked parts, starting from
     * fixed defaults until a pick.
     */
    private var popDate: PopDatePick? = null
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var dateTime = ""

}
