/*
 * Click handler that opens the plate colour chooser and routes the chosen value through
 * PlateColourSelected into the plate colour field.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class PlateColourClick(internal val fragment: AddCardChildFragment2G) : () -> Unit {
    
    override fun invoke() {
        // The `!!` assertions throw if the fragment is detached or its view is gone.
        ListDialogUtil.showCardColor(fragment.activity!!, fragment.view!!.findViewById<CostView>(R.id.plateColourView)?.value, PlateColourSelected(this))
    }
}
