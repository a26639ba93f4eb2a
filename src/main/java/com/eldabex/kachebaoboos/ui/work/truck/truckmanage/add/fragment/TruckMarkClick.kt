/*
 * Opens a list dialog of truck brands held in the activity's `mPinPaiBean` and returns the choice
 * through TruckMarkSelected. When the brands are not cached yet, it calls `getCardPinPai`, shows a
 * toast and stops, so a later tap shows the list.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.bean.TruckMarkBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView

internal class TruckMarkClick(internal val fragment: AddCardChildFragment2G) : () -> Unit {
    
    override fun invoke() {
        if ((fragment.activity as AddTruckTabActivity).mPinPaiBean == null) {
            (fragment.activity as AddTruckTabActivity).getCardPinPai(1)
            ToastUtil.show("正在请求数据。。。")
            return
        }
        val pinPaiItems = arrayListOf<TabItem>()
        // `mPinPaiBean` was checked non-null just above, so the `!!` only guards against the null
        // case already handled.
        val pinPaiList: ArrayList<TruckMarkBean.ListBean>? = (fragment.activity as AddTruckTabActivity).mPinPaiBean!!.list
        if (pinPaiList.isNullOrEmpty()) {
            ToastUtil.show("暂无数据。。。")
            return
        }
        pinPaiList.forEach { pinpai ->
            pinPaiItems.add(TabItem(pinpai.brandModel))
        }
        // Integer division happens before the float multiply. For example, 10 brands give 10/3 = 3
        // rows plus one partial row, 200 in total.
        val pinpaiHei = if (pinPaiItems.size % 3 != 0)
            pinPaiItems.size / 3 * 50f + 50f
        else
            pinPaiItems.size / 3 * 50f
        // A ceiling of 300 keeps long brand lists to a fixed-height dialog.
        val mPinPaiHeight = minOf(300f, pinpaiHei)
        ListDialogUtil.showListDialog(fragment.activity!!, "车辆品牌", fragment.view!!.findViewById<CostView>(R.id.truckMarkView)?.value, mPinPaiHeight, pinPaiItems, false, TruckMarkSelected(this), true)
    }
}
