/*
 * A popup that sends the business order identified by orderId in one of two ways, plus a cancel
 * button. One button fetches a share URL, title, description and picture from the server, then
 * shares it as a web page through WeChat. The other asks whether to include each fee item,
 * requests reminder text from the server, and opens the SMS app with the phone number and content
 * it returns. initView dereferences popupView with !!, so getPopupView must already have run by
 * the time this class's init block executes.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ShareOrderMgsBean
import com.eldabex.kachebaoboos.bean.ShareQuotationBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ImageUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.WxShareUtils
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

class ShareBusinessOrderPop(context: Activity, private var orderId: Int) : BasePopupWindow(context), View.OnClickListener {
    private var cancelBtn: Button? = null
    private var editQuotationBtn: Button? = null
    private var copyQuotationNoCustomerBtn: Button? = null
    private var popupView: View? = null
    private var shareQuotationDetailURL = ""
    private var titleName = ""
    private var titleContent = ""
    private var pic = ""

    private var context = context


    init {
        initView()
    }

    override fun onClick(v: View?) {

    }

    private fun initView() {
        editQuotationBtn = popupView!!.findViewById(R.id.editQuotationBtn)
        cancelBtn = popupView!!.findViewById(R.id.cancelBtn)
        copyQuotationNoCustomerBtn = popupView!!.findViewById(R.id.copyQuotationNoCustomerBtn)
        editQuotationBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        // dismiss is called right after the request starts. The share itself happens later in the
        // callback, which uses mContext rather than any view of this popup.
        ClickUtil.singleClick(editQuotationBtn as View) {
            //发送我的报价
            quaryQuotationShareUrl()

            dismiss()
        }

        ClickUtil.singleClick(copyQuotationNoCustomerBtn as View) {
            //一键发送车主
            ListDialogUtil.show(mContext, "发送内容是否包含每项费用收费项目？", "", "包含", "不包含") { bool ->
                if (bool) {

                    quaryQuotationShareMessage("1")

                } else {
                    quaryQuotationShareMessage("2")
                }
            }
            dismiss()
        }

        ClickUtil.singleClick(cancelBtn as View) { dismiss() }
    }

    /**
     * Posts id and isSpecificCosts. A response with isSuccess and a non-blank phone and message
     * leads to sendSMS. Unsuccessful responses and onErr produce no feedback.
     */
    fun quaryQuotationShareMessage(str: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = orderId

        map["isSpecificCosts"] = str

        HttpClient.getInstance().post("https://app.example/api/businessOrder/remindVehicleOwner", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val gson = Gson()
                // Gson maps the raw response body directly onto ShareOrderMgsBean.
                val bean = gson.fromJson(result, ShareOrderMgsBean::class.java)

                if (bean.isSuccess) {
                    if (!bean.phone.isNullOrBlank() && !bean.shortMessageContent.isNullOrBlank()) {
                        sendSMS(bean.phone, bean.shortMessageContent)
                    }
                }


            }

            override fun onErr() {

            }
        })

    }


    /**
     * Posts only the order id. On success it copies url, desc, title and pic into fields, then
     * shares them right away from the same callback.
     */
    private fun quaryQuotationShareUrl() {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = orderId


        HttpClient.getInstance().post("https://app.example/api/businessOrder/shareBusinessOrder", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val gson = Gson()
                val bean = gson.fromJson(result, ShareQuotationBean::class.java)

                if (bean.success) {

                    shareQuotationDetailURL = bean.url
                    titleContent = bean.desc
                    titleName = bean.title
                    pic = bean.pic
                    // Only ActivityNotFoundException is caught, and it is reported with a toast
                    // asking the user to install WeChat. Any other exception from the bitmap load
                    // or the share is not handled here.
                    try {
                        val urlBitmap = ImageUtils.getUrlBitmap(pic)
                        // The cast requires mContext to be an Activity, which matches the Activity
                        // this popup is constructed with. The app id comes from the wxappId string
                        // resource.
                        WxShareUtils.shareWeb(mContext, (mContext as Activity).getString(R.string.wxappId),
                                shareQuotationDetailURL,
                                titleName,
                                titleContent,
                                urlBitmap)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        ToastUtil.show("检查到您手机没有安装微信，请安装后使用该功能")
                    }
                }


            }

            override fun onErr() {

            }
        })
    }

    override fun getAnimaView(): View {
        return popupView!!.findViewById(R.id.popup_anima)
    }

    override fun getClickToDismissView(): View {
        return popupView!!.findViewById(R.id.click_to_dismiss)
    }

    override fun getPopupView(): View {
        // Inflated with a null root. The view is kept in popupView, which initView, getAnimaView
        // and getClickToDismissView all read from.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_share_business_order, null)
        return popupView!!
    }

    override fun getShowAnimation(): Animation? {
        return null
    }

    fun sendSMS(phone: String, msg: String) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app with the recipient filled in, and
        // the sms_body extra fills in the text. If no app can handle it, the exception is only
        // printed.
        val uri = Uri.parse("smsto:$phone")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", msg)
        try {
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
