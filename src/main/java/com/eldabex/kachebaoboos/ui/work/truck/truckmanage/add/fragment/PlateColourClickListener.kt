package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class PlateColourClickListener(
    private val fragment: AddCardChildFragment2
) : () -> Unit {
    override fun invoke() {
        // The current plate colour is passed in as the preselection.
        ListDialogUtil.showCardColor(
            fragment.activity!!,
            fragment.view!!.findViewById<CostView>(R.id.plateColourView)?.value
        ) {
            // The chosen colour overwrites the field; a missing view is skipped by the safe call.
            fragment.view!!.findViewById<CostView>(R.id.plateColourView)?.value = it
        }
    }
}
