/*
 * Collects search filters for the quotation library, sends them back as an OfferRefreshEvent on
 * the bus and then closes. A type extra of 1, the quote tab, shows the customer name and phone
 * fields. The screen that started this one sends the event to the tab it has selected.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.eightbitlab.rxbus.Bus
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.event.OfferRefreshEvent
import com.eldabex.kachebaoboos.util.ClickUtil.click
import kotlinx.android.synthetic.main.activity_quotation_library_search.*

class QuotationLibrarySearchActivity:BaseActivity(){
    companion object{
        fun start(
            context: Context,
            type:Int
        ){
            val starter = Intent(context, QuotationLibrarySearchActivity::class.java)
            starter.putExtra("type",type)

            context.startActivity(starter)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_library_search)
        // Any other value, including a missing extra, keeps the customer fields hidden.
        if(intent.getIntExtra("type",0) == 1){
            tv.visibility = View.VISIBLE
            tv1.visibility = View.VISIBLE
            etCustomerName.visibility = View.VISIBLE
            etPhone.visibility = View.VISIBLE
        }
        tvClear.click {
            // Sends an event built from its default arguments instead of the typed text.
            Bus.send(OfferRefreshEvent())
            finish()

        }
        tvSure.click {
            // Hidden customer fields are still read; for the template tab the receiver ignores
            // them.
            Bus.send(OfferRefreshEvent(etName.text.toString(),
                etConfigure.text.toString(),
                etRemark.text.toString(),
                etCustomerName.text.toString(),
                etPhone.text.toString()))
            finish()
        }
    }
}
