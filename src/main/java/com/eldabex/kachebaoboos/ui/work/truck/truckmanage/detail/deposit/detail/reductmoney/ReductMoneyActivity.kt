/*
 * Deduction screen for a single deposit. Unlike the refund screen, it loads no summary: onCreate
 * only reads the id, seeds the map with it and wires the submit button. saveData checks for an
 * entered amount, then puts price and content into the map. postData sends the deduction and shows
 * a toast for the result. Because the screen stays open after success, a later submit reuses the
 * same map, with depositId unchanged and price overwritten.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.reductmoney

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_reduct_money.*

class ReductMoneyActivity : BaseActivity() {
    companion object {
        private const val DEPOSIT_ID = "depositId"


        /**
         * Any caller must go through start so that the id is under the key onCreate reads. A
         * missing extra becomes 0.
         */
        fun start(context: Context, depositId: Int) {

            val intent = Intent(context, ReductMoneyActivity::class.java)
            intent.putExtra(DEPOSIT_ID, depositId)
            context.startActivity(intent)
        }
    }

    private var depositId = 0
    // Reused across submits, like the refund screen; the content key is removed when the remark is
    // empty, so an earlier remark is not resent.
    val hashMapOf = hashMapOf<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reduct_money)
        depositId = intent.getIntExtra(DEPOSIT_ID, 0)
        // depositId is put in once here and sent on every deduction request.
        hashMapOf["depositId"] = depositId

        commitTv.click {
            saveData()
        }

    }

    private fun saveData() {

        // Only an empty amount is rejected, and the same prompt text as the refund screen is
        // reused.
        if (backMoneyView.value.length == 0) {
            ToastUtil.show("请输入退款金额")
            return
        }
        // The amount is stored as the raw entered String, replacing any earlier price.
        hashMapOf["price"] = backMoneyView.value

        if (remarkEdit.text != null && remarkEdit.text.length != 0) {
            hashMapOf["content"] = remarkEdit.text.toString()
        } else {
            hashMapOf.remove("content")
        }
        postData()
    }

    private fun postData() {
        HttpManager
            .getInstance()
            .post("https://app.truck-service.example/api/feeDeposit/addFeeDepositDeduction", hashMapOf, object : HttpCallBack() {
                // Network errors are ignored, so no toast is shown and the form stays as entered.
                override fun onErr() {
                }

                override fun onNext(result: String?) {
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    // On success this only shows a toast and the screen stays open. A failed
                    // result shows a failure toast.
                    if (baseBean.isSuccess) {
                        ToastUtil.show("扣款成功")
                    } else {
                        ToastUtil.show("扣款失败")
                    }
                }
            })
    }
}
