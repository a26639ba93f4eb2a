/*
 * Binds follow-up records into rows with times, a title, a reminder time and a list of quotation
 * names. Deleting is reported through an optional listener, set by setOnDeleteClickListener, after
 * any local notification with the record's id is cancelled. Tapping the row opens the record
 * editor.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import android.view.View
import android.widget.LinearLayout

import cn.jpush.android.api.JPushInterface

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FollowUpRecordBean
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.EditRecordActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.ItemQuotationView
import com.eldabex.kachebaoboos.util.ClickUtil

class FollowUpRecordAdapter : RecyclerAdapter<FollowUpRecordBean>(R.layout.item_follow_up_record) {

    private var mDeleteClickListener: OnDeleteClickLister? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        this.mDeleteClickListener = listener
    }

    interface OnDeleteClickLister {
        fun onDeleteClick(view: View, id: Int)
    }

    override fun convert(helper: BaseViewHolder?, bean: FollowUpRecordBean?) {
        helper!!.setText(R.id.createTimeTv, bean!!.createTime)
                .setText(R.id.remindTimeTv, bean.reminderTime)

        // A null or blank title shows a placeholder text instead.
        if (bean.title.isNullOrBlank()) {
            helper.setText(R.id.titleTv, "暂无标题")
        } else {
            helper.setText(R.id.titleTv, bean.title)
        }
        // remindState is compared as the string "1"; any other value, including null, makes the
        // reminder time INVISIBLE.
        helper.setVisible(R.id.remindTimeTv, bean.remindState == "1")
        val voiceContainer = helper.getView<View>(R.id.voiceContainer) as LinearLayout

        val quotationContainer = helper.getView<View>(R.id.quotationContainer) as LinearLayout
        ClickUtil.onClick(helper.getView(R.id.editTv)) {

        }
        ClickUtil.onClick(helper.getView(R.id.tv_delete)){
            Log.e("xiaoxiid","消息：${bean.id}")
            if (bean.id!=0){
                // Cancels the JPush local notification whose id equals the record id; id 0 is
                // skipped.
                JPushInterface.removeLocalNotification(mContext, bean.id.toLong())
            }

            // Does nothing when no listener was set; titleTv is passed as the view along with the
            // record id.
            mDeleteClickListener?.onDeleteClick(helper.getView(R.id.titleTv), bean.id)
        }

        ClickUtil.onClick(helper.itemView) {
            //编辑跟进记录

            EditRecordActivity.start(mContext, bean.customerId, bean.id, bean.customerName ?: "")
        }
        val list = bean.quotationInformations
        if (!list.isNullOrEmpty()) {
            // recycled holders may have hidden these for an earlier item
            quotationContainer.visibility = View.VISIBLE
            // The view with id view is made visible only while there are quotations, and GONE
            // otherwise.
            helper.setGone(R.id.view,true)
            // Old children are removed first, so a recycled holder does not keep an earlier item's
            // quotations; one ItemQuotationView is then added per entry.
            if (quotationContainer.childCount != 0) quotationContainer.removeAllViews()
            list.forEach {
                val quotationView = ItemQuotationView(mContext)
                quotationView.setName(it.name,false)
                quotationContainer.addView(quotationView)
            }
        } else {
            quotationContainer.visibility = View.GONE
            helper.setGone(R.id.view,false)
        }
    }


}
