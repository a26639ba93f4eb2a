/*
 * Shows a paged list of business orders for one truck and an optional trailer, with filters for
 * order state, date range and name, using the base class's adapter, page, num, swipeLayout,
 * setData and loadFailed. Each filter is kept in a field, and each change calls onRefresh or
 * requestData, which builds the request parameters again from all the fields. Every request also
 * asks the server whether the new-order entry should be shown. The shared StaticUtil.USER_ID is
 * set to 1 before the new-order screen opens and is reset to 0 when this activity is destroyed.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.EnterpriseQuotationAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.QuotationFeeBean
import com.eldabex.kachebaoboos.bean.ShowOrderBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.OrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.ChooseOrderFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.TitleBar

/**
 * 功能：车辆业务订单列表（可按状态、时间和名称筛选）
 */

class EOrderActivity : ListBaseActivity<QuotationFeeBean.FeeQuotationPageDatesBean>(),
    RadioGroup.OnCheckedChangeListener {

    companion object {

        /**
         * start writes these extra keys and requestData reads them back, so both must use the same
         * keys.
         */
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"
        private const val LOSS3YEAR_SUM = "loss3YearSum"

        /**
         * 功能：启动EOrderActivity
         * @param truckId 主车id
         * @param trailerId 挂车id
         */
        fun start(context: Context, truckId: Int, trailerId: Int, loss3YearSum: Int) {
            context.startActivity(Intent(context, EOrderActivity::class.java).also {
                it.putExtra(TRUCK_ID, truckId)
                it.putExtra(TRAILED_ID, trailerId)
                it.putExtra(LOSS3YEAR_SUM, loss3YearSum)
                // If an instance is already in the task, the activities above it are cleared
                // instead of a second list being stacked on top.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    /**
     * The index is sent unchanged as orderState, so 0 ("全部") means all states; picking "已取消" sends
     * 3.
     */
    private var costChooseNum = 0//订单状态，对应costTypes的下标
    private var datePick: EOrderSearchPop? = null
    private var truckId = 0
    private var trailerId = 0
    private var loss3YearSum = 0

    /**
     * An empty value means no bound, and requestData then leaves the key out of the request.
     */
    private var startTime = ""
    private var endTime = ""
    private var searchKey = ""

    /**
     * The order must match the server's orderState codes, because only the index is sent.
     */
    private val costTypes = arrayOf("全部", "待确定", "订单待审批", "已取消", "订单已驳回", "已确认", "作废待审批", "已作废", "业务已发起")

    override fun initView() {
        adapter = EnterpriseQuotationAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean =
                adapter.getItem(position) as QuotationFeeBean.FeeQuotationPageDatesBean

            EOrderDetailActivity.start(this, bean.id)
        }

        findViewById<RadioGroup>(R.id.chooseView).setOnCheckedChangeListener(this)

        findViewById<EditText>(R.id.psdEdit).run {
            // Search sets searchKey and calls requestData directly, without the refresh indicator
            // that the other filters show.
            EditSearchUtil.search(this) {
                searchKey = it.text.toString()
                requestData()
            }
        }

        findViewById<CostView>(R.id.newOrderView).setRightClickListener {
            // This flag stays 1 until onDestroy sets it back to 0.
            StaticUtil.USER_ID = 1
            OrderDetailActivity.start(this, StaticUtil.ORDERNUMBER, true)
        }

        // One popup is built and reused. Whenever it is dismissed, including by an outside touch,
        // it hides the mask, copies its start and end times into the fields and refreshes the
        // list.
        datePick = EOrderSearchPop(this).apply {
            setPopOutsideTouchable(true)
            setAdjustInputMethod(true)
        }.also { pop ->
            pop.setOnDismissListener {
                findViewById<View>(R.id.maskView).visibility = View.INVISIBLE
                this.startTime = pop.startTime
                this.endTime = pop.endTime

                swipeLayout.isRefreshing = true
                onRefresh()
            }
        }.also { pop ->
            pop.clear {
                // Clearing in the popup also empties the search box and searchKey, so the name
                // filter is dropped together with the dates.
                findViewById<EditText>(R.id.psdEdit).setText(SpannableStringBuilder(""))
                searchKey = ""
            }
        }

        findViewById<TitleBar>(R.id.titleBar).rightClick {
            ChooseOrderFeeActivity.start(this, StaticUtil.DRIVER_ID,truckId,trailerId,loss3YearSum)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The branch reads the group's current checked button rather than the checkedId argument.
        // RadioGroup calls this only when the selection changes, so tapping the button that is
        // already checked does nothing.
        when (group!!.checkedRadioButtonId) {
            R.id.quotationStateView -> {//选择订单状态
                findViewById<View>(R.id.maskView).visibility = View.VISIBLE
                // While the date popup is open, a tap on the state button only closes it. That
                // fires the popup's dismiss refresh and opens no list dialog.
                if (datePick!!.isShowing) {
                    datePick!!.dismiss()
                } else {
                    ListDialogUtil.show(this,
                        costTypes,
                        this.findViewById<DrawableCenterRadioButton>(R.id.quotationStateView),
                        costChooseNum) { index ->
                        costChooseNum = index
                        findViewById<RadioButton>(R.id.quotationStateView).text =
                            costTypes[index]
                        // The refresh starts at once, using the new costChooseNum and the dates
                        // and search key already stored.
                        swipeLayout.isRefreshing = true
                        onRefresh()
                    }.setOnDismissListener {
                        // The mask is hidden however the dialog closes, whether or not an item was
                        // picked.
                        findViewById<View>(R.id.maskView).visibility = View.INVISIBLE
                    }
                }
            }

            R.id.quotationTimeView -> {//选择日期
                findViewById<View>(R.id.maskView).visibility = View.VISIBLE
                datePick?.run {
                    // The popup spans the full width and drops down below the time button.
                    this.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    this.showPopupWindow(
                        this@EOrderActivity.findViewById<DrawableCenterRadioButton>(R.id.quotationTimeView),
                        Gravity.BOTTOM)
                }
                findViewById<View>(R.id.maskView).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_quoation)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared flag is reset so that later screens do not see the value set for the
        // new-order entry.
        StaticUtil.USER_ID = 0//离开页面时把userid置为0
    }

    override fun requestData() {
        val params = HashMap<String, Any?>()
        val truckIds = ArrayList<Int>()
        intent.apply {
            // The ids are read from the intent again on each request. A missing extra gives 0,
            // which is treated as absent.
            truckId = this.getIntExtra(TRUCK_ID, 0)
            trailerId = this.getIntExtra(TRAILED_ID, 0)
            loss3YearSum = this.getIntExtra(LOSS3YEAR_SUM, 0)
        }

        // For example, truckId 12 with trailerId 0 gives truckIds [12], and if both are 0 an empty
        // list is sent.
        if (truckId != 0) {
            truckIds.add(truckId)
        }

        if (trailerId != 0) {
            truckIds.add(trailerId)
        }

        params["truckIds"] = truckIds
        params["pageNum"] = page
        params["pageSize"] = num
        params["orderState"] = costChooseNum
        // Filters that are empty are left out of the request instead of being sent blank.
        if (startTime.isNotEmpty()) {
            params["timeStart"] = startTime
        }
        if (endTime.isNotEmpty()) {
            params["timeEnd"] = endTime
        }
        if (searchKey.isNotEmpty()) {
            params["name"] = searchKey
        }

        // This request runs on its own, separate from the list request. It only decides whether
        // the new-order entry and its divider are visible, but an error here still calls
        // loadFailed.
        HttpManager.getInstance()
            .post("https://app.truckservice.example/api/businessOrder/isOrderDetails", HashMap<String, Any?>().apply {
                put("id", StaticUtil.ORDERNUMBER)
            }, object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    val data = Gson().fromJson(result, ShowOrderBean::class.java)
                    // Visibility follows isShow: VISIBLE when true, GONE when false, so the hidden
                    // entry takes no space.
                    if (data.isShow) {
                        findViewById<CostView>(R.id.newOrderView).visibility = View.VISIBLE
                        findViewById<View>(R.id.divider10).visibility = View.VISIBLE

                    } else {
                        findViewById<CostView>(R.id.newOrderView).visibility = View.GONE
                        findViewById<View>(R.id.divider10).visibility = View.GONE
                    }
                }

            })

        HttpManager.getInstance()
            .post("https://app.truckservice.example/api/businessOrder/pageList", params, object : HttpCallBack() {
                override fun onErr() {
                    // Both callbacks stop the refresh indicator, so a failed load does not leave
                    // the spinner running.
                    swipeLayout.isRefreshing = false
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    swipeLayout.isRefreshing = false
                    Gson().fromJson(result, QuotationFeeBean::class.java).run {
                        // The parsed page is handed to the base class's setData.
                        setData(this.businessOrderPageListData)
                    }
                }
            })
    }
}
