/*
 * Binds each company row of the company-switch popup: the name, the logo, a check mark and unread
 * and to-do counts capped at 99+. The checked company is read once when the adapter is built, so a
 * later change shows only in a new adapter.
 */
package com.eldabex.kachebaoboos.ui.home.companychange

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.util.GlideHelper

class CompanyAdapter : RecyclerAdapter<CompanyBean>(R.layout.item_pop_company) {

    private var checkedCompany: CompanyBean? = CompanyUtil.getCheckedCompany()

    override fun convert(helper: BaseViewHolder, item: CompanyBean?) {
        helper.setText(com.xiaoka.app.R.id.companyNameTv, item!!.companyName)
        GlideHelper.loadLogo(helper.itemView.context,item.companyPortrait,helper.itemView.findViewById(R.id.image))
        // The check mark uses CompanyBean's equals against the company read at construction.
        helper.setVisible(R.id.checkedIv,item == checkedCompany)

        // When both counts are zero, the whole message block is hidden.
        if(item.unreadCount==0&&item.countTotal==0) {//没有消息
            helper.setVisible(R.id.llMessage, false)
        }else {
            helper.setVisible(R.id.llMessage, true)
            //未读消息
            if(item.unreadCount>99){
                helper.setText(com.xiaoka.app.R.id.unreadTv, "未读消息 99+")
            }else if(item.unreadCount!=0) {
                helper.setText(com.xiaoka.app.R.id.unreadTv, "未读消息 ${item.unreadCount}")
            }else{
                helper.setGone(com.xiaoka.app.R.id.unreadTv,false)
                helper.setGone(com.xiaoka.app.R.id.divider,false)
            }

            if(item.countTotal>99){
                helper.setText(com.xiaoka.app.R.id.todoTv, "待办 99+")
            }else if(item.countTotal!=0) {
                helper.setText(com.xiaoka.app.R.id.todoTv, "待办 ${item.countTotal}")
            }else{
                helper.setGone(com.xiaoka.app.R.id.todoTv, false)
                helper.setGone(com.xiaoka.app.R.id.divider,false)
            }

        }


        //取消RecyclerView Item的复用
        helper.setIsRecyclable(false);
    }
}
