/*
 * Base class for quotation screens. Each instance registers itself with QuotedPriceController in
 * onCreate and unregisters in onDestroy, so the controller holds only screens that are still
 * alive.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail

import android.os.Bundle

import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.QuotedPriceController

open class QuotedPriceBaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QuotedPriceController.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        QuotedPriceController.removeActivity(this)
    }
}
