/*
 * List dialog callback that stores the chosen statistics type in the fragment's
 * `vehicleTypeSubdView` field through VehicleTypeClick.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView

internal class VehicleTypeSelected(private val click: VehicleTypeClick) : (String) -> Unit {
    
    override fun invoke(type: String) {
        click.fragment.view!!.findViewById<CostView>(R.id.vehicleTypeSubdView)?.setValue(type)
    }
}
