/*
 * Opens the screen named by a push message's routing type, passing each start method only the ids
 * it needs. Callers pass ids by name, and any id they leave out arrives as 0, or as an empty
 * string for the order number. Types 10 and 19 open a web page whose query carries the id and the
 * stored user token.
 */
package com.eldabex.kachebaoboos.receiver

import android.content.Context

import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.DivideActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.detail.DivideDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.EditRecordActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.OrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.CredentialsActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance.TruckInsuranceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk.RiskDetailActivity
import com.eldabex.kachebaoboos.util.Prefrence

/**
 * 跳转操作详情
 */

fun pushJump(context: Context,routingType :String,
             id :Int = 0,
             truckId: Int =0,
             trailerId : Int = 0,
             driverId : Int = 0,
             vehicleType : Int = 0,
             orderNumber: String = ""){
    // Matching is on the exact string of the code, so "7" matches but " 7" does not. With no else
    // branch, any unlisted type such as "17" opens nothing. "11" and "12" make the same call with
    // a final argument of 1, and "16" passes 0 before the id. Example: pushJump(ctx, "9", truckId
    // = 42) starts TruckManageDetailActivity with 42 and ignores id.
    when(routingType){
        // 7 司机详情 8 运单 9 车辆详情 10 平账记录 11 主车账 12 挂车账 13 证件 14 保险 15 罚款 16 支出记录 19 入账记录 20 分账 21 订单详情
        "7" -> DriverBaseInfoActivity.start(context,id)
        "8" -> EOrderDetailActivity.start(context,id)
        "9" -> TruckManageDetailActivity.start(context,truckId)
        "10" -> WebActivity.start(context,"平账详情","https://app.fleet-portal.example/page/payment/payment_details.html?id=$id&uToken=${Prefrence.utoken}")
        "11" -> DivideDetailActivity.start(context,truckId,trailerId,driverId,1)
        "12" -> DivideDetailActivity.start(context,truckId,trailerId,driverId,1)
        "13" -> CredentialsActivity.start(context,truckId,trailerId)
        "14" -> TruckInsuranceActivity.start(context,truckId,trailerId,driverId,vehicleType)
        "15" -> RiskDetailActivity.start(context,id)
        "16" -> EditRecordActivity.start(context,0,id)
        "19" -> WebActivity.start(context,"入账详情","https://app.fleet-portal.example/page/enter/enter_details.html?id=$id&uToken=${Prefrence.utoken}")
        "20" -> DivideActivity.start(context)
        "21" -> OrderDetailActivity.start(context,orderNumber)
    }


}
