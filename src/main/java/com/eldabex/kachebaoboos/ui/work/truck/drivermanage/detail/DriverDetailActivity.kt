/*
 * Shows one driver's detail screen for the id carried in the launching intent. Each time the
 * activity starts, it sends two requests: one for the driver profile and one for that driver's
 * receipt list. The profile JSON is parsed into DriverInfoBean and bound by initUi, which also
 * wires buttons to the photo, edit, invite-code and dial actions. The receipt list either fills
 * the second adapter or hides its section. Tapping a truck opens its detail screen, and tapping a
 * receipt opens a web page whose query carries the stored user id and token.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.DriverAccountAdapter
import com.eldabex.kachebaoboos.adapter.DriverTruckAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddTransferChildBean
import com.eldabex.kachebaoboos.bean.AddTransferParentBean
import com.eldabex.kachebaoboos.bean.DriverInfoBean
import com.eldabex.kachebaoboos.bean.DriverTruckBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.PicInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickNoRepeat
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence
import kotlinx.android.synthetic.main.activity_driver_info.*

class DriverDetailActivity : BaseActivity() {

    // Read from the intent in onCreate and again in requestData; it falls back to 0 when the extra
    // is absent, and that 0 is still sent as the id.
    private var driverId = 0
    // These three are filled only by initUi, with null fields turned into "" so the joined city
    // text never contains "null".
    private var district = ""
    private var province = ""
    private var city = ""

    companion object {
        private const val ID = "id"

        /**
         * The caller's Int is stored under ID, the same key that onCreate and requestData read
         * back.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, DriverDetailActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    private fun initUi(infoBean: DriverInfoBean?) {
        // A null bean, which Gson returns for a null or empty response, leaves the screen as it
        // was.
        if (infoBean == null) return
        // This only hides the truck section title when the list is null or empty; the list is
        // still handed to the adapter.
        if (infoBean.list.isNullOrEmpty()) {
            titleExaminell.visibility = View.GONE
        }
        truckAdapter.setNewData(infoBean.list)

        val info = infoBean.driverinforBaseRes
        // The listeners are set again on every call, so each refresh from onStart replaces them
        // with closures over the latest bean.
        picInfoView.clickNoRepeat {
            PicInfoActivity.start(context = activity, data = infoBean.driverPhotoDto)
        }
        editInfoTv.clickNoRepeat {
            AddDriverActivity.start(context = this, driverId = info.id)
        }
        titleBar.rightClick {
            InviteCodeActivity.start(context = activity, invitationCode = info.invitationCode)
        }
        province = info.addressProvince ?: ""
        city = info.addressCity ?: ""
        district = info.addressArea ?: ""
        // For example, "A" + "" + "C" shows "AC" when the city is missing.
        cityView.text = (province + city + district)
        nameTv.text = info.driverName
        // Only driverSex 1 picks the girl icon; every other value shows the man icon.
        sexIv.setImageResource(if (info.driverSex == 1) R.drawable.ic_gender_icon_girl else R.drawable.ic_gender_icon_man)
        driverIdcredTv.text = info.driverIdcred
        driverPhoneNumberTv.text = info.driverPhoneNumber
        driverPhoneNumberTv.clickNoRepeat {
            PhoneUtil.dial(context = activity, phone = info.driverPhoneNumber)
        }
        driverBirthDateTv.text = info.driverBirthDate
        homeAddressTv.text = info.homeAddress
        receivAddressTv.text = info.receivAddress
        employmentUnitTv.text = info.employmentUnit

        driverSparePhoneTv.text = info.driverSparePhone

        monthlyIncomeDes.text = info.monthlyIncomeStatement
        monthlyIncomeTv.text = info.monthlyIncome

        monthlyExpenditureDes.text = info.monthlyExpenditureStatement
        monthlyExpenditureTv.text = info.monthlyExpenditure

        sourceGoodsTv.text = info.sourceGoods
        businessRouteTv.text = info.businessRoute
        otherSourcesIncomeTv.text = info.otherSourcesIncome
        // The grade arrives as a string; "1" through "5" each map to a fixed label, and any other
        // value, including null, gives empty text.
        val grade= when (info.grade) {
            "1" -> "极差"
            "2" -> "差"
            "3" -> "一般"
            "4" -> "良好"
            "5" -> "优秀"
            else -> ""
        }
        gradeTv.text = grade

        // The name and phone number go on two lines; a null field shows as the text null, because
        // that is how Kotlin string concatenation renders it.
        content1Tv.text = info.custServName + "\n" + info.custServPhoneNumber
    }

    private fun quaryDriverInfo() {
        // Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
        progressDialog.show()
        val hashMap = hashMapOf<String, Any>("id" to driverId)
        HttpManager.getInstance().post("https://service.example/api/driver/getById", hashMap, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val baseBean = Gson().fromJson<DriverInfoBean>(result, DriverInfoBean::class.java)
                initUi(baseBean)
            }
        })
    }

    // Both adapters exist from construction, so the response callbacks can call setNewData on
    // them; onCreate attaches them to their recyclers.
    val truckAdapter = DriverTruckAdapter()
    val adapter = DriverAccountAdapter()

    private fun requestData() {
        driverId = intent.getIntExtra(ID, 0)
        val map = HashMap<String, Any>()
        map["driverId"] = driverId
        HttpManager.getInstance().post("https://service.example/api/income/getListByUserId", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val beanCollective =
                    Gson().fromJson(result, AddTransferParentBean::class.java)
                val list = beanCollective!!.listBaseRes
                // The account section is visible only when there is at least one entry; a null or
                // empty list hides it.
                if (list.isNullOrEmpty()) {
                    accountInfoView.visibility = View.GONE
                } else {
                    accountInfoView.visibility = View.VISIBLE
                    adapter.setNewData(list)
                }
            }

            // A failed request leaves the account section in whatever state it had before.
            override fun onErr() {

            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_info)
        driverId = intent.getIntExtra(ID, 0)
        truckRecycler.adapter = truckAdapter

        initView()

        recycler.adapter = adapter

        // The item is cast to DriverTruckBean, and its id is passed on to the truck detail screen.
        truckAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as DriverTruckBean
            TruckManageDetailActivity.start(this, item.id)
        }
        // The token and user id are read once here, so the receipt links use the values from when
        // the activity was created.
        val uToken = Prefrence.utoken
        val userId = Prefrence.usrId
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as AddTransferChildBean
            // For example, with userId 7 and a receiptId of 12, the query ends in
            // userId=7&uToken=…&id=12.
            val url =
                "https://service.example/page/receivables/receivables_details.html?userId=$userId&uToken=$uToken&url=https://service.example&id=${item.receiptId}"
            WebActivity.start(this, "", url)
        }
    }

    override fun onStart() {
        super.onStart()
        // Running both requests in onStart, not onCreate, reloads the data each time the screen
        // returns to view, such as after editing in AddDriverActivity.
        quaryDriverInfo()
        requestData()
    }

    fun initView() {

    }
}
