/*
 * Lets the user view and edit the payment plans of one quotation, then moves on to the agreement
 * step. onCreate reads the quotation id and gives a FundsAdapter one blank FundsBean row. It then
 * adds the header and the "add" footer and fetches the saved payment method. The fetched
 * PaymentMethodBean is kept in data; its plans replace the adapter list and it fills the header.
 * next writes the adapter's current list back into that same bean, posts it, and opens
 * AgreementActivity only when the post succeeds.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.paymethod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FundsAdapter
import com.eldabex.kachebaoboos.bean.FundsBean
import com.eldabex.kachebaoboos.bean.PaymentMethodBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.agreeplan.AgreementActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.AddTextView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.PaymentMethodHeader

class PaymentMethodActivity : QuotedPriceBaseActivity() {

    companion object {

        /**
         * The same key names the intent extra and the request field sent to detailsPaymentMethod.
         */
        const val QUOTATION_ID = "quotationId"

        fun start(context: Context, quotationId: Int) {
            val intent = Intent(context, PaymentMethodActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }

    }

    var quotationId = 0

    lateinit var adapter: FundsAdapter


    lateinit var header: PaymentMethodHeader
    /**
     * Starts as an empty bean and is replaced by the parsed response, so next() posts the server's
     * fields together with the edited plan list.
     */
    var data: PaymentMethodBean? = PaymentMethodBean()


    private fun addFooter() {

        val addTextView = AddTextView(this)
        addTextView.text = "添加款项 + "

        adapter.addFooterView(addTextView)

        addTextView.click {
            // Each tap appends one blank plan row; notifyDataSetChanged redraws the whole list,
            // header and footer included.
            adapter.addData(FundsBean())
            adapter.notifyDataSetChanged()
        }


    }

    private fun addHeader() {


        header = PaymentMethodHeader(this)

        adapter.addHeaderView(header)

    }

    private fun netForData() {

        progressDialog.show()

        val map = HashMap<String, Any>()
        map[QUOTATION_ID] = quotationId

        HttpClient.instance
            .post("https://app.example/api/vehicleQuotation/detailsPaymentMethod", map, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()

                    data = Gson().fromJson(result, PaymentMethodBean::class.java)

                    // A missing or empty plan list leaves the blank row seeded in onCreate in
                    // place, so the user still has one row to fill.
                    if (data!!.paymentPlans != null && data!!.paymentPlans.isNotEmpty()) {
                        adapter.setNewData(data!!.paymentPlans)
                    }

                    // The header is filled even when there are no plans, from the bean's other
                    // fields.
                    header.setDatas(data!!)

                }

            })
    }

    private fun next() {

        progressDialog.show()

        // The adapter's list, including any blank rows added from the footer, becomes the plan
        // list that is sent.
        data!!.paymentPlans = adapter.data

        HttpClient.instance
            .post("https://app.example/api/vehicleQuotation/updatePaymentMethod", data, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // The screen stays open underneath, so the previous button on the agreement
                    // screen can return here.
                    AgreementActivity.start(activity, quotationId)

                }

            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_method)


        // With no extra present the id is 0, and that 0 is posted to the server as-is.
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)

        adapter = FundsAdapter()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter


        // Seeds one empty row so the list is usable before, or without, a successful fetch.
        adapter.addData(FundsBean())

        addHeader()

        addFooter()

        netForData()

        val last = findViewById<NextView>(R.id.lastTv)
        last.click {
            finish()
        }


        val next = findViewById<NextView>(R.id.nextTv)
        next.click {
            next()
        }


    }


}
