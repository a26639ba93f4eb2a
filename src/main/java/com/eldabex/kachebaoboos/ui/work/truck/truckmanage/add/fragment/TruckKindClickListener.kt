package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class TruckKindClickListener(
    private val fragment: AddCardChildFragment2
) : () -> Unit {
    override fun invoke() {
        // Nothing is shown until the activity's cached list exists; this call asks for it and the
        // user must tap again once it arrives.
        if ((fragment.activity as AddTruckTabActivity).mCardTypeBean == null) {
            (fragment.activity as AddTruckTabActivity).getCardType(0)
            ToastUtil.show("正在请求数据。。。")
            return
        }
        val total = (fragment.activity as AddTruckTabActivity).mCardTypeBean!!.list
        if (total.isNullOrEmpty()) {
            ToastUtil.show("暂无数据。。。")
            return
        }
        val tabItems = total.mapTo(ArrayList<TabItem>()) { TabItem(it.truckTypeName) }
        // 50 per row of three items
        var h = (tabItems.size / 3) * 50f
        // A partly filled last row still needs a full row, e.g. 4 items give 1*50+50 = 100.
        h = if (tabItems.size % 3 != 0) {
            h + 50f
        } else {
            h
        }
        // Height is capped at 300, so 18 or more items scroll; this dialog passes false as its
        // last flag.
        ListDialogUtil.showListDialog(
            fragment.activity!!,
            "选择车辆类型",
            fragment.view!!.findViewById<CostView>(R.id.truckKindView)?.value, if (h > 300) 300f else h, tabItems, false,
            {
                fragment.view!!.findViewById<CostView>(R.id.truckKindView)?.value = it
            },
            false
        )
    }
}
