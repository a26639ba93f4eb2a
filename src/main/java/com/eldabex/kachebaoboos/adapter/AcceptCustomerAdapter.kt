/*
 * RecyclerView adapter that fills each item_choose_conductor row with one customer's user name and
 * identity number.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ChooseOrderCustomerBean

class AcceptCustomerAdapter : RecyclerAdapter<ChooseOrderCustomerBean.ChooseOrderDetailBean>(R.layout.item_choose_conductor) {
    override fun convert(helper: BaseViewHolder, item: ChooseOrderCustomerBean.ChooseOrderDetailBean) {
        // The second text view reuses the phone slot for the identity number, prefixed with the
        // label text and a single space.
        helper.setText(R.id.conductorNameTv, item.userName)
                .setText(R.id.conductorPhoneTv, "身份证" + " " + item.identityNumber)
    }
}
