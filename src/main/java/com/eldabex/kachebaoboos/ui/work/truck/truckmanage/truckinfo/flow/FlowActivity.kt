/*
 * Shows a paged list of fee records for one truck, narrowed by a picked date, a fee type and a fee
 * state. Each filter lives in a field. Picking a value stores it, shows the refresh spinner and
 * calls onRefresh. requestData sends every filter along with page and num. It then passes the
 * parsed list to setData, or calls loadFailed on error. On the first page it also fetches totals
 * for the truck and writes them into the summary text views. Callers open the screen through the
 * companion start, which sets the extra that initView reads.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.truckinfo.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.liuwan.demo.datepicker.DateFormatUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RunningWaterAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.RunningWaterBean
import com.eldabex.kachebaoboos.bean.RunningWaterParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import kotlinx.android.synthetic.main.activity_running_water_view.*

class FlowActivity : ListBaseActivity<RunningWaterBean>() {

    // Read from the intent in initView; stays 0 when the extra is absent.
    private var truckId = 0
    // Holds the index picked in the fee type dialog, sent unchanged; 0 is both the first option
    // and the default.
    var feeType = 0
    var feeState = 0
    // Empty until a date is picked, so requests made before that send empty time bounds.
    var payTimeBegin = ""
    var payTimeEnd = ""

    override fun initView() {
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        adapter = RunningWaterAdapter()
        recycler.adapter = adapter
        adapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The tapped position is ignored, so the detail screen gets no data about the
                // item.
                start(FlowDetailActivity::class.java)
            }
        }

        ClickUtil.onClick(dateTv) {
            DatePickerUtil.getYearMonthDay(this){
                val format1 = DateFormatUtils.formatDate(it,false)
                // Both bounds come from the same picked value through DateFormatUtils, so they
                // move together.
                payTimeBegin = DateFormatUtils.getFirstDay(it)
                payTimeEnd = DateFormatUtils.getLastDay(it)
                dateTv.text = "日期选择:${format1}"
                // The spinner is set by hand because this refresh starts in code, not from a
                // swipe.
                swipeLayout.isRefreshing = true
                onRefresh()

            }.show(System.currentTimeMillis())
        }
        ClickUtil.onClick(feeTypeTv) {
            val strings = arrayOf("不限", "待办", "公司费用", "贷款", "交强险", "新车", "保证金", "商业险")
            ListDialogUtil.show(this,strings){i ->
                feeTypeTv.text = strings[i]
                // Stores the array index, e.g. choosing the third label sends feeType 2.
                feeType = i
                swipeLayout.isRefreshing = true
                onRefresh()
            }
        }
        ClickUtil.onClick(feeStateTv) {
           val strings = arrayOf("不限", "逾期", "未逾期")
            ListDialogUtil.show(this,strings){i ->
                feeStateTv.text = strings[i]
                feeState = i
                swipeLayout.isRefreshing = true
                onRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_running_water_view)
    }

    override fun requestData() {
        val body = HashMap<String, Any>()
        body["truckId"] = truckId
        body["payTimeBegin"] = payTimeBegin
        body["payTimeEnd"] = payTimeEnd
        body["feeType"] = feeType
        body["feeState"] = feeState
        // page and num come from ListBaseActivity and select which slice of records the server
        // returns.
        body["pageNum"] = page
        body["pageSize"] = num

         HttpManager.getInstance().post("https://service.example/api/truck/getTruckOrderReimburse", body, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val runningWaterBean = Gson().fromJson(result, RunningWaterParentBean::class.java)
                // The list goes to setData, which handles the current page; a result that cannot
                // be parsed is not caught here.
                setData(runningWaterBean.list)
            }
        })
        // Totals load only with the first page, so paging further does not query them again; the
        // body carries just the truck id, so the filters never change the totals.
        if(page == 1){
            val body1 = HashMap<String, Any>()
            body1["id"] = truckId
            HttpManager.getInstance().post("https://service.example/api/truck/getTruckOrderSum", body1, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val runningWaterBean = Gson().fromJson(result, RunningWaterParentBean::class.java)
                    moneyTv.text = runningWaterBean.money
                    contentTv.text = "总已收 ${runningWaterBean.realIncomeOrderMoney}  \n" +
                            "总待收 ${runningWaterBean.uncollectedOrderMoney}"
                    totalDerateMoneyTv.text = "总减免 ${runningWaterBean.totalDerateMoney}"
                    overOrderMoneyTv.text = "总逾期  ${runningWaterBean.overdueOrderMoney}"
                }

                // An error on the totals request is ignored, and the summary views keep their
                // earlier text.
                override fun onErr() {

                }
            })
        }

    }




    companion object {

        private const val TRUCK_ID = "truckId"
        /**
         * Callers should launch through this method so that the truck id extra is set.
         */
        fun start(context: Context, truckId: Int) {
            val intent = Intent(context, FlowActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            context.startActivity(intent)
        }
    }

}
