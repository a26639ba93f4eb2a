/*
 * Opens a list dialog of the activity's plate colours and writes the chosen entry into
 * plateColourView.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

/**
 *
 * 车牌颜色
 */

class PlateColourClick(private val activity: AddTruckActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback's position indexes the same plateColours list that the dialog shows.
        ListDialogUtil.show(activity, activity.plateColours) { position ->
            activity.findViewById<CostView>(R.id.plateColourView).setValue(activity.plateColours[position])
        }
    }

}
