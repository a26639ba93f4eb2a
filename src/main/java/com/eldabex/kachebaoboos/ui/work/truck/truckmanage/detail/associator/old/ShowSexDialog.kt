/*
 * Wraps a SexDialog as a no-argument function, so invoking it shows that dialog.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old

import com.eldabex.kachebaoboos.view.SexDialog

/**
 * 显示性别选择列表
 */
class ShowSexDialog(private val sexDialog: SexDialog): ()->Unit{
    override fun invoke() {
        sexDialog.show()
    }

}
