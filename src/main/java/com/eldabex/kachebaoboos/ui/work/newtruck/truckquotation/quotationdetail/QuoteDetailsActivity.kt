/*
 * Shows one vehicle quotation. It reads the quotation id from the launch intent and posts that id
 * to the server on every onStart. The JSON reply is parsed into data, which drives the navigation
 * list and the customer block. The same id is handed to each child screen opened from list rows,
 * the title bar, the photo button and the customer views.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.NavigationInformationsAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.QuoteDetailsBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.add.AddCustomActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom.ClientListActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm.CustomerConfirmActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.agreeplan.AgreementActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.buycarplan.FullPaymentActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.cashdeposit.MarginActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan.LoanPlanCaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.paymethod.PaymentMethodActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.takephoto.TakePhotoActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.QuotedPriceController
import kotlinx.android.synthetic.main.activity_quote_details.*

/**  详情  */
class QuoteDetailsActivity : BaseActivity() {
    var  adapter = NavigationInformationsAdapter()

    // Last parsed server reply. It is null until the first request succeeds and stays unchanged
    // when a later request fails.
    var data:QuoteDetailsBean? = null

    override fun isWhiteStateView(): Boolean {
        return false
    }

    // Stays 0 when the intent carries no quotationId extra, because getIntExtra falls back to that
    // default.
    var quotationId: Int = 0

    companion object{
        private const val  QUOTATION_ID = "quotationId"
        /**
         * Stores the id under the same key that onCreate reads back, so both must keep using
         * QUOTATION_ID.
         */
        fun  start(context: Context, quotationId: Int){
            context.startActivity(Intent(context, QuoteDetailsActivity::class.java).apply {
                putExtra(QUOTATION_ID, quotationId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quote_details)
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        recycler.adapter = adapter

        titleBar.rightClick {
            ClientListActivity.start(activity, quotationId, true)
        }

        // Row numbers 2 to 6 each open one plan screen for this quotation, and a row with any
        // other number does nothing when tapped.
        adapter.setOnItemClickListener { _, _, position ->
            when(adapter.getItem(position)!!.number){
                2 -> FullPaymentActivity.start(activity, quotationId)// 全款采购计划
                3 -> LoanPlanCaseActivity.start(activity, quotationId)  // 贷款计划方案
                4 -> MarginActivity.start(activity,quotationId)//  分期保证金计划
                5 -> PaymentMethodActivity.start(activity, quotationId)//  支付方式
                6 -> AgreementActivity.start(activity, quotationId)//  同意计划方案
            }
        }
        takePhotoTv.click{
            TakePhotoActivity.start(activity, quotationId)
        }

        // Before the first successful load, data is null, so a tap does nothing; after that, the
        // customer id is passed on as a string.
        clientConfirmView.click(){
            data?.let {
                CustomerConfirmActivity.start(activity,quotationId,it.navigationCustomerInformation?.id.toString())//  客户确认
            }
        }
    }

    // Runs on first show and again on each return to this screen, so changes made in child screens
    // are reloaded, with QuotedPriceController.finish() called before each reload.
    override fun onStart() {
        super.onStart()
        QuotedPriceController.finish()
        net()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a screen returns result code 1112, this screen closes as well.
        if (resultCode == 1112) {
            finish()
        }
    }

    // The progress dialog is dismissed on both the success and the error path, but only success
    // replaces data and redraws.
    private fun net(){
        progressDialog.show()
        val params = HashMap<String, Any>()
        params["quotationId"] = quotationId
        HttpClient.getInstance().post("https://app.quotation.example/api/vehicleQuotation/selectQuotations",params,
            object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    data = Gson().fromJson(result, QuoteDetailsBean::class.java)
                    refreshUi()
                }
            })
    }

    private fun refreshUi(){
        // Copies the property into a local value so the null check holds inside the click lambdas
        // below.
        val data = this.data ?: return
        adapter.setNewData(data.navigationInformations)
        val navigationCustomerInformation = data.navigationCustomerInformation
        // With no linked customer, the whole customer block is hidden; otherwise the name and
        // phone are shown, and a tap on the phone dials the number as it is currently displayed.
        if (navigationCustomerInformation != null) {
            clientContainer.visibility = View.VISIBLE
            nameTv.text = navigationCustomerInformation.name
            phoneTv.text = navigationCustomerInformation.phone
            phoneTv.click(){
                PhoneUtil.dial(activity,phoneTv.text.toString())
            }
            clientDetailTv.click {
                AddCustomActivity.start(activity,navigationCustomerInformation.id,false)
            }
        }else{
            clientContainer.visibility = View.GONE
        }
    }
}
