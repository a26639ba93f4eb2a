package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.util.GlideHelper

/**
 * Type 0 rows show only a title, while type 1 rows add an icon and a count badge. Type 2 is the
 * header.
 */
class WorkbenchAdapter(headerView: View) : MultiItemQuickAdapter() {

    var headerView:View ?= headerView

    init {
        addItemType(0, R.layout.item_work_bench_0)
        addItemType(1, R.layout.item_work_bench_1)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Type 2 holders wrap headerView from onCreateViewHolder, so there is nothing to bind.
        if(helper.itemViewType==2/*TYPE_HEADER_VIEW*/){
            return
        }
        if(item is WorkbenchBean&&helper.itemViewType!=2/*TYPE_HEADER_VIEW*/){
            if(helper.itemViewType==1){
                helper.setText(R.id.titleTv,item.name)
                // A blank name skips loading item.ico and calls setVisible(..., false) instead.
                if(item.name.isNullOrBlank()){
                    helper.setVisible(R.id.image,false)
                }else{helper.setVisible(R.id.image,true)
                    GlideHelper
                        .loadLogo(mContext, item.ico,helper.getView<ImageView>(R.id.image))}

                if(item.messageCount!=0){
                    helper.setGone(R.id.hintTv,true)
                    // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42".
                    if(item.messageCount>99){
                        helper.setText(R.id.hintTv,"99+")}else{
                        helper.setText(R.id.hintTv,item.messageCount.toString())}
                }else{helper.setGone(R.id.hintTv,false)}
            }else{
                helper.setText(R.id.titleTv,item.name)
            }
        }
        helper.setIsRecyclable(false)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 2/*TYPE_HEADER_VIEW*/) {
            // Always wraps the same headerView. A View can have only one parent, so only one
            // header row can be attached at a time.
            BaseViewHolder(headerView)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }
}
