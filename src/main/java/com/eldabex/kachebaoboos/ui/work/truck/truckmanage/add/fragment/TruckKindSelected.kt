/*
 * List dialog callback that puts the selected truck kind into the fragment's kind field, reached
 * through TruckKindClick.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView

internal class TruckKindSelected(private val click: TruckKindClick) : (String) -> Unit {
    
    override fun invoke(kind: String) {
        click.fragment.view!!.findViewById<CostView>(R.id.truckKindView)?.setValue(kind)
    }
}
