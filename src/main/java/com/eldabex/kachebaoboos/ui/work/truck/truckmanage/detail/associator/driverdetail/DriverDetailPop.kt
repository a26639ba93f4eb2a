/*
 * Popup of actions for one driver linked to a truck: open the driver detail screen with both ids,
 * edit the driver's base info, open the driver label screen, or cancel. Each action dismisses the
 * popup, after first starting its screen where it has one. getPopupView inflates pop_driver_detail
 * and keeps it in popupView. initView, getAnimaView and getClickToDismissView all look their views
 * up in that stored layout, so it must be inflated before any of them run.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver.AddDriverDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver.AddDriverLabelActiivty
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

/*
 * 司机详情操作弹窗
 */
class DriverDetailPop(context: Activity,driverId: Int, truckId: Int) : BasePopupWindow(context),View.OnClickListener {

    private var copyQuotationBtn: Button? = null
    private var cancelBtn: Button? = null
    private var copyQuotationNoCustomerBtn: Button? = null
    private var popupView: View? = null
    private var context: Activity? = null
    private var editQuotationBtn: Button? = null
    private var truckId = 0
    private var driverId = 0

    /**
     * initView is called before driverId, context and truckId are assigned. This works because its
     * click lambdas read those fields only when a button is tapped, and by then init has set them.
     */
    init {
        initView()
        this.driverId = driverId
        this.context = context
        this.truckId = truckId
    }

    override fun getAnimaView(): View = popupView!!.findViewById(R.id.popup_anima)

    override fun getClickToDismissView(): View = popupView!!.findViewById(R.id.click_to_dismiss)

    override fun getPopupView(): View {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_driver_detail, null)
        return popupView!!
    }

    override fun getShowAnimation(): Animation? = null

    private fun initView() {
        copyQuotationBtn = popupView!!.findViewById(R.id.copyQuotationBtn)
        editQuotationBtn = popupView!!.findViewById(R.id.editQuotationBtn)
        cancelBtn = popupView!!.findViewById(R.id.cancelBtn)
        copyQuotationNoCustomerBtn = popupView!!.findViewById(R.id.copyQuotationNoCustomerBtn)
        copyQuotationBtn!!.setOnClickListener(this)
        editQuotationBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        /*点击事件*///司机详情
        ClickUtil.click(copyQuotationBtn as View) {
            // Only this action passes truckId; the edit and label screens take just the driver id.
            AddDriverDetailActivity.start(context as Activity,driverId,truckId)
            dismiss()
        }
        //编辑
        ClickUtil.click(editQuotationBtn as View) {
           AddDriverBaseInfoActivity.start(context as Activity,driverId)
            dismiss()
        }
        //司机标签
        ClickUtil.click(copyQuotationNoCustomerBtn as View) {
            AddDriverLabelActiivty.start(context as Activity,driverId)
            dismiss()
        }
        //取消
        ClickUtil.click(cancelBtn as View) {
            dismiss()
        }
    }

    /**
     * Left empty: the buttons' actions are the handlers registered through ClickUtil.click in
     * initView.
     */
    override fun onClick(v: View?) {
    }
}
