/*
 * Handles the server reply to a driver-info edit started from AddDriverBaseInfoActivity. Both the
 * error and reply paths first dismiss the activity's progress dialog. A reply is parsed as a
 * BaseBean and a refresh event is broadcast. On success the flow branches on the isDriverDetaiPage
 * intent extra.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.widget.EditText
import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail.DriverAllInfoActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import org.greenrobot.eventbus.EventBus

class EditDriverInfoCallback(private val activity: AddDriverBaseInfoActivity) : HttpCallBack() {
    override fun onErr() {
        activity.progressDialog.dismiss()
    }

    override fun onNext(result: String?) {
        activity.progressDialog.dismiss()
        val baseBean = Gson().fromJson(result, BaseBean::class.java)
        // The event is posted before isSuccess is checked, so listeners refresh even when the edit
        // failed.
        EventBus.getDefault().post(NoticeRefreshEvent("AddDriver"))
        if (baseBean.isSuccess) {
            if (activity.getIntent().getBooleanExtra("isDriverDetaiPage", false)) {
                // No dialog is shown if the activity is already finishing.
                if (activity.isFinishing) {
                    return
                }
                ListDialogUtil.showWarning(
                    activity, activity.findViewById<EditText>(R.id.nameEdit).getText().toString(), "继续编辑信息", "", "车主 %s 已编辑，可以继续编辑车辆及车辆证照资料，如果是主车+挂车，请打开【挂车录入开关】；如果是按规定整车不需要办营运证，请打开【无需营运证开关】。",
                    {
                        // Confirming opens truck entry for the same card user and name, then
                        // closes this screen.
                        AddTruckTabActivity.Companion
                            .start(activity, activity.mCardUserId, activity.findViewById<EditText>(R.id.nameEdit).getText().toString())
                        activity.finish()
                    }
                ) { }
            } else {
                ToastUtil.show("修改成功")
                DriverAllInfoActivity.Companion.start(activity, activity.driverId, true)
            }
        }
    }
}
