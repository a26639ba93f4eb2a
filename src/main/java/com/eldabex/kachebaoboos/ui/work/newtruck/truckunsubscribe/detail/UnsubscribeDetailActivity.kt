/*
 * Shows the detail of one unsubscribe (refund) request for an order. start puts the order id into
 * the Intent, and onCreate reads it back. onCreate then attaches the two list adapters to their
 * RecyclerViews and calls net, which posts the id and parses the reply into an UnsubscribeBean.
 * refresh fills the text fields and picks the status label and color. It also gives the approval
 * and collection lists to the adapters, or hides their section titles when a list is empty. The
 * adapters are fields created with the activity, so refresh can fill them whenever the reply
 * arrives.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.OderExamineAdapter
import com.eldabex.kachebaoboos.adapter.UnsubcribeAcountAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UnsubscribeBean
import com.eldabex.kachebaoboos.net.HttpCallBack

/**
 * 退订详情页面
 */
class UnsubscribeDetailActivity : BaseActivity() {
    /**
     * Id of the order whose refund detail is loaded. It stays 0 until onCreate reads the extra,
     * and is also 0 if the extra is missing.
     */
    private var orderId = 0
    private val accountAdapter = UnsubcribeAcountAdapter()
    private val examineAdapter = OderExamineAdapter()
    /**
     * Fills the page from a parsed reply and does nothing when the reply is null. The lists are
     * indexed by the numeric auditStatus, and index 0 is left blank so codes 1 to 5 map straight
     * to a label and color. For example, "3" gives 申请已驳回 in the fourth color entry.
     */
    private fun refresh(item: UnsubscribeBean?) {
        //1.申请待审批  2.财务待退款 3 .申请已驳回 4 财务已退回 5 已完成
        var statusList = listOf("", "申请待审批", "财务待退款", "申请已驳回", "财务已退回", "已完成")
        var statusColorList =
            listOf(0, Color.parseColor("#FFA400"), Color.parseColor("#2DC888"), Color.parseColor("#F73D3D"), Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"))
        var statusIconList = listOf(0, R.drawable.icon_td_tg, R.drawable.ic_icon_sp_bh)
        if (item == null) {
            return
        }
        findViewById<TextView>(R.id.orderNameTv).text = item.orderName
        // Only the code "1" is shown as company reason. Any other value, including null, is shown
        // as personal reason.
        if (item.unsubscribeReasons.equals("1")) {
            findViewById<TextView>(R.id.refundResonTv).text = "公司原因"
        } else {
            findViewById<TextView>(R.id.refundResonTv).text = "个人原因"
        }
        findViewById<TextView>(R.id.remarkTv).text = item.refundRemarks
        findViewById<TextView>(R.id.refundAmountTv).text = item.refundAmount
        findViewById<TextView>(R.id.customerNameTvTv).text = item.customerName
        findViewById<TextView>(R.id.orderNumberTv).text = "订单ID: ${item.orderNumber}"
        findViewById<TextView>(R.id.createTimeTv).text = item.createTime
        // auditStatus must parse as an integer from 0 to 5 to index both lists. An empty or null
        // status leaves the status field as the layout set it.
        if (!item.auditStatus.isNullOrEmpty()) {
            findViewById<TextView>(R.id.auditStatusTv).text = statusList[item.auditStatus.toInt()]
            findViewById<TextView>(R.id.auditStatusTv).setTextColor(statusColorList[item.auditStatus.toInt()])
            // The return note and operator row are shown only for status 4. For any other status
            // the row keeps its layout visibility.
            if (item.auditStatus.equals("4")) {//已退回
                findViewById<LinearLayout>(R.id.backll).visibility = View.VISIBLE
                findViewById<TextView>(R.id.operateDescTv).text = "退回说明:${item.unsubscribeRefundInformation?.returnRemarks}"
                findViewById<TextView>(R.id.operateNameTv).text = "操作人:${item.unsubscribeRefundInformation?.salesmanName}"
            }

        }
        findViewById<TextView>(R.id.totalTv).text = "总已收:￥ ${item.total}"
        // An empty or null list hides the section title, and the adapter keeps whatever it held
        // before.
        if (!item.unsubsrcribeApprovalInformations.isNullOrEmpty()) {
            examineAdapter.setNewData(item.unsubsrcribeApprovalInformations)
        } else {
            findViewById<TextView>(R.id.titleExamineTv).visibility = View.GONE
        }
        if (!item.unsubscribeOrderCollectionInformations.isNullOrEmpty()) {
            accountAdapter.setNewData(item.unsubscribeOrderCollectionInformations)
        } else {
            findViewById<TextView>(R.id.titleAccountTv).visibility = View.GONE
        }
    }

    /**
     * Shows the progress dialog, posts the order id, and dismisses the dialog on both error and
     * success. On success the body is parsed with Gson and passed to refresh.
     */
    fun net() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["id"] = orderId
        HttpClient.getInstance().post("https://service.example/api/unsubscribeOrderController/selectUnsubscribeDetails", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Gson returns null for a null body, and refresh then ignores it.
                val fromJson = Gson().fromJson<UnsubscribeBean>(result, UnsubscribeBean::class.java)
                refresh(fromJson)
            }

        })
    }

    companion object {
        private const val ORDER_ID = "orderId"
        /**
         * Entry point for callers. The order id travels as an Int extra under ORDER_ID.
         */
        fun start(context: Context, orderId: Int) {
            val intent = Intent(context, UnsubscribeDetailActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsubscribe_detail)
        orderId = (intent.getIntExtra(ORDER_ID, 0))
        findViewById<RecyclerView>(R.id.sumIncomeRecycler).adapter = accountAdapter
        findViewById<RecyclerView>(R.id.exmaineRecycler).adapter = examineAdapter
        // The detail loads once per creation, so a recreated activity loads it again.
        net()
    }


}
