/*
 * Opens a list dialog of the activity's plate colours and writes the chosen entry into
 * plateColourNormalView; postAddTruck is not changed here.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

/**
 *
 * 挂车 车牌颜色
 */

class PlateColourNormalClick(private val activity: AddTruckActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reads the same activity.plateColours list as PlateColourClick, so both views offer
        // identical choices.
        ListDialogUtil.show(activity, activity.plateColours) { position ->
            activity.findViewById<CostView>(R.id.plateColourNormalView).setValue(activity.plateColours[position])
        }
    }


}
