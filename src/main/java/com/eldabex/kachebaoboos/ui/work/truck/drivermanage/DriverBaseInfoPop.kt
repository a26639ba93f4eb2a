/*
 * Shows a bottom popup that offers to delete a driver, reusing a share-order layout whose buttons
 * are relabeled and partly hidden. The constructor arguments are copied into fields in init, and
 * then initView binds buttons from popupView, which getPopupView inflates. Delete first asks for
 * confirmation through ListDialogUtil, and only a positive answer calls deleteDriver. The
 * invitation-code button is wired to InviteCodeActivity but hidden.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ShareOrderMgsBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.InviteCodeActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class DriverBaseInfoPop(
        context: Activity,
        driverId: Int,
        invitationCode: String
) : BasePopupWindow(
        context
), View.OnClickListener {

    /**
     * These fields shadow the constructor parameters and are set only in init. Code that runs
     * before init sees 0, an empty string or an unset lateinit.
     */
    private var driverId: Int = 0
    private lateinit var context: Activity
    private var invitationCode: String = ""
    private lateinit var editQuotationBtn: Button
    private lateinit var cancelBtn: Button
    /**
     * Assigned only in getPopupView. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popupView: View
    private lateinit var copyQuotationNoCustomerBtn: Button

    init {
        this.driverId = driverId
        this.context = context
        this.invitationCode = invitationCode
        initView()
    }

    /**
     * Depends on getPopupView having already set popupView.
     */
    private fun initView() {

        editQuotationBtn = popupView.findViewById(R.id.editQuotationBtn)
        cancelBtn = popupView.findViewById(R.id.cancelBtn)
        // This id comes from a different R class than the other views.
        val divider = popupView.findViewById<View>(com.xiaoka.app.R.id.divider)
        copyQuotationNoCustomerBtn = popupView.findViewById(R.id.copyQuotationNoCustomerBtn)
        editQuotationBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)

        divider.visibility = View.GONE
        editQuotationBtn.text = "邀请码"
        // While hidden, this button can't be tapped, so the invite-code handler below is never
        // reached from this popup.
        editQuotationBtn.visibility = View.GONE
        copyQuotationNoCustomerBtn.text = "删除"
        copyQuotationNoCustomerBtn.setBackgroundResource(R.drawable.white_btn)
        ClickUtil.throttleClick(
                editQuotationBtn
        ) {
            InviteCodeActivity.start(mContext, invitationCode)
            dismiss()
        }
        ClickUtil.throttleClick(
                copyQuotationNoCustomerBtn
        ) {
            // The popup is dismissed at once after the dialog is shown, without waiting for the
            // answer. Deletion depends only on the callback flag being true.
            ListDialogUtil.show(
                    mContext, "是否删除该车主？", "", "确定", "取消"
            ) {
                if (it) {
                    deleteDriver()
                }
            }
            dismiss()
        }

        ClickUtil.throttleClick(
                cancelBtn
        ) { dismiss() }
    }

    /**
     * On success this posts the "AddDriver" refresh event so driver lists reload, then finishes
     * the hosting activity because the driver it showed is gone. An unsuccessful reply shows a
     * toast; HttpCallBack shows network and server errors.
     */
    fun deleteDriver() {
        // The request body has one key, "id", holding the Int driverId.
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = driverId
        HttpManager.getInstance().post(
                "https://app.service.example/api/driver/detele", map, object : HttpCallBack() {
            override fun onNext(str: String?) {
                val bean = Gson().fromJson(
                        str, ShareOrderMgsBean::class.java
                )
                if (bean.isSuccess) {
                    ToastUtil.show("删除成功")
                    EventBus.getDefault().post(NoticeRefreshEvent("AddDriver"))
                    // Finishes the Activity stored in init, not mContext from the base class.
                    context.finish()
                } else {
                    ToastUtil.show("删除失败")
                }
            }

            // Nothing extra happens on error, so the host activity stays open.
            override fun onErr() {}
        })
    }

    override fun getClickToDismissView(): View {
        return popupView.findViewById(R.id.click_to_dismiss)
    }

    override fun getAnimaView(): View {
        return popupView.findViewById(R.id.popup_anima)
    }

    override fun getShowAnimation(): Animation? {
        return null
    }

    /**
     * The edit and cancel buttons are also registered here, but this body is empty. Their actions
     * come from the throttleClick handlers in initView.
     */
    override fun onClick(v: View?) {

    }

    override fun getPopupView(): View {
        // Inflating with a null parent means any layout params set on the layout's root element
        // are not applied.
        popupView = LayoutInflater.from(mContext)
                .inflate(
                        R.layout.pop_share_business_order, null
                )
        return popupView
    }
}
