/*
 * Shows a popup with start and end date buttons that both open one shared date picker, and turns
 * the picked date into a start-of-day startTime or an end-of-day endTime that callers read from
 * the public fields. A chooseTime flag, set by whichever button opened the picker, tells the
 * picker's selection callback which field to fill. The confirm button only dismisses, while the
 * clear button first runs the callback registered through clear and then dismisses. getPopupView
 * inflates and stores the layout, and it must run before getAnimaView and getClickToDismissView
 * because both dereference that stored view.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow
import com.eldabex.kachebaoboos.view.popup.PopDatePick

class EOrderSearchPop(context: BaseActivity):
    BasePopupWindow(context), View.OnClickListener {

    private var TAG = "CustomSearchPop"
    private var popupView: View? = null

    /**
     * These are overwritten with the picked parts on every selection, and the callback reads them
     * only after assigning them.
     */
    private var day = "12"
    private var year = "2018"
    private var month = "5"
    private var popDate: PopDatePick? = null
    private var startTimeTv: DrawableCenterRadioButton? = null
    private var endTimeTv: DrawableCenterRadioButton? = null
    private var clearBtn: Button? = null
    private var makeSureBtn: Button? = null

    /**
     * Holds CHOOSESTARTTIME or CHOOSEENDTIME, and the picker callback ignores any other value.
     */
    private var chooseTime = 0
    private val CHOOSESTARTTIME = 0
    private val CHOOSEENDTIME = 1

    /**
     * These stay empty until a date is picked for that side, and each later pick replaces the
     * value.
     */
    var startTime = ""
    var endTime = ""

    init {
        initView()
    }
    private fun initView()  {
        popDate = PopDatePick(mContext as Activity,false,false)
        setNeedPopupFade(true)
        popupView?.apply {
            startTimeTv = findViewById(com.xiaoka.app.R.id.startTimeTv) as DrawableCenterRadioButton
            endTimeTv = findViewById(com.xiaoka.app.R.id.endTimeTv) as DrawableCenterRadioButton
            clearBtn = findViewById(com.xiaoka.app.R.id.clearBtn) as Button
            makeSureBtn = findViewById(com.xiaoka.app.R.id.makesureBtn) as Button
            startTimeTv?.setOnClickListener(this@EOrderSearchPop)
            endTimeTv?.setOnClickListener(this@EOrderSearchPop)
            clearBtn?.setOnClickListener(this@EOrderSearchPop)
            makeSureBtn?.setOnClickListener(this@EOrderSearchPop)
        }
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect{
            override fun onDateItemSelected(ss: Array<out String>?) {
                year = ss!![0]
                month = ss[1]
                day = ss[2]
                Log.e(TAG, "date:" + year + month + day)
                // Example: parts 2018, 5, 12 with the start side chosen show 2018-5-12 and set
                // startTime to 2018-5-12 00:00:00. The parts are joined as given, with no zero
                // padding.
                if (chooseTime == CHOOSESTARTTIME) {
                    startTimeTv?.text = year + "-" + month + "-" + day
                    startTime = "${year}-${month}-${day} 00:00:00"
                } else if (chooseTime == CHOOSEENDTIME) {
                    endTimeTv?.text = year + "-" + month + "-" + day
                    endTime = "${year}-${month}-${day} 23:59:59"
                }
            }

        })
        ClickUtil.throttleClick(startTimeTv as View) {
            popDate?.showPopupWindow()
            // The flag is read only when the picker reports a selection, so setting it after
            // showing the picker still sends that selection to the start field.
            chooseTime = CHOOSESTARTTIME
        }
        ClickUtil.throttleClick(endTimeTv as View) {
            popDate?.showPopupWindow()
            chooseTime = CHOOSEENDTIME
        }
        ClickUtil.throttleClick(makeSureBtn as View) {
            dismiss()
        }
        ClickUtil.throttleClick(clearBtn as View) {
            clearCallback?.invoke()
            dismiss()
        }


    }

    /**
     * Only one callback is kept, so a later call to clear replaces it. With none set, the clear
     * button just dismisses.
     */
    private var clearCallback: (() -> Unit)? = null
    fun clear(c: () -> Unit) {
        this.clearCallback = c
    }

    override fun getAnimaView(): View {
        return popupView!!.findViewById(R.id.popup_anima)
    }

    override fun getClickToDismissView(): View {
        return popupView!!.findViewById(R.id.click_to_dismiss)
    }

    override fun getPopupView(): View {
        // The layout is inflated with no parent and stored, because the other view lookups read
        // this stored root.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_quotation_search, null)
        return popupView as View
    }

    override fun getShowAnimation(): Animation? = null

    override fun onClick(v: View?) {
    }
}
