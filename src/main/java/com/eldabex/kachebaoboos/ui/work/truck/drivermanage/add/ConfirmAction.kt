package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.widget.EditText
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity

internal class ConfirmAction(
    private val owner: PostDriverInfoCallback
) : (Boolean) -> Unit {

    /**
     * isConfirm is ignored, so navigation happens on either dialog choice.
     */
    override fun invoke(isConfirm: Boolean) {
        AddTruckTabActivity.start(owner.activity,
            owner.activity.mCardUserId,
            owner.activity.findViewById<EditText>(R.id.nameEdit).text.toString())
        // The current activity is finished after navigating, so back does not return to this form.
        owner.activity.finish()
    }
}
