package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriverinforPageBean

class ChooseTransferAdapter :
    RecyclerAdapter<DriverinforPageBean>(R.layout.item_choose_conductor) {
    /**
     * Both helper and bean are asserted non-null; the choose box is hidden through setVisible(..., false),
     * so this list only displays drivers.
     */
    override fun convert(helper: BaseViewHolder?, bean: DriverinforPageBean?) {
        helper!!.setText(R.id.conductorNameTv, bean!!.driverName)
            .setText(R.id.conductorPhoneTv, "身份证 " + bean.driverIdcred)
            .setVisible(R.id.chooseTv, false)
    }
}
