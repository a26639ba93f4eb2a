/*
 * Binds one driver row per ColleactionDetailBean and rebuilds an ItemCollectionView for each truck
 * in truckResList. truckList gathers checked trucks from all rows and outlives any single bind;
 * checking adds a truck, unchecking removes it by truckId, and chooseChangeListener hears each
 * accepted change.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CollectionParentBean
import com.eldabex.kachebaoboos.ui.work.finance.collection.ItemCollectionView
import com.eldabex.kachebaoboos.util.ToastUtil

/**
 * 卡车财务催回款适配器
 */
class CollectionAdapter : RecyclerAdapter<CollectionParentBean.ColleactionDetailBean>(R.layout.item_collection) {
    /**
     * Checked trucks from every row, at most 30 at a time.
     */
    val truckList = arrayListOf<CollectionParentBean.CollectionChildBean>()
    private var chooseChangeListener: ((Boolean) -> Unit)? = null
    fun setChooseChangeListener(listener: (Boolean) -> Unit) {
        chooseChangeListener = listener
    }

    override fun convert(helper: BaseViewHolder?, bean: CollectionParentBean.ColleactionDetailBean?) {
        if (helper == null) {
            return
        }
        if (bean == null) {
            return
        }
        val container = helper.getView<LinearLayout>(com.xiaoka.app.R.id.truckContainer)
        if (!bean.driverName.isNullOrEmpty()){
            // With a phone the text reads name(phone), e.g. "A" and "1" give "A(1)"; without one
            // only the name is shown.
            helper.setText(com.xiaoka.app.R.id.driverNameTv, "${bean.driverName}${if (bean.driverPhoneNumber.isNullOrEmpty()) "" else "(${bean.driverPhoneNumber})"}")
        }else{
            helper.setText(com.xiaoka.app.R.id.driverNameTv, "暂无车主")
        }
        helper.setText(com.xiaoka.app.R.id.accountTv, "账户余额：${bean.money}")
        // Rows are rebound into the same container, so old truck views are cleared before new ones
        // are added.
        if (container.childCount != 0) {
            container.removeAllViews()
        }

        bean.truckResList?.let {
            if (it.isNullOrEmpty()) {
                return@let
            }
            it.forEach {
                val child = ItemCollectionView(mContext)
                child.setData(it)
                child.reduceItemBean = it
                child.setCheckedChangeListener{
                    if (it) {
                        Log.e("CollectionAdapter", "选中了${child.reduceItemBean.truckId}")
                        // Size above 29 means 30 are already chosen, so a 31st check is refused:
                        // the flag is cleared, a toast shown, the row redrawn, and the listener
                        // skipped.
                        if (truckList.size > 29){
                            child.reduceItemBean.checked = false
                            ToastUtil.show("一次最多可催收30辆车")
                            notifyItemChanged(helper.layoutPosition,"zz")
                            return@setCheckedChangeListener
                        }
                        truckList.add(child.reduceItemBean)
                    } else {
                        if (truckList.isNotEmpty()) {
                            Log.e("CollectionAdapter", "取消选中了${child.reduceItemBean.truckId}")
                            val iterator = truckList.iterator()
                            // Every entry with the same truckId is removed, not just the first.
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (next.truckId == child.reduceItemBean.truckId) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                    chooseChangeListener?.invoke(it)
                }
                container.addView(child)
            }
        }
        // Stops RecyclerView reusing this holder, whose child views and listeners belong to this
        // bean.
        helper.setIsRecyclable(false)
    }
}
