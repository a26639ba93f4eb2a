/*
 * Posted by ResultTextHandler2 to close the activity's progress dialog on the UI thread.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

class ResultDismissRunnable2(private val owner : ResultTextHandler2) : Runnable { override fun run() {
                        owner.activity.progressDialog.dismiss()
                    } }
