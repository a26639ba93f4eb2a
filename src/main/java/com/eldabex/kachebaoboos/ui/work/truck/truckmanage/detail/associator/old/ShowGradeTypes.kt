/*
 * Opens a list dialog of gradeTypes; GradeTypeSelected gets the chosen index and reaches the
 * activity through this object.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

/**
 * 显示级别选择列表
 */
class ShowGradeTypes(val activity: AddAssociatesActivity): ()->Unit{
    override fun invoke() {
        ListDialogUtil.show(activity, activity.gradeTypes, GradeTypeSelected(this))
    }
}
