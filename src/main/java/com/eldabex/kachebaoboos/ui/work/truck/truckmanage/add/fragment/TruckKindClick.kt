/*
 * Opens a list dialog of truck kinds cached on the hosting AddTruckTabActivity and sends the
 * choice to the kind field through TruckKindSelected. If the list has not been loaded, this asks
 * the activity to fetch it, shows a toast and returns. The user then has to tap again.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.bean.TruckKindBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class TruckKindClick(internal val fragment: AddCardChildFragment2G) : () -> Unit {
    
    override fun invoke() {
        // The cast throws if the fragment sits in any other activity.
        if ((fragment.activity as AddTruckTabActivity).mCardTypeBean == null) {
            (fragment.activity as AddTruckTabActivity).getCardType(1)
            ToastUtil.show("正在请求数据。。。")
            return
        }
        val typeItems = arrayListOf<TabItem>()
        val typeList: ArrayList<TruckKindBean.ListBean>? = (fragment.activity as AddTruckTabActivity).mCardTypeBean!!.list
        // A loaded but empty or null list only shows a toast.
        if (typeList.isNullOrEmpty()) {
            ToastUtil.show("暂无数据。。。")
            return
        }
        typeList.forEach { type ->
            typeItems.add(TabItem(type.truckTypeName))
        }
        // Dialog height is 50 per row of three items, with rows rounded up and capped at 300. For
        // example, 7 items give 2*50+50 = 150, and 20 items give 350, which is clamped to 300.
        val mTruckTypeHeight = minOf(300f, if (typeItems.size % 3 != 0)
            typeItems.size / 3 * 50f + 50f
        else
            typeItems.size / 3 * 50f)
        ListDialogUtil.showListDialog(fragment.activity!!, "选择车辆类型", fragment.view!!.findViewById<CostView>(R.id.truckKindView)?.value, mTruckTypeHeight, typeItems, false, TruckKindSelected(this), false)
    }
}
