/*
 * Click handler that decides whether the activity's switch should clear entered info, based on
 * switchStatusLast. Status 0 always clears, status 1 clears when the second tab has saved, and
 * every other case asks through a dialog. In each branch, isClearInfo is set before clickSwitch is
 * called.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.View
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.TabBaseFragment
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

class ClickSwitchHandler(val activity: AddTruckTabActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        if (activity.switchStatusLast == 0) {
            //清除信息
            activity.isClearInfo = true
            activity.clickSwitch()
        } else if (activity.switchStatusLast == 1) {
            //已保存成功 直接清除信息
            val fragment = activity.fragments[1] as TabBaseFragment
            if (fragment.isSaveSuccess) {
                activity.isClearInfo = true
                activity.clickSwitch()
            } else {
                //弹出框提示是否清空信息
                if (activity.isAndroid()) {
                    ListDialogUtil.show(activity, "是否清空信息？", "", "保留", "清空", ClearInfoChoiceListener(this))
                } else {
                    activity.clickSwitch()
                }
            }
        } else {
            //弹出框提示是否清空信息
            if (activity.isAndroid()) {
                ListDialogUtil.show(activity, "是否清空信息？", "", "保留", "清空", ClearInfoChoiceListener(this))
            } else {
                activity.clickSwitch()
            }
        }
    }
}
