/*
 * Builds and submits a new agency business record for a business order. start passes the order id,
 * name id, business name and a default handler id and name. onCreate copies these into fields and
 * prefills the business-name and handler views. The handler can be replaced through
 * ChooseOrderConducorActivity, whose result onActivityResult writes back, and the end date is set
 * through a date popup. confirm checks both names, gathers the form into a map and posts it, and
 * closes the page only when the server reports success.
 */
package com.eldabex.kachebaoboos.ui.work.other.agency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.ChooseOrderConducorActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.popup.PopDatePick

/**
 * 新增代办业务页
 */
class AddAgencyBusinessActivity : BaseActivity() {
    /**
     * Business order id, sent as businessOrderId.
     */
    private var id = 0
    /**
     * Sent unchanged as nameId. It is only set from the start extra.
     */
    private var nameId = 0
    private var popDate: PopDatePick? = null
    private var name = ""
    /**
     * Handler id, sent to the server as a string. It starts as the Int extra turned into text and
     * is replaced by the id of a chosen handler.
     */
    private var conductPeopleId = ""
    private var conductPeopleName = ""
    /**
     * Date parts from the last popup choice. The defaults are never shown or sent themselves,
     * because confirm reads the date from the view.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var titleArr = StringBuilder()

    /**
     * Validates and posts the form. The handler and business names are read from the views, not
     * from the fields. A blank view stops the request with a toast before anything is sent. The
     * remark and end date are sent as they are and may be empty.
     */
    private fun confirm() {
        val map = HashMap<String, Any>()
        map["businessOrderId"] = id
        if (findViewById<CostView>(R.id.nameView).value.isNullOrBlank()) {
            ToastUtil.show("请选择办理人")
            return
        } else {
            map["conductPeopleName"] = findViewById<CostView>(R.id.nameView).value
        }
        if (findViewById<CostView>(R.id.name1View).value.isNullOrBlank()) {
            ToastUtil.show("请选择业务名称")
            return
        } else {
            map["businessName"] = findViewById<CostView>(R.id.name1View).value
        }
        val view = findViewById<EditText>(R.id.remark1Tv)
        map["remark"] = view.text.toString()
        // The end date is the view text, so picking 2018, 5, 12 sends "2018-5-12". The value is
        // sent even if no date was picked.
        map["endDate"] = findViewById<CostView>(R.id.chooseTimeView).value
        map["conductPeopleId"] = conductPeopleId
        map["nameId"] = nameId
        map["isCd"] = 1
        progressDialog.show()
        HttpClient.getInstance().post("https://service.example/api/businessOrder/addBusinessProcessing", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            // The server message is shown and the dialog closed either way. Only on success is the
            // page finished.
            override fun onNext(result: String?) {
                val fromJson = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                ToastUtil.show(fromJson.message)
                progressDialog.dismiss()
                if (fromJson.isSuccess) {
                    finish()
                }
            }

        })
    }

    /**
     * Only request 103 with result 291 and non-null data is handled. The handler name goes to the
     * view and the id goes to conductPeopleId, which confirm sends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == 291 && data != null) {
            val conductorId = data.getStringExtra(CONDUCTOR_ID)
            val name = data.getStringExtra(CONDUCTOR_NAME)
            findViewById<CostView>(R.id.nameView).setValue(name)
            conductPeopleId = conductorId!!
        }
    }

    companion object {
        private const val ID = "id"
        private const val NAME_ID = "nameId"
        private const val NAME = "name"
        private const val CONDUCTOR_NAME = "conductorName"
        private const val CONDUCTOR_ID = "conductorId"
        /**
         * conductorId is put as an Int, and onCreate turns it into its string form.
         */
        fun start(context: Context, id: Int, nameId: Int, name: String, conductorId: Int, conductorName: String) {
            val intent = Intent(context, AddAgencyBusinessActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(NAME_ID, nameId)
            intent.putExtra(NAME, name)
            intent.putExtra(CONDUCTOR_ID, conductorId)
            intent.putExtra(CONDUCTOR_NAME, conductorName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_businessorder)
        id = intent.getIntExtra(ID, 0)
        popDate = PopDatePick(this, false, false)
        // Each selection stores the three parts and rewrites the date view as year-month-day
        // without zero padding.
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(ss: Array<out String>) {
                year = ss[0]
                month = ss[1]
                day = ss[2]
                findViewById<CostView>(R.id.chooseTimeView).value = "${year}-${month}-${day}"
            }
        })
        id = intent.getIntExtra(ID, 0)
        nameId = intent.getIntExtra(NAME_ID, 0)
        // The name and handler-name extras must be present. start always supplies them as non-null
        // strings.
        name = intent.getStringExtra(NAME)!!
        conductPeopleId = (intent.getIntExtra(CONDUCTOR_ID, 0)).toString()
        conductPeopleName = (intent.getStringExtra(CONDUCTOR_NAME)!!)
        findViewById<CostView>(R.id.name1View).value = (name)
        findViewById<CostView>(R.id.nameView).value = (conductPeopleName)
        findViewById<NextView>(R.id.commitTv).click {
            confirm()
        }
        // Opens the handler picker. onActivityResult reads a returned choice.
        findViewById<CostView>(R.id.nameView).setRightClickListener {
            ChooseOrderConducorActivity.start(this)
        }
        findViewById<CostView>(R.id.chooseTimeView).setRightClickListener {
            popDate?.showPopupWindow()
        }
    }
}
