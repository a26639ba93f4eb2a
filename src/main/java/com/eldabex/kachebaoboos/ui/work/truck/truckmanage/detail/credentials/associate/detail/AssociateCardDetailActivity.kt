/*
 * Shows the associate card detail screen by inflating activity_associatecard_detail, with no
 * behaviour beyond what BaseActivity provides.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.associate.detail

import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

class AssociateCardDetailActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_associatecard_detail)

    }
}
