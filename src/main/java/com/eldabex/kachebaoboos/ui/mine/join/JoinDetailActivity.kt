/*
 * Shows the detail of one join application. It reads the id from the launching intent, posts it to
 * the server and parses the JSON reply into JoinDetailBean, then fills the views from it. The
 * status field (0, 1 or 2) sets the state text color and decides which message and reason views
 * stay visible. Callers should launch it through start so that the id extra is present.
 */
package com.eldabex.kachebaoboos.ui.mine.join

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.JoinDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import kotlinx.android.synthetic.main.activity_join_detail.*

class JoinDetailActivity : BaseActivity() {
    companion object {
        /**
         * Extra key shared by start and quaryData; both must use the same key for the id to
         * arrive.
         */
        private const val REFUND_ID = "refundId"
        fun start(context: Context, refundId:Int) {
            val intent = Intent(context, JoinDetailActivity::class.java)
            intent.putExtra(REFUND_ID, refundId)
            context.startActivity(intent)
        }
    }
    // Holds the id read in quaryData. It stays 0 until then, and is also 0 when the intent carries
    // no such extra.
    private var refundId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_detail)
        // The request is sent once per creation, after setContentView, so the synthetic view
        // references used in the callback point at inflated views.
        quaryData()
    }
    private fun quaryData() {
        val params = HashMap<String, Any>()
        refundId = intent.getIntExtra(REFUND_ID,0)
        params["id"] = refundId
        RequestManager.getInstance().post("https://app.truckfleet.example/api/application/getById", params, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, JoinDetailBean::class.java)
                if (bean.isSuccess) {
                    val list = arrayListOf("待审批","已同意","已拒绝")
                    val colors = arrayListOf(
                        Color.parseColor("#fffaaa00"),
                        Color.parseColor("#18C87F"),
                        Color.parseColor("#838B9D")
                    )
                    applyReasonTv.text = bean.applicationRemark
                    dateTv.text = "申请日期"+bean.createTime
                    nameTv.text = bean.companyName
                    GlideHelper.loadPhoto(this@JoinDetailActivity,bean.companyPortrait, image)
                    // Status indexes the colors list directly: 0 takes the first color, 1 the
                    // second and 2 the third.
                    stateTv.setTextColor(colors[bean.status])
                    // Statuses 0 and 1 hide both reason views. Status 2 leaves them as the layout
                    // defines them and puts the review remark into reasonTv.
                    when(bean.status) {
                        0 -> {
                            stateTv.text = "您的申请正在审批中，请耐心等待..."
                            reasonTv.visibility = View.GONE
                            refuseReasonView.visibility = View.GONE
                        }
                        1 -> {
                            stateTv.text = "您的申请企业已同意"
                            reasonTv.visibility = View.GONE
                            refuseReasonView.visibility = View.GONE
                            ClickUtil.throttleClick(reasonTv) {

                            }
                        }
                        2 -> {
                            stateTv.text = "您的申请已被企业拒绝"
                            reasonTv.text = bean.reviewRemark
                        }
                    }

                }
            }
        })
    }
    private fun updateUI() {

    }
}
