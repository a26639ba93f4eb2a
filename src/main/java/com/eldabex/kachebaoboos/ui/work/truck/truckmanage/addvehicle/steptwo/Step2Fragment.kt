/*
 * Second step of the add-vehicle flow. It shows a list of associated-person entries that starts
 * with one blank entry and grows by one blank entry on each add click. The next and back buttons
 * pass navigation to the hosting AddVehicleActivity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.steptwo

import android.os.Bundle
import android.view.View

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AssociatedPersonAdapter
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.AddVehicleActivity
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
import kotlinx.android.synthetic.main.fragment_step_2.*

class Step2Fragment : BaseFragment() {

    val adapter = AssociatedPersonAdapter()
    override fun getLayoutId() = R.layout.fragment_step_2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler.adapter = adapter
        // Seeds one empty entry so the list opens with a row to fill; any further blank entries
        // come from the add button.
        adapter.addData(AssociatedPersonBean())
        addItemView.singleClick {
            // Appends straight into the adapter's backing list, so notifyDataSetChanged is needed
            // for the new row to show.
            adapter.data.add(AssociatedPersonBean())
            adapter.notifyDataSetChanged()
        }

        nextTv.singleClick() {
            // Navigation only happens when the host is AddVehicleActivity; under any other host
            // the click does nothing.
            if (mContext is AddVehicleActivity) {
                (mContext as AddVehicleActivity).next()
            }
        }

        lastTv.singleClick() {
            if (mContext is AddVehicleActivity) {
                (mContext as AddVehicleActivity).last()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
