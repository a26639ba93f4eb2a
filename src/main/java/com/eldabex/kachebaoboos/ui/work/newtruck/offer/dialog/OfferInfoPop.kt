/*
 * Builds a full-screen PopupWindow that shows OfferNavBean titles in a three-column grid. setData
 * stores a type, sets the heading text from it and loads the items. Picking an item sends its
 * title and the stored type to the callback set through clickListener, then dismisses the popup. A
 * tap on the R.id.view area dismisses without a callback.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.PopOfferInfoAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration

/**
 * describe: 详情弹窗
 */

class OfferInfoPop(val context: Context) : PopupWindow() {

    /**
     * The layout is inflated during construction and is declared before the init block, so setPop
     * and initView find it already set.
     */
    private var view: View = View.inflate(context, R.layout.pop_offer_info, null)

    private val adapter: PopOfferInfoAdapter by lazy {
        PopOfferInfoAdapter()
    }

    private var listener: ((String, Int) -> Unit)? = null

    /**
     * Holds the type from the last setData call, which is passed back unchanged with every
     * selection.
     */
    private var type = 0

    init {
        setPop()
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setPop() {
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        // Returning false leaves every touch to the normal dispatch.
        setTouchInterceptor { _, _ -> false }

        // The background is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    fun clickListener(listener: (String, Int) -> Unit) {
        this.listener = listener
    }

    fun initView() {
        view.findViewById<RecyclerView>(R.id.rcvOffer).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rcvOffer).layoutManager = GridLayoutManager(context, 3)

        val dividerItemDecoration = DividerItemDecoration(24, 24, ContextCompat.getColor(context, R.color.white))
        view.findViewById<RecyclerView>(R.id.rcvOffer).addItemDecoration(dividerItemDecoration)

        /** 1、弹出框赋值*/
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                if (listener != null) {
                    // A non-OfferNavBean item casts to null, which reports an empty title.
                    val bean = adapter.data[position] as? OfferNavBean
                    listener?.invoke(bean?.title ?: "", type)
                    dismiss()
                }
            }
        })

        // Taps on this area close the popup without calling the listener.
        ClickUtil.click(view.findViewById(R.id.view)) {
            dismiss()
        }
    }

    /**
     * With the default type 0, or any value other than 1, the else branch picks the trailer
     * heading, and that type is reported on selection.
     */
    fun setData(type: Int = 0, data: MutableList<OfferNavBean>) {
        this.type = type
        if (type == 1) {
            view.findViewById<TextView>(R.id.tvCar).text = "主车报价信息"
        } else {
            view.findViewById<TextView>(R.id.tvCar).text = "挂车报价信息"
        }

        adapter.setNewData(data)
    }

}
