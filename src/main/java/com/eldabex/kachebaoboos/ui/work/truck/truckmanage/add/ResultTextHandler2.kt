/*
 * Upload callback: closes the progress dialog, stores the path in hegezhengMainPath, and sends msg
 * tagged "5" to the activity's handler.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.os.Message

class ResultTextHandler2(val activity: AddTruckTabActivity, private val msg: Message) : (String) -> Unit {
                override fun invoke(path: String) {
                    activity.runOnUiThread(ResultDismissRunnable2(this))
                    activity.hegezhengMainPath = path
                    msg.obj = "5"
                    activity.handle.sendMessage(msg)
                }
            }
