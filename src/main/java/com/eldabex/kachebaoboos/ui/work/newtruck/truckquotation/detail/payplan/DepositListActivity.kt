/*
 * Lists the payment lines of one DepositInformationsBean, which start passes as a serializable
 * extra. The bean's plan list is used when present, then its detail list, then an empty list. Each
 * row shows a 1-based period label, the time, the amount with a yuan sign and the remark. Nothing
 * is sent back.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.DepositInformationsBean
import com.eldabex.kachebaoboos.bean.DepositPaymentDetailsBean
import kotlinx.android.synthetic.main.activity_deposit_list.*

/**
 * 保证金支付方案: the payment lines (time, amount, remark) planned for one deposit of the quotation.
 */
class DepositListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_list)
        // The cast expects the extra that start puts in, so the screen should be opened through
        // start.
        val data = intent.getSerializableExtra(DATA) as DepositInformationsBean
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = object : BaseQuickAdapter<DepositPaymentDetailsBean, BaseViewHolder>(
            R.layout.item_deposit_plan, data.depositPaymentPlans ?: data.depositPaymentDetails ?: arrayListOf()
        ) {
            override fun convert(helper: BaseViewHolder, item: DepositPaymentDetailsBean) {
                // Labels follow adapter position: the first row is 第1期, the third 第3期.
                helper.setText(R.id.nameTv, "第${helper.adapterPosition + 1}期")
                helper.setText(R.id.timeTv, item.arrangePaymentTime)
                // A null amount shows as ￥0.
                helper.setText(R.id.moneyTv, "￥" + (item.paymentMoney ?: "0"))
                helper.setText(R.id.remarkTv, item.paymentRemarks)
            }
        }
    }

    companion object {
        private const val DATA = "data"

        fun start(context: Context, data: DepositInformationsBean) {
            context.startActivity(Intent(context, DepositListActivity::class.java).putExtra(DATA, data))
        }
    }
}
