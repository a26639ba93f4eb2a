/*
 * Builds an insurance fee list whose header holds two nested lists. initView creates the
 * FeeAdapter, seeds seven empty QuotationFeeBean rows and then calls header(). header() adds the
 * header_insurance_fee view and fills its two inner recyclers with five blank items each. onCreate
 * only sets the layout, and requestData loads nothing.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FeeAdapter
import com.eldabex.kachebaoboos.adapter.HeaderInsurance1Adapter
import com.eldabex.kachebaoboos.adapter.HeaderInsurance2Adapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.Header1InsuranceBean
import com.eldabex.kachebaoboos.bean.QuotationFeeBean

import kotlinx.android.synthetic.main.activity_insurance_fee.*

class InsuranceFeeActivity : ListBaseActivity<QuotationFeeBean>() {
    override fun requestData() {

    }

    private fun header() {
        val view = layoutInflater.inflate(R.layout.header_insurance_fee, null)
        // The header is inflated without a parent, so both inner recyclers must be looked up on
        // this view rather than on the activity.
        adapter.addHeaderView(view)
        val adapter1 = HeaderInsurance1Adapter()
        view.findViewById<RecyclerView>(R.id.headerRecycler1).adapter = adapter1
        adapter1.addData(Header1InsuranceBean())
        adapter1.addData(Header1InsuranceBean())
        adapter1.addData(Header1InsuranceBean())
        adapter1.addData(Header1InsuranceBean())
        adapter1.addData(Header1InsuranceBean())

        val adapter2 = HeaderInsurance2Adapter()
        view.findViewById<RecyclerView>(R.id.headerRecycler2).adapter = adapter2
        // The second header list holds plain strings, seeded with five empty ones.
        adapter2.addData("")
        adapter2.addData("")
        adapter2.addData("")
        adapter2.addData("")
        adapter2.addData("")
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
        adapter.addData(QuotationFeeBean())
        // header() runs last because it reads adapter, which is assigned at the top of this
        // method.
        header()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurance_fee)
    }
}
