package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class TruckMarkClickListener(
    private val fragment: AddCardChildFragment2
) : () -> Unit {
    override fun invoke() {
        // Nothing is shown until the activity's cached list exists; this call asks for it and the
        // user must tap again once it arrives.
        if ((fragment.activity as AddTruckTabActivity).mPinPaiBean == null) {
            (fragment.activity as AddTruckTabActivity).getCardPinPai(0)
            ToastUtil.show("正在请求数据。。。")
            return
        }
        val total = (fragment.activity as AddTruckTabActivity).mPinPaiBean!!.list
        if (total.isNullOrEmpty()) {
            ToastUtil.show("暂无数据。。。")
            return
        }
        val tabItems = total.mapTo(ArrayList<TabItem>()) { TabItem(it.brandModel) }
        // 50 per row of three items
        var h = (tabItems.size / 3) * 50f
        // A partly filled last row still needs a full row, e.g. 10 items give 3*50+50 = 200.
        h = if (tabItems.size % 3 != 0) {
            h + 50f
        } else {
            h
        }
        // Height is capped at 300, so 18 or more items scroll; the current field value is passed
        // as the preselection.
        ListDialogUtil.showListDialog(
            fragment.activity!!,
            "选择车辆品牌",
            fragment.view!!.findViewById<CostView>(R.id.truckMarkView)?.value, if (h > 300) 300f else h, tabItems, false,
            {
                fragment.view!!.findViewById<CostView>(R.id.truckMarkView)?.value = it
            },
            true
        )
    }
}
