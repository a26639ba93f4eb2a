/*
 * Shows the cost items the caller passes in, each reported value landing in a footer row, and
 * hands back the caller's index with the adapter's checked items. Callers open it through start
 * with REQUEST_CODE; only the title bar's right button sets a result, under RESULT_CODE.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CostAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.view.CostView
import kotlinx.android.synthetic.main.activity_choose_cost.*

class ChooseCostActivity : BaseActivity() {
    // Created in addFooter, which onCreate calls last; the adapter listener writes each reported
    // value into it.
    lateinit var footer: CostView
    lateinit var data: ArrayList<CautionMoneyBean>
    lateinit var adapter: CostAdapter

    private fun addFooter() {
        footer = CostView(this).apply {
            setLable("分期金额(元)")
            setHint("自动计算")
        }
        adapter.addFooterView(footer)
        // The cast relies on addFooterView having attached the footer inside a LinearLayout
        // parent; the bottom margin then copies the top one.
        val lp = footer.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = ScreenUtils.dip2px(this, 10f)
        lp.bottomMargin = lp.topMargin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_cost)
        val list = intent.getSerializableExtra("data")
        val index = intent.getIntExtra("index",0)
        // A missing extra gives an empty list, so the adapter always gets a list.
        data = if (list == null) ArrayList() else list as ArrayList<CautionMoneyBean>
        adapter = CostAdapter().apply {
            addData(data)
        }
        recycler.adapter = adapter

        adapter.listener {
            footer.setValue(it.toString())
        }

        // The index comes back unchanged so the caller can tell which entry this choice belongs
        // to.
        titleBar.rightClick {
            val intent = Intent()
            intent.putExtra("index",index)
            intent.putExtra("data",adapter.checkedData)
            setResult(RESULT_CODE,intent)
            finish()
        }

        addFooter()
    }

    companion object {

        const val REQUEST_CODE = 1233
        const val RESULT_CODE = 4566
        private const val INDEX = "index"
        private const val DATA = "data"
        /**
         * The extras go under the same keys onCreate reads as literals.
         */
        fun start(activity: Activity,data:ArrayList<CautionMoneyBean>,index:Int){
               val intent = Intent(activity,ChooseCostActivity::class.java)
            intent.putExtra(DATA,data)
            intent.putExtra(INDEX,index)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

}
