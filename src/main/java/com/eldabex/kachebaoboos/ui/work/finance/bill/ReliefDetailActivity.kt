/*
 * Shows one record's details, fetched by the id passed through start, with labels chosen by type.
 * onCreate reads both extras, which default to 0, sets the static labels and then calls net. net
 * posts the id, shows a progress dialog until either callback runs, and passes the parsed
 * ReliefBean to refreshUi.
 */
package com.eldabex.kachebaoboos.ui.work.finance.bill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.ReliefBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import kotlinx.android.synthetic.main.activity_relief_detail.*

class ReliefDetailActivity : BaseActivity() {
    companion object {
        private const val TYPE = "type"
        private const val ID = "id"
        fun start(context: Context, type: Int, id: Int) {
            val intent = Intent(context, ReliefDetailActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    // 0 gives the relief titles and labels; any other value gives the bill ones.
    var type = 0
    var id = 0

    private fun initUi() {
        if (type == 0) {
            //减免
            titleBar.setTitle("减免详情")
            typeTv.text = "减免"
            // Six label lines, with a blank fourth row, line up one-to-one with the six value
            // lines that refreshUi writes into contentTv.
            descTv.text = "应收金额(元)\n车主名称\n车辆\n \n减免时间\n操作人"
        } else {
            //平账详情
            titleBar.setTitle("平账详情")
            typeTv.text = "平账"
            descTv.text = "应收金额(元)\n车主名称\n车辆\n \n平账时间\n操作人"
        }
    }

    private fun net() {
        progressDialog.show()

        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        HttpManager.getInstance()
            .post("https://app.service.example/api/bill/getProcessDetails", map, object : HttpCallBack() {
                override fun onErr() {
                    // The dialog is dismissed on both failure and success, so it closes whichever
                    // callback runs.
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val reliefBean = Gson().fromJson(result, ReliefBean::class.java)
                    refreshUi(reliefBean)
                }

            })
    }

    private fun refreshUi(reliefBean: ReliefBean?) {
        // Gson returns null for a null or empty body; in that case the labels set by initUi stay
        // and the value fields are left as they are.
        if (reliefBean == null) return
        orderNameTv.text = reliefBean.orderName
        typeNameTv.text = reliefBean.typeName
        moneyTv.text = reliefBean.money
        // The order of values and the empty fourth line must match descTv's labels, or rows will
        // show under the wrong label.
        contentTv.text =
            "${reliefBean.amountReceivable}\n${reliefBean.driverName}\n${reliefBean.plateNumber}\n\n${reliefBean.createTime}\n${reliefBean.salesmanName}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relief_detail)
        type = intent.getIntExtra(TYPE, 0)
        id = intent.getIntExtra(ID, 0)
        initUi()

        net()
    }
}
