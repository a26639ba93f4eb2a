/*
 * Provides an action popup for one license record, chosen by id and type, with edit, delete and
 * cancel buttons. Edit opens the matching add/edit activity and closes the popup; delete asks for
 * confirmation and then posts a delete request whose endpoint depends on type. The truck and
 * trailer ids come from StaticUtil's shared fields. A successful delete finishes the host
 * activity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.EDataBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add.AddDrivingLicenseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add.AddOperatingLicenseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

class CredentialDetailPop(
    context: Activity,
    id: Int,
    type: Int
) : BasePopupWindow(context), View.OnClickListener {
    private var editQuotationBtn: Button? = null

    /**
     * Relabelled to 删除 and coloured red in initView, so this button is the delete action.
     */
    private var copyQuotationNoCustomerBtn: Button? = null


    /**
     * 取消按钮
     */
    private var cancelBtn: Button? = null

    // Set by getPopupView(), which the base class calls while constructing
    private var popupView: View? = null
    private var type = type
    /**
     * The host activity; deleteDriver finishes it after a successful delete, while inflation and
     * navigation use the base class's mContext.
     */
    private var context = context
    private var id = id
    /**
     * Looks up a view in the inflated layout, so it needs popupView to have been set by
     * getPopupView first.
     */
    override fun getAnimaView(): View {
        return popupView!!.findViewById<View>(R.id.popup_anima)
    }

    override fun getClickToDismissView(): View {
        return popupView!!.findViewById<View>(R.id.click_to_dismiss)
    }

    override fun getPopupView(): View {
        popupView = LayoutInflater.from(mContext)
            .inflate(R.layout.pop_share_business_order, null)
        return popupView!!
    }

    override fun getShowAnimation(): Animation? {
        return null
    }

    override fun onClick(v: View?) {}

    init {
        initView()
    }

    /**
     * 删除
     */
    fun deleteDriver() {
        // Request body: the record's id and type, plus truckId as a list holding only the non-zero
        // StaticUtil ids; e.g. TRUCK_ID 5 and TRAILER_ID 0 give [5], and both zero give an empty
        // list.
        val map: HashMap<String?, Any?> = HashMap<String?, Any?>()
        map["id"] = id
        val list: MutableList<Int?> = ArrayList()
        if (StaticUtil.TRUCK_ID != 0) {
            list.add(StaticUtil.TRUCK_ID)
        }
        if (StaticUtil.TRAILER_ID != 0) {
            list.add(StaticUtil.TRAILER_ID)
        }
        map["truckId"] = list
        map["type"] = type
        // type 1 posts to deleteOperation; any other type posts to deleteTravel.
        HttpClient.getInstance()
            .post(
                if (type == 1) "https://app.backend.example/api/license/deleteOperation" else "https://app.backend.example/api/license/deleteTravel",
                map,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        val bean = Gson().fromJson(
                            result,
                            EDataBean::class.java
                        )
                        // Closes the host activity only when the response reports success. A
                        // failed result shows a failure message; for onErr HttpCallBack has shown one.
                        if (bean.isData) {
                            ToastUtil.show("删除成功")
                            context.finish()
                        } else {
                            ToastUtil.show("删除失败")
                        }
                    }

                    override fun onErr() {}
                })
    }

    private fun initView() {
        editQuotationBtn = popupView!!.findViewById<View>(R.id.editQuotationBtn) as Button
        cancelBtn = popupView!!.findViewById<View>(R.id.cancelBtn) as Button
        copyQuotationNoCustomerBtn =
            popupView!!.findViewById<View>(R.id.copyQuotationNoCustomerBtn) as Button
        editQuotationBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        editQuotationBtn!!.text = "编辑"
        copyQuotationNoCustomerBtn!!.text = "删除"
        copyQuotationNoCustomerBtn!!.setTextColor(GlobalUtil.getColor(R.color.red))
        ClickUtil.onDebouncedClick(
            editQuotationBtn!!
        ) {
            // type 2 opens AddDrivingLicenseActivity and every other type opens
            // AddOperatingLicenseActivity, each with this record's id and the current truck and
            // trailer ids, so a type 1 record edits as an operating license.
            if (type == 2) {
                AddDrivingLicenseActivity.start(mContext, id,
                    StaticUtil.TRUCK_ID,
                    StaticUtil.TRAILER_ID
                )
            } else AddOperatingLicenseActivity.start(mContext, id,
                StaticUtil.TRUCK_ID,
                StaticUtil.TRAILER_ID)
            dismiss()
        }!!
        ClickUtil.onDebouncedClick(
            copyQuotationNoCustomerBtn!!
        ) {
            // The popup is dismissed right after the dialog is shown; deleteDriver runs later,
            // only when the dialog callback reports true.
            ListDialogUtil.show(mContext, "是否删除？", "", "删除", "取消"
            ) { aBoolean ->
                if (aBoolean) {
                    deleteDriver()
                }
            }!!
            dismiss()
        }
        ClickUtil.onDebouncedClick(
            cancelBtn!!
        ) {
            dismiss()
        }!!
    }

}
