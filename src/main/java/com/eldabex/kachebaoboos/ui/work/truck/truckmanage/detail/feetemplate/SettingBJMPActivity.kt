/*
 * Screen that only inflates activity_setting_bjmp; NewSYXActivity opens it from its setting row
 * when checkView is checked.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate

import android.os.Bundle

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

class SettingBJMPActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_bjmp)
    }
}
