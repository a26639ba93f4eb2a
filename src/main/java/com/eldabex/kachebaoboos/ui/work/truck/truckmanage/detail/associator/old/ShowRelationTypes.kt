/*
 * Opens a list dialog of relataionTypes; RelationTypeSelected gets the chosen index and reaches
 * the activity through this object.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

/**
 * 显示关系类型列表
 */
class ShowRelationTypes(val activity: AddAssociatesActivity): ()->Unit{
    override fun invoke() {
        ListDialogUtil.show(activity, activity.relataionTypes, RelationTypeSelected(this))
    }
}
