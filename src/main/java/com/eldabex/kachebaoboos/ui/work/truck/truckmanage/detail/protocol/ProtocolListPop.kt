/*
 * Shows a popup of actions for one protocol file: rename, delete, set visibility, or cancel. The
 * isAdd flag chooses where the file lives. When it is false, the file is a local record found by
 * addId and a file path in url, and is handled through DaoProtocol and FileUtils. When it is true,
 * the file is a server file found by fileId, and is changed by posting to the file API. Each
 * finished rename or delete calls the listener given to handleChangeListener, so the caller can
 * reload its list. Each action closes the popup right after opening its own dialog, and that
 * dialog carries on by itself.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol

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
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.db.operate.DaoProtocol
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.FileUtils
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

/**
 * fileId names the server file, addId the local record and url the local file path; showType is
 * the current visibility code handed on to VisibilityActivity.
 */
class ProtocolListPop(
    context: Activity,
    fileId: Int,
    addId:Long,
    isAdd: Boolean,
    url: String,
    showType:String
) :
    BasePopupWindow(context),
    View.OnClickListener {
    private var popupView: View? = null
    private var cancelBtn: Button? = null
    private var editQuotationBtn: Button? = null
    private var copyQuotationNoCustomerBtn: Button? = null
    private var visibilityBtn: Button? = null
    private var visibilityV: View? = null
    private var shareQuotationDetailURL = ""
    private var titleName = ""
    private var titleContent = ""
    private var pic = ""
    private var isAdd = true
    private var url = ""
    private var addId = 0L
    private var showType = ""
    private var fileId = 0
    private var context: Activity
    override fun onClick(view: View?) {}

    init {
        // The arguments are copied into fields before initView runs, because the click handlers it
        // installs read isAdd, addId, fileId, url and showType.
        this.fileId = fileId
        this.showType = showType
        this.context = context
        this.isAdd = isAdd
        this.addId = addId
        this.url = url
        initView()
    }

    /**
     * Set only by handleChangeListener; while it is null, every success path just skips the
     * notification.
     */
    private var completeCallback: (() -> Unit)? = null
    /**
     * Asks the server to delete the file with this id. Only a response whose BaseBean reports
     * success shows the toast and fires completeCallback. onErr does nothing, so on failure the
     * caller's list stays as it was.
     */
    fun deletFile(fileId: Int) {
        val errMap = mutableMapOf<String, Any>()
        errMap["id"] = fileId
        HttpClient.getInstance()
            .post("https://backend.example/api/file/detele", errMap, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val resultBean = Gson().fromJson(result, BaseBean::class.java)
                    if (resultBean.isSuccess()) {
                        ToastUtil.show("删除成功")
                        completeCallback?.invoke()
                    }
                }

                override fun onErr() {

                }
            })
    }

    /**
     * Finds the four buttons in popupView, which must already hold the inflated layout, then sets
     * their labels in place of the layout's text and gives each one a ClickUtil handler.
     */
    private fun initView() {
        editQuotationBtn = popupView!!.findViewById(R.id.editQuotationBtn)
        cancelBtn = popupView!!.findViewById(R.id.cancelBtn)
        copyQuotationNoCustomerBtn = popupView!!.findViewById(R.id.copyQuotationNoCustomerBtn)
        visibilityBtn = popupView!!.findViewById(R.id.visibilityBtn)
        editQuotationBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        copyQuotationNoCustomerBtn!!.setOnClickListener(this)
        visibilityBtn!!.setOnClickListener(this)
        editQuotationBtn!!.setText("重命名")
        visibilityBtn!!.setText("设置档案可见性")
        copyQuotationNoCustomerBtn!!.setText("删除")
        // The visibility button and its divider are made visible only for server files, since
        // VisibilityActivity works by fileId; for local records the layout's own visibility is
        // left as it is.
        if (isAdd) {
            visibilityBtn!!.setVisibility(View.VISIBLE)
            visibilityV = popupView!!.findViewById(R.id.visibilityBtnV)
            visibilityV!!.setVisibility(View.VISIBLE)
        }
        ClickUtil.click(editQuotationBtn!!) {
            val editText = EditText(mContext)
            editText.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            editText.setBackground(GlobalUtil.getDrawable(R.drawable.custome_et_line))
            editText.setLines(1)
            editText.setPadding(
                ScreenUtils.dip2px(
                    mContext,
                    12f
                ), ScreenUtils.dip2px(mContext, 24f), ScreenUtils.dip2px(mContext, 12f), 0
            )
            editText.setHint("请输入")
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            //创建窗体
            val dialog: AlertDialog = AlertDialog.Builder(mContext)
                .setCustomTitle(LayoutInflater.from(mContext).inflate(R.layout.item_edittext, null))
                .setView(editText)
                .setPositiveButton("确定",
                    DialogInterface.OnClickListener { dialog, which ->
                        if (editText.text.isNullOrBlank()) {  //若是用户未输入内容则提示
                            // A blank name only shows this toast; the positive button still closes
                            // the dialog, so the user has to open rename again.
                            ToastUtil.show("文件名不能为空")
                        } else {
                            // A local record is renamed in DaoProtocol and the callback fires at
                            // once; a server file goes through setNewNameFile, which fires it only
                            // after a successful response.
                            if (!isAdd){
                                DaoProtocol.getInstance().updateMessageName(addId,editText.text.toString())
                                completeCallback?.invoke()
                            }else{
                                setNewNameFile(fileId,editText.text.toString())
                            }
                        }
                    })
                .setNegativeButton("取消", null)
                .show()
            // AlertDialog buttons exist only once the dialog is shown, so their colours are set
            // after show().
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(GlobalUtil.getColor(R.color.blue))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(GlobalUtil.getColor(R.color.blue))

            // Dismissing the popup leaves the AlertDialog open, because it is a separate window.
            dismiss()
        }
        ClickUtil.click(copyQuotationNoCustomerBtn!!) {
            ListDialogUtil.show(
                mContext,
                "是否删除文件？",
                "",
                "确定",
                "取消"
            ) { confirm: Boolean ->
                if (confirm) {
                    // A local delete removes the file at url, then its DaoProtocol row, then
                    // notifies; a server delete is passed to deletFile.
                    if (!isAdd) {
                        FileUtils.deleteFile(url)
                        DaoProtocol.instance.deleteMessageName(addId)
                        completeCallback?.invoke()
                    } else {
                        deletFile(fileId)
                    }
                }
            }

            // This runs as soon as the confirm dialog opens; the delete itself happens later, in
            // the dialog's callback.
            dismiss()
        }
        ClickUtil.click(
            cancelBtn!!
        ) { dismiss() }
        // The current showType is passed on so the activity can preselect the matching option.
        ClickUtil.click(visibilityBtn!!) {
            dismiss()
            VisibilityActivity.start(mContext, fileId,showType)
        }
    }

  /**
   * Posts the new name for the server file. The toast and completeCallback follow only a BaseBean
   * that reports success, and onErr takes no action.
   */
  fun setNewNameFile(fileId: Int,name:String) {
      val errMap = mutableMapOf<String, Any>()
      errMap["id"] = fileId
      errMap["name"] = name
        HttpClient.getInstance()
            .post("https://backend.example/api/file/update", errMap, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val resultBean = Gson().fromJson(result, BaseBean::class.java)
                    if (resultBean.isSuccess()) {
                        ToastUtil.show("修改成功")
                        completeCallback?.invoke()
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

    /**
     * Inflates a new layout on each call and stores it in popupView, where initView, getAnimaView
     * and getClickToDismissView look up their views.
     */
    override fun getPopupView(): View {
        popupView =
            LayoutInflater.from(mContext).inflate(R.layout.pop_share_business_order, null)
        return popupView!!
    }

    /**
     * Returning null means this popup supplies no show animation.
     */
    override fun getShowAnimation(): Animation? {
        return null
    }

    /**
     * Replaces any earlier listener. The listener is read only when an action completes, so it
     * just has to be set before then.
     */
    fun handleChangeListener(listener: () -> Unit) {
        completeCallback = listener
    }
}
