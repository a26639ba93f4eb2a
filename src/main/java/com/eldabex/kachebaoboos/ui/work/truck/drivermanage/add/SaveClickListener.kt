package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

/**
 * Handles the submit button, whose label also decides what it does.
 */
internal class SaveClickListener(private val activity: AddDriverBaseInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (!activity.isEditInfo()) {
            val textView: TextView = activity.findViewById<TextView>(R.id.commitTv)
            // After the phone-exists warning has relabelled the button, a second tap goes straight
            // to vehicle entry.
            if ("去录入车辆信息" == textView.text.toString()) {
                AddTruckTabActivity.Companion.start(
                    activity,
                    activity.mCardUserId,
                    activity.findViewById<EditText>(R.id.nameEdit).getText().toString()
                )
                activity.finish()
                return
            }
        }
        // Edits, and new drivers whose phone is not yet registered, are saved directly.
        if (activity.isEditInfo() || !activity.isPhoneExist) {
            activity.saveData()
            return
        }
        val textView2: TextView = activity.findViewById<TextView>(R.id.commitTv)
        // The label is changed before the dialog, so a later tap takes the branch above.
        textView2.text = "去录入车辆信息"
        ListDialogUtil.showWarning(
            activity, activity.findViewById<EditText>(R.id.nameEdit).getText().toString(), "", "", "",
            {
                AddTruckTabActivity.Companion.start(
                    activity,
                    activity.mCardUserId,
                    activity.findViewById<EditText>(R.id.nameEdit).getText().toString()
                )
                activity.finish()
            }
        ) {
            // Declining clears the form and marks the content as not to be uploaded.
            activity.isUploadWriteContent = false
            activity.clearTextContent()
        }
    }
}
