/*
 * Handles a pick from the relation type list: stores a guarantee type code in postAddData and
 * shows the chosen label in chooseRelationView.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView

class RelationTypeSelected(private val dialog: ShowRelationTypes): (Int)->Unit {
    override fun invoke(selectedItem: Int) {
        // List positions 3, 4 and 5 store codes 5, 3 and 4; any other position is stored as its
        // own index, e.g. 1 stays 1.
        when(selectedItem){
            3->dialog.activity.postAddData.guaranteeAddBase.guaranteeType = 5
            4->dialog.activity.postAddData.guaranteeAddBase.guaranteeType = 3
            5->dialog.activity.postAddData.guaranteeAddBase.guaranteeType = 4
            else->dialog.activity.postAddData.guaranteeAddBase.guaranteeType = selectedItem
        }
        dialog.activity.findViewById<FormView>(R.id.chooseRelationView).rightText = dialog.activity.relataionTypes[selectedItem]
    }
}
