/*
 * Opens a detail screen that only inflates its layout; it reads no extras and loads no data.
 */
package com.eldabex.kachebaoboos.ui.work.other.agencybusiness

import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

class AgencyDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dai_ban_detail)
    }
}
