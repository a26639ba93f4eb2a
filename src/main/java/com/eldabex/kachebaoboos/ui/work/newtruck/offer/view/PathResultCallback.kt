/*
 * Per-upload callback that adds each returned path to the activity's path list. When the last
 * selected item reports, it hides the progress dialog and gives the list to the adapter on the UI
 * thread.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.util.ToastUtil

class PathResultCallback(
    private val activity: CarOfferPlanActivity,
    private val selectList: List<*>
) : (String, Int) -> Unit {
    override fun invoke(path: String, index: Int) {
        // An error returns before the completion check, so the adapter is not refreshed.
        if (path == "error") {
            ToastUtil.show("请求失败")
            activity.runOnUiThread(Runnable {
                activity.progressDialog.dismiss()
            })
            return
        } else if (path == "failure") {
            // failed uploads are skipped
        } else {
            activity.path.add(path)
        }
        // With three selected items, index 2 triggers the refresh. A skipped failure still reaches
        // this check.
        if (index == selectList.size - 1) {
            activity.runOnUiThread(Runnable {
                activity.progressDialog.dismiss()
                activity.mAdapter?.setList(activity.path)
                activity.mAdapter?.notifyDataSetChanged()
            })
        }
    }

}
