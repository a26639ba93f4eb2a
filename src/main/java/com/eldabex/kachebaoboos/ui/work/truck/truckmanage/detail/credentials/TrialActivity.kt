/*
 * Records a licence inspection. The user picks a valid-until date and may add a remark. On commit
 * these are sent with the licence id and type from the intent and the truck id held in StaticUtil.
 * On success the screen closes; on failure it shows the server message, if there is one, and stays
 * open.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.moreTimePicker
import kotlinx.android.synthetic.main.activity_trial.*

/**
 * 审验办理: records that a licence (type 1 operating permit, 2 driving licence) passed its
 * inspection, with the new valid-until month, through /api/license/addTrial.
 */
class TrialActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial)
        val type = intent.getIntExtra(TYPE, 0)
        // Type 2 is the driving licence. Any other value, including the default 0, gets the
        // operating-permit title, but the raw type is what gets sent.
        titleBar.setTitle(if (type == 2) "行驶证审验" else "营运证审验")
        endTimeView.setRightClickListener { moreTimePicker(false) { endTimeView.value = it } }
        // throttleClick guards commit against repeated taps. The map is built at tap time, so it
        // carries the current field values.
        ClickUtil.throttleClick(commitView) {
            if (endTimeView.value.isEmpty()) {
                ToastUtil.show("请选择检验有效期至")
                return@throttleClick
            }
            // licenseId falls back to 0 when the intent has no id.
            val map = hashMapOf<String, Any>(
                "licenseId" to intent.getIntExtra(ID, 0),
                "type" to type,
                "truckId" to StaticUtil.TRUCK_ID,
                "endTime" to endTimeView.value,
                "remark" to remarkView.value
            )
            progressDialog.show()
            HttpHelper.getInstance().post("https://app.fleetservice.example/api/license/addTrial", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("办理成功")
                        finish()
                    } else if (!bean.message.isNullOrEmpty()) {
                        ToastUtil.show(bean.message)
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
        }
    }

    companion object {
        private const val TYPE = "type"
        private const val ID = "id"

        fun start(context: Context, type: Int, id: Int) {
            context.startActivity(Intent(context, TrialActivity::class.java).putExtra(TYPE, type).putExtra(ID, id))
        }
    }
}
