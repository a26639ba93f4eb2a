/*
 * An expandable row for one receipt in a truck account. Assigning bean fills the summary line
 * "date / amount" and the available balance, and records the receipt id. Tapping the switch
 * toggles the detail container. Opening it posts that id to the receipt endpoint, parses the reply
 * as AddReceiptBean and writes a two-colour label/value block into content1Tv. Every expand
 * queries again. If the reply is not marked successful, the detail text already shown is left as
 * it is.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddReceiptBean
import com.eldabex.kachebaoboos.bean.TruckAccountBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil

class ItemAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The only input to quary. It is taken from bean.receiptId in the setter, so it stays 0 until
     * bean is assigned.
     */
    var reciptId : Int=0
    var bean = TruckAccountBean.AccountDetailBean()
        set(value) {
            findViewById<TextView>(R.id.timeTv).text = "${value.receivedDate} / ${value.accountAmount}"
            findViewById<TextView>(R.id.accountTv).text = "可用余额${value.availableMoney}"
            reciptId = value.receiptId
            field = value
        }




    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_account_view, this, true)



        // A checked switch means collapsed. Clicking it while checked unchecks it, shows the
        // details and queries. Clicking it while unchecked checks it again and hides the details.
        ClickUtil.throttleClick(findViewById<CheckedTextView>(R.id.switchCtv)) {
            if (findViewById<CheckedTextView>(R.id.switchCtv).isChecked){
                findViewById<CheckedTextView>(R.id.switchCtv).isChecked = false
                findViewById<LinearLayout>(R.id.detailInfoContainer).visibility = View.VISIBLE
                quary()
            }else{
                findViewById<CheckedTextView>(R.id.switchCtv).isChecked = true
                findViewById<LinearLayout>(R.id.detailInfoContainer).visibility = View.GONE
            }
        }



    }

    private fun quary() {
        var params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = reciptId


        HttpManager.getInstance()
            .post("https://app.example/api/receipt/getById", params, object : HttpCallBack() {

                override fun onNext(result: String?) {

                    var truckAccountBean = Gson().fromJson(result, AddReceiptBean::class.java)


                    // Only a reply marked successful rebuilds the detail text.
                    if (truckAccountBean.isSuccess){

                        // "1" maps to the transfer label and "2" to cash. Any other value, null
                        // included, falls through to remittance.
                        var payFrom = if (truckAccountBean.payForm=="1"){
                            "转账"
                        }else if (truckAccountBean.payForm=="2"){
                            "现金"
                        }else{
                            "汇款"
                        }

                        // Each line is "label@value\n"; the label and value get different colors
                        val ss : Array<String> = arrayOf(
                            "收款流水号@${truckAccountBean.serialNumber}\n",
                            "收款日期@${truckAccountBean.receivedDate}\n",
                            "付款人@${truckAccountBean.paymentName}\n",
                            "收款金额@${truckAccountBean.accountAmount}\n",
                            "收款方式@${payFrom}\n",
                            "收款账户@${truckAccountBean.incomeBank}\n",
                            "经办人@${truckAccountBean.operationName}\n"
                        )

                        var content = SpannableStringBuilder()
                        for (dd in ss){

                            var detailContent = SpannableStringBuilder()
                            var intContent = SpannableStringBuilder()


                            // Splits at the first "@". "金额@100\n" gives the label "金额" and the
                            // value "100\n", newline included, so each entry ends its own line.
                            // Any later "@" stays inside the value.
                            var  endIndex = dd.indexOf("@")
                            var leftText = dd.subSequence(0,endIndex)
                            var endIndex2 = dd.indexOf("@")+1
                            val rightText8  = dd.subSequence(endIndex2,dd.length)
                            detailContent.append(leftText)
                            // The three spaces belong to the label builder, so they take the grey
                            // label colour.
                            detailContent.append("   ")
                            intContent.append(rightText8)



                                // Grey marks labels and dark marks values. Each span covers its
                                // whole builder before it is appended, so the colours carry into
                                // content.
                                var leftSpan = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
                                var rightSpan = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
                                detailContent.setSpan(
                                    leftSpan,
                                    0,
                                    detailContent.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                intContent.setSpan(
                                    rightSpan,
                                    0,
                                    intContent.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )

                            content.append(detailContent)
                            content.append(intContent)
                        }
                        // Replaces the whole block, so a repeated expand shows fresh text rather
                        // than adding to the old text.
                        findViewById<TextView>(R.id.content1Tv).setText(content)




                    }





                }

                override fun onErr() {


                }

            })





    }






}
