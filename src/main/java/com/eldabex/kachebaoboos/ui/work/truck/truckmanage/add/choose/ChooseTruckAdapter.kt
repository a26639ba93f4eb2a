/*
 * Binds truck brand rows into the item_bank layout, showing each brandModel with 30dp of right
 * padding. The delete label calls a listener, if one is set, with the row's brand-name view and
 * id, and a null item or id is passed as 0. Tapping the row sends the item on the Bus as a
 * ChooseAddTruckEvent and finishes the hosting Activity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.misatix.baselibrary.util.ScreenUtil as DensityUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckMarkBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.util.ClickUtil

class ChooseTruckAdapter() : BaseQuickAdapter<TruckMarkBean.ListBean, BaseViewHolder>(R.layout.item_bank) {
    /**
     * The listener is checked when the label is clicked, not when the row is bound, so setting it
     * later still covers rows already on screen.
     */
    private var mDeleteClickListener: OnDeleteClickLister? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        mDeleteClickListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: TruckMarkBean.ListBean?) {
        helper?.itemView?.setPadding(0, 0, DensityUtils.dp2px(mContext, 30F), 0)
        helper?.setText(R.id.bankName, item?.brandModel)
        val textView = helper?.getView<TextView>(R.id.tv_delete)

        textView?.let {
            ClickUtil.clickWithTrigger(it) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener?.onDeleteClick(helper?.getView(R.id.bankName), item?.id ?: 0)
                }
            }
        }

        helper?.itemView?.let {
            // mContext is cast to Activity here, so the adapter must be created with an Activity
            // context.
            ClickUtil.clickWithTrigger(it) {
                Bus.send(ChooseAddTruckEvent(item))
                (mContext as Activity).finish()
            }
        }
    }

    interface OnDeleteClickLister {
        fun onDeleteClick(view: View?, id: Int)
    }

}
