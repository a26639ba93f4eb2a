package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class VehicleTypeSubdClickListener(
    private val fragment: AddCardChildFragment2
) : () -> Unit {
    override fun invoke() {
        // Nothing is shown until the activity's cached list exists; this call asks for it and the
        // user must tap again once it arrives.
        if ((fragment.activity as AddTruckTabActivity).mCarTotalBean == null) {
            (fragment.activity as AddTruckTabActivity).getCardTotalType(0)
            ToastUtil.show("正在请求数据。。。")
            return
        }
        val total = (fragment.activity as AddTruckTabActivity).mCarTotalBean!!.list
        if (total.isNullOrEmpty()) {
            ToastUtil.show("暂无数据。。。")
            return
        }
        val tabItems = total.mapTo(ArrayList<TabItem>()) { TabItem(it.name) }
        // 50 per row of three items
        var h = (tabItems.size / 3) * 50f
        // A partly filled last row still needs a full row, e.g. 7 items give 2*50+50 = 150.
        h = if (tabItems.size % 3 != 0) {
            h + 50f
        } else {
            h
        }
        // Height is capped at 300, so 18 or more items scroll; the current field value is passed
        // as the preselection.
        ListDialogUtil.showListDialog(
            fragment.activity!!,
            "选择车辆统计类型",
            fragment.view!!.findViewById<CostView>(R.id.vehicleTypeSubdView)?.value, if (h > 300) 300f else h, tabItems, false,
            {
                // Looked up again on selection, since the dialog may outlive the first lookup.
                fragment.view!!.findViewById<CostView>(R.id.vehicleTypeSubdView)?.value = it
            },
            true
        )
    }
}
