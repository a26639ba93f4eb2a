/*
 * Shows a form for creating or editing a customer. A nonzero customer id from the launching intent
 * loads that record over HTTP and fills the form; zero shows an empty "new customer" form. Tapping
 * the front or back ID-card view picks which side the next uploaded picture belongs to, and
 * onActivityResult uploads the image and signals the handler to redraw that side. Saving checks
 * name and phone, then postData sends the bean to the update or add endpoint chosen by customerId.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import kotlinx.android.synthetic.main.activity_client_info.*

import java.util.HashMap

class AddCustomActivity : BaseActivity() {

    private var canEdit = false
    /**
     * Zero means a new customer; it decides the title, whether net() runs, and which endpoint
     * postData uses.
     */
    private var customerId = 0//客户id
    private val TAG = "AddCustomActivity"
    //识别表面的正反面
    private var front = true
    /**
     * Set by the upload callback; postData sends it only when it starts with "http".
     */
    private var frontUrl = ""//正面路径
    private var backUrl = ""//反面路径

    /**
     * Never changed in this class, so every save sends "1".
     */
    private var sex = "1"
    private var name = ""
    private var phone = ""
    private var idCard = ""
    private var address = ""
    private var remark = ""

    @SuppressLint("SetTextI18n")
    private fun initSaveUi() {
        icb.visibility = View.VISIBLE
        nextContainer.visibility = View.VISIBLE
        nameEdit.isEnabled = true
        phoneView.canSoftKeyboard(false)
        //点击正面
        ClickUtil.click(frontView) {
            front = true
        }
        //点击反面
        ClickUtil.click(backView) {
            front = false
        }
        //保存
        ClickUtil.click(saveTv) {
            save()
        }
    }

    companion object {
        private const val CUSTOMER_ID = "addcustomerId"
        private const val CAN_EDIT = "canEdit"
        const val RESULT_CODE = 1112
        /**
         * Starts the screen with request code 22; only a successful add returns RESULT_CODE with
         * the saved ClientBean under "data".
         */
        fun start(context: Activity, customerId: Int, canEdit: Boolean) {
            val intent = Intent(context, AddCustomActivity::class.java)
            intent.putExtra(CUSTOMER_ID, customerId)
            Log.e("AddCustomActivity", "start客户id" + customerId)
            intent.putExtra(CAN_EDIT, canEdit)
            Log.e("AddCustomActivity", "start客户$CAN_EDIT" + canEdit)
            context.startActivityForResult(intent, 22)
        }

    }
    //初始化
    private fun initView() {
        // Falls back to true when the caller gave no flag.
        canEdit = intent.getBooleanExtra(CAN_EDIT, true)
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        initSaveUi()
        if (customerId == 0) {
            titleBar.title = "新建客户"
            otherNameTv.visibility = View.GONE

        } else {
            titleBar.title = "编辑客户"
            net()
        }
        Log.e(TAG, "customerId$customerId")
        // Blanks the right-hand text of the title bar.
        val rightTv = titleBar.findViewById<TextView>(R.id.rightTv)
        rightTv.text = ""
    }


    /**
     * The progress dialog shown here is dismissed in both onNext and onErr.
     */
    private fun net() {
        progressDialog.show()
        val params = HashMap<String, Any>()
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        params["id"] = customerId
        HttpManager.getInstance()
            .get(
                "https://server.example/api/customer/byIdCustomer",
                params,
                object :
                    HttpCallBack() {
                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        val bean = Gson().fromJson(result, ClientBean::class.java)
                        // The form is filled only when the response reports success; otherwise it
                        // stays empty with no message.
                        if (bean.isSuccess()) {
                            if (!bean.getName().isNullOrEmpty()) {
                                nameEdit.setText(bean.getName())
                            }
                            phoneView.setValue(bean.getPhone())
                            if (!bean.getRealName().isNullOrEmpty()) {
                                otherNameTv.text = "(真实姓名${bean.getRealName()})"
                                otherNameTv.visibility = View.VISIBLE
                            }else{
                                otherNameTv.visibility = View.GONE
                            }
                            // "1" checks the box, any other non-empty value unchecks it, and a
                            // missing value leaves it as it was.
                            if (!bean.getIntentionState().isNullOrEmpty()) {
                                icb.setChecked(bean.getIntentionState() == "1")
                            }
                        }
                    }

                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                })
    }

    //接口请求
    private fun postData() {
        // Runs after save() has shown the progress dialog and filled name and phone; the callbacks
        // dismiss or finish.
        val userBean = ClientBean()
        //身份证照片复值
        if (frontUrl.startsWith("http"))
            userBean.setIdentityCardPositive(frontUrl)
        if (backUrl.startsWith("http"))
            userBean.setIdentityCardBack(backUrl)
        userBean.setId(customerId)
        userBean.setName(name)
        userBean.setSex(sex)
        userBean.setPhone(phone)
        userBean.setAddress(address)
        userBean.setIdentityNumber(idCard)
        userBean.setRemarks(remark)
        userBean.setIntentionState(if (icb.isChecked()) "1" else "0")
        // Nonzero id updates the existing record; zero creates a new one.
        if (customerId != 0)
            HttpManager.getInstance()
                .post(
                    "https://server.example/api/customer/updateCustomer",
                    userBean,
                    object :
                        HttpCallBack() {
                        // Closes the screen once any response arrives, setting no result for the
                        // caller.
                        override fun onNext(result: String?) {
                            val bean = Gson().fromJson(result, ClientBean::class.java)
                            progressDialog.dismiss()
                            finish()
                        }

                        override fun onErr() {
                            progressDialog.dismiss()
                        }

                    })
        else
            HttpManager.getInstance()
                .post(
                    "https://server.example/api/customer/addCustomer",
                    userBean,
                    object :
                        HttpCallBack() {
                        override fun onNext(result: String?) {
                            val bean = Gson().fromJson(result, ClientBean::class.java)
                            // On a failed add the screen stays open so the user can save again.
                            if (!bean.isSuccess()) {
                                progressDialog.dismiss()
                                return
                            }
                            // Copies the server-assigned id so the bean returned to the caller
                            // matches the stored record.
                            userBean.setId(bean.getId())
                            val intentResult = Intent()
                            intentResult.putExtra("data", userBean)
                            // 1112 is the same value as RESULT_CODE.
                            setResult(1112, intentResult)
                            finish()
                        }

                        override fun onErr() {
                            progressDialog.dismiss()
                        }

                    })
    }

    /**
     * Reads the inputs, treats the placeholder "无" as empty, and posts only when both checks pass.
     */
    private fun save() {
        if (nameEdit.text.toString() != "无") {
            name = nameEdit.text.toString()
        } else {
            name = ""
        }
        if (phoneView.getRightText() != "无") {
            phone = phoneView.getRightText()
        } else {
            phone = ""
        }
        when {
            name.isBlank() -> ToastUtil.show("请输入姓名")

            // The phone must be exactly 11 characters and start with "1": "1" followed by ten
            // digits passes, while ten characters or a leading "2" shows the format toast.
            !(phone.startsWith("1") && phone.length == 11) -> ToastUtil.show("手机号码格式不正确")
            else -> {
                progressDialog.show()
                postData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK)
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Falls back to path when compressPath returns null. Only the first selected item is
                    // used.
                    val localPath = selectList[0].compressPath
                        ?: selectList[0].path
                    progressDialog.show()
                    // The returned URL goes to the side chosen by front when the callback runs.
                    UpLoadUtil.upLoadSingle(localPath, progressDialog) {
                        if (front) frontUrl = it else backUrl = it
                        // The redraw goes through handle, which is bound to the main thread's
                        // looper because the activity creates it.
                        val msg = Message.obtain()
                        msg.obj = "更新图片"
                        handle.sendMessage(msg)
                        // Hides rather than dismisses, so the same dialog can be shown again.
                        progressDialog.hide()
                    }
                }
            }
    }
    //上传完成后刷新正面或反面图片
    val handle = object : Handler() {
        // Reloads the side given by front when the message is handled.
        override fun handleMessage(msg: Message?) {
            if (front)
                frontView.load(frontUrl)
            else backView.load(backUrl)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which touches its views.
        setContentView(R.layout.activity_client_info)
        initView()
    }
}
