/*
 * Shows one truck entry of the reduction list by inflating a fixed layout into this FrameLayout
 * and filling its text views from a TruckResListBean passed to setData. The bound bean is kept in
 * a public property so callers can read back which entry the view shows. Until setData is called,
 * the views show only what the layout defines.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce.ItemView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ReduceListChildBean
import kotlin.jvm.JvmOverloads

class ViewReduceLIstItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as an empty bean so it is never null before setData, and is replaced by each setData
     * call.
     */
    var reduceItemBean: ReduceListChildBean.TruckResListBean = ReduceListChildBean.TruckResListBean()

    init {
        // Passing this as the root attaches the layout's views as children here, which lets the
        // findViewById calls in setData reach them.
        LayoutInflater.from(context).inflate(R.layout.item_reduce_list_detail, this)
    }

    fun setData(value: ReduceListChildBean.TruckResListBean) {
        this.reduceItemBean = value
        // For example, truckNumber 12 shows as "ID:12".
        findViewById<TextView>(R.id.idNumberTv).text = "ID:" + value.truckNumber
        // A null or blank plate number shows a fixed Chinese placeholder instead, and the frame
        // number below works the same way.
        findViewById<TextView>(R.id.truckNameTv).text =
            if (value.plateNumber.isNullOrBlank()) "暂无车牌号" else value.plateNumber
        findViewById<TextView>(R.id.truckNumberTv).text =
            if (value.frameNumber.isNullOrBlank()) "暂无车辆识别代号" else value.frameNumber
        //1、没有挂车 隐藏挂车布局
        if (value.trailerId == 0) findViewById<Group>(R.id.gpTrailer).visibility = View.GONE
        else {
            // Visibility is set in both branches so that calling setData again with another bean
            // never keeps the previous bean's trailer state.
            findViewById<Group>(R.id.gpTrailer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.truckNormalNameTv).text =
                if (value.trailerPlateNumber.isNullOrBlank()) "暂无车牌号" else value.trailerPlateNumber
            findViewById<TextView>(R.id.truckNormalNumberTv).text =
                if (value.trailerFrameNumber.isNullOrBlank()) "暂无车辆识别代号" else value.trailerFrameNumber
        }
        // The money fields are shown exactly as given, with no formatting and no blank
        // placeholder, unlike the plate and frame fields.
        findViewById<TextView>(R.id.realPriceTv).text = value.money
        findViewById<TextView>(R.id.receivedTv).text = value.realIncomeOrderMoney
        findViewById<TextView>(R.id.toReceiveTv).text = value.uncollectedOrderMoney
        findViewById<TextView>(R.id.reduceTv).text = value.totalDerateMoney
        findViewById<TextView>(R.id.overdueTv).text = value.overdueOrderMoney
        findViewById<TextView>(R.id.tvTermination).text = value.terminationMoney
    }
}
