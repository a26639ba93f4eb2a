/*
 * Screen for entering an approval opinion. The title bar's right action posts the record id, the
 * pass or reject status and any typed remark to the confirm endpoint. On success it opens the
 * detail screen for the same id and closes itself. Both values are read from the extras that start
 * puts in the intent.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_upcoming_opinion.*

class OpinionActivity : BaseActivity() {

    // Both fields are filled from the intent in confirm. type holds the record id, which is sent
    // under the "id" key and handed on to the detail screen.
    private var type: Int = 0
    private var status: Int = 0

    private fun confirm() {
        val params: MutableMap<String, Any> = HashMap()
        type = intent.getIntExtra(TYPE, 0)
        status = intent.getIntExtra(STATUS, 0)
        params["status"] = status
        params["id"] = type
        // A remark is required only for a rejection (status 0). A pass with an empty remark is
        // sent without any "remark" key.
        if (remarkTv.text.isNullOrEmpty()) {
            if (status == 0) {
                ToastUtil.show("请填写驳回意见")
                return
            }
        } else {
            params["remark"] = remarkTv.text.toString()

        }
        // The dialog is dismissed on both success and error, and an error keeps this screen open
        // so the user can try again.
        progressDialog.show()
        HttpManager.getInstance().post("https://app.service.example/api/upcoming/confirm", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // The detail screen gets this record's id under the same key and treats isNotMine
                // as false.
                startActivity(Intent(this@OpinionActivity, UpcomingDetail::class.java).putExtra(TYPE, type))
                finish()
            }

            override fun onErr() {
                progressDialog.dismiss()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upcoming_opinion)
        titleBar.rightClick {
            confirm()
        }
    }

    companion object {

        private const val TYPE = "type"
        private const val STATUS = "status"

        /**
         * status is 1 for pass and 0 for reject, as the detail screen's two buttons pass it.
         */
        fun start(context: Context, type: Int, status: Int) {
            val intent = Intent(context, OpinionActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(STATUS, status)
            context.startActivity(intent)
        }
    }

}
