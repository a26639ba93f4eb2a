/*
 * Handles a pick from the grade list by showing the chosen gradeTypes entry in the
 * chooseRelationGradeView row.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView

class GradeTypeSelected(private val dialog: ShowGradeTypes): (Int) -> Unit{
    override fun invoke(selectedItem: Int) {
        // selectedItem indexes gradeTypes directly, so it must be within its range.
        dialog.activity.findViewById<FormView>(R.id.chooseRelationGradeView).rightText = dialog.activity.gradeTypes[selectedItem]
    }
}
