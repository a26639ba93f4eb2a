/*
 * Editable cost list kept in an adapter created with the activity. The screen opens with one blank
 * FeiYongBean row, and each tap on addCostTv appends another blank row, so the list only grows
 * here.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FeiYongAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.FeiYongBean
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.AddTextView

class NewCompanyCostActivity : BaseActivity() {
    val adapter = FeiYongAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_company_cost)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        // Seeding one row means the form is not empty when it opens.
        adapter.addData(FeiYongBean())
        val addCostTv = findViewById<AddTextView>(R.id.addCostTv)
        addCostTv.click {
            adapter.addData(FeiYongBean())
        }
    }
}
