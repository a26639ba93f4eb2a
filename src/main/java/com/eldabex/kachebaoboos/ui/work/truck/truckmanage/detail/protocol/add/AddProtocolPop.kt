/*
 * Offers a popup with three buttons for adding items under the folder given by parentId. One
 * button opens AddProtocolActivity, one asks for a folder name in an AlertDialog and posts it to
 * the server, and one just closes the popup. getPopupView inflates the layout into popupView, and
 * initView, run from init, reads the buttons out of it. So popupView must already be set before
 * init runs, or the `!!` reads throw. A successful folder post calls the callback registered
 * through handleChangeListener so the caller can react.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.add

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.EditText

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestClient
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.ProgressDialog
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

/**
 * parentId is passed as the extra to AddProtocolActivity and sent as the parentId field of the
 * folder post.
 */
class AddProtocolPop(context: Activity, private var parentId: Int) : BasePopupWindow(context), View.OnClickListener {
    private var popupView: View? = null
    private var editQuotationBtn: Button? = null
    private var cancelBtn: Button? = null
    private var copyQuotationNoCustomerBtn: Button? = null
    
    /**
     * Set by handleChangeListener. It is invoked only after a folder post whose response reports
     * success, and is skipped while null.
     */
    private var listener:(() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        // popupView comes from getPopupView; if it is still null here, these lines throw.
        editQuotationBtn = popupView!!.findViewById(R.id.editQuotationBtn)
        cancelBtn = popupView!!.findViewById(R.id.cancelBtn)
        copyQuotationNoCustomerBtn = popupView!!.findViewById(R.id.copyQuotationNoCustomerBtn)
        // These plain listeners route to onClick, which is empty, so the throttled handlers below
        // carry the actual behaviour.
        editQuotationBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        copyQuotationNoCustomerBtn!!.setOnClickListener(this)

        //新建文件夹
        ClickUtil.throttleClick(copyQuotationNoCustomerBtn as View) {
            // Built on each click, so every dialog gets a fresh single-line input with 12dp side
            // padding and 24dp top padding.
            val et = EditText(mContext)
            et.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            et.setBackground(GlobalUtil.getDrawable(R.drawable.custome_et_line))
            et.setLines(1)
            et.setPadding(
                    ScreenUtils.dip2px(mContext, 12f), ScreenUtils.dip2px(mContext, 24f), ScreenUtils.dip2px(
                    mContext,
                    12f
            ), 0
            )
            et.hint = "请输入"
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val alertDialog = AlertDialog.Builder(mContext)
                    .setCustomTitle(
                            LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_edittext, null)
                    )
                    .setView(et)
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                        if (et.getText() == null || et.text.isBlank()==true) {
                            // A blank name, including one made only of spaces, shows a toast and
                            // posts nothing.
                            ToastUtil.show("名称不能为空")
                        } else {
                            // The untrimmed text is sent, so leading or trailing spaces stay in
                            // the folder name.
                            postFile(et.getText().toString())
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show()
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(GlobalUtil.getColor(R.color.blue))
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(GlobalUtil.getColor(R.color.blue))

            // The popup closes right after the dialog is shown. The dialog stays up on its own and
            // still calls postFile on this instance.
            dismiss()
        }

        ClickUtil.throttleClick(editQuotationBtn as View) {
            // An empty string and the parent folder id are passed; the new item is created in that
            // activity rather than here.
            AddProtocolActivity.start(mContext,"",parentId)
            dismiss()
        }

        ClickUtil.throttleClick(cancelBtn as View) {
            dismiss()
        }

    }

    /**
     * Sends one add request built from the global truck and driver ids, parentId and the given
     * name. A progress dialog is shown from just before the request until its callback runs.
     */
    fun postFile(name: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["truckId"] = StaticUtil.TRUCK_ID
        params["driverId"] = StaticUtil.DRIVER_ID
        params["parentId"] = parentId
        params["name"] = name
        // The type field is fixed at 0 for every post from this popup.
        params["type"] = 0

        val pd = ProgressDialog(mContext)
        pd.show()

        RequestClient.getInstance()
                .post("https://service.example/api/file/add", params, object : HttpCallBack() {
                    // On a network error, the progress dialog is hidden with no message and the
                    // listener is not called.
                    override fun onErr() {
                        pd.hide()
                    }
                    override fun onNext(t: String?) {
                        // The body is parsed only into BaseBean, and only its success flag is
                        // read.
                        val bean = Gson().fromJson(t, BaseBean::class.java)
                        if (bean.isSuccess) {
                            ToastUtil.show("添加文件夹成功")
                            listener?.invoke()
                        }
                        // The dialog is hidden whether or not the response reported success, so a
                        // rejected add ends without a message.
                        pd.hide()
                    }
                })
    }

    /**
     * This is looked up in the inflated layout, so it depends on getPopupView having already run.
     */
    override fun getAnimaView(): View {
        return popupView!!.findViewById(R.id.popup_anima)
    }

    override fun onClick(v: View?) {}
    /**
     * Each call inflates a new layout and replaces popupView, so the buttons wired in initView
     * belong to the inflation that existed when init ran.
     */
    override fun getPopupView(): View {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_protocol_add, null)
        return popupView!!
    }

    /**
     * This replaces any earlier callback; only one is kept.
     */
    fun handleChangeListener(l: () -> Unit) {
        listener = l
    }

    /**
     * Returns null, so this popup supplies no show animation of its own.
     */
    override fun getShowAnimation(): Animation? {
        return null
    }

    override fun getClickToDismissView(): View {
        return popupView!!.findViewById(R.id.click_to_dismiss)
    }
}
