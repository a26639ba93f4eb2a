/*
 * Shows a hint per insurance record built from type and state text tables, and can post a trial
 * request for a record, reporting success through the listener set with setTrialChangeListener.
 * The tables are indexed directly by insuranceType and insuranceState.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.InsuranceStateBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil

class InsuranceStateAdapter :
    RecyclerAdapter<InsuranceStateBean>(R.layout.item_insurance_state) {
    override fun convert(helper: BaseViewHolder?, item: InsuranceStateBean?) {

        val stateTextArr = arrayListOf("", "即将过期", "已脱保")
        val typeTextArr = arrayListOf("", "交强险", "商业险")
        val colorArr = arrayListOf(
            Color.parseColor("#838B9D"),
            Color.parseColor("#838B9D"),
            Color.parseColor("#2DC888"),
            Color.parseColor("#23a4ff")
        )

        // Only type 1 appends the state text; for example type 2 shows the third type entry alone.
        // Values beyond the table sizes throw.
        if (item!!.insuranceType == 1) {
            helper!!.setText(
                R.id.hintTv,
                typeTextArr[item.insuranceType] + stateTextArr[item.insuranceState]
            )
        } else
        {
            helper!!.setText(
                R.id.hintTv,
                typeTextArr[item.insuranceType]
            )
        }

        helper.setIsRecyclable(false)
    }

    /**
     * Sends the record's id, type, expiry, driver and truck under the keys below; when Gson parses
     * the response as a successful BaseBean it toasts and invokes trialListener with an empty
     * string, and on error it does nothing.
     */
    private fun quary(item: InsuranceStateBean) {
        val map = HashMap<String, Any>()
        map["insuranceId"] = item.id
        map["type"] = item.insuranceType
        map["endTime"] = item.expireTime
        map["driverId"] = item.driverId
        map["truckId"] = item.truckId
        HttpManager.getInstance()
            .post("https://app.host.example/api/insurance/addTrial", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val fromJson = Gson().fromJson(result, BaseBean::class.java)
                    if (fromJson.isSuccess) {
                        ToastUtil.show("办理成功")
                        trialListener!!.invoke("")
                    }
                }

                override fun onErr() {
                }

            })
    }

    private var trialListener: ((String) -> Unit)? = null
    fun setTrialChangeListener(l: (String) -> Unit) {
        trialListener = l
    }
}
