/*
 * Shows one driver history record in detail and lets the user view the ID photos, dial the spare
 * phones or delete the record. onCreate reads recordId from the intent and sets the title bar's
 * right button to open a confirmation dialog that leads to deleteCustome. onStart calls
 * quaryDriverInfo each time the screen becomes visible. That call shows the progress dialog,
 * fetches the record by recordId, and passes the parsed DriverinforBean to initUi. initUi fills
 * the text views and attaches the photo and phone click handlers. A successful delete finishes the
 * activity, and a failed one only shows a toast.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.historyinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DriverinforBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.DriverBaseInfoPop
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.PicView
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

class HistoryDriverDetailActivity: BaseActivity() {

    companion object {
        /**
         * Extra key written by start and read in onCreate, so both must use this same constant.
         */
        private const val ID = "id"

        fun start(context: Context, id: Int) {
            val intent = Intent(context, HistoryDriverDetailActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is missing. Both the fetch and the delete send this value as
     * their id.
     */
    private var recordId = 0
    /**
     * Null until the first load reaches initUi. Each later load builds a new instance from that
     * record's id and invitation code.
     */
    var morePop: DriverBaseInfoPop? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_detail)
        // Read here, before onStart runs, so that quaryDriverInfo already has the id when it sends
        // the request.
        recordId = intent.getIntExtra(ID, 0)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.rightClick {
            // The dialog callback receives a boolean, and the record is deleted only when it is
            // true.
            ListDialogUtil.show(this,"是否删除？","","删除","取消"){
                if (it) {
                   deleteCustome(recordId)
                }
            }
        }
    }

    fun initView(){
    }

    internal fun deleteCustome(id: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        HttpClient.getInstance().post("https://app.service.example/api/driverold/detele", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                // BaseBean's isSuccess alone decides the outcome. On success the screen closes and
                // returns to the previous one; otherwise it stays open with the failure toast.
                if (bean.isSuccess) {
                    ToastUtil.show("删除成功")
                    finish()
                } else {
                    ToastUtil.show("删除失败")
                }
            }

            override fun onErr() {

            }
        })
    }

    private fun initUi(bean: DriverinforBean?) {
        // Gson returns null for a null or empty response, and in that case the views keep whatever
        // they showed before.
        if (bean==null) return
        var id = bean.id
        val code = bean.invitationCode
        // Rebuilt on every load so it carries the latest record's id and invitation code.
        morePop = DriverBaseInfoPop(this, id, code)

        val otherNameTv = findViewById<TextView>(R.id.otherNameTv)
        otherNameTv.text = bean.driverAlias
        val createTimeTv = findViewById<TextView>(R.id.createTimeTv)
        // The creation-time label is filled from updateTime.
        createTimeTv.text = bean.updateTime
        val nameTv = findViewById<TextView>(R.id.nameTv)
        nameTv.text = bean.osName
        val driverNameTv = findViewById<TextView>(R.id.driverNameTv)
        driverNameTv.text = bean.driverName
        // Only a driverSex of 1 selects the first label, and any other value, including 0, selects
        // the second.
        if (bean.driverSex == 1) {
            val driverSexTv = findViewById<TextView>(R.id.driverSexTv)
            driverSexTv.text = "女"
        } else {
            val driverSexTv = findViewById<TextView>(R.id.driverSexTv)
            driverSexTv.text = "男"
        }
        val driverIdcred2Tv = findViewById<TextView>(R.id.driverIdcred2Tv)
        driverIdcred2Tv.text = bean.driverIdcred
        // The path is read from the captured bean when the view is tapped. The viewer opens with a
        // one-element list only if the path is not blank.
        ClickUtil.click(findViewById<PicView>(R.id.frontView)) {
            val path = bean.idcredPositivePhoto
            if (!path.isNullOrBlank()){
                val list = arrayListOf<String>()
                list.add(path)
                PhotoViewActivity.start(this,list)
            }
        }
        ClickUtil.click(findViewById<PicView>(R.id.backView)) {
            val path = bean.idcredOtherPhoto
            if (!path.isNullOrBlank()){
                val list = arrayListOf<String>()
                list.add(path)
                PhotoViewActivity.start(this,list)
            }
        }

        val driverBirthDateTv = findViewById<TextView>(R.id.driverBirthDateTv)
        driverBirthDateTv.text = bean.driverBirthDate
        val homeAddressTv = findViewById<TextView>(R.id.homeAddressTv)
        homeAddressTv.text = bean.homeAddress
        val receivAddressTv = findViewById<TextView>(R.id.receivAddressTv)
        receivAddressTv.text = bean.receivAddress
        val driverSparePhoneTv = findViewById<TextView>(R.id.driverSparePhoneTv)
        driverSparePhoneTv.text = bean.driverSparePhone
        // Tapping dials only a non-blank number, so an empty field does nothing.
        ClickUtil.click(findViewById<TextView>(R.id.driverSparePhoneTv)) {
            val phone =bean.driverSparePhone
            if (!phone.isNullOrBlank()) {
                PhoneUtil.dial(activity, phone)
            }
        }

        val driverSparePhonesTv = findViewById<TextView>(R.id.driverSparePhonesTv)
        driverSparePhonesTv.text = bean.driverSparePhones
        ClickUtil.click(findViewById<TextView>(R.id.driverSparePhonesTv)) {
            val phone =bean.driverSparePhones
            if (!phone.isNullOrBlank()) {
                PhoneUtil.dial(activity, phone)
            }
        }
        val antionTv = findViewById<TextView>(R.id.antionTv)
        antionTv.text = bean.antion
        val idcardValidityPeriodTv = findViewById<TextView>(R.id.idcardValidityPeriodTv)
        idcardValidityPeriodTv.text = bean.idcardValidityPeriod
        val contactPhoneTv = findViewById<TextView>(R.id.contactPhoneTv)
        contactPhoneTv.text = bean.driverPhoneNumber
        val idcardIssuingOrganTv = findViewById<TextView>(R.id.idcardIssuingOrganTv)
        idcardIssuingOrganTv.text = bean.idcardIssuingOrgan
        // Both PicViews also serve as the click targets for opening the full-size viewer above.
        findViewById<PicView>(R.id.frontView).load(bean.idcredPositivePhoto)
        findViewById<PicView>(R.id.backView).load(bean.idcredOtherPhoto)
        val gradeTv = findViewById<TextView>(R.id.gradeTv)
        // Grade codes "1" through "5" map to rating labels in ascending order. Any other value,
        // including null, clears the text.
        gradeTv.text = when (bean.grade){
            "1" -> "极差"
            "2" -> "差"
            "3" -> "一般"
            "4" -> "良好"
            "5" -> "优秀"
            else -> ""
        }
    }

    override fun isWhiteStateView() :Boolean{
        return true
    }
    /**
     * Refetches on every onStart, so coming back from the photo viewer or dialer redraws the
     * screen with fresh data.
     */
    override fun onStart() {
        super.onStart()
        quaryDriverInfo()
    }

    private fun quaryDriverInfo() {
        // The dialog is dismissed in both callbacks, so a failed request does not leave it on
        // screen.
        progressDialog.show()
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = recordId
        HttpClient.getInstance().get("https://app.service.example/api/driverold/getById", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Parsing happens after the dismiss, so a response that parses to null still
                // closes the dialog before initUi returns early.
                val data = Gson().fromJson(result, DriverinforBean::class.java)
                initUi(data)
            }
        })
    }
}
