/*
 * Shows a popup of actions for one quotation: edit it, edit its pay plan, fill in or view its
 * purchase cost, copy it to a client, copy it without a customer, or cancel. The constructor
 * stores the quotation id and edit flag, then wires each button through ClickUtil. Most actions
 * launch another activity with mContext and quotationId and then close the popup. The no-customer
 * copy posts to the server and opens the new quotation's detail screen when the server reports
 * success.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpRequest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationResponseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom.ClientListActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.AddQuotationActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.QuotationPayPlanActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.purchasecost.QuotationPurchaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

class QuotationDetailPop(
    context: Activity,
    quotationId: Int,
    isEdit: Boolean
) : BasePopupWindow(context), View.OnClickListener {
    private var copyQuotationBtn: Button? = null
    private var editQuotationBtn: Button? = null
    private var copyQuotationNoCustomerBtn: Button? = null
    private var editPayBtn: Button? = null
    private var cancelBtn: Button? = null
    private var purchaseBt: Button? = null
    /**
     * 0 means no quotation: the edit and pay-plan buttons check for it and then neither act nor
     * dismiss.
     */
    private var quotationId = 0
    /**
     * Defaults to true but is always overwritten from the constructor argument in init before
     * initView reads it.
     */
    private var isEdit = true
    private var popupView: View? = null
    private var context: Activity? = null

    /**
     * The fields must be assigned before initView, because the click handlers and the purchase
     * label read them.
     */
    init {
        this.quotationId = quotationId
        this.context = context
        this.isEdit = isEdit
        initView()
    }

    /**
     * Sends only quotationId. The copy is made on the server, and its new id comes back in the
     * response bean.
     */
    private fun copyQuotation() {
        val map = HashMap<String, Any>()
        map["quotationId"] = quotationId
        val quotationModel = HttpRequest.getInstance()
        quotationModel.post(
            "https://app.service.example/api/vehicleQuotation/copyToQuotation",
            map,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val bean = Gson().fromJson<AddQuotationResponseBean>(result, AddQuotationResponseBean::class.java)
                    if (bean.isSuccess()) {
                        ToastUtil.show("复制成功")
                        // Opens the newly created quotation, not the current one, using the id
                        // from the response.
                        QuotationDetailActivity.started(context!!, bean.quotationId, true)
                    }
                }

                override fun onErr() {
                }


            }
        )

    }

    override fun onClick(v: View?) {
    }


    /**
     * Needs popupView already inflated by getPopupView; otherwise each `!!` lookup throws.
     */
    private fun initView() {
        copyQuotationBtn = popupView!!.findViewById(R.id.copyQuotationBtn)
        editQuotationBtn = popupView!!.findViewById(R.id.editQuotationBtn)
        editPayBtn = popupView!!.findViewById(R.id.editPayBtn)
        cancelBtn = popupView!!.findViewById(R.id.cancelBtn)
        purchaseBt = popupView!!.findViewById(R.id.purchaseBt)
        copyQuotationNoCustomerBtn = popupView!!.findViewById(R.id.copyQuotationNoCustomerBtn)
        copyQuotationBtn!!.setOnClickListener(this)
        editQuotationBtn!!.setOnClickListener(this)
        editPayBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        purchaseBt!!.setOnClickListener(this)
        // The label follows isEdit so that it matches the mode handed to QuotationPurchaseActivity
        // below.
        if (isEdit) {
            purchaseBt!!.text = "填写采购成本"
        } else {
            purchaseBt!!.text = "查看采购成本"
        }
        // Unlike the other actions, this one does not dismiss the popup after launching.
        ClickUtil.click(purchaseBt as View) {
            QuotationPurchaseActivity.start(mContext, quotationId, if (isEdit) 1 else 2)
        }
        ClickUtil.click(copyQuotationBtn as View) {
            ClientListActivity.start(mContext, quotationId, true)
            dismiss()
        }
        ClickUtil.click(editQuotationBtn as View) {
            // The popup closes only inside this check, so with id 0 a tap leaves it open and does
            // nothing.
            if (quotationId != 0) {
                if (isEdit) {
                    AddQuotationActivity.start(mContext, quotationId)
                } else {
                    ToastUtil.show("订单已成交，不可编辑报价方案")
                }
                dismiss()
            }
        }
        // Dismisses at once, while the copy request is still pending; the success toast and
        // navigation come later through the callback.
        ClickUtil.click(copyQuotationNoCustomerBtn as View) {
            copyQuotation()
            dismiss()
        }
        // Same guard and edit rule as the quotation edit button: a finished order shows a toast
        // instead of opening the pay plan.
        ClickUtil.click(editPayBtn as View) {
            if (quotationId != 0) {
                if (isEdit) QuotationPayPlanActivity.start(mContext, quotationId)
                else ToastUtil.show("订单已成交，不可编辑支付方案")
                dismiss()
            }
        }
        /* cancel*/
        ClickUtil.click(cancelBtn as View) {
            dismiss()
        }


    }

    /**
     * Views are looked up inside the inflated layout, so they depend on getPopupView having run.
     */
    override fun getClickToDismissView(): View = popupView!!.findViewById(R.id.click_to_dismiss)

    override fun getShowAnimation(): Animation? {
        return null
    }

    override fun getAnimaView(): View = popupView!!.findViewById(R.id.popup_anima)

    /**
     * Inflates pop_quotation_detail with no parent and keeps it in popupView, which every later
     * lookup in this class uses.
     */
    override fun getPopupView(): View {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_quotation_detail, null)
        return popupView!!
    }
}
