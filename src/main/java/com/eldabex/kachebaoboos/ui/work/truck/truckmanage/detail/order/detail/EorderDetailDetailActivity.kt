/*
 * Shows one business order's processing detail: onCreate fetches the order with quaryData, and
 * updateUI fills the header, status, payment and approval views from the reply. requestData
 * fetches pages of processing records and hands them to the list machinery inherited from
 * ListBaseActivity. The order id arrives as an Intent extra and is copied into orderId, which the
 * withdraw confirmation later passes to ceCustome. Status and payment codes arrive as numeric
 * strings that index parallel label and colour arrays.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.EEOrderProgressAdapter
import com.eldabex.kachebaoboos.adapter.OrderExamineAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EOrderDetailProgressBean
import com.eldabex.kachebaoboos.bean.OrderBusinessDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.NextView

class EorderDetailDetailActivity : ListBaseActivity<EOrderDetailProgressBean.ProgressDetailBean>() {
    companion object {
        private const val ID = "id"

        /**
         * Assigning flags replaces any earlier flags with CLEAR_TOP, and addFlags then ORs in
         * NEW_TASK, which Android requires when the context is not an Activity.
         */
        fun start(context: Context, id: Int) {
            Intent(context, EorderDetailDetailActivity::class.java)
                .apply {
                    putExtra(ID, id)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }
        }
    }

    /**
     * Stays 0 until quaryData or requestData reads the extra, and is also 0 if the extra is
     * missing.
     */
    private var orderId: Int = 0

    private val strbulder = StringBuilder()

    /**
     * Indexed by the parsed businessState, where slot 0 is a placeholder, so codes 1 to 6 map to
     * labels; for example, "5" selects costTypes[5] together with stateColors[5], #2DC888.
     */
    private val costTypes =
        arrayOf("", "业务发起待审批", "业务发起已驳回", "待办理", "办理中", "已完结", "已撤回")
    /**
     * Must stay the same length and order as costTypes, because updateUI reads both with the same
     * index.
     */
    private val stateColors = arrayListOf(
        0,
        Color.parseColor("#FFA400"),
        Color.parseColor("#F73D3D"),
        Color.parseColor("#FB7171"),
        Color.parseColor("#FFA400"),
        Color.parseColor("#2DC888"),
        Color.parseColor("#8D71FF")
    )

    /**
     * Parallel to payStateColors for payState codes 1 to 3, with slot 0 unused; for example, "3"
     * gives payStates[3] coloured #FFA400.
     */
    private val payStates = arrayOf("", "未缴费", "已结清", "未结清")
    private val payStateColors = arrayListOf(
        0,
        Color.parseColor("#FF3B30"),
        Color.parseColor("#2ECB8A"),
        Color.parseColor("#FFA400")
    )


    /**
     * Posts only the order id; on success it shows a toast and closes the screen. On a non-success
     * reply it shows a failure toast, and on a transport error it does nothing.
     */
    fun ceCustome(id: Int) {
        val map = hashMapOf<String, Any?>(
            "id" to id,
        )

        HttpManager.getInstance().post("https://app.backend.example/api/businessProcessing/processingUpdate", map, object : HttpCallBack() {
            override fun onNext(t: String?) {
                val baseBean = Gson().fromJson<BaseBean>(t, BaseBean::class.java)
                if (baseBean.isSuccess()) {
                    ToastUtil.show("撤回成功")
                    finish()
                } else
                    ToastUtil.show("撤回失败")
            }

            override fun onErr() {
            }
        })
    }

    private fun quaryData() {
        val map = hashMapOf<String, Any?>(
        )
        // Sets orderId synchronously, before the request goes out, so the click handler wired
        // later in onCreate already has the id.
        orderId = intent.getIntExtra(ID, 0)
        map.put("id", orderId)

        HttpManager.getInstance().post("https://app.backend.example/api/businessOrder/selectBusinessOrderProcessing", map, object : HttpCallBack() {
            override fun onNext(t: String?) {
                val orderBusinessDetailBean =
                    Gson().fromJson<OrderBusinessDetailBean>(t, OrderBusinessDetailBean::class.java)
                // On a non-success reply, and in onErr, the views keep their layout defaults.
                if (orderBusinessDetailBean.isSuccess()) {
                    updateUI(orderBusinessDetailBean)
                }
            }

            override fun onErr() {
            }

        })
    }

    /**
     * Expects isCd, businessState and payState to be integer strings when they are not blank,
     * since each is passed straight to Integer.parseInt.
     */
    private fun updateUI(orderBusinessDetailBean: OrderBusinessDetailBean) {
        findViewById<TextView>(R.id.feeTitleNameTv).text = orderBusinessDetailBean.businessName
        findViewById<TextView>(R.id.initiatorNameTv).text = orderBusinessDetailBean.initiatorName
        findViewById<TextView>(R.id.conductPeopleNameTv).text =
            orderBusinessDetailBean.conductPeopleName
        findViewById<TextView>(R.id.timeTv).text = orderBusinessDetailBean.createTime
        findViewById<TextView>(R.id.remarkTv).text = orderBusinessDetailBean.remark
        // A null or blank end date shows "-" rather than an empty field.
        findViewById<TextView>(R.id.endDateTv).text =
            if (orderBusinessDetailBean.endDate.isNullOrBlank()) "-" else orderBusinessDetailBean.endDate

        // Only the exact string "1" turns the end date red; any other value keeps the default
        // colour.
        if ("1" == orderBusinessDetailBean.endDateSate)
            findViewById<TextView>(R.id.endDateTv).setTextColor(Color.parseColor("#F73D3D"))

        // Any positive isCd gives the first label, while zero, a negative value, null or blank
        // gives the second.
        if (!orderBusinessDetailBean.isCd.isNullOrBlank())
            if (Integer.parseInt(orderBusinessDetailBean.isCd) > 0)
                findViewById<TextView>(R.id.cdTv).text = "可见"
            else
                findViewById<TextView>(R.id.cdTv).text = "不可见"
        else
            findViewById<TextView>(R.id.cdTv).text = "不可见"

        // The range check 1..6 keeps the index inside costTypes and stateColors, so out-of-range
        // codes leave stateTv untouched.
        if (!orderBusinessDetailBean.businessState.isNullOrBlank() && Integer.parseInt(orderBusinessDetailBean.businessState) > 0 && Integer.parseInt(
                orderBusinessDetailBean.businessState
            ) < 7
        ) {
            findViewById<TextView>(R.id.stateTv).text =
                costTypes[Integer.parseInt(orderBusinessDetailBean.businessState)]
            findViewById<TextView>(R.id.stateTv).setTextColor(stateColors[Integer.parseInt(orderBusinessDetailBean.businessState)])

            if (Integer.parseInt(orderBusinessDetailBean.businessState) == 1) {
                // The `!!` asserts the drawable exists; a null from GlobalUtil.getDrawable would
                // throw here.
                findViewById<TextView>(R.id.stateIconTv).background =
                    GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_shenp)!!
            } else if (Integer.parseInt(orderBusinessDetailBean.businessState) == 2) {
                findViewById<TextView>(R.id.stateIconTv).background =
                    GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_boh)!!
            } else if (Integer.parseInt(orderBusinessDetailBean.businessState) == 3) {
                // Code 3 is the only branch in this method that makes chTv, the withdraw button,
                // visible.
                findViewById<NextView>(R.id.chTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.stateIconTv).background =
                    GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_dbl)!!
            } else if (Integer.parseInt(orderBusinessDetailBean.businessState) == 4) {
                findViewById<TextView>(R.id.stateIconTv).background =
                    GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_blz)!!
            } else if (Integer.parseInt(orderBusinessDetailBean.businessState) == 5) {
                findViewById<TextView>(R.id.stateIconTv).background =
                    GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_bj)!!
            } else if (Integer.parseInt(orderBusinessDetailBean.businessState) == 6) {
                findViewById<TextView>(R.id.stateIconTv).background =
                    GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_cx)!!
            }
        }

        //支付状态
        if (!orderBusinessDetailBean.payState.isNullOrBlank() && Integer.parseInt(orderBusinessDetailBean.payState) > 0 && Integer.parseInt(
                orderBusinessDetailBean.payState
            ) < 4
        ) {
            findViewById<TextView>(R.id.payStateTv).text =
                payStates[Integer.parseInt(orderBusinessDetailBean.payState)]
            findViewById<TextView>(R.id.payStateTv).setTextColor(payStateColors[Integer.parseInt(orderBusinessDetailBean.payState)])
        }

        //审批信息
        val ex = orderBusinessDetailBean.businessOrderProcessingApprovalInformations
        // An empty or null approval list hides the whole approval title block instead of showing
        // an empty list.
        if (!ex.isNullOrEmpty()) {
            examineAdapter.setNewData(ex)
        } else {
            findViewById<LinearLayout>(R.id.titleExaminell).visibility = View.GONE
        }
    }

    private val progressAdapter = EEOrderProgressAdapter()
    private val examineAdapter = OrderExamineAdapter()

    /**
     * Puts progressAdapter both into the base class's adapter field and onto progressRecycler, so
     * setData in requestData feeds this RecyclerView.
     */
    override fun initView() {
        adapter = progressAdapter
        findViewById<RecyclerView>(R.id.progressRecycler).adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any findViewById below, which would otherwise return
        // null.
        setContentView(R.layout.activity_eorder_detail_detail)
        val exrRV = findViewById<RecyclerView>(R.id.exmaineRecycler)
        exrRV.adapter = examineAdapter

        // The order fetch runs before the click wiring, but the withdraw action also needs the
        // reply to reveal chTv, since only state 3 shows it.
        quaryData()
        ClickUtil.click(findViewById<NextView>(R.id.chTv)) {
            ListDialogUtil.show(
                this,
                "确定撤回？",
                "",
                "确定",
                "取消"
            ) { flag ->
                if (flag) {
                    ceCustome(orderId)
                }
            }
        }
    }


    override fun requestData() {
        val map = hashMapOf<String, Any?>(
        )
        orderId = intent.getIntExtra(ID, 0)

        // num and page come from ListBaseActivity and set the page size and page number for the
        // record query.
        map.put("pageSize", num)
        map.put("pageNum", page)
        map.put("businessProcessingId", orderId)

        HttpManager.getInstance().post("https://app.backend.example/api/businessProcessing/pagerListBusinessProcessingRecord", map, object : HttpCallBack() {
            override fun onNext(t: String?) {
                val eOrderDetailProgressBean =
                    Gson().fromJson<EOrderDetailProgressBean>(
                        t,
                        EOrderDetailProgressBean::class.java
                    )
                if (eOrderDetailProgressBean.isSuccess()) {
                    val pr = eOrderDetailProgressBean.businessOrderProcessingRecordPageListData
                    // An empty list or a failed reply hides the whole progress section instead of
                    // calling setData.
                    if (!pr.isNullOrEmpty()) {
                        setData(pr)
                    } else
                        findViewById<LinearLayout>(R.id.progressll).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.progressll).visibility = View.GONE
                }
            }

            override fun onErr() {
            }

        })
    }

}
