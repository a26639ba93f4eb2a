/*
 * Runs on the UI thread to dismiss the activity's progress dialog.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

class ResultDismissRunnable1(private val owner : ResultTextHandler1) : Runnable { override fun run() {
            owner.activity.progressDialog.dismiss()
        } }
