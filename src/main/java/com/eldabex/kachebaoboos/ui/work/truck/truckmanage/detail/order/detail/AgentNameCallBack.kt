/*
 * HTTP callback for the agent-name lookup that EditOrderClickAction starts for type 3 orders. A
 * reply with isSuccess opens AddAgencyBusinessActivity with the order id, the agent id, and the
 * returned agent name and salesman details. An unsuccessful reply or an error does nothing.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import com.google.gson.Gson
import com.eldabex.kachebaoboos.bean.AgentNameBase
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.other.agency.AddAgencyBusinessActivity

class AgentNameCallBack(private val listener: EditOrderClickAction): HttpCallBack() {
    override fun onErr() {}
    override fun onNext(result: String?) {
        val agency = Gson().fromJson(result, AgentNameBase::class.java)
        if (agency.isSuccess){
            AddAgencyBusinessActivity.start(
                listener.activity, listener.activity.id, listener.bean.nameAgentId,
                agency.name, agency.salesmanId, agency.salesmanName)
        }
    }
}
