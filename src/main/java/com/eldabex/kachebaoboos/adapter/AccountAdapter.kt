/*
 * RecyclerView adapter for account rows in which each AccountBean's isCheck flag drives both the
 * row's look and its toggling. On each bind, convert styles the row as selected or unselected and
 * fills in the bank, money and received-date texts. A click on the row flips isCheck and asks the
 * adapter to rebind that position, so the next convert repaints it from the updated flag. Several
 * rows can be checked at once, because nothing clears the other rows.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AccountBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil

class AccountAdapter : RecyclerAdapter<AccountBean>(R.layout.item_account) {
    override fun convert(helper: BaseViewHolder, bean: AccountBean?) {
        // Position is captured at bind time and used later by the click handler; if rows move
        // without a rebind, the handler refreshes this stored index.
        val pos=helper.adapterPosition
        val bgView=helper.getView<View>(com.xiaoka.app.R.id.bgView)
        val checkIv=helper.getView<View>(com.xiaoka.app.R.id.checkIv)
        val accountTv=helper.getView<TextView>(com.xiaoka.app.R.id.accountTv)
        val descTv=helper.getView<TextView>(com.xiaoka.app.R.id.descTv)
        val moneyTv=helper.getView<TextView>(com.xiaoka.app.R.id.moneyTv)
        // A null bean throws here; past this line the smart cast lets bean be used without further
        // checks.
        if(bean!!.isCheck){
            bgView.setBackgroundResource(R.drawable.shape_stroke_main_normal_radius)
            checkIv.visibility = View.VISIBLE
            accountTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
            descTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
            moneyTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
        }else{
            bgView.setBackgroundResource(R.drawable.shape_gray_radius_4)
            checkIv.visibility = View.GONE
            accountTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            descTv.setTextColor(GlobalUtil.getColor(R.color.textGrayNomarl))
            moneyTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
        }
        // The click only mutates the bean and triggers a rebind; the colours change when convert
        // runs again for pos, not here.
        ClickUtil.click(helper.itemView){
            bean.isCheck=!bean.isCheck
            notifyItemChanged(pos)
        }

        // Bank name and bank id are joined with no separator, so "X" and "123" show as "X123".
        accountTv.text = "${bean.incomeBank}${bean.bankId}"
        moneyTv.text = "金额${bean.availableMoney}"
        descTv.text = "${bean.receivedDate}" + " " + "入账: ${bean.accountAmount}元"
    }
}
