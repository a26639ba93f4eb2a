/*
 * Sets up a form with four blank BaoXianBean rows and two navigation taps. The insurance chooser
 * opens ChooseInsuranceTypeActivity on every tap. The setting row opens SettingBJMPActivity only
 * when checkView is checked at the moment of the tap.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.feetemplate

import android.os.Bundle
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BaoXianAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaoXianBean
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.ItemCheckBox

class NewSYXActivity : BaseActivity() {
    val adapter = BaoXianAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_syx)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        adapter.addData(BaoXianBean())
        adapter.addData(BaoXianBean())
        adapter.addData(BaoXianBean())
        adapter.addData(BaoXianBean())

        val chooseInsuranceView = findViewById<FormView>(R.id.chooseInsuranceView)
        chooseInsuranceView.click {
            start(ChooseInsuranceTypeActivity::class.java)
        }
        val checkView = findViewById<ItemCheckBox>(R.id.checkView)
        val settingView = findViewById<FrameLayout>(R.id.settingView)
        settingView.click {
            // The check is read on each tap, so toggling checkView changes what the same tap does
            // later; a tap while it is unchecked does nothing.
            if (checkView.isChecked())
                start(SettingBJMPActivity::class.java)
        }
    }
}
