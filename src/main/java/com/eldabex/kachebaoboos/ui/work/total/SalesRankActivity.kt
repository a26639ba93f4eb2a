/*
 * Builds a sales ranking screen that fills a list with one hundred identical sample rows, sets the
 * column titles from a string array resource, and passes the list to a SalesRankAdapter shown in
 * an HRecyclerView. A separately inflated header view is attached before the adapter, and tapping
 * a row shows a toast with its position.
 */
package com.eldabex.kachebaoboos.ui.work.total

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.SalesRankAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.SalesRankBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.widget.CommonViewHolder
import com.eldabex.kachebaoboos.view.widget.HRecyclerView

/**
 * 交易员排行榜
 */

class SalesRankActivity : BaseActivity() {
    val TAG = "SalesRankActivity"
    var hRecyclerView: HRecyclerView? = null
    var headView: View? = null
    /**
     * Backing list for the adapter; it is created in onCreate before anything reads it, so the
     * later non-null assertions hold.
     */
    private var mDataModels: ArrayList<SalesRankBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salesman_ranking)
        hRecyclerView = findViewById<View>(R.id.id_hrecyclerview) as HRecyclerView
        mDataModels = ArrayList()
        //17. 创建模拟数据，创建数据模型
        for (i in 0..99) {
            val model = SalesRankBean()
            model.name = "USDT"
            model.amountTurnover = "12334555520.0"
            model.priceNum = "123"
            model.rank = "12"
            model.pursueNum = "234"
            model.turnoverNum = "2678"
            mDataModels!!.add(model)
        }
        //1. 设置标题数据
        hRecyclerView!!.setHeaderListData(resources.getStringArray(R.array.salesrank_title_name))
        //3. 创建适配器
        val adapter = SalesRankAdapter(
            this,
            mDataModels,
            R.layout.item_hrecycleview,
            object : CommonViewHolder.onItemCommonClickListener {
                override fun onItemClickListener(position: Int) {
                    Toast.makeText(this@SalesRankActivity, "position--->" + position, Toast.LENGTH_SHORT).show()
                }

                override fun onItemLongClickListener(position: Int) {

                }
            })

        // Inflated with a null parent, so the root's layout parameters are not applied until
        // HRecyclerView attaches it.
        headView = layoutInflater.inflate(R.layout.header_salesrank, null)
        hRecyclerView!!.setHeaderView(headView)
        //4. 设置适配器
        hRecyclerView!!.setAdapter(adapter)


        ClickUtil.click(headView!!.findViewById<View>(R.id.priceNum)) {

        }


    }
}
