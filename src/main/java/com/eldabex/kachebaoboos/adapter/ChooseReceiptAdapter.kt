/*
 * Lets the user select up to five drivers from a list. Selections are kept in driverList as
 * ReceiptIncomeBean entries holding the driver name and id. A tap on a row flips its check box,
 * background and item.check, and adds or removes the matching entry. Every bind first restores the
 * look from item.check, then marks as selected any row whose id is found in driverList.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriverinforPageBean
import com.eldabex.kachebaoboos.bean.ReceiptIncomeBean
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
import com.eldabex.kachebaoboos.util.ToastUtil

class ChooseReceiptAdapter :
    RecyclerAdapter<DriverinforPageBean>(R.layout.item_choose_conductor) {

    /**
     * This is public, so the caller can read the selection. Entries match rows by driverId equal
     * to item.id.
     */
    var driverList = ArrayList<ReceiptIncomeBean>()
    override fun convert(helper: BaseViewHolder, item: DriverinforPageBean) {
        val chooseTv = helper.getView<CheckedTextView>(R.id.chooseTv)
        if (item.check) {
            chooseTv.isChecked = true
            helper.setBackgroundRes(R.id.quotaionContainer, R.drawable.shape_maincolor_rectangle)
        } else {
            chooseTv.isChecked = false
            // Passing resource 0 removes the highlight background.
            helper.setBackgroundRes(R.id.quotaionContainer, 0)
        }
        helper.setText(R.id.conductorNameTv, item.driverName)
            .setText(R.id.conductorPhoneTv, "身份证 " + item.driverIdcred)
            .setVisible(R.id.chooseTv, true)
        val itemView = helper.itemView
        itemView.singleClick {
            // The box's current checked state decides whether this tap adds or removes the driver.
            val checked = chooseTv.isChecked
            if (!checked) {
                // With four entries a fifth is still added. Once the size is 5, tapping an
                // unchecked row only shows the toast and changes nothing.
                if (driverList.size == 5){
                    ToastUtil.show("最多选择5个客户")
                    return@singleClick
                }
                val bean = ReceiptIncomeBean()
                bean.driverName = item.driverName
                bean.driverId = item.id
                chooseTv.isChecked = true
                item.check = true
                helper.setBackgroundRes(R.id.quotaionContainer, R.drawable.shape_maincolor_rectangle)
                driverList.add(bean)
            } else {
                if (driverList.isNotEmpty()) {
                    // Removing through the iterator lets every entry with this driver's id be
                    // dropped during the loop without a ConcurrentModificationException.
                    val iterator = driverList.iterator()
                    while (iterator.hasNext()){
                        val a = iterator.next()
                        if (a.driverId == item.id){
                            iterator.remove()
                        }
                    }
                }
                item.check = false
                chooseTv.isChecked = false
                helper.setBackgroundRes(R.id.quotaionContainer, 0)
            }
        }
        // This pass can only turn rows on, never off. A listed driver shows as selected even if
        // item.check was false, for example after the list data is replaced.
        if (driverList.isNotEmpty()){
            driverList.forEach {
                if (item.id == it.driverId) {
                    chooseTv.isChecked = true
                    item.check = true
                    helper.setBackgroundRes(R.id.quotaionContainer, R.drawable.shape_maincolor_rectangle)
                }
            }
        }
    }
}
