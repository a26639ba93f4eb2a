/*
 * Shows a confirmation screen after an offer has been copied, naming the recipient when a name was
 * passed in. The new-case button opens OfferDetailActivity for the quotation and closes this
 * screen. The close button clears the stored customer id unless the screen was opened for a
 * customer.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.Prefrence
import kotlinx.android.synthetic.main.activity_offer_tips.*

class OfferTipsActivity : BaseActivity() {

    // Read lazily from the launching intent, so it is only available once the activity has its
    // intent; it defaults to false when the extra is missing.
    private val isCustomer: Boolean by lazy {
        intent.getBooleanExtra("isCustomer", false)
    }

    companion object {
        /**
         * Every argument is put into the intent as an extra, and onCreate reads each one back with
         * the same key.
         */
        fun start(context: Context, name: String, quotationId: Int, isNewOffer: Boolean = false, isCustomer: Boolean = false) {
            val intent = Intent(context, OfferTipsActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("isNewOffer", isNewOffer)
            intent.putExtra("isCustomer", isCustomer)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_tips)
        val name = intent.getStringExtra("name") ?: ""
        val quotationId = intent.getIntExtra("quotationId", 0)
        val isNewOffer = intent.getBooleanExtra("isNewOffer", false)
        // An empty name, including a missing extra that fell back to "", selects the shorter
        // message with no recipient.
        if (name.length > 0) {
            tvCustomer.setText("成功复制报价给 $name")
        } else {
            tvCustomer.setText("成功复制报价")
        }
        // This path keeps Prefrence.customerId as it is; only the close button below may clear it.
        ClickUtil.click(tvNewCase) {
            OfferDetailActivity.start(this, quotationId, isNewOffer)
            finish()
        }
        ClickUtil.click(tvClose) {
            if (!isCustomer) {
                // 非客户进入时清空客户id
                Prefrence.customerId = ""
            }
            finish()
        }
    }
}
