/*
 * Parses an HTTP response's JSON into a TruckKindBean with Gson and stops early when the bean's
 * success flag is false.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import com.google.gson.Gson
import com.eldabex.kachebaoboos.bean.TruckKindBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class GetCardColorCallback : HttpCallBack() {
    override fun onNext(result: String?) {
        val bean: TruckKindBean = Gson().fromJson(result, TruckKindBean::class.java)
        if (!bean.isSuccess) {
            return
        }
    }
    override fun onErr() {

    }
}
