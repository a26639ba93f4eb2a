/*
 * Same plate colour list dialog as the main plate uses, but the chosen entry goes into
 * plateColourNormalView.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

private class PlateColourNormalClickListener(
    private val activity: AddTruckActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only the displayed value changes here; no DTO field is written.
        ListDialogUtil.show(activity, activity.plateColours) { index ->
            activity.findViewById<CostView>(R.id.plateColourNormalView).setValue(activity.plateColours[index])
        }
    }
}
