/*
 * Shows the add-credential screen by inflating activity_add_credential, with no logic beyond the
 * base activity setup.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.associate.add

import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

class AddCredentialActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_credential)

    }
}
