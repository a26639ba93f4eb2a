/*
 * Refund screen for a single deposit. onCreate reads the deposit id and puts it into the shared
 * map. It then loads the deposit summary and wires the submit button. quaryData shows the
 * uncollected amount, the overdue amount and the balance, but only when the result reports
 * success. saveData checks that an amount was entered, adds price and content to the map, and
 * calls postData to send the refund. Because quaryData runs before any submit, the summary request
 * carries only depositId.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.backmoney

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BackMoneyBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_back_money.*

class BackMoneyActivity : BaseActivity() {

    companion object {
        private const val DEPOSIT_ID = "depositId"

        /**
         * Any caller must go through start so that the id is under the key onCreate reads. A
         * missing extra becomes 0.
         */
        fun start(context: Context, depositId: Int) {
            val intent = Intent(context, BackMoneyActivity::class.java)
            intent.putExtra(DEPOSIT_ID, depositId)
            context.startActivity(intent)
        }
    }

    private var depositId = 0

    // One map serves both requests. depositId is put in once, and price and content are added on
    // submit. The content key is removed when the remark is empty, so a later submit does not
    // resend the earlier content.
    val hashMapOf = hashMapOf<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_money)
        depositId = intent.getIntExtra(DEPOSIT_ID, 0)
        // This has to happen before quaryData, which posts this same map.
        hashMapOf["depositId"] = depositId
        quaryData()
        commitTv.click {
            saveData()
        }
    }


    private fun postData() {
        HttpManager
            .getInstance()
            .post("https://app.truck-service.example/api/feeDeposit/addFeeDepositRefund", hashMapOf, object : HttpCallBack() {
                // Network errors are ignored, so the screen stays as it was and shows no message.
                override fun onErr() {
                }

                override fun onNext(result: String?) {
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    // The screen closes only on success. A failed result leaves it open and shows
                    // a failure message.
                    if (baseBean.isSuccess) {
                        ToastUtil.show("退款成功")
                        finish()
                    } else {
                        ToastUtil.show("退款失败")
                    }
                }
            })
    }

    private fun quaryData() {
        HttpManager
            .getInstance()
            .post("https://app.truck-service.example/api/feeDeposit/selectFeeDeposit", hashMapOf, object : HttpCallBack() {
                override fun onErr() {
                }

                override fun onNext(result: String?) {
                    val baseBean = Gson().fromJson(result, BackMoneyBean::class.java)
                    // A result that is not a success leaves the summary views at their layout
                    // defaults.
                    if (baseBean.isSuccess) {
                        updateUI(baseBean)
                    }
                }
            })
    }

    private fun saveData() {

        // Only emptiness is checked. The entered text goes into the map as a String, unparsed.
        if (backMoneyView.value.length == 0) {
            ToastUtil.show("请输入退款金额")
            return
        }
        // Each submit overwrites the previous price in the shared map.
        hashMapOf["price"] = backMoneyView.value

        // When the remark is empty, the content key is removed.
        if (remarkEdit.text != null && remarkEdit.text.length != 0) {
            hashMapOf["content"] = remarkEdit.text.toString()
        } else {
            hashMapOf.remove("content")
        }
        postData()
    }

    private fun updateUI(bean: BackMoneyBean) {
        toReceiveMoneyTV.text = bean.uncollectedOrderMoney
        overdueTv.text = bean.overdueOrderMoney
        // The balance is shown only as part of this label text, after the prefix.
        mostRebackMoneyTv.text = "最大可退款金额：${bean.balance}"
    }
}
