/*
 * Lists history names as checkable text, marking only the row whose adapter position equals
 * indexCheck.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R

class InsuranceHistoryAdapter :
    RecyclerAdapter<String>(R.layout.item_insurance_history) {

    /**
     * -1 matches no position, so nothing is checked until a caller sets this and rebinds.
     */
    var indexCheck = -1

    override fun convert(helper: BaseViewHolder?, item: String?) {

        helper!!.getView<CheckedTextView>(R.id.nameTv).run {
            text = item
            isChecked = helper.adapterPosition == indexCheck
        }
    }
}
