/*
 * Lets the user pick a repeat period from a fixed, locally built list and returns the pick to the
 * calling activity. requestData fills the list with a one-off entry followed by entries for 1 to
 * 24 months per time. A row tap sends the row's position back as a result and closes the screen.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BankAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BankBean
import com.eldabex.kachebaoboos.view.TitleBar

class ChooseFeePeriodActivity : ListBaseActivity<BankBean.bankDetailBean>() {
    private var typeId = 0
    val data: ArrayList<BankBean.bankDetailBean> = ArrayList()
    override fun initView() {
        adapter = BankAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<TitleBar>(R.id.titleBar).setTitle("循环周期")
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val bean: BankBean.bankDetailBean = adapter!!.getItem(i) as BankBean.bankDetailBean
                val intent = Intent()
                // The position doubles as the period: 0 is the one-off entry and position n is n
                // months, so tapping the 6-month row returns 6.
                intent.putExtra(PEROID_NUM, i)
                setResult(RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_banklist)
    }

    override fun requestData() {
        isRefresh(false)
        data.add(BankBean.bankDetailBean("一次性"))
        // Months 6, 12 and 24 get an extra half-year, one-year or two-year label, and every other
        // month shows only the month count.
        for (i in 1..24) {
            when (i) {
                6 -> data.add(BankBean.bankDetailBean("${i}月/次" + " (" + "半年/次" + ")"))
                12 -> data.add(BankBean.bankDetailBean("${i}月/次" + " (" + "1年/次" + ")"))
                24 -> data.add(BankBean.bankDetailBean("${i}月/次" + " (" + "2年/次" + ")"))
                else -> data.add(BankBean.bankDetailBean("${i}月/次"))
            }
        }
        setData(data)
    }

    companion object {
        const val PEROID_NUM = "peroidNum"

        /**
         * Result code 125 is sent with the pick, while start launches with request code 101, so a
         * caller's onActivityResult has to match these.
         */
        const val RESULT_CODE = 125
        fun start(context: Activity) {
            context.startActivityForResult(Intent(context, ChooseFeePeriodActivity::class.java), 101)
        }
    }

    /**
     * Paging is off because the whole list is built at once.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }
}
