/*
 * Shows a success screen after a truck quotation step, with the title and message chosen by the
 * page extra, and offers two exits: on to QuotationDetailActivity for the quotation, or to
 * TruckQuotationActivity. Callers should go through start so both extras are set.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.addresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.TruckQuotationActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.TitleBar

class OperateResultActivity : BaseActivity() {

    companion object {
        private const val QUOTATION_ID = "quotationId"
        private const val PAGE = "page" // 1.生成报价单  其他.生成支付方案

        fun start(context: Context, quotationId: Int, page: Int) {
            val intent = Intent(context, OperateResultActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            intent.putExtra(PAGE, page)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_operate_result)
        // A missing page extra defaults to 0, so it takes the else branch, the same as any value
        // other than 1.
        if (intent.getIntExtra(PAGE, 0) == 1) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("报价单已生成")
            findViewById<TextView>(R.id.successTv).text = "报价单已生成"
        } else {
            findViewById<TitleBar>(R.id.titleBar).setTitle("支付方案已生成")
            findViewById<TextView>(R.id.successTv).text = "支付方案已生成"
        }
        findViewById<TextView>(R.id.lastStep).click {
            TruckQuotationActivity.start(this)
        }
        findViewById<TextView>(R.id.nextStep).click {
            // Finishing first takes this result screen off the back stack, so leaving the detail
            // does not return here. A missing id reaches the detail as 0.
            finish()
            QuotationDetailActivity.start(this,intent.getIntExtra(QUOTATION_ID,0))
        }
    }
}
