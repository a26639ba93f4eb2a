/*
 * Runs on the UI thread to dismiss the activity's progress dialog.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

class ResultDismissRunnable3(private val owner : ResultTextHandler3) : Runnable { override fun run() {
            owner.activity.progressDialog.dismiss()
        } }
