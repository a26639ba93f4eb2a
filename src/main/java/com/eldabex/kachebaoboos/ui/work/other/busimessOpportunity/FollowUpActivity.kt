/*
 * Saves the next follow-up time for one opportunity. The opportunity id arrives as a string extra
 * and is parsed to an Int. Without a usable id, the screen hands over to the private-domain list
 * and closes before any layout is set. Otherwise the business id is shown, the time field opens a
 * picker, and commit posts a NextTimeBean with the id and the chosen time. On success the screen
 * shows a toast and closes.
 */
package com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.NextTimeBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.moreTimePicker
import kotlinx.android.synthetic.main.activity_follow_up.*

/**
 * 商机跟进: sets the next follow-up time of a private-domain opportunity (/api/opportunity/nextTime).
 * Opened from the workbench menu without an opportunity, it leads to the private-domain list, whose
 * follow-up action opens this screen for the chosen one.
 */
class FollowUpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing, non-numeric or "0" id all become 0; for example "abc" gives 0 and "42" gives
        // 42.
        val opportunityId = intent.getStringExtra(OPPORTUNITY_ID)?.toIntOrNull() ?: 0
        if (opportunityId == 0) {
            PrivateDomainActivity.start(this)
            finish()
            // Returning here keeps the rest of onCreate from touching views of a layout that was
            // never set.
            return
        }
        setContentView(R.layout.activity_follow_up)
        businessIdView.value = intent.getStringExtra(BUSINESS_ID)
        // The picker writes straight into the field, and commit reads the time back from there.
        nextTimeView.setRightClickListener { moreTimePicker { nextTimeView.value = it } }
        ClickUtil.throttleClick(commitView) {
            // An empty time is rejected before any request is made.
            if (nextTimeView.value.isEmpty()) {
                ToastUtil.show("请选择下次跟进时间")
                return@throttleClick
            }
            val bean = NextTimeBean()
            bean.id = opportunityId
            bean.nextTime = nextTimeView.value
            progressDialog.show()
            // The whole bean is posted as the request body, carrying only the id and nextTime set
            // above.
            HttpHelper.getInstance().post("https://app.truckservice.example/api/opportunity/nextTime", bean, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess) {
                        ToastUtil.show("保存成功")
                        finish()
                    } else if (!baseBean.message.isNullOrEmpty()) {
                        ToastUtil.show(baseBean.message)
                    }
                }

                override fun onErr() {
                    // On a network error only the dialog is dismissed; the screen stays open, so
                    // the user can commit again.
                    progressDialog.dismiss()
                }
            })
        }
    }

    companion object {
        private const val OPPORTUNITY_ID = "opportunityId"
        private const val BUSINESS_ID = "businessId"

        /** The truck, vehicle type and fee the page passes along are not needed for the follow-up time. */
        @Suppress("UNUSED_PARAMETER")
        fun start(context: Context, opportunityId: String, businessId: String, truckId: Int, vehicleType: Int, feeId: Int, feeType: Int) {
            // Only the opportunity and business ids travel in the intent.
            val intent = Intent(context, FollowUpActivity::class.java)
            intent.putExtra(OPPORTUNITY_ID, opportunityId)
            intent.putExtra(BUSINESS_ID, businessId)
            context.startActivity(intent)
        }
    }
}
