/*
 * Collects search filters (a cost name, a cost type and an order state of 1 or 2 from two radio
 * options) and hands them back to the caller through setResult with code 145, then finishes. The
 * text boxes push their text into fields as it changes, so the confirm and clear buttons only read
 * or reset those fields. Clearing also returns a result, carrying empty strings and state 0.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.jakewharton.rxbinding2.widget.textChanges
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil

import kotlinx.android.synthetic.main.activity_reducedetail_search.*

class ReduceDetailSearchActivity : BaseActivity() {
    // Each filter follows its box's text; clearBtn resets both to "".
    private var searchCostName = ""
    private var searchCostType = ""
    // 0 means no state filter; 1 and 2 come from the two radio options.
    var orderState = 0

    companion object {
        const val SEARCH_HASHMAP = "searchMap"
        const val RESULT_CODE = 145
        fun start(context: Activity) {
            val starter = Intent(context, ReduceDetailSearchActivity::class.java)
            // Launched for a result with request code 122; the caller's handler receives
            // RESULT_CODE together with the three extras set by either button.
            context.startActivityForResult(starter, 122)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reducedetail_search)
        initView()
    }
    private fun initView() {
        // textChanges emits the current text as soon as it is subscribed, so each field starts in
        // sync with its box.
        searchCostNameTv.textChanges().subscribe {
            searchCostName = it.toString()
        }
        searchCostTypeTv.textChanges().subscribe {
            searchCostType = it.toString()
        }
        costRoupView.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                com.xiaoka.app.R.id.chooseUnreceivedTv -> orderState = 1
                com.xiaoka.app.R.id.chooseOverdueTv -> orderState = 2
            }
        }

        // Both options are re-read on confirm; if neither is checked, orderState keeps whatever
        // value it last held.
        ClickUtil.singleClick(makesureBtn) {
            if (chooseUnreceivedTv.isChecked) {
                orderState = 1
            }
            if (chooseOverdueTv.isChecked) {
                orderState = 2
            }
            val intent = Intent()
            intent.putExtra("searchCostName", searchCostName)
            intent.putExtra("searchCostType", searchCostType)
            intent.putExtra("orderState", orderState)
            this.setResult(RESULT_CODE, intent)
            finish()
        }

        ClickUtil.singleClick(clearBtn) {
            searchCostNameTv.setText("")
            searchCostTypeTv.setText("")
            chooseUnreceivedTv.isChecked=false
            chooseOverdueTv.isChecked=false
            searchCostName = ""
            searchCostType = ""
            orderState = 0
            val intent = Intent()
            intent.putExtra("searchCostName", searchCostName)
            intent.putExtra("searchCostType", searchCostType)
            intent.putExtra("orderState", orderState)
            this.setResult(RESULT_CODE, intent)
            finish()
        }
    }
}
