/*
 * Binds each progress step (a DetailBean) into one item_ver_progress row. It fills the handler
 * text, shows mail and pickup details only when their text is present, sets a mail-status badge
 * and builds an optional three-column photo grid whose taps open PhotoViewActivity. All binding
 * happens in convert, which the base adapter calls for each row. Row padding is chosen from the
 * holder's layout position compared with the data size.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.GridImageAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.data.DetailBean
import com.misatix.baselibrary.util.ScreenUtil as DensityUtils
import com.eldabex.kachebaoboos.view.divider.GridSpacingItemDecoration
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

class ProgressDetailAdapter : BaseQuickAdapter<DetailBean, BaseViewHolder>(R.layout.item_ver_progress) {
    /**
     * Lazy so the dp-to-px conversion uses mContext on first use in convert rather than at
     * construction; 25dp is the top and bottom padding.
     */
    private val dipTopBottom by lazy { DensityUtils.dp2px(mContext, 25f) }
    private val dipLeftRight by lazy { DensityUtils.dp2px(mContext, 15f) }

    /**
     * Every setGone here receives a "show" flag: true makes the view visible and false makes it
     * gone.
     */
    override fun convert(holder: BaseViewHolder?, bean: DetailBean?) {
        // Each show flag below has the form "not null-or-empty && length > 0". Short-circuit
        // evaluation reaches the !! only when the text is non-null, so it cannot throw. Container
        // ll is shown when either mailInformation or pickInformationBase is non-null.
        holder?.setText(com.xiaoka.app.R.id.tvDate, bean?.conductTime)
            ?.setText(R.id.tvApprovalState, bean?.conductName)
            ?.setText(R.id.tvApprovalPerson, "办理人：${bean?.conductPeopleName}")
            ?.setText(R.id.tvContactPhone, "联系电话：${bean?.conductPeoplePhone}")
            ?.setText(R.id.tvHandleExplain, bean?.conductInstructions.toString())
            ?.setGone(R.id.tvHandle, !bean?.conductInstructions.isNullOrEmpty() && bean?.conductInstructions?.length!! > 0)
            ?.setGone(R.id.tvHandleExplain, !bean?.conductInstructions.isNullOrEmpty() && bean?.conductInstructions?.length!! > 0)
            ?.setGone(
                com.xiaoka.app.R.id.ll, !(bean?.mailInformation == null &&
                        bean?.pickInformationBase == null)
            )
            ?.setText(R.id.tvExpress, bean?.mailInformation?.courierCompany)
            ?.setGone(
                R.id.tvExpress,
                !bean?.mailInformation?.courierCompany.isNullOrEmpty() && bean?.mailInformation?.courierCompany?.length!! > 0
            )
            ?.setText(R.id.tvExpressNum, bean?.mailInformation?.mailOrderNumber)
            ?.setGone(
                R.id.tvExpressNum,
                !bean?.mailInformation?.mailOrderNumber.isNullOrEmpty() && bean?.mailInformation?.mailOrderNumber?.length!! > 0
            )
            ?.setGone(
                R.id.tvExpressDesc,
                !bean?.mailInformation?.mailOrderNumber.isNullOrEmpty() && bean?.mailInformation?.mailOrderNumber?.length!! > 0
            )
            ?.setGone(
                R.id.tvRecipient,
                !bean?.pickInformationBase?.picker.isNullOrEmpty() && bean?.pickInformationBase?.picker?.length!! > 0
            )
            ?.setText(R.id.tvRecipient, "取件人：${bean?.pickInformationBase?.picker}")
            ?.setText(R.id.tvExpressTime, "邮寄时间：${bean?.mailInformation?.postageTime}")
            ?.setText(R.id.tvExpressTime1, "取件时间：${bean?.pickInformationBase?.pickingTime}")
            ?.setGone(
                R.id.tvExpressTime,
                !bean?.mailInformation?.postageTime.isNullOrEmpty() && bean?.mailInformation?.postageTime?.length!! > 0
            )
            ?.setGone(
                R.id.tvExpressTime1,
                !bean?.pickInformationBase?.pickingTime.isNullOrEmpty() && bean?.pickInformationBase?.pickingTime?.length!! > 0
            )
            ?.setGone(
                R.id.gpPick,
                !bean?.pickInformationBase?.drawingInstructions.isNullOrEmpty() &&
                        bean?.pickInformationBase?.drawingInstructions?.length!! > 0
            )
            ?.setText(R.id.tvPickUpDesc, bean?.pickInformationBase?.drawingInstructions)
        // Values "2" and "3" set the badge text and background colour and then show it, while "1"
        // hides it. Any other value, including null, leaves tvState as it was.
        when (bean?.mailStatus) {
            "1" -> {
                holder?.setGone(com.xiaoka.app.R.id.tvState, false)
            }
            "2" -> {
                holder?.setText(com.xiaoka.app.R.id.tvState, "已寄")
                    ?.setBackgroundRes(com.xiaoka.app.R.id.tvState, R.drawable.shape_2dc888_radius_2)
                    ?.setGone(com.xiaoka.app.R.id.tvState, true)
            }
            "3" -> {
                holder?.setText(com.xiaoka.app.R.id.tvState, "已领")
                    ?.setBackgroundRes(com.xiaoka.app.R.id.tvState, R.drawable.shape_ffa400_radius_2)
                    ?.setGone(com.xiaoka.app.R.id.tvState, true)
            }
        }
        // Bound rows can be recycled, so the grid's visibility, adapter and layout manager are
        // reset on every bind.
        val recyclerView = holder?.getView<RecyclerView>(R.id.rcvPhoto)
        if (bean?.photo != null && bean.photo?.isNotEmpty() == true) {
            recyclerView?.visibility = View.VISIBLE
            // A new GridImageAdapter is created on each bind; its column count of 3 matches the
            // GridLayoutManager span.
            val gridImageAdapter = GridImageAdapter(mContext, true, 3)
            recyclerView?.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView?.adapter = gridImageAdapter
            gridImageAdapter.setList(bean.photo)
            val spacingItemDecoration = GridSpacingItemDecoration(3, 30, false)
            // The decoration is added only when none exists, so a recycled RecyclerView does not
            // stack spacing on every bind.
            if (recyclerView?.itemDecorationCount == 0) {
                recyclerView?.addItemDecoration(spacingItemDecoration)
            }
            gridImageAdapter.addItemClickListener(object :
                GridImageAdapter.ItemClickListener {
                override fun onItemClick(adapterPosition: Int, list: ArrayList<String>) {
                    // The tapped position and the full list go to the viewer, which can then page
                    // through all photos.
                    PhotoViewActivity.start(mContext, list, adapterPosition)
                }
            })
        } else {
            // Reached when photo is null or empty.
            recyclerView?.visibility = View.GONE
        }

        // The last item also gets bottom padding; other items after the first get only top and side padding
        if ((holder?.layoutPosition ?: 0) == data.size) {
            holder?.itemView?.setPadding(dipLeftRight, dipTopBottom, dipLeftRight, dipTopBottom)
        } else if ((holder?.layoutPosition ?: 0) > 0) {
            holder?.itemView?.setPadding(dipLeftRight, dipTopBottom, dipLeftRight, 0)
        }
    }
}
