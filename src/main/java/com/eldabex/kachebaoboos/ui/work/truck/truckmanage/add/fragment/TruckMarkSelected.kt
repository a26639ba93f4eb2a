/*
 * List dialog callback that writes the chosen brand into the fragment's mark field through the
 * owning TruckMarkClick.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView

internal class TruckMarkSelected(private val click: TruckMarkClick) : (String) -> Unit {
    
    override fun invoke(mark: String) {
        click.fragment.view!!.findViewById<CostView>(R.id.truckMarkView)?.setValue(mark)
    }
}
