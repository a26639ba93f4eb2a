/*
 * Binds each schedule user into a row with its real name and phone; convert needs a non-null
 * holder and item, because the !! calls throw otherwise.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ChooseConductorBean

class ChooseConductorAdapter :
    RecyclerAdapter<ChooseConductorBean.ScheduleUserListDatasBean>(R.layout.item_choose_conductor) {

    var checkId = 0
    override fun convert(
        helper: BaseViewHolder?,
        item: ChooseConductorBean.ScheduleUserListDatasBean?
    ) {
        helper!!.setText(R.id.conductorNameTv, item!!.realname)
        helper.setText(R.id.conductorPhoneTv, item.phone)
    }
}
