/*
 * First step of the vehicle-adding flow. The user picks an owner through ChooseDriverActivity,
 * picks a vehicle type that decides which sections are visible, and moves on with next. The chosen
 * driver comes back through onActivityResult. It is kept in item, and its name is shown on the
 * chooser row.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.stepone

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose.ChooseDriverActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.AddVehicleActivity
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import kotlinx.android.synthetic.main.fragment_step_1.*

class Step1Fragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_step_1
    }

    // Stays null until a result carrying a driver has arrived.
    var item: DriverBean? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 801 with a non-null intent is handled. If the "data" extra is missing,
        // item and the row are left unchanged. The extra is cast directly to DriverBean, so an
        // extra of another type would throw here.
        if (resultCode == 801 && data != null) {
            data.getSerializableExtra("data")?.let {
                item = it as DriverBean
                chooseOwnerView.setRightText(item!!.driverName)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwards to the host's next only when mContext is an AddVehicleActivity.
        nextTv.throttleClick {
            with(mContext) {
                when (this) {
                    is AddVehicleActivity -> {
                        this.next()
                    }
                }
            }
        }
        chooseOwnerView.throttleClick {
            ChooseDriverActivity.start(this@Step1Fragment)
        }

        // Each of the three radio ids sets both sections. mainCarRb shows main only,
        // mainNormalCarRb shows both, and normalCarRb shows normal only. Any other id leaves the
        // visibility as it was.
        carTypeContainer.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                com.xiaoka.app.R.id.mainCarRb -> {
                    mainView.visibility = View.VISIBLE
                    normalView.visibility = View.GONE
                }
                com.xiaoka.app.R.id.mainNormalCarRb -> {
                    mainView.visibility = View.VISIBLE
                    normalView.visibility = View.VISIBLE
                }
                com.xiaoka.app.R.id.normalCarRb -> {
                    mainView.visibility = View.GONE
                    normalView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
