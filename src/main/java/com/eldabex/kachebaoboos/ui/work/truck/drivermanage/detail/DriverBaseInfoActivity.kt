/*
 * Shows one driver's profile, trucks and receivables, looked up by the integer id carried in the
 * launching intent. `start` puts that id in the intent, and onCreate reads it and attaches both
 * adapters and their click handlers. Every onStart then sends two POST requests: one for the
 * driver record and one for the income list. The driver response is parsed with Gson and handed to
 * initUi, which fills the truck list, rebuilds the label/value rows and wires the edit, history,
 * more-menu, dial and ID-photo actions. The income response shows or hides the account section and
 * feeds the account adapter.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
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
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.DriverBaseInfoPop
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.historyinfo.DriverHistoryActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

import kotlinx.android.synthetic.main.activity_driver_info2.*

class DriverBaseInfoActivity : BaseActivity() {

    val truckAdapter = DriverTruckAdapter()
    val adapter = DriverAccountAdapter()
    // Read from the intent extra in onCreate and again in requestData; it stays 0 when the extra
    // is missing.
    private var driverId = 0
    // Rebuilt on each initUi call, so the popup carries the id and invitation code of the latest
    // response. It stays null until the first driver response arrives, and the title-bar handler
    // is only registered then.
    var morePop: DriverBaseInfoPop? = null
    // Reused list of label/value pairs. It is cleared before each rebuild so that repeated onStart
    // refreshes do not append duplicate rows.
    private val data: ArrayList<InfoBean> by lazy {
        ArrayList<InfoBean>()
    }

    private val inflate: LayoutInflater by lazy {
        LayoutInflater.from(
            this
        )
    }

    // A null bean, such as Gson returns for a null or empty result, leaves the screen as it was.
    private fun initUi(bean: DriverInfoBean?) {
        if (bean == null) return
        // With no trucks, the section title is hidden and the adapter's rows are cleared.
        if (bean?.list.isNullOrEmpty()) {
            titleExaminell.visibility = View.GONE
            truckAdapter.setNewData(null)
        } else {
            titleExaminell.visibility = View.VISIBLE
            truckAdapter.setNewData(bean.list)
        }
        val response = bean.driverinforBaseRes
        // Handlers are reassigned on every call, so they use the id from the newest response
        // rather than driverId from the intent.
        editInfoTv.click {
            AddDriverBaseInfoActivity.start(this, true, response.id)
        }
        morePop = DriverBaseInfoPop(this, response.id, response.invitationCode)
        titleBar.moreClick {
            morePop!!.showPopupWindow()
        }

        historyInfoTv.click {
            DriverHistoryActivity.start(this, response.id)
        }
        data.clear()


        data.add(InfoBean("姓名", response.driverName))
        data.add(InfoBean("别称", response.driverAlias))
        // driverSex 1 picks the first label; any other value, including a missing one, picks the
        // second. The gender icon below uses the same rule.
        data.add(InfoBean("性别", if (response.driverSex == 1) "女" else "男"))
        data.add(InfoBean("民族", response.antion))
        data.add(InfoBean("出生日期", response.driverBirthDate))
        data.add(InfoBean("身份证号", response.driverIdcred))
        data.add(InfoBean("身份证地址", response.homeAddress))
        data.add(InfoBean("现居住地址", response.receivAddress))
        data.add(InfoBean("签证机关", response.idcardIssuingOrgan))
        data.add(InfoBean("有效期", response.idcardValidityPeriod))
        data.add(InfoBean("手机号", response.driverPhoneNumber))
        data.add(InfoBean("备用电话1", response.driverSparePhone))
        data.add(InfoBean("备用电话2", response.driverSparePhones))


        // grade is compared as the strings "1" to "5", mapped to five levels from worst to best;
        // any other value, null included, shows empty text.
        data.add(
            InfoBean(
                "客户级别", when (response.grade) {
                    "1" -> {
                        "极差"
                    }
                    "2" -> {
                        "差"
                    }
                    "3" -> {
                        "一般"
                    }
                    "4" -> {
                        "良好"
                    }
                    "5" -> {
                        "优秀"
                    }
                    else -> {
                        ""
                    }
                }
            )
        )

        // Clearing old rows first keeps the container in step with data. Without it, each onStart
        // would stack another full set of rows.
        llContainer.removeAllViews()
        data.forEachIndexed { index, infoBean ->
            var itemViewById =
                inflate.inflate(R.layout.item_driver_info, null)
            itemViewById.findViewById<TextView>(R.id.tvTitle).text = infoBean.title
            itemViewById.findViewById<TextView>(R.id.tvContent).text = infoBean.content
            llContainer.addView(itemViewById)
            // Only the three phone rows react to taps, and only when their content is not blank.
            // They are matched by label text, so changing one of those labels above also needs the
            // same change here.
            itemViewById.click {
                if (infoBean.title == "手机号" || infoBean.title == "备用电话1" || infoBean.title == "备用电话2") {
                    if (infoBean.content.isNotBlank()) {
                        PhoneUtil.dial(activity, infoBean.content)
                    }
                }
            }
        }

        nameTv.text = response.driverName
        sexIv.setImageResource(if (response.driverSex == 1) R.drawable.ic_gender_icon_girl else R.drawable.ic_gender_icon_man)
        driverIdcredTv.text = response.driverIdcred
        driverPhoneNumberTv.text = response.driverPhoneNumber
        // Header shortcut for the main number, with the same non-blank guard as the phone rows.
        driverPhoneNumberTv.click {
            if (!response.driverPhoneNumber.isNullOrBlank()) {
                PhoneUtil.dial(activity, response.driverPhoneNumber)
            }
        }
        // Opens the photo viewer with a one-item list; a blank URL makes the tap do nothing.
        frontView.click {
            if (!response.idcredPositivePhoto.isNullOrBlank()) {
                PhotoViewActivity.start(this, arrayListOf(response.idcredPositivePhoto))
            }
        }
        backView.click {
            if (!response.idcredOtherPhoto.isNullOrBlank()) {
                PhotoViewActivity.start(this, arrayListOf(response.idcredOtherPhoto))
            }
        }

        frontView.load(response.idcredPositivePhoto)
        backView.load(response.idcredOtherPhoto)
    }

    // Shows the progress dialog before posting and dismisses it in both onErr and onNext, so every
    // reply closes it. In onNext it is dismissed before parsing, so it closes even when initUi
    // returns early.
    private fun quaryDriverInfo() {
        progressDialog!!.show()
        val map = HashMap<String, Any>()
        // This request sends the key "id", while requestData sends "driverId"; both carry the same
        // intent value.
        map["id"] = driverId
        HttpClient
            .getInstance().post("https://app.fleet.example/api/driver/getById", map,
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog!!.dismiss()
                    }

                    override fun onNext(result: String?) {
                        progressDialog!!.dismiss()
                        val bean = Gson().fromJson(result, DriverInfoBean::class.java)
                        initUi(bean)
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_info2)
        driverId = intent.getIntExtra(ID, 0)
        truckRecycler.adapter = truckAdapter
        initView()
        recycler.adapter = adapter
        // A truck row opens the truck detail screen with that row's id; the cast expects the truck
        // adapter to hold DriverTruckBean items.
        truckAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DriverTruckBean
            TruckManageDetailActivity.start(this, item.id)
        }

        // Read once here, so the page opened on a tap uses the token and user id from when the
        // activity was created.
        val utoken = Prefrence.getUtoken()
        val userId = Prefrence.getUsrId()
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AddTransferChildBean
            // Query parameters are userId, uToken, a base url and the receiptId of the tapped row.
            val s =
                "https://app.fleet.example/page/receivables/receivables_details.html?userId=${userId}&uToken=${utoken}&url=https://app.fleet.example&id=${item.receiptId}"
            WebActivity.start(this, "", s)
        }
    }

    // No progress dialog is shown, and onErr does nothing, so on failure the account section keeps
    // whatever state it last had.
    private fun requestData() {
        driverId = intent.getIntExtra(ID, 0)
        val map = HashMap<String, Any>()
        map["driverId"] = driverId
        HttpClient
            .getInstance().post("https://app.fleet.example/api/income/getListByUserId", map,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        val bean = Gson().fromJson(result, AddTransferParentBean::class.java)
                        if (bean == null) throw NullPointerException()
                        val listBaseRes = bean.listBaseRes
                        // An empty or missing list hides both account views and clears the
                        // adapter. Otherwise the balance line shows moneySum and the list is
                        // replaced.
                        if (listBaseRes.isNullOrEmpty()) {
                            accountInfoView.visibility = View.GONE
                            totalAccoutTv.visibility = View.GONE
                            adapter.setNewData(null)
                        } else {
                            accountInfoView.visibility = View.VISIBLE
                            totalAccoutTv.visibility = View.VISIBLE
                            totalAccoutTv.text = "余额（元）：${bean.moneySum}"
                            adapter.setNewData(listBaseRes)
                        }
                    }

                    override fun onErr() {

                    }
                })
    }

    // Both requests run on every onStart, so returning from the edit or history screens reloads
    // the data. The two requests are independent and may finish in either order.
    override fun onStart() {
        super.onStart()
        quaryDriverInfo()
        requestData()
    }

    fun initView() {

    }

    companion object {
        private const val ID = "id"
        /**
         * Each launch goes through here so the id extra is set under the ID key that onCreate and
         * requestData read.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, DriverBaseInfoActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
