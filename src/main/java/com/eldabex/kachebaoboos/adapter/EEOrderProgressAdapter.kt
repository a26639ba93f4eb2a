/*
 * Binds one progress step of an order into item_order_payment: a nested picture list, a date split
 * over two lines, the handler's name and a tappable phone number, then extra content chosen by
 * mailStatus. The common fields are set first so that the mailStatus branch can override them.
 * Status 4 replaces the title, status 2 shows courier details with a copy action, and status 3
 * shows pickup details. Holders that reach the end of convert are marked non-recyclable.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.EOrderDetailProgressBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil

class EEOrderProgressAdapter : RecyclerAdapter<EOrderDetailProgressBean.ProgressDetailBean>(R.layout.item_order_payment) {
    private val green = R.drawable.shape_oval_green
    private val red = R.drawable.shape_oval_red
    override fun convert(helper: BaseViewHolder?, item: EOrderDetailProgressBean.ProgressDetailBean?) {
        val recyclerView = helper!!.getView<RecyclerView>(R.id.recycler)

        // Only the first item hides firstLineView; other rows set it back to visible.
        if (data.indexOf(item)==0) {
            helper.setVisible(R.id.firstLineView,false)
        } else {
            helper.setVisible(R.id.firstLineView,true)
        }


        // A fresh BasePictureAdapter is attached on each bind, so photos from a previous item
        // never linger in the nested list. When photos is null or empty, the list is hidden
        // instead of being given data.
        val adapter = BasePictureAdapter()
        recyclerView.adapter = adapter
        if (item!!.photos != null && item.photos!!.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            adapter.setNewData(item.photos)
        } else {
            recyclerView.visibility = View.GONE
        }

        if (item.conductTime != null && !item.conductTime.isNullOrBlank()) {
            val buffer = StringBuffer(item.conductTime)
            // The first ten characters stay on the first line of dateTv and the rest moves to a
            // second line; a null or blank conductTime leaves dateTv untouched.
            buffer.insert(10, "\n")
            helper.setText(R.id.dateTv, buffer)
        }

        // Set before the mailStatus branch so that status 4 can overwrite it.
        helper.setText(R.id.nameTv, "${item.conductInstructions}")

        // setGone with true shows the view and with false hides it, so the name line appears only
        // when conductPeopleName is non-empty.
        if (item.conductPeopleName != null && item.conductPeopleName!!.isNotEmpty()) {
            helper.setGone(R.id.dealmanTv, true)
            helper.setText(R.id.dealmanTv, "办理人：${item.conductPeopleName}")
        } else {
            helper.setGone(R.id.dealmanTv, false)
        }


        // A null or whitespace-only phone hides the line; otherwise tapping it passes the number
        // to PhoneUtil.dial.
        if (item.conductPeoplePhone == null || item.conductPeoplePhone!!.isBlank()) {
            helper.setGone(R.id.dealmanPhoneTv, false)
        } else {
            helper.setGone(R.id.dealmanPhoneTv, true)
            helper.setText(R.id.dealmanPhoneTv, "联系电话：${item.conductPeoplePhone}")
            val dealmanPhoneTv = helper.getView<View>(R.id.dealmanPhoneTv)
            ClickUtil.click(dealmanPhoneTv) {
                PhoneUtil.dial(mContext, item.conductPeoplePhone)
            }

        }

        // Without a mailStatus the bind ends here, before setIsRecyclable(false) is reached.
        if (item.mailStatus == null || item.mailStatus!!.isBlank()) {
            return
        }

        // Values other than 2, 3 and 4 change nothing further.
        when (item.mailStatus!!.toInt()) {


            //     交易成功
            4 -> {
                // Hides the handler and description lines that may have been shown above, and
                // replaces the title text set earlier.
                helper.setGone(R.id.dealmanTv, false)
                    .setGone(R.id.dealDescTv, false)
                helper.setText(R.id.nameTv, "订单成交")
            }

            2 -> {
                // A null expressInformation leaves the courier block and the state label as the
                // layout has them.
                if (item.expressInformation != null) {
                    helper.setGone(R.id.expressContainer, true)
                        .setGone(R.id.progressStateTv, true)
                    helper.setText(R.id.expressCompanyTv, "快递公司：${item.expressInformation!!.courierCompany}")
                        .setText(R.id.expressIDTv, "快递单号：${item.expressInformation!!.mailOrderNumber}")
                        .setText(R.id.expressTimeTv, "邮寄时间：${item.expressInformation!!.postageTime}")
                        .setText(R.id.progressStateTv, "已寄")
                    helper.setBackgroundColor(R.id.progressStateTv, GlobalUtil.getColor(R.color.green))


                    val view = helper.getView<TextView>(R.id.copyOrderNumberTv)?: return
                    // A tap shows a toast and copies mailOrderNumber through PhoneUtil.copy,
                    // reading it from the item at tap time.
                    ClickUtil.click(view) {
                        ToastUtil.show("复制成功")
                        PhoneUtil.copy(mContext,  item.expressInformation!!.mailOrderNumber)
                    }

                }
            }
            3 -> {

                // Follows the same pattern as status 2, but with pickup details and a yellow state
                // label.
                if (item.selfTakingInformation != null) {
                    helper.setGone(R.id.cardContainer, true)
                        .setGone(R.id.progressStateTv, true)
                    helper.setText(R.id.receiverNameTv, "领取人: ${item.selfTakingInformation!!.picker}")
                        .setText(R.id.receiveTimeTv, "领取时间:${item.selfTakingInformation!!.pickingTime}")
                        .setText(R.id.progressStateTv, "已领")
                        .setText(R.id.receiveDesTv, "取件说明：${item.selfTakingInformation!!.drawingInstructions}")
                    helper.setBackgroundColor(R.id.progressStateTv, GlobalUtil.getColor(R.color.yellow))
                }
            }
        }

            // Stops the holder from being reused, so containers shown for one status are not
            // carried over to a row of another status.
            helper.setIsRecyclable(false)

    }

}
