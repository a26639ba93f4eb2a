/*
 * Shows company fee rows through FeeAdapter on top of ListBaseActivity. onCreate sets the layout
 * and adds a header, initView attaches the adapter and seeds six empty QuotationFeeBean rows, and
 * requestData loads nothing.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate

import android.os.Bundle

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FeeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.QuotationFeeBean

import kotlinx.android.synthetic.main.activity_company_fee.*

class CompanyFeeActivity : ListBaseActivity<QuotationFeeBean>() {
    // Left empty, so the list shows only the rows seeded in initView.
    override fun requestData() {

    }

    private fun header() {
        val headerView = layoutInflater.inflate(R.layout.header_company_fee, null)
        // This needs adapter to be assigned already, so header() depends on initView having run
        // before onCreate reaches this call.
        adapter.addHeaderView(headerView)
    }

    override fun initView() {
        adapter = FeeAdapter()
        recycler.adapter = adapter
        adapter.addData(QuotationFeeBean())
        adapter.addData(QuotationFeeBean())
        adapter.addData(QuotationFeeBean())
        adapter.addData(QuotationFeeBean())
        adapter.addData(QuotationFeeBean())
        adapter.addData(QuotationFeeBean())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_fee)
        header()
    }
}
