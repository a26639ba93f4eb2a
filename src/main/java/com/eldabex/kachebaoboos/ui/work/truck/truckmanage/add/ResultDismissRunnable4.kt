/*
 * Runs on the UI thread to dismiss the activity's progress dialog.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

class ResultDismissRunnable4(private val owner : ResultTextHandler4) : Runnable { override fun run() {
            owner.activity.progressDialog.dismiss()
        } }
