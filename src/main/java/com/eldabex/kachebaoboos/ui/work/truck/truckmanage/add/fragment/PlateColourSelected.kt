/*
 * Chooser callback that writes the picked string into the plate colour field of the fragment held
 * by its PlateColourClick.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView

internal class PlateColourSelected(private val click: PlateColourClick) : (String) -> Unit {

    override fun invoke(value: String) {
        click.fragment.view!!.findViewById<CostView>(R.id.plateColourView)?.setValue(value)
    }
}
