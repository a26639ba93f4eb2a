/*
 * Shows one uncollected entry as a card built from item_collection_view. setData binds a
 * CollectionChildBean to the card's text fields and to its checkbox, with placeholders for missing
 * numbers. A tap on the card flips the checkbox, writes the new state back into the bean and
 * passes it to the listener. Because the state lives in the bean, a reused card shows the right
 * check mark when it is bound again.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CollectionParentBean.CollectionChildBean
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithTrigger
import com.eldabex.kachebaoboos.util.StringJudge

import kotlinx.android.synthetic.main.item_collection_view.view.*

class ItemCollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Gets the new checked state after each tap.
    private var checkedChangeListener: ((Boolean) -> Unit)? = null
    var reduceItemBean: CollectionChildBean = CollectionChildBean()

    init {
        LayoutInflater.from(context).inflate(R.layout.item_collection_view, this)
    }

    fun setCheckedChangeListener(l: (Boolean) -> Unit) {
        checkedChangeListener = l
    }

    /**
     * 数据赋值
     */
    fun setData(value: CollectionChildBean) {
        // The handler is replaced on each bind, so a reused card changes the bean it was last
        // bound to. The bean is updated before the listener runs, so the listener already sees the
        // new state.
        parentLL.clickWithTrigger {
            chooseCb.isChecked = !chooseCb.isChecked
            value.isChecked = chooseCb.isChecked
            checkedChangeListener?.invoke(chooseCb.isChecked)
        }
        // The state is set directly here, so binding does not call the listener.
        chooseCb.isChecked = value.isChecked
        Log.e("ItemCollectionView"," value.isChecked"+value. isChecked)
        // A null or empty truckNumber shows the placeholder in place of "ID:null" or a bare label.
        idTv.text = when {
            value.truckNumber.isNullOrEmpty() -> {
                "ID：暂无"//车编号
            }
            else -> {
                "ID:${value.truckNumber}"//车编号
            }
        }
        // A truckId of 0 means there is no main truck, so those texts are cleared.
        if (value.truckId != 0) {//主车
            mainTruckNameTv.text =when {
                value.plateNumber.isNullOrEmpty() -> {
                    "暂无车牌号"
                }
                else -> {
                    value.plateNumber
                }
            }
            mainTruckNumTv.text =when {
                value.frameNumber.isNullOrEmpty() -> {
                    "暂无车辆识别代号"
                }
                else -> {
                    value.frameNumber
                }
            }
        } else {
            mainTruckNameTv.text = ""
            mainTruckNumTv.text = ""
        }

        // Unlike the main-truck rows, which stay visible with empty text, the whole trailer block
        // is hidden when trailerId is 0.
        if (value.trailerId != 0) {//挂车
            normalContainer.visibility = View.VISIBLE
            normalTruckNameTv.text =when {
                value.trailerPlateNumber.isNullOrEmpty() -> {
                    "暂无车牌号"
                }
                else -> {
                    value.trailerPlateNumber
                }
            }
            normalTruckNumTv.text =when {
                value.trailerFrameNumber.isNullOrEmpty() -> {
                    "暂无车辆识别代号"
                }
                else -> {
                    value.trailerFrameNumber
                }
            }

        } else {
            normalContainer.visibility = View.GONE
        }
        // Days decide the branch: with overdueNumber "3" and overdueOrderMoney "120.00" it shows
        // "逾期：120.00 (3天)"; if the days are null, empty or zero, it shows 0.00 whatever the money
        // is.
        overdueDaysTv.text = if (StringJudge.isNullEmptyZero(value.overdueNumber))
            "逾期：0.00" else "逾期：${ value.overdueOrderMoney}" + " (${value.overdueNumber}天)"
        // A null or empty amount shows 0.00.
        hasReceivedTv.text =when {
            value.uncollectedOrderMoney.isNullOrEmpty() -> {
                "已出账待收：0.00"
            }
            else -> {
                "已出账待收：${value.uncollectedOrderMoney}"
            }
        }



    }
}
