/*
 * Shows one driver contact's details. start() puts the contact id into the intent, and onCreate
 * inflates the layout and posts that id to the contact endpoint behind a progress dialog. initUi
 * writes the parsed AssociateDetailBean into the views field by field. It also wires two throttled
 * clicks: one opens PicInfoActivity with bean.photoRes, the other opens AddDriveAssociatorActivity
 * with the record's id and driver id.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.associator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.ItemView
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.PicInfoActivity

import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager

class DriveAssociatorDetailActivity : BaseActivity() {

    /**
     * Set from the ID extra in quaryAssociateInfo; it is 0 when the activity was started without
     * that extra.
     */
    private var driverId: Int = 0

    companion object {
        /**
         * Used both as the intent extra key and as the request parameter name, so the id travels
         * under the same key both times.
         */
        private const val ID = "id"

        fun start(context: Context, id: Int) {
            val intent = Intent(context, DriveAssociatorDetailActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    private fun initUi(bean: AssociateDetailBean) {
        findViewById<TextView>(R.id.driverNameTv).text = bean.driverName
        // Sex code 0 selects the male icon; every other value, including unknown codes, selects
        // the female icon.
        findViewById<ImageView>(R.id.driverSexIv).setImageResource(when (bean.driverSex) {
            0 -> R.drawable.ic_gender_icon_man
            else -> R.drawable.ic_gender_icon_girl
        })
        findViewById<TextView>(R.id.driverIdcredTv).text = bean.driverIdcred
        findViewById<TextView>(R.id.driverPhoneNumberTv).text = bean.driverPhoneNumber
        findViewById<TextView>(R.id.driverBirthDateTv).text = bean.driverBirthDate
        findViewById<TextView>(R.id.homeAddressTv).text = bean.homeAddress
        findViewById<TextView>(R.id.receivAddressTv).text = bean.receivAddress
        findViewById<TextView>(R.id.employmentUnitTv).text = bean.employmentUnit
        findViewById<TextView>(R.id.driverSparePhoneTv).text = bean.driverSparePhone
        findViewById<TextView>(R.id.monthlyIncomeTv).text = bean.monthlyIncome
        findViewById<TextView>(R.id.monthlyExpenditureTv).text = bean.monthlyExpenditure
        findViewById<TextView>(R.id.financeSourceTv).text = bean.monthlyIncomeStatement
        // Codes 1 to 5 each pick a relation label; any other code has no branch and leaves
        // relationTv with the text the layout gave it.
        when (bean.guaranteeType) {
            1 -> {
                findViewById<TextView>(R.id.relationTv).text = "配偶"
            }
            2 -> {
                findViewById<TextView>(R.id.relationTv).text = "子女"
            }
            3 -> {
                findViewById<TextView>(R.id.relationTv).text = "朋友"
            }
            4 -> {
                findViewById<TextView>(R.id.relationTv).text = "其他"
            }
            5 -> {
                findViewById<TextView>(R.id.relationTv).text = "父母"
            }
        }
        findViewById<ItemView>(R.id.picInfoView).apply {
            ClickUtil.throttleClick(this) {
                PicInfoActivity.start(activity, bean.photoRes)
            }
        }
        findViewById<TextView>(R.id.editInfoTv).apply {
            ClickUtil.throttleClick(this) {
                // Opens the edit screen for this record, passing the contact's own id and its
                // driver id as taken from the reply.
                AddDriveAssociatorActivity.start(this@DriveAssociatorDetailActivity, bean.id, bean.driverId)
            }
        }
    }

    private fun quaryAssociateInfo() {
        // Shown before the request and dismissed in both callbacks, so each outcome of the call
        // closes it.
        progressDialog.show()
        val params = HashMap<String, Any>()
        driverId = intent.getIntExtra(ID, 0)
        params[ID] = driverId
        HttpManager.getInstance().post("https://api.service.example/api/driver/getContacts", params, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // The reply is rendered without checking a success flag. A null body gives a null
                // bean, which fails Kotlin's non-null check when it is passed to initUi.
                val bean = Gson().fromJson(result, AssociateDetailBean::class.java)
                initUi(bean)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driveassociate_detail)
        // The request starts only after setContentView, because initUi looks up views in this
        // layout when the reply arrives.
        quaryAssociateInfo()
    }
}
