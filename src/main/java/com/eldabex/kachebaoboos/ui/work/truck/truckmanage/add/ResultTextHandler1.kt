/*
 * Upload callback that ignores the path and only closes the progress dialog.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

class ResultTextHandler1(val activity: AddTruckTabActivity) : (String) -> Unit { override fun invoke(path: String) {
        activity.runOnUiThread(ResultDismissRunnable1(this))
    } }
