/*
 * Shows a popup for filtering collection records by state (pending or overdue), a day range and an
 * amount range, then packs the accepted choices into a map. The four text listeners copy each
 * box's text into public string fields and reject a lone "0". The radio group relabels the titles
 * to match the chosen state. The confirm handler checks the ranges from those fields, fills
 * searchHash and dismisses; the clear handler empties the boxes and the map. popupView must
 * already be inflated by getPopupView when initView runs, or no view is found.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.TextChanges
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

class CollectionDateFeePop(context: BaseActivity) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Clicks passed here do nothing; the confirm and clear actions run through the ClickUtil
     * handlers set in initView.
     */
    override fun onClick(v: View?) {}

    private var popupView: View?=null
    private var clearBtn: Button?=null //清空按钮
    private var makeSureBtn: Button?=null //确认按钮
    private var chooseToReceive: RadioButton?=null //待收
    private var chooseOverdue: RadioButton?=null //逾期
    private var radioGroup: RadioGroup ?= null

    private var minDayEt: EditText ?= null
    private var maxDayEt: EditText ?= null
    private var minFeeEt: EditText ?= null
    private var maxFeeEt: EditText ?= null

    private var dateTitleTv: TextView ?= null //天数标题
    private var feeTitleTv: TextView ?= null //金额标题
    private var dayDueTv: TextView ?= null //天到期/逾期

    /**
     * These four fields hold the last text accepted by the matching box's listener, so they stay
     * "" until something is typed.
     */
    var beginMoney = ""
    var endMoney = ""
    var dateBegin = ""
    var dateEnd = ""

    /**
     * Rebuilt on each confirm and public, so the holder can read the filter after the popup
     * closes; it stays empty if neither state is chosen.
     */
    var searchHash = HashMap<String, Any>() //筛选数据

    init {
        initView()
    }

    private fun initView() {
        // Allows soft-keyboard input in the popup and resizes it so the text boxes stay visible
        // above the keyboard.
        mPopupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        mPopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        setNeedPopupFade(true)
        popupView?.apply {
            clearBtn = findViewById(com.xiaoka.app.R.id.clearBtn)
            makeSureBtn = findViewById(com.xiaoka.app.R.id.makesureBtn)
            chooseToReceive = findViewById(com.xiaoka.app.R.id.chooseToReceive)
            chooseOverdue = findViewById(com.xiaoka.app.R.id.chooseOverdue)
            radioGroup = findViewById(com.xiaoka.app.R.id.radioGroup)
            minDayEt = findViewById(R.id.minDayEt)
            maxDayEt = findViewById(R.id.maxDayEt)
            minFeeEt = findViewById(R.id.minFeeEt)
            maxFeeEt = findViewById(R.id.maxFeeEt)

            dateTitleTv = findViewById(R.id.dateTitleTv)
            feeTitleTv = findViewById(R.id.feeTitleTv)
            dayDueTv = findViewById(R.id.dayDueTv)

            // Only an exact "0" is rejected and cleared; "00" or "0.5" passes and is stored as
            // beginMoney.
            TextChanges.setListener(minFeeEt as EditText) {
                if (it.isNotEmpty() && it == "0") {
                    ToastUtil.show("金额不能为0")
                    minFeeEt!!.text.clear()
                } else {
                    beginMoney = it
                }
            }

            TextChanges.setListener(maxFeeEt as EditText) {
                if (it.isNotEmpty() && it == "0") {
                    ToastUtil.show("金额不能为0")
                    maxFeeEt!!.text.clear()
                } else {
                    endMoney = it
                }
            }

            TextChanges.setListener(minDayEt as EditText) {
                if (it.isNotEmpty() && it == "0") {
                    ToastUtil.show("天数不能为0")
                    minDayEt!!.text.clear()
                } else {
                    dateBegin = it
                }
            }

            TextChanges.setListener(maxDayEt as EditText) {
                if (it.isNotEmpty() && it == "0") {
                    ToastUtil.show("天数不能为0")
                    maxDayEt!!.text.clear()
                } else {
                    dateEnd = it
                }
            }

            chooseToReceive?.setOnClickListener(this@CollectionDateFeePop)
            chooseOverdue?.setOnClickListener(this@CollectionDateFeePop)
            clearBtn?.setOnClickListener(this@CollectionDateFeePop)
            makeSureBtn?.setOnClickListener(this@CollectionDateFeePop)

            radioGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, i: Int) {
                    chooseToReceive!!.isChecked || chooseOverdue!!.isChecked

                    // Switches the labels between the overdue wording ("逾期 … 天") and the pending
                    // wording ("还有 … 天到期"), keyed by the checked button id.
                    when (i) {
                        com.xiaoka.app.R.id.chooseOverdue -> {
                            dateTitleTv?.text = "逾期"
                            feeTitleTv?.text="逾期金额区间"
                            dayDueTv?.text = "天"
                        }
                        com.xiaoka.app.R.id.chooseToReceive -> {
                            dateTitleTv?.text = "还有"
                            feeTitleTv?.text="待收金额区间"
                            dayDueTv?.text = "天到期"
                        }
                    }
                }
            })
        }

        ClickUtil.click(makeSureBtn as View) {
            searchHash.clear()
            // The range is compared only when both boxes have text, using the stored fields; for
            // example, a minimum of 50 and a maximum of 20 shows a toast and keeps the popup open.
            if (maxFeeEt!!.text.isNotEmpty() && minFeeEt!!.text.isNotEmpty()) {
                if (beginMoney.toDouble() > endMoney.toDouble()) {
                    ToastUtil.show("最小金额需小于等于最大金额")
                    return@click
                }
            }
            if (minDayEt!!.text.isNotEmpty() && maxDayEt!!.text.isNotEmpty()) {
                if (dateBegin.toInt() > dateEnd.toInt()) {
                    ToastUtil.show("最小天数需小于等于最大天数")
                    return@click
                }
            }
            if (chooseToReceive?.isChecked
                    ?: throw NullPointerException("Expression 'chooseToReceive' must not be null")
            ) {
                // Code "1" marks pending and "2" marks overdue; because both are in one radio
                // group, only one key value is written.
                searchHash.put("feeStateSelect", "1") //待收
            }
            if (chooseOverdue?.isChecked
                    ?: throw  NullPointerException("Expression 'chooseOverdue' must not be null")
            ) {
                searchHash.put("feeStateSelect", "2")  //逾期
            }
            // Range keys are added only alongside a state, and empty strings are stored for bounds
            // that were left blank.
            if (chooseOverdue!!.isChecked || chooseToReceive!!.isChecked) {
                searchHash.put("dateEnd", dateEnd)
                searchHash.put("dateBegin", dateBegin)
                searchHash.put("moneyEnd", endMoney)
                searchHash.put("moneyBegin", beginMoney)
            }
            dismiss()
        }

        // The fields beginMoney, endMoney, dateBegin and dateEnd change only through the text
        // listeners, not here directly.
        ClickUtil.click(clearBtn as View) {
            //清空按钮
            searchHash.clear()
            minDayEt!!.text.clear()
            maxDayEt!!.text.clear()
            maxFeeEt!!.text.clear()
            minFeeEt!!.text.clear()
            dismiss()
        }
    }

    /**
     * Throws if the inflated layout has no popup_anima view, so that id must exist in
     * pop_search_datefee.
     */
    override fun getAnimaView(): View = popupView?.findViewById<View>(R.id.popup_anima)
            ?: throw NullPointerException("Expression 'popupView.findViewById(R.id.popup_anima)' must not be null")

    override fun getClickToDismissView(): View = popupView?.findViewById<View>(R.id.click_to_dismiss)
            ?: throw NullPointerException("Expression 'popupView.findViewById(R.id.click_to_dismiss)' must not be null")

    override fun getPopupView(): View {
        // Inflated with no parent and stored in popupView, which initView and both view getters
        // read later.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_search_datefee, null)
        return popupView!!
    }

    /**
     * No show animation is supplied, so showing the popup relies on the base class's handling of a
     * null animation.
     */
    override fun getShowAnimation(): Animation? = null

}
