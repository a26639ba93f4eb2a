/*
 * Like ResultTextHandler2, but stores into hegezhengMainPathg and tags the message "5g".
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.os.Message

class ResultTextHandler5(val activity: AddTruckTabActivity, private val msg: Message) : (String) -> Unit { override fun invoke(path: String) {
                activity.runOnUiThread(ResultDismissRunnable5(this))
            activity.hegezhengMainPathg = path
                msg.obj = "5g"
                activity.handle.sendMessage(msg)
            } }
