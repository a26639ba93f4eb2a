/*
 * Collects a business-processing entry for an order and posts it to the server. onCreate reads the
 * order id, then wires up the date popup, the conductor and business-type pickers, the checkbox
 * and the submit button. Picker results come back through onActivityResult, which fills the views
 * and stores the chosen ids in conductPeopleId and typeId. The checkbox sets isCd. confirm checks
 * the two required views, builds a map from the views and these fields, posts it, and closes the
 * screen on success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import java.util.HashMap

class AddBusinessOrderActivity : BaseActivity() {

    private var popDate: PopDatePick? = null
    /**
     * Set only in onActivityResult, by either result pair. confirm sends it as conductPeopleId, or
     * an empty string if no pick came back.
     */
    private var conductPeopleId: String = ""//办理人id 用于提交
    /**
     * Set only by the 1235/293 result pair. confirm sends it as nameId.
     */
    private var typeId: String = ""//业务类型id 用于提交
    private var businessOrderId: Int = 0//业务订单id
    /**
     * Follows the cbPrice checkbox: 1 when checked, 0 otherwise. confirm sends it as isCd.
     */
    private var isCd: Int = 0
    /**
     * These hold the last date picked in the popup, and the first pick replaces the defaults.
     */
    private var year: String = "2018"
    private var month: String = "5"
    private var day: String = "12"
    private val titleArr = StringBuilder()

    private fun confirm(){
        val map = HashMap<String, Any>()
        // Reads the id again from the launching intent, so the value sent matches what start
        // stored. It is 0 when the extra is missing.
        businessOrderId = intent.getIntExtra(ID, 0)
        map.put("businessOrderId", businessOrderId)
        val name = findViewById<CostView>(R.id.nameView).getValue()?:""
        // The elvis operator turns a null value into an empty string, so a null or blank name
        // shows a toast and returns before any request is made.
        if (name.isNullOrBlank()){
            ToastUtil.show("请选择办理人")
            return
        }
        map.put("conductPeopleName", findViewById<CostView>(R.id.nameView).getValue())
        val type = findViewById<CostView>(R.id.typeView).getValue()?:""
        // The business type gets the same check, so both required views are validated before
        // anything is posted.
        if (type.isNullOrBlank()){
            ToastUtil.show("请选择业务名称")
            return
        }
        map.put("businessName", findViewById<CostView>(R.id.typeView).getValue())
        map["remark"] = findViewById<EditText>(R.id.remarkTv).text.toString()
        map.put("endDate", findViewById<CostView>(R.id.chooseTimeView).getValue())
        map["conductPeopleId"] = conductPeopleId
        map["nameId"] = typeId
        map["isCd"] = isCd

        // The dialog is shown before the post and dismissed in both onErr and onNext, so either
        // outcome closes it.
        progressDialog.show()
        HttpManager.getInstance().post("https://app.example/api/businessOrder/addBusinessProcessing", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                val bean: BaseBean = Gson().fromJson(result, BaseBean::class.java)
                progressDialog.dismiss()
                // The server message is shown on every response. The screen finishes only when
                // isSuccess is true.
                ToastUtil.show(bean.message)
                if (bean.isSuccess){
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result pair 103/291 updates only the conductor: the name view and conductPeopleId.
        if (requestCode == 103 && resultCode == 291) {
            if (data != null) {
                val conductorId = data.getStringExtra("conductorId")
                val conductorName = data.getStringExtra("conductorName")
                findViewById<CostView>(R.id.nameView).setValue(conductorName)
                conductPeopleId = conductorId
            }
        }

        // Result pair 1235/293 carries both the conductor and the type. It overwrites the name
        // view and conductPeopleId, and it also sets the type view and typeId.
        if (requestCode == 1235 && resultCode == 293) {
            if (data != null) {
                val agencyId = data.getStringExtra("agencyId")
                val agencyName = data.getStringExtra("agencyName")
                val conductorId = data.getStringExtra("conductorId")
                val conductorName = data.getStringExtra("conductorName")
                findViewById<CostView>(R.id.nameView).setValue(conductorName)
                conductPeopleId = conductorId
                findViewById<CostView>(R.id.typeView).setValue(agencyName)
                typeId = agencyId
            }
        }
    }

    companion object {

        private const val ID = "id"

        /**
         * Opens the screen with the order id stored under ID. Both onCreate and confirm read that
         * extra.
         */
        fun start(context: Context, id: Int) {
            val starter = Intent(context, AddBusinessOrderActivity::class.java)
            starter.putExtra(ID, id)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_business_agency)

        businessOrderId = intent.getIntExtra(ID, 0)
        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            // ss holds year, month and day in that order. For example, ["2018", "5", "12"] is
            // shown as 2018-5-12, and no zero padding is added here.
            override fun onDateItemSelected(ss: Array<String>) {
                year = ss[0]
                month = ss[1]
                day = ss[2]
                findViewById<CostView>(R.id.chooseTimeView).setValue(year + "-" + month + "-" + day)
            }
        })

        // Submitting runs confirm, which does its own validation before posting.
        ClickUtil.singleClick(findViewById<NextView>(R.id.commitTv)){
            confirm()
        }

        // Each right-side tap opens a picker. The picked values come back through
        // onActivityResult, not through these listeners.
        findViewById<CostView>(R.id.nameView).setRightClickListener {
            ChooseOrderConducorActivity.start(this)
        }

        findViewById<CostView>(R.id.typeView).setRightClickListener {
            AgencyTypeActivity.start(this)
        }

        findViewById<CostView>(R.id.chooseTimeView).setRightClickListener {
            popDate?.showPopupWindow()
        }

        findViewById<CheckBox>(R.id.cbPrice).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                isCd = 1
            }else{
                isCd = 0
            }
        }
    }
}
