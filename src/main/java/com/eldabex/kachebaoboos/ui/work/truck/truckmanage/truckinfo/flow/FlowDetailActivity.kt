/*
 * Shows a fixed detail layout; it reads no extras and loads no data.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.truckinfo.flow

import android.os.Bundle

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

class FlowDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_running_water_detail)
    }
}
