/*
 * Takes the index chosen in the dialog and shows the gradeTypes entry at that index as the right
 * text of chooseRelationGradeView.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView

internal class GradeSelectCallback(private val action: GradeSelectAction) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        action.activity.findViewById<FormView>(R.id.chooseRelationGradeView).setRightText(action.activity.gradeTypes[p1])
    }
}
