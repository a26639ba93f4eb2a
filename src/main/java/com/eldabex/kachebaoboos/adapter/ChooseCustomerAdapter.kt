/*
 * Binds each order customer into the conductor row layout, showing the user name and, in the phone
 * slot, the identity number behind an ID-card label.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ChooseOrderCustomerBean

class ChooseCustomerAdapter :
    RecyclerAdapter<ChooseOrderCustomerBean.ChooseOrderDetailBean>(R.layout.item_choose_conductor) {

    override fun convert(helper: BaseViewHolder, item: ChooseOrderCustomerBean.ChooseOrderDetailBean) {
        helper.setText(R.id.conductorNameTv, item.userName).setText(R.id.conductorPhoneTv, "身份证 ${item.identityNumber}")

    }

}
