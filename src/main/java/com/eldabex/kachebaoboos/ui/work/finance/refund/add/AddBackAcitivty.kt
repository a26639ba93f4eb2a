/*
 * Sends a closing remark for one refund and closes the screen on a successful reply. start()
 * carries the refund id in the TYPE extra. confirm() runs from the title bar's right action, reads
 * that id back, builds the request map and posts it to the close-refund endpoint. It then parses
 * the reply as BaseBean.
 */
package com.eldabex.kachebaoboos.ui.work.finance.refund.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_add_back.*

class AddBackAcitivty : BaseActivity() {

    companion object {
        private const val TYPE = "type"
        private const val STATUS = "status"
        fun start(context: Context, type: Int) {
            val intent = Intent(context, AddBackAcitivty::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

    private var refundId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_back)
        titleBar.rightClick { confirm() }
        titleBar.setTitle("退回说明")
    }

    private fun confirm() {
        val map = HashMap<String, Any?>()
        // The literal key equals TYPE, so this reads the id passed to start(). If that extra is
        // missing, the id falls back to 0.
        refundId = intent.getIntExtra("type", 0)
        map["refundId"] = refundId
        // returnRemarks is sent only when the user typed something; otherwise the map carries
        // refundId alone.
        if (!remarkTv.text.isNullOrEmpty()) {
            map["returnRemarks"] = remarkTv.text.toString()
        }
        HttpClient.getInstance().post(
            "https://app.service.example/api/refund/updateCloseRefund",
            map,
            object : HttpCallBack() {
                override fun onErr() {}
                // Only a successful reply dismisses the dialog, shows a toast and closes the
                // screen. Any other reply, or a call to onErr, leaves the screen open.
                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        progressDialog.dismiss()
                        ToastUtil.show("提交成功")
                        finish()
                    }
                }
            })
    }
}
