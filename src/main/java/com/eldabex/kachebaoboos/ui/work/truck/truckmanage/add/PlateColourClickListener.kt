/*
 * Shows the activity's plate colour list in a list dialog and puts the chosen entry into the plate
 * colour view.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

private class PlateColourClickListener(
    private val activity: AddTruckActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only the displayed value changes here; no DTO field is written.
        ListDialogUtil.show(activity, activity.plateColours) { index ->
            activity.findViewById<CostView>(R.id.plateColourView).setValue(activity.plateColours[index])
        }
    }
}
