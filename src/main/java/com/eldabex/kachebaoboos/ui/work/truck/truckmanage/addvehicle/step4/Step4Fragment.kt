/*
 * Final step of the vehicle-adding flow. Its confirm button closes the host activity and ends the
 * flow, with nothing else done here.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.step4

import android.os.Bundle
import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.AddVehicleActivity
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import kotlinx.android.synthetic.main.fragment_step_4.*

class Step4Fragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_step_4
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click is throttled. It acts only when mContext is an AddVehicleActivity, and in any
        // other host the tap does nothing.
        confirmTv.throttleClick {
            with(mContext) {
                when (this) {
                    is AddVehicleActivity -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
