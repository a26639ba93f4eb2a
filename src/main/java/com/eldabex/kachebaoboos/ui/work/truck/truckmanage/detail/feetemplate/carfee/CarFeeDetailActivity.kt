/*
 * Shows the rows of one car-fee entry: initView binds a CarFeeDetailAdapter to the recycler, adds
 * six empty CarFeeDetailBean rows, then a header from header_car_fee_detail, and routes any row
 * tap to TruckLoanDetailTimeActivity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate.carfee

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CarFeeDetailAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.CarFeeDetailBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.TruckLoanDetailTimeActivity

import kotlinx.android.synthetic.main.activity_car_fee_detail.*

class CarFeeDetailActivity: ListBaseActivity<CarFeeDetailBean>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_fee_detail)
    }

    override fun initView() {
        adapter = CarFeeDetailAdapter()
        recycler.adapter = adapter
        // These six default beans are the only rows; requestData is empty, so nothing replaces
        // them.
        adapter.addData(CarFeeDetailBean())
        adapter.addData(CarFeeDetailBean())
        adapter.addData(CarFeeDetailBean())
        adapter.addData(CarFeeDetailBean())
        adapter.addData(CarFeeDetailBean())
        adapter.addData(CarFeeDetailBean())

        header()
        // Position and view are discarded, so every row opens TruckLoanDetailTimeActivity the same
        // way, and this call passes only the class.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener{ _, _, _ ->
                start(TruckLoanDetailTimeActivity::class.java)
            }
    }

    override fun requestData() {

    }
    private fun header() {
        val header = layoutInflater.inflate(R.layout.header_car_fee_detail, null)
        adapter.addHeaderView(header) // 添加header
    }
}
