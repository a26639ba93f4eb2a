/*
 * Handles the response to a quotation copy request by parsing it with Gson. It shows a success
 * toast only when the bean reports success, and it ignores errors.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail

import com.google.gson.Gson
import com.eldabex.kachebaoboos.bean.AddQuotationResponseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil

class CopyQuotationCallback : HttpCallBack() {
    override fun onNext(result: String?) {
        val bean = Gson().fromJson<AddQuotationResponseBean>(
                result, AddQuotationResponseBean::class.java
        )
        if (bean.isSuccess()) {
            ToastUtil.show("复制成功")
        }
    }

    /**
     * Failures are swallowed: the user gets no feedback.
     */
    override fun onErr() {
    }

}
