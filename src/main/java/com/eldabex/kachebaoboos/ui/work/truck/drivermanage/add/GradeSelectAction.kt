/*
 * Opens a list dialog of the activity's gradeTypes, and GradeSelectCallback receives the chosen
 * index.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

internal class GradeSelectAction(val activity: AddDriverActivity) : Function0<Unit> {
    override fun invoke() {
        ListDialogUtil.show(activity, activity.gradeTypes, GradeSelectCallback(this))
    }
}
