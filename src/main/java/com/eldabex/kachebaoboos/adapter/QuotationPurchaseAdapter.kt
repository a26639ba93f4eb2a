/*
 * Binds each commodity cost detail to one purchase form row and writes edits straight back into
 * that row's bean through change listeners. A row whose code is blank is a user-added goods row
 * with an editable name, a delete button and a light blue background. Any other row shows a fixed
 * vehicle or goods name. Only the last row gets an add button, which appends an empty bean. Adding
 * and deleting both change the adapter's data and then rebind every row, so set isView before
 * binding.
 */
package com.eldabex.kachebaoboos.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationPurchaseBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.RemarkView

class QuotationPurchaseAdapter() :
    RecyclerAdapter<QuotationPurchaseBean.CommodityCostDetailsBean>(R.layout.item_quotation_purchase) {

    /**
     * When true, every field refuses keyboard input and no row gets the add button; it is only
     * read during binding, so changing it needs a rebind.
     */
    var isView = false
    private var deleteCallback: (() -> Unit)? = null
    fun deleteListener(callback: () -> Unit) {
        this.deleteCallback = callback
    }


    val postData = arrayListOf<QuotationPurchaseBean.CommodityCostDetailsBean>()
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, bean: QuotationPurchaseBean.CommodityCostDetailsBean?) {

        val businessmanView = helper!!.getView<FormView>(R.id.businessmanView)
        val truckNameTV = helper.getView<TextView>(R.id.truckNameTV)
        val purchasePriceView = helper.getView<FormView>(R.id.purchasePriceView)
        val contactmanView = helper.getView<FormView>(R.id.contactmanView)
        val contactPhoneView = helper.getView<FormView>(R.id.contactPhoneView)
        val remarkView = helper.getView<RemarkView>(R.id.remarkView)
        val goodNameView = helper.getView<FormView>(R.id.goodNameView)
        if (isView) {
            businessmanView.disableSoftKeyboard()
            purchasePriceView.disableSoftKeyboard()
            contactmanView.disableSoftKeyboard()
            contactPhoneView.disableSoftKeyboard()
            remarkView.setEditCanInput(false)
            goodNameView.disableSoftKeyboard()
        }
        //商品的index
        val indexOf = data.indexOf(bean)
        val size = data.size
        // With 3 items only index 2 gets the add button, and in view mode none does.
        if (indexOf == size - 1 && !isView) {
            helper.setGone(R.id.addGoodView, true)
            // Refreshing the whole list rebinds the old last row, which hides its add button and
            // moves it to the new bean.
            ClickUtil.click(helper.getView<View>(R.id.addGoodView), onClick = {
                val newBean = QuotationPurchaseBean.CommodityCostDetailsBean()
                data.add(newBean)
                notifyDataSetChanged()
            })
        } else {
            helper.setGone(R.id.addGoodView, false)
        }

        // A null or blank code marks a row the user added, as opposed to a vehicle or goods row.
        if (bean?.code.isNullOrBlank()) {//其他商品
            helper.setGone(R.id.otherGoodsll, true)
            helper.setGone(R.id.goodNameView, true)
            helper.setGone(R.id.truckNameTV, false)
            helper.setGone(R.id.namell, false)

            // Removes the row by equality, then refreshes every row so the add button lands on the
            // new last row.
            ClickUtil.click(helper.getView<View>(R.id.deleteTv), onClick = {
                data.remove(bean)
                notifyDataSetChanged()
            })

            if (!bean?.commodityName.isNullOrBlank()) {
                goodNameView.setValue(bean!!.commodityName)
            }
            goodNameView.setEditChangeListener { s ->
                bean!!.commodityName = s
            }
            helper.setBackgroundColor(R.id.itemView, Color.parseColor("#F2F8FF"))
            goodNameView.setBackgroudColor("#F2F8FF")
            purchasePriceView.setBackgroudColor("#F2F8FF")
            businessmanView.setBackgroudColor("#F2F8FF")
            contactmanView.setBackgroudColor("#F2F8FF")
            contactPhoneView.setBackgroudColor("#F2F8FF")
            remarkView.setBackgroudColor("#F2F8FF")
        } else {
            helper.setGone(R.id.otherGoodsll, false)
            helper.setGone(R.id.goodNameView, false)
            helper.setGone(R.id.truckNameTV, true)
            // Types "1" and "2" are both vehicles and differ only in which of the mainName and
            // normalName labels is visible. Any other type is labelled as goods and shows neither
            // label.
            if (bean?.commodityType == "1") {
                truckNameTV.text = "车辆名称：${bean.commodityName}"
                helper.setGone(R.id.mainName, true)
                helper.setGone(R.id.normalName, false)
            } else if (bean?.commodityType == "2") {
                truckNameTV.text = "车辆名称：${bean.commodityName}"
                helper.setGone(R.id.mainName, false)
                helper.setGone(R.id.normalName, true)
            } else {
                // 商品
                truckNameTV.text = "商品名称：${bean?.commodityName}"
                helper.setGone(R.id.mainName, false)
                helper.setGone(R.id.normalName, false)
            }
        }

        // These four fields are filled only when the bean has text, so an empty value leaves
        // whatever text the view already holds.
        if (!bean?.commodityPurchaseShop.isNullOrEmpty()) {
            businessmanView.setRightText(bean!!.commodityPurchaseShop)
        }
        if (!bean?.commodityPurchaseCost.isNullOrEmpty()) {
            purchasePriceView.setRightText(bean!!.commodityPurchaseCost)
        }
        if (!bean?.commodityPurchasePeople.isNullOrEmpty()) {
            contactmanView.setRightText(bean!!.commodityPurchasePeople)
        }
        if (!bean?.commodityPurchasePhone.isNullOrEmpty()) {
            contactPhoneView.setRightText(bean!!.commodityPurchasePhone)
        }
        if (!bean?.commodityPurchaseRemarks.isNullOrEmpty()) {
            remarkView.setValue(bean?.commodityPurchaseRemarks)
        } else {
            // Remarks are cleared explicitly, unlike the fields above.
            remarkView.setValue("")
        }
        // 保持数据的同步
        purchasePriceView.setEditChangeListener { s -> bean!!.commodityPurchaseCost = s }
        businessmanView.setEditChangeListener { s -> bean!!.commodityPurchaseShop = s }
        contactmanView.setEditChangeListener { s -> bean!!.commodityPurchasePeople = s }
        contactPhoneView.setEditChangeListener { s -> bean!!.commodityPurchasePhone = s }
        // Empty text is not written back, so clearing the remark field keeps the previous remark
        // in the bean.
        remarkView.setEditChangeListener { text ->
            if (text.isNotEmpty()) {
                bean!!.commodityPurchaseRemarks = text
            }
        }
        // Keeps this holder out of the recycle pool, so views whose listeners write to this bean
        // are not rebound to another position.
        helper.setIsRecyclable(false)
    }

}
