/*
 * Click handler for editing an order, chosen by the order's type. Types other than 3 open
 * AddBusinessOrderActivity directly with the order id. Type 3 first fetches the agent's name by
 * nameAgentId, and AgentNameCallBack opens the agent business editor once that reply succeeds.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.view.View
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean

class EditOrderClickAction(val activity: EOrderDetailActivity, val bean: EQuotationDetailBean) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (bean.type != 3) {
            AddBusinessOrderActivity.start(activity, activity.id)
        } else {
            // type 3 orders are edited as agent business, which needs the agent's name first
            val map = HashMap<String, Any>()
            map["id"] = bean.nameAgentId
            HttpManager.getInstance().get("https://app.truckservice.example/api/agentBusiness/getNameById", map, AgentNameCallBack(this))
        }
    }
}

/**
 * Builds the edit handler so it can be set as a View click listener.
 */
fun handleOrderClick(activity: EOrderDetailActivity, bean: EQuotationDetailBean) = EditOrderClickAction(activity, bean)
