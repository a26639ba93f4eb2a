/*
 * Lets the user edit the staged payment plan of a quotation bean passed in through the intent,
 * then send it to the server. onCreate reads the bean, then initView builds one ItemOrderPayView
 * row per existing pay detail and wires a button that adds new rows, all held in the
 * payPlanContainer layout. Each row has a 1-based index that stays equal to its child position
 * plus one, because only the last row can be deleted. The two judge methods rely on that to find a
 * row's neighbours when checking that dates rise from period to period. postPayData collects the
 * filled rows, checks that their total equals the real amount, and posts the bean.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView
import java.math.BigDecimal
import java.util.ArrayList

class EditPayActivity : BaseActivity() {

    companion object {
        private const val POST_DATA = "postData"
        /**
         * Puts the bean in the intent as a Serializable extra. onCreate reads it back under the
         * same key.
         */
        fun start(context: Context, postData: EQuotationDetailBean) {
            val intent = Intent(context, EditPayActivity::class.java)
            intent.putExtra(POST_DATA, postData)
            context.startActivity(intent)
        }
    }

    private var saveQuotationBean = EQuotationDetailBean()

    /**
     * Next index to hand out, so it stays at child count plus one. Adding a row increments it and
     * deleting the last row decrements it, e.g. three rows mean indexes 1, 2, 3 and a value of 4.
     */
    var firtPayIndex = 1

    private fun initView() {
        ClickUtil.click(findViewById<TextView>(R.id.addPayPlanTv)) {
            val itemOrderPayView = ItemOrderPayView(firtPayIndex++, this)
            //最后才可以删除
            itemOrderPayView.deleteListener {
                // Only the last child may be removed, so deleting row 2 of three is refused. This
                // keeps every row's index equal to its position plus one, which the judge methods
                // depend on.
                val realView = findViewById<LinearLayout>(R.id.payPlanContainer).getChildAt(findViewById<LinearLayout>(R.id.payPlanContainer).childCount - 1) as ItemOrderPayView
                if (realView.index == itemOrderPayView.index) {
                    findViewById<LinearLayout>(R.id.payPlanContainer).removeView(itemOrderPayView)
                    firtPayIndex--
                } else {
                    ToastUtil.show("请从最后一条方案开始删除")
                }
            }

            itemOrderPayView.dateListener {
                val showTime = itemOrderPayView.payBean.time
                //判断是否 否合理
                if (!judgePayDate(showTime, itemOrderPayView.index)) {
                    ToastUtil.show("不能选择比上一期小的日期")
                    // Clears the rejected date in both the bean and the shown view. That way a
                    // neighbour's later check sees a blank date instead of an invalid one.
                    itemOrderPayView.payBean.time = ""
                    itemOrderPayView.findViewById<CostView>(R.id.dateView).setValue("")
                    return@dateListener
                } else if (!judgeAfterPayDate(showTime, itemOrderPayView.index)) {
                    ToastUtil.show("不能选择比后一期大的日期")
                    itemOrderPayView.payBean.time = ""
                    itemOrderPayView.findViewById<CostView>(R.id.dateView).setValue("")
                    return@dateListener
                }
            }

            findViewById<LinearLayout>(R.id.payPlanContainer).addView(itemOrderPayView)
        }

        // Shows the amount behind a currency sign. postPayData later strips that first character
        // to read the amount back.
        findViewById<TextView>(R.id.realPriceTv).text = "￥" + saveQuotationBean.realAmount

        //初始化付款方案
        val payPlan = saveQuotationBean.payDetailes
        //时间只能比上一个方案大
        if (payPlan != null && payPlan.isNotEmpty()) {
            for (payBean in payPlan) {
                val itemOrderPayView = ItemOrderPayView(firtPayIndex++, this)
                //最后才可以删除
                findViewById<LinearLayout>(R.id.payPlanContainer).addView(itemOrderPayView)

                // The same checks as for newly added rows apply to rows loaded from the existing
                // plan.
                itemOrderPayView.dateListener {
                    val showTime = itemOrderPayView.payBean.time
                    //判断是否 合理
                    if (!judgePayDate(showTime, itemOrderPayView.index)) {
                        ToastUtil.show("不能选择比上一期小的日期")
                        itemOrderPayView.payBean.time = ""
                        itemOrderPayView.findViewById<CostView>(R.id.dateView).setValue("")
                        return@dateListener
                    } else if (!judgeAfterPayDate(showTime, itemOrderPayView.index)) {
                        ToastUtil.show("不能选择比后一期大的日期")
                        itemOrderPayView.payBean.time = ""
                        itemOrderPayView.findViewById<CostView>(R.id.dateView).setValue("")
                        return@dateListener
                    }
                }

                itemOrderPayView.deleteListener {
                    val realView = findViewById<LinearLayout>(R.id.payPlanContainer).getChildAt(findViewById<LinearLayout>(R.id.payPlanContainer).childCount - 1) as ItemOrderPayView
                    if (realView.index == itemOrderPayView.index) {
                        findViewById<LinearLayout>(R.id.payPlanContainer).removeView(itemOrderPayView)
                        firtPayIndex--
                    } else {
                        ToastUtil.show("请从最后一条方案开始删除")
                    }
                }

                // The bean is attached after the listeners are set, so the row carries the
                // existing detail for later checks and submission.
                itemOrderPayView.payBean = payBean
            }
        }

        ClickUtil.click(findViewById<NextView>(R.id.commitTv)) {
            postPayData()
        }
    }

    /**
     * 检查是否比之后的方案大
     */
    fun judgeAfterPayDate(chooseDate: String, index: Int): Boolean {
        // Because indexes are 1-based, the child at position index is the following row. For row 2
        // that is position 2, which holds index 3. When there is no following row, any date is
        // allowed.
        var realView = findViewById<LinearLayout>(R.id.payPlanContainer).getChildAt(index)
        realView ?: return true

        realView as ItemOrderPayView
        if (realView.index == index + 1) {
            // If the following period has no date yet, there is nothing to compare, so the choice
            // is accepted.
            if (realView.payBean.time == null || realView.payBean.time.isBlank()) {
                return true
            } else if (DateUtils.isDateOneBiggerByDay(realView.payBean.time, chooseDate)) {
                return true
            }
            return false
        }

        return true
    }

    /**
     * 检查是否比之前的方案大
     */
    fun judgePayDate(chooseDate: String, index: Int): Boolean {
        // Row 1 has no earlier period. For row n, the earlier row sits at position n minus 2, e.g.
        // row 3 compares with position 1, which holds index 2.
        if (index - 2 < 0) return true
        var realView = findViewById<LinearLayout>(R.id.payPlanContainer).getChildAt(index - 2)

        realView as ItemOrderPayView
        if (realView.index == index - 1) {
            // An earlier period without a date rejects the choice, so dates must be filled in from
            // the first period onward.
            if (realView.payBean.time == null || realView.payBean.time.isBlank()) {
                return false
            } else if (DateUtils.isDateOneBiggerByDay(chooseDate, realView.payBean.time)) {
                return true
            }
            return false
        }

        return true
    }

    /**
     * 提交付款方案
     */
    private fun postPayData() {
        // The list is rebuilt on every submit, so tapping submit again does not add the same rows
        // twice.
        saveQuotationBean.payDetailes = ArrayList<EQuotationDetailBean.PayDetailBean>()
        if (findViewById<LinearLayout>(R.id.payPlanContainer).childCount == 0) {
            ToastUtil.show("请添加支付方案")
            return
        }

        for (index in 0 until findViewById<LinearLayout>(R.id.payPlanContainer).childCount) {
            val realView = findViewById<LinearLayout>(R.id.payPlanContainer).getChildAt(index) as ItemOrderPayView
            // 未填写金额的方案跳过零值检查，下面不会被加入
            if (!realView.payBean.money.isNullOrEmpty() && realView.payBean.money.toDouble() == 0.toDouble()) {
                ToastUtil.show("支付金额必须大于0")
                return
            }
            if(realView.payBean.money!=null && realView.payBean.money.isNotEmpty()) {
                saveQuotationBean.payDetailes.add(realView.payBean)
            }
        }


        if (saveQuotationBean.payDetailes.size == 0) {
            ToastUtil.show("请添加支付金额")
            return
        }

        //开始检查每一个字段
        val newPayPlans = saveQuotationBean.payDetailes.filter {
            if ((it.money.isNotEmpty() && it.money != "0") || (it.money != "0.0") || it.money != "0.00") {
                return@filter true
            }
            return@filter false
        }

        // The amounts are summed as BigDecimal. compareTo ignores scale, so rows of 500 and 700
        // give 1200.0, which matches a real amount of "1200".
        var realMoney = BigDecimal.ZERO
        newPayPlans.forEach {
            realMoney = realMoney.add(BigDecimal.valueOf(it.money.toDouble()))
        }

        if (realMoney.compareTo(BigDecimal.valueOf(saveQuotationBean.realAmount.toDouble())) != 0) {
            ToastUtil.show("实收金额与支付方案总额不相等")
            return
        }

        // Drops the leading currency sign added at display time, e.g. "￥1200" becomes "1200".
        saveQuotationBean.realAmount = findViewById<TextView>(R.id.realPriceTv).text.toString().substring(1, findViewById<TextView>(R.id.realPriceTv).text.toString().length)


        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // returns.
        progressDialog.show()
        HttpClient.getInstance().post("https://app.truckfleet.example/api/businessOrder/savePayBusinessOrder", saveQuotationBean,
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        // The reply is parsed as BaseBean. On success the screen closes; otherwise
                        // the server's message is shown and the screen stays open for correction.
                        val bean = Gson().fromJson(result, BaseBean::class.java)
                        if (bean.isSuccess()) {
                            ToastUtil.show("操作成功")
                            finish()
                        } else {
                            ToastUtil.show(bean.message)
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_pay)
        // The cast assumes the screen was opened through start, which always supplies the bean.
        saveQuotationBean = intent.getSerializableExtra(POST_DATA) as EQuotationDetailBean
        initView()
    }

}
