/*
 * Shows the paid items of one order and sends a refund (unsubscribe) request for it. A start
 * overload puts the order number, and optionally a flag, into the launching intent. onCreate reads
 * the number, binds the adapter and calls net(), whose reply is stored in item and drawn by
 * refresh(). The two radio buttons set the reason code, and the commit button runs commit(), which
 * validates the form, posts the request and closes the screen when a reply arrives.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UnsubcribeAcountAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.OrderUnsubsribeDetailBean
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.UnsubscribeActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.NextView

import java.util.HashMap

//退订单详情
class ApplyUnsubscribelActivity : BaseActivity() {

    /**
     * Order number from the launch extra; net() sends it, and commit() falls back to it.
     */
    var id = ""
    val adapter = UnsubcribeAcountAdapter()
    /**
     * Stays null until net() gets a reply, so commit() cannot rely on it.
     */
    var item: OrderUnsubsribeDetailBean? = null
    /**
     * Reason code: "2" from the customReason button, "1" from companyReason; empty means none
     * chosen, and commit() rejects that.
     */
    var unsubcribeReason = ""

    companion object {

        private const val ID = "orderNumber"
        /**
         * When this extra is true, a successful request does not open UnsubscribeActivity.
         */
        private const val ISOERDER_DETAIL_PAGE = "isOderDetailPage"

        /**
         * Leaves the flag unset, so commit() reads false and opens UnsubscribeActivity after
         * success.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, ApplyUnsubscribelActivity::class.java)
            intent.putExtra(ID, id)

            context.startActivity(intent)
        }

        fun start(context: Context, id: String, isOrderDetailPage: Boolean) {
            val intent = Intent(context, ApplyUnsubscribelActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(ISOERDER_DETAIL_PAGE, isOrderDetailPage)

            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_unsubscribe_detail)

        // Must be read before net(), which sends it as orderNumber.
        id = intent.getStringExtra(ID)

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter

        // The request is asynchronous: the click handlers below are attached before its reply
        // arrives.
        net()

        ClickUtil.click(findViewById<RadioButton>(R.id.customReason)) {
            unsubcribeReason = "2"
        }

        ClickUtil.click(findViewById<RadioButton>(R.id.companyReason)) {
            unsubcribeReason = "1"
        }

        ClickUtil.click(findViewById<NextView>(R.id.commitTv)) {
            commit()
        }

    }

    /**
     * Checks run in order: amount, remarks, then reason. The first failure shows a toast and
     * returns without any request. isBlank also rejects text that is only spaces.
     */
    private fun commit() {
        val refundAmount = findViewById<FormView>(R.id.refundAmountView).getRightText()
        val refundRemarksEdit = findViewById<EditText>(R.id.refundRemarksEdit)
        val refundRemarks = refundRemarksEdit.text.toString()
        if (refundAmount.isBlank()) {
            ToastUtil.show("请填写退款金额")
            return
        }
        if (refundRemarks.isBlank()) {
            ToastUtil.show("请填写退款说明")
            return
        }

        // isEmpty is enough because only the fixed codes "1" and "2" are ever assigned.
        if (unsubcribeReason.isEmpty()) {
            ToastUtil.show("请选择退款原因")
            return
        }

        // Both callbacks below dismiss this dialog.
        progressDialog.show()

        val map = HashMap<String, Any>()
        map["refundAmount"] = refundAmount
        map["refundRemarks"] = refundRemarks
        // The order number comes from the fetched detail, or from the launch extra while net()
        // has not set item.
        map["orderNumber"] = item?.orderNumber ?: id
        map["unsubscribeReasons"] = unsubcribeReason

        HttpManager.getInstance()
            .post("https://app.fleet.example/api/unsubscribeOrderController/addUnsubscribe", map, object :
                com.eldabex.kachebaoboos.net.HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()

                    // isSuccess in the parsed reply chooses between the success and failure
                    // toasts.
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)

                    if (baseBean.isSuccess) {
                        ToastUtil.show("退订成功")

                        // Missing extra reads as false, so the one-argument start opens the
                        // unsubscribe list.
                        if (!intent.getBooleanExtra(ISOERDER_DETAIL_PAGE, false)) {
                            UnsubscribeActivity.start(this@ApplyUnsubscribelActivity)
                        }
                    } else {
                        ToastUtil.show("退订失败请稍后再试")
                    }

                    // Runs after both the success and the failure toast. It does not run after
                    // onErr, so the user stays on the form after a transport error.
                    finish()
                }
            })
    }

    /**
     * Fills the header texts and hands the reply's collection list to the adapter. A null reply
     * leaves the views unchanged.
     */
    private fun refresh(item: OrderUnsubsribeDetailBean?) {
        if (item == null) return

        findViewById<TextView>(R.id.orderNameTv).text = item!!.orderName
        findViewById<TextView>(R.id.orderNumberTv).text = "ID: ${item.orderNumber}"

        findViewById<TextView>(R.id.totalTv).text = "总收入: ${item.total}"
        adapter.setNewData(item.unsubscribeOrderCollectionInformations)
    }

    /**
     * Posts the order number and stores the parsed detail in item before drawing it, so commit()
     * can take orderNumber from it.
     */
    fun net() {
        progressDialog.show()

        val map = HashMap<String, Any>()
        map["orderNumber"] = id

        HttpManager.getInstance()
            .post(
                "https://app.fleet.example/api/carsOrder/selectOrderPaidItem",
                map,
                object : com.eldabex.kachebaoboos.net.HttpCallBack() {
                    // On error item stays null and the views keep their layout defaults.
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        item = Gson().fromJson<OrderUnsubsribeDetailBean>(result, OrderUnsubsribeDetailBean::class.java)
                        refresh(item)
                    }
                })
    }
}
