/*
 * Shows a car-fee list: onCreate inflates the layout, and initView binds a CarFeeAdapter to the
 * recycler, adds six empty CarFeeBean rows plus a header view, and sends any row tap to
 * CarFeeDetailActivity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate.carfee

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CarFeeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.CarFeeBean

import kotlinx.android.synthetic.main.activity_carfee.*

class CarFeeActivity :ListBaseActivity<CarFeeBean>(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carfee)
    }

    override fun initView() {
        adapter = CarFeeAdapter()
        recycler.adapter = adapter
        // These six default-constructed beans make up the whole list, since requestData fetches
        // nothing.
        adapter.addData(CarFeeBean())
        adapter.addData(CarFeeBean())
        adapter.addData(CarFeeBean())
        adapter.addData(CarFeeBean())
        adapter.addData(CarFeeBean())
        adapter.addData(CarFeeBean())
        // The tapped position is ignored, so every row opens the same detail screen with no row
        // data passed.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener{ _, _, _ ->
               start( CarFeeDetailActivity::class.java)
            }
        header();
    }

    override fun requestData() {

    }
    private fun header() {
        val header = layoutInflater.inflate(R.layout.header_car_fee, null)
        adapter.addHeaderView(header) // 添加header
    }
}
