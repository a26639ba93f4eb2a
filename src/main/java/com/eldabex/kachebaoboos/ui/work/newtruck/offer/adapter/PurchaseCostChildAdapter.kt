/*
 * Binds one cost detail form inside a purchase plan. Rows with a code show a fixed name label.
 * Rows without one show an editable name field and a remove button. Saved values are loaded into
 * the fields, and edit listeners write the user's changes back into the same CommodityCostDetail
 * object, so the adapter's data list holds the current input.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.CommodityCostDetail
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.RemarkView

class PurchaseCostChildAdapter(private val isView: Boolean = false) : BaseQuickAdapter<CommodityCostDetail, BaseViewHolder>(R.layout.item_child_purchase_cost) {

    override fun convert(helper: BaseViewHolder?, item: CommodityCostDetail?) {

        val businessmanView = helper?.getView<FormView?>(R.id.businessmanView)
        val purchasePriceView = helper?.getView<FormView?>(R.id.purchasePriceView)
        val contactView = helper?.getView<FormView?>(R.id.contactView)
        val fvShopName = helper?.getView<FormView?>(R.id.fvShopName)
        val contactPhoneView =  helper?.getView<FormView?>(R.id.contactPhoneView)
        val remarkView =  helper?.getView<RemarkView?>(R.id.remarkView)

        // In view-only mode, typing into the form fields is stopped and an empty remark shows a
        // placeholder hint.
        if (isView) {
            businessmanView?.disableSoftKeyboard()
            purchasePriceView?.disableSoftKeyboard()
            contactView?.disableSoftKeyboard()
            contactPhoneView?.disableSoftKeyboard()
            remarkView?.setEditCanInput(false)
            remarkView?.setHint("未填写")
        }

        // Items without a code were added by hand and can be removed again
        if (item?.code.isNullOrBlank()){
            // Hand-added rows show the remove button and the editable name field, and hide the
            // fixed name label.
            helper?.setGone(R.id.llAddGoods,true)?.setGone(R.id.tvCarName,false)?.setGone(R.id.fvShopName,true)
            // The label carries the row's layout position, so the first row reads "(0)".
            helper?.setText(R.id.tvAddDesc,"添加商品(${helper.layoutPosition})")
            helper?.getView<LinearLayout?>(R.id.llAddGoods)?.click {
                // The position is read at click time, not at bind time, because earlier removals
                // shift rows. It is -1 when the row no longer has a position, and the guard skips
                // that case.
                val position = helper.adapterPosition
                if (position != -1 && data.size > position) {
                    data.removeAt(position)
                    notifyItemRemoved(position)
                    // Rows from the removed position onward are rebound so their position labels
                    // update. For example, removing row 1 of 4 relabels the old rows 2 and 3 as 1
                    // and 2.
                    notifyItemRangeChanged(position, data.size)
                }
            }
        }else{
            helper?.setGone(R.id.llAddGoods,false)
            helper?.setGone(R.id.fvShopName,false)
            helper?.setGone(R.id.tvCarName,true)
            // Coded rows show the commodity name through a formatted string resource, which is
            // rendered as HTML.
            helper?.setText(R.id.tvCarName, Html.fromHtml(mContext.resources.getString(R.string.car_name_desc,item?.commodityName)))
        }

        // A field is set only when its value is non-empty, so an empty value leaves the view's
        // existing text.
        if (!item?.commodityPurchaseShop.isNullOrEmpty() && businessmanView != null) businessmanView.setRightText(item?.commodityPurchaseShop.toString())
        if (!item?.commodityPurchaseCost.isNullOrEmpty() && purchasePriceView != null) purchasePriceView.setRightText(item?.commodityPurchaseCost.toString())
        if (!item?.commodityPurchasePeople.isNullOrEmpty() && contactView != null) contactView.setRightText(item?.commodityPurchasePeople.toString())
        if (!item?.commodityPurchasePhone.isNullOrEmpty() && contactPhoneView != null) contactPhoneView.setRightText(item?.commodityPurchasePhone.toString())
        // The remark is always set, and an empty value clears it.
        if (item?.commodityPurchaseRemarks.isNullOrEmpty()){
            remarkView?.setValue("")
        }else{
            remarkView?.setValue(item?.commodityPurchaseRemarks)
        }
        purchasePriceView?.setEditChangeListener {
            item?.commodityPurchaseCost = it.toString()
        }

        businessmanView?.setEditChangeListener {
            item?.commodityPurchaseShop = it.toString()
        }

        contactPhoneView?.setEditChangeListener {
            item?.commodityPurchasePhone = it.toString()
        }

        contactView?.setEditChangeListener {
            item?.commodityPurchasePeople = it.toString()
        }

        // This check runs after the setGone calls above, so only hand-added rows bind the editable
        // name.
        if (fvShopName != null && fvShopName.visibility == View.VISIBLE){
            fvShopName.setValue(item?.commodityName?:"")
            fvShopName.setEditChangeListener {
                item?.commodityName = it.toString()
            }
        }else{
            item?.commodityName = item?.commodityName.toString()
        }

        // Only non-empty remark text is stored, so clearing the remark keeps the last stored
        // value.
        remarkView?.setEditChangeListener {
            if (it.isNotEmpty()){
                item?.commodityPurchaseRemarks = it
            }
        }

    }
}
