/*
 * Works as a no-argument click action of AddDriverBaseInfoActivity. The ethnicity dialog's choice
 * replaces antionView's right text, and an empty choice keeps the old value.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.FormView

/**
 * Opens the ethnicity picker, starting from the current value.
 */
internal class AntionClickListener(private val activity: AddDriverBaseInfoActivity) : Function0<Unit> {
    override fun invoke() {
        // Any exception from building or showing the dialog is swallowed, so the click then does
        // nothing.
        try {
            ListDialogUtil.showMinzu(activity, activity.findViewById<FormView>(R.id.antionView).getRightText(), { str ->
                if (str.length != 0) {
                    activity.findViewById<FormView>(R.id.antionView).setRightText(str)
                }
            })
        } catch (e: Exception) {
        }
    }
}
