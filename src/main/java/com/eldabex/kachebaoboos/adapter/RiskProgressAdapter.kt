/*
 * Binds each handling step of a risk case into item_risk_progress: its time and remark, a courier
 * block shown only when a mailing company is set, and a picture list shown only when the step has
 * images. Each bind attaches a new BasePictureAdapter to the row's nested recycler and fills it
 * from the step's image list.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddRiskBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil

class RiskProgressAdapter : RecyclerAdapter<AddRiskBean.detailBean> {
    constructor() : super(R.layout.item_risk_progress)

    override fun convert(holder: BaseViewHolder?, bean: AddRiskBean.detailBean?) {
        holder!!.run {
            // Without the copy button, the row is left entirely unbound.
            val view = getView<TextView>(R.id.copyOrderNumberTv) ?: return
            var customerRecycler = getView<RecyclerView>(R.id.customerRecycler)
            var recyclerAdapter = BasePictureAdapter()
            customerRecycler.adapter = recyclerAdapter
            setText(R.id.timeTv, bean?.time)
            if (bean?.mailingConpany.isNullOrEmpty()) {
                // setGone with false hides a view, so with no mailing company the whole courier
                // block, copy button included, is hidden.
                setGone(R.id.infoTv, false)
                    .setGone(R.id.orderNumberTv, false)
                    .setGone(R.id.copyOrderNumberTv, false)
                    .setGone(R.id.tvExpress, false)
            } else {
                setGone(R.id.orderNumberTv, true)
                    .setGone(R.id.copyOrderNumberTv, true)
                    .setGone(R.id.tvExpress, true)
                    .setText(R.id.orderNumberTv, "快递单号：${bean?.mailingNember}")
                    .setText(R.id.tvExpress, "快递公司：${bean?.mailingConpany} ")
                    .setGone(R.id.infoTv, true)
                // Tapping copy shows the toast first, then copies this step's tracking number
                // through PhoneUtil.
                ClickUtil.click(view) {
                    ToastUtil.show("复制成功")
                    PhoneUtil.copy(mContext, bean?.mailingNember)
                }
            }
            setText(R.id.nameTv, "办理说明：${bean?.remark}")
            if (bean?.image.isNullOrEmpty()) {
                setGone(R.id.otherInfoTv, false)
            } else {
                setGone(R.id.otherInfoTv, true)
                recyclerAdapter.setNewData(
                    bean?.image
                )
            }
        }

    }
}
