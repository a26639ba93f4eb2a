/*
 * Shows an associated person's driver name and ID-card number in each row. A null holder or bean
 * throws.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean

class TruckAssociateAdapter : RecyclerAdapter<AssociatedPersonBean>(R.layout.item_choose_conductor) {

    override fun convert(helper: BaseViewHolder?, bean: AssociatedPersonBean?) {
        helper!!.setText(R.id.conductorNameTv, bean!!.driverName)
            .setText(R.id.conductorPhoneTv,"${"身份证"}${bean.driverIdcred}")

    }
}
