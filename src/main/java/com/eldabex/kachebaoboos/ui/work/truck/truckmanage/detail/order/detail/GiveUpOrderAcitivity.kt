/*
 * Lets the user void an order: onCreate titles the screen and wires commitTv to confirm, which
 * posts the order id and an optional remark to submitDeleteOrder. The id comes from the launching
 * Intent under the key "id". A progress dialog covers the request until a response or error
 * arrives, and only a successful reply closes the screen.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.RemarkView
import com.eldabex.kachebaoboos.view.TitleBar

class GiveUpOrderAcitivity : BaseActivity() {
    private var orderId: Int = 0

    companion object {
        private const val TYPE = "id"
        private const val STATUS = "status"

        /**
         * Adds no NEW_TASK flag, unlike EorderDetailDetailActivity.start, so callers should pass
         * an Activity context.
         */
        fun start(context: Context, id: Int) {
            Intent(context, GiveUpOrderAcitivity::class.java)
                .apply {
                    putExtra(TYPE, id)
                    context.startActivity(this)
                }
        }
    }

    private fun confirm() {
        // Shown before the request and dismissed in both onNext and onErr.
        progressDialog.show()
        val map = hashMapOf<String, Any?>(
        )
        orderId = intent.getIntExtra(TYPE, 0)
        map.put("id", orderId)
        // A blank remark is left out of the request entirely rather than sent as an empty
        // deleteRemarks value.
        if (!findViewById<RemarkView>(R.id.remarView).value.isNullOrEmpty())
            map.put("deleteRemarks", findViewById<RemarkView>(R.id.remarView).value)

        HttpManager.getInstance().post("https://app.backend.example/api/businessOrder/submitDeleteOrder", map, object : HttpCallBack() {
            override fun onNext(t: String?) {
                val baseBean = Gson().fromJson<BaseBean>(t, BaseBean::class.java)
                progressDialog.dismiss()
                // Only a successful response closes the screen.
                if (baseBean.isSuccess()) {
                    ToastUtil.show("提交成功")
                    finish()
                } else {
                    ToastUtil.show("提交失败")
                }
            }

            // A transport error only closes the dialog, with no toast, and the screen stays open
            // so the user can submit again.
            override fun onErr() {
                progressDialog.dismiss()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giveup_order)
        findViewById<TitleBar>(R.id.titleBar).setTitle("作废订单")
        // Every tap on commitTv, as delivered through ClickUtil, builds and sends a fresh request
        // with the current remark.
        ClickUtil.click(findViewById<NextView>(R.id.commitTv)) {
            confirm()
        }
    }
}
