/*
 * Shows a full-height dialog pinned to the right edge that lists OfferNavBean entries as a divided
 * vertical list. The host fills it through setData and registers a callback through clickListener.
 * Tapping a row sends the row's type and title to that callback and then closes the dialog. Rows
 * whose title is one of a fixed set of section headings are ignored, and so is every tap while no
 * callback is set.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.OfferCatalogAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration

/**
 * describe: 目录弹窗
 */

class OfferCatalogDialog : DialogFragment() {

    /**
     * Receives the tapped row's type and title; while it is null, taps neither report anything nor
     * dismiss the dialog.
     */
    private var listener: ((Int?, String) -> Unit)? = null

    fun clickListener(listener: (Int?, String) -> Unit) {
        this.listener = listener
    }

    /**
     * Lazy creation lets setData run before the view exists, and onViewCreated later attaches this
     * same filled adapter.
     */
    private val adapter: OfferCatalogAdapter by lazy {
        OfferCatalogAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested before the content is inflated, so the dialog shows no
        // title bar.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_offer_catalog, container, false)
    }

    /**
     * The size is set in onStart because the dialog window is available by then; width is 65% of
     * the display width, so a 1080 px display gives 702 px.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Zero decor padding lets the content fill the computed width and the full height.
        window?.decorView?.setPadding(0, 0, 0, 0)
        //获取dialog布局属性
        val params = window?.attributes
        //设置dialog宽度
        params?.width = (activity?.windowManager?.defaultDisplay?.width?.times(0.65))?.toInt()!!
        //设置dialog高度
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.RIGHT
        window?.attributes = params
        // A default ColorDrawable is transparent, so only the inflated layout is visible.
        window?.setBackgroundDrawable(ColorDrawable())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** 1、弹出框赋值*/
        requireView().findViewById<RecyclerView>(R.id.rcvCatalog).adapter = adapter
        // The divider between rows is drawn in color_eeeeee.
        val dividerItemDecoration = DividerItemDecoration(30, 2, ContextCompat.getColor(requireContext(), R.color.color_eeeeee))
        requireView().findViewById<RecyclerView>(R.id.rcvCatalog).addItemDecoration(dividerItemDecoration)

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                if (listener != null) {
                    val listBean = adapter.data[position]

                    // An item that is not an OfferNavBean becomes null, and the callback then gets
                    // type 1 and an empty title.
                    val bean = if (listBean is OfferNavBean){
                        listBean
                    }else{
                        null
                    }

                    // 这些标题项点击后不做处理
                    when (bean?.title) {
                        "主车报价", "挂车报价", "支付方案", "主车支付方案", "挂车支付方案", "购买方式和支付方式" -> {
                            // Heading rows return before the callback and dismiss run, so the
                            // dialog stays open.
                            return
                        }
                    }
                    // A missing type falls back to 1; for example, a bean with type null and title
                    // "A" reports (1, "A").
                    listener?.invoke(bean?.type ?: 1, bean?.title ?: "")
                    dismiss()
                }
            }
        })
    }

    /**
     * Replaces the whole list shown in the adapter.
     */
    fun setData(data: MutableList<OfferNavBean>) {
        adapter.setNewData(data)
    }
}
