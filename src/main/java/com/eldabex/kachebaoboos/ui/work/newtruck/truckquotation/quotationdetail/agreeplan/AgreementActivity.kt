/*
 * Lets the user view and edit the agreed-plan text of one quotation. onCreate reads the quotation
 * id, requests the stored text and binds the edit box so that each change is copied into
 * agreementBean. refreshUi fills the box once the request returns. The next button posts
 * agreementBean back and, on success, opens the quotation details for the same id, so
 * agreementBean is the state that the load, the text listener and the save all share.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.agreeplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AgreementBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.QuoteDetailsActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.NextView
import io.reactivex.functions.Consumer

/**
 * 约定计划页面
 */
class AgreementActivity : QuotedPriceBaseActivity() {

    /**
     * Read from the launch intent in onCreate; stays 0 when the extra is absent.
     */
    var quotationId: Int = 0

    /**
     * Starts as an empty bean so text typed before the load finishes still has somewhere to go;
     * the load replaces it, and the save posts whatever it holds at that moment.
     */
    var agreementBean : AgreementBean? = AgreementBean()
    companion object {
        private const val QUOTATION_ID = "quotationId"
        fun start(context: Context, quotationId : Int) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        net()
        // textChanges emits the box's current text as soon as it is subscribed and again when
        // refreshUi calls setText, so appointContent keeps mirroring the box.
        RxTextView.textChanges(findViewById<EditText>(R.id.agreementEdit)).subscribe(object : Consumer<CharSequence> {
            override fun accept(charSequence: CharSequence) {
                if (agreementBean != null) {
                    agreementBean!!.appointContent = charSequence.toString()
                }
            }
        })
        val nextView = findViewById<NextView>(R.id.nextTv)
        ClickUtil.click(nextView) {next()}
    }

    private fun net() {
        val map = HashMap<String, Any>()
        map["quotationId"] = quotationId
        HttpClient.getInstance().post("https://backend.example/api/vehicleQuotation/appointContentDetails", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // Gson returns null for a null result, so agreementBean can become null here;
                // refreshUi and the text listener both check for that.
                agreementBean = Gson().fromJson(result, AgreementBean::class.java)
                refreshUi()
            }

            override fun onErr() {

            }
        })
    }

    private fun next() {
        // The dialog is dismissed in both callbacks, so it stays up only while the save request is
        // pending.
        progressDialog.show()
        HttpClient.getInstance().post("https://backend.example/api/vehicleQuotation/updateAppointContent", agreementBean,object : HttpCallBack(){
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                QuoteDetailsActivity.start(activity,quotationId)
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun refreshUi() {
        if (agreementBean == null) return
        val agreementEdit = findViewById<EditText>(R.id.agreementEdit)
        agreementEdit.setText(agreementBean!!.appointContent)
    }
}
