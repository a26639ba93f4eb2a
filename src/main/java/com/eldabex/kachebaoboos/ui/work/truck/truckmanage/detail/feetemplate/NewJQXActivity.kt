/*
 * Screen that only inflates activity_new_jqx, with no state, data loading or click handling of its
 * own.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate

import android.os.Bundle

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

class NewJQXActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_jqx)
    }
}
