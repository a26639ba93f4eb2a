/*
 * Shows a list dialog of vehicle statistics types taken from the activity's `mCarTotalBean` and
 * writes the pick back through VehicleTypeSelected. A missing bean triggers `getCardTotalType` and
 * a toast instead of a dialog. The user must tap again once the data has arrived.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.bean.TruckSubdBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class VehicleTypeClick(internal val fragment: AddCardChildFragment2G) : () -> Unit {
    override fun invoke() {
        // The host activity is cast on every access, so a different host throws
        // ClassCastException.
        if ((fragment.activity as AddTruckTabActivity).mCarTotalBean == null) {
            (fragment.activity as AddTruckTabActivity).getCardTotalType(1)
            ToastUtil.show("正在请求数据。。。")
            return
        }
        val mTruckTypeItems = arrayListOf<TabItem>()
        val truckTypeList: ArrayList<TruckSubdBean.ListBean>? = (fragment.activity as AddTruckTabActivity).mCarTotalBean!!.list
        // A null or empty list shows a toast and opens no dialog.
        if (truckTypeList.isNullOrEmpty()) {
            ToastUtil.show("暂无数据。。。")
            return
        }
        truckTypeList.forEach { truckTypeBean ->
            mTruckTypeItems.add(TabItem(truckTypeBean.name))
        }
        // A multiple of three adds no extra row: 6 items give 6/3*50 = 100, 5 items give 1*50+50 =
        // 100, and anything above six rows is held at 300.
        val mTruckTypeHeight = minOf(300f, (if (mTruckTypeItems.size % 3 != 0)
            mTruckTypeItems.size / 3 * 50f + 50f
        else
            mTruckTypeItems.size / 3 * 50f))

        ListDialogUtil.showListDialog(fragment.activity!!, "选择车辆统计类型", fragment.view!!.findViewById<CostView>(R.id.vehicleTypeSubdView)?.value, mTruckTypeHeight, mTruckTypeItems, false, VehicleTypeSelected(this), true)
    }
}
