package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.FormView

/**
 * Lets the user pick a relation grade from the activity's grade list.
 */
internal class GradeClickListener(private val activity: AddDriverBaseInfoActivity) : Function0<Unit> {
    override fun invoke() {
        ListDialogUtil.show(
            activity, activity.gradeTypes
        ) { options1 ->
            activity.findViewById<FormView>(R.id.chooseRelationGradeView).setRightText(activity.gradeTypes[options1])
            // Grades are stored 1-based as text, so picking the first entry (index 0) stores "1".
            activity.postAddData.setGrade("" + (options1 + 1))
        }
    }
}
