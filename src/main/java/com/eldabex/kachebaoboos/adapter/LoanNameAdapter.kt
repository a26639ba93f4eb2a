/*
 * Lists loans with a selection mark, showing a row as chosen when its name is in nameArr.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanNameBean

class LoanNameAdapter : RecyclerAdapter<LoanNameBean.DetailBean>(R.layout.item_bank_list){
    /**
     * Names of the chosen loans; convert rewrites each item's choose flag from this list on every
     * bind, so a choose value set elsewhere is overwritten unless nameArr changes too.
     */
    var nameArr  = ArrayList<String>()

    override fun convert(helper: BaseViewHolder?, item: LoanNameBean.DetailBean?) {
        val chooseIv = helper!!.getView<ImageView>(R.id.chooseTv)
        helper.setText(R.id.bankName,item!!.name)
        if (nameArr.isNotEmpty() && nameArr.contains(item.name)) {
            chooseIv.visibility = View.VISIBLE
            item.choose = true
        }else {
            chooseIv.visibility = View.INVISIBLE
            item.choose = false
        }
        helper.setIsRecyclable(false)

    }

}
