/*
 * A list of name/value cost rows that starts with one row and gains another each time the add
 * label is tapped. Every row takes its name from the first styled attribute, or from the default
 * name when that attribute is missing or blank.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CostNameValueAdapter
import com.eldabex.kachebaoboos.bean.CostNameValueBean
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.view_cost_name_value.view.*

class CostNameValueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var name = "费用名称"
    private val data = arrayListOf<CostNameValueBean>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cost_name_value, this)
        val str = context.obtainStyledAttributes(attrs, R.styleable.CostNameValueView)
        val tString= str.getString(0)
        if (tString !=null && !tString.isBlank()){
            name = tString
        }
        // The typed array is recycled once the name has been read and is not used after this
        // point.
        str.recycle()
        data.add(CostNameValueBean(name))
        val adapter = CostNameValueAdapter()
        adapter.setNewData(data)
        recycler.adapter = adapter
        ClickUtil.click(addCostTv) {
            data.add(CostNameValueBean(name))
            adapter.notifyDataSetChanged()
        }
    }
}
