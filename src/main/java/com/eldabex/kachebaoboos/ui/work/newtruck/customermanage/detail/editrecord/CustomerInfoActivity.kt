/*
 * Shows one customer's details as a read-only form. The id comes in as an intent extra. onCreate
 * runs initView once to lock the fields, turn both phone fields into dial buttons and decide
 * whether the title bar offers an edit action. onStart then fetches the record and fills the
 * fields, the sex label, the remark box and the two ID-card photo views. Because the fetch runs in
 * onStart, coming back from the edit screen reloads the data.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.add.AddCustomActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.PicView
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import java.util.HashMap

class CustomerInfoActivity : BaseActivity() {

    companion object {

        const val RESULT_CODE = 1112
        /**
         * Intent extra key, written by start and read again in both initView and net.
         */
        private const val CUSTOMER_ID = "customerId"

        /**
         * Opens the screen with startActivityForResult and request code 22, so the calling
         * activity gets onActivityResult when this screen finishes.
         */
        fun start(context: Activity, customerId: Int) {
            val intent = Intent(context, CustomerInfoActivity::class.java)
            intent.putExtra(CUSTOMER_ID, customerId)
            context.startActivityForResult(intent, 22)
        }


    }

    private var customerId = 0

    /**
     * Fields keep their values but take no typing, and the two phone fields dial their number when
     * tapped.
     */
    private fun initScanUi() {
        findViewById<TextView>(R.id.sexView).isClickable = false
        findViewById<FormView>(R.id.nameView).disableSoftKeyboard()
        findViewById<FormView>(R.id.phoneView).disableSoftKeyboard()
        findViewById<FormView>(R.id.idCardView).disableSoftKeyboard()
        findViewById<FormView>(R.id.addressView).disableSoftKeyboard()
        findViewById<FormView>(R.id.cpyPhoneView).disableSoftKeyboard()
        findViewById<FormView>(R.id.phoneView).click {
            // A blank number is ignored, so tapping an empty phone field does nothing.
            if (!findViewById<FormView>(R.id.phoneView).getVaule().isNullOrBlank()) {
                PhoneUtil.dial(this, findViewById<FormView>(R.id.phoneView).getVaule())
            }
        }
        findViewById<FormView>(R.id.cpyPhoneView).click {
            if (!findViewById<FormView>(R.id.cpyPhoneView).getVaule().isNullOrBlank()) {
                PhoneUtil.dial(this, findViewById<FormView>(R.id.cpyPhoneView).getVaule())
            }
        }
        // TYPE_NULL keeps the keyboard away from the remark box, which is a plain EditText rather
        // than a FormView.
        findViewById<EditText>(R.id.remarkEdit).inputType = InputType.TYPE_NULL
    }

    private fun initView() {
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        // Only when StaticUtil.USER_ID is 0 does the right title text get a label and a click
        // handler. Otherwise that text is cleared and no handler is set. Both branches use the
        // same read-only setup.
        if (StaticUtil.USER_ID == 0) {
            findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.rightTv).text = "编辑"
            initScanUi()
            findViewById<TitleBar>(R.id.titleBar).rightClick {

                AddCustomActivity.start(this, customerId, true)
            }
        } else {
            findViewById<TitleBar>(R.id.titleBar).setRightText("")
            initScanUi()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_info)
        initView()
    }

    /**
     * Runs on every start, so changes made in AddCustomActivity show up when the user returns.
     */
    override fun onStart() {
        super.onStart()
        net()
    }

    private fun net() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        map["id"] = customerId
        HttpClient.getInstance().get("https://app.truckservice.example/api/customer/byIdCustomer", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }


            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Views are updated only when isSuccess is true. On an error or a failed result
                // the earlier values stay, and the dialog has already been dismissed.
                val bean = Gson().fromJson(result, ClientBean::class.java)
                if (bean.isSuccess()) {
                    // Sex code "1" gives the male label and "2" the female label. Any other value,
                    // including null, also gives the male label.
                    findViewById<TextView>(R.id.sexView).text = if (bean.sex == "1") {
                        "男"
                    } else if (bean.sex == "2") {
                        "女"
                    } else {
                        "男"
                    }
                    findViewById<FormView>(R.id.nameView).setValue(bean.name)
                    findViewById<FormView>(R.id.phoneView).setValue(bean.phone)
                    findViewById<FormView>(R.id.idCardView).setValue(bean.identityNumber)
                    val remarks = bean.remarks
                    // A null or blank remark shows a placeholder text instead of an empty box.
                    findViewById<EditText>(R.id.remarkEdit).setText(if (remarks.isNullOrBlank()) "无" else bean.remarks)
                    findViewById<FormView>(R.id.addressView).setValue(bean.address)
                    findViewById<FormView>(R.id.cpyPhoneView).setValue(bean.sparePhone)
                    // Each photo view opens PhotoViewActivity with a one-item list holding that
                    // side's image URL from this response. The URL is captured when the handler is
                    // bound.
                    ClickUtil.singleClick(findViewById<PicView>(R.id.frontView)) {
                        val images = ArrayList<String>()
                        images.add(bean.identityCardPositive)
                        PhotoViewActivity.start(this@CustomerInfoActivity, images)
                    }

                    ClickUtil.singleClick(findViewById<PicView>(R.id.backView)) {
                        val images = ArrayList<String>()
                        images.add(bean.identityCardBack)
                        PhotoViewActivity.start(this@CustomerInfoActivity, images)
                    }

                    findViewById<PicView>(R.id.frontView).load(bean.identityCardPositive)
                    findViewById<PicView>(R.id.backView).load(bean.identityCardBack)

                }
            }
        })

    }


}
