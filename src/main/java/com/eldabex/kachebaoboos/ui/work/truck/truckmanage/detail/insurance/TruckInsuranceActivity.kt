/*
 * Shows the insurance records for a truck and/or trailer and lists which insurance types the
 * server flags for that vehicle. The ids and vehicle type arrive as intent extras from start, and
 * initView wires the tabs, the add menu and row clicks. requestData and getTruckFlag are two
 * independent network calls that feed the list and the flag text. Both run on every onResume and
 * again whenever a tab is tapped, and the tab choice is held in state.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CarInsuranceAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CarInsuranceBean
import com.eldabex.kachebaoboos.bean.CarInsuranceParentBean
import com.eldabex.kachebaoboos.bean.TruckInsurannceFlagUpdateBase
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.clicks
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_car_insurance.*

class TruckInsuranceActivity : BaseActivity() {

    // Starts at 1, meaning no tab has been tapped. allTv sets it to 2 and interestTv sets it to 3.
    // It decides which ids requestData sends and which id onResume passes to getTruckFlag.
    private var state = 1
    private var truckId = 0
    private var trailerId = 0
    private var driverId = 0
    var id = 0
    private val adapter by lazy {
        CarInsuranceAdapter()
    }

    // Inflated once with no parent and reused as the adapter's empty view whenever the server
    // returns no records.
    private val emptyView by lazy {
        LayoutInflater.from(this).inflate(R.layout.view_no_data, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_insurance)
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Reloading here means records added or changed on the add, setting or detail screens show
        // up on return.
        requestData()
        // On resume this queries the id matching the selected tab, or the only id passed in.
        getTruckFlag(if (state == 3 || truckId == 0) trailerId else truckId)

    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        truckId = intent.getIntExtra("truckId", 0)
        trailerId = intent.getIntExtra("trailerId", 0)
        driverId = intent.getIntExtra("driverId", 0)

        val vehicleType = intent.getIntExtra("vehicleType", 0)

        // The tab row only makes sense when both ids exist. With one id missing it stays hidden,
        // so state stays 1.
        if (truckId == 0 || trailerId == 0) {
            zhuGuaLl.visibility = View.GONE
        }

        recycler.adapter = adapter

        titleBar.settingClick {
            SettingCarInsuranceActivity.start(this, truckId, trailerId, driverId)
        }
        titleBar.addIconClick {

            // The options are rebuilt on each tap. The first option is offered only when
            // vehicleType is not 1.
            val list = mutableListOf<String>()
            if (vehicleType != 1) {
                list.add("新增交强险")
            }
            list.add("新增商业险")
            list.add("新增意外险")
            list.add("新增超赔险")
            list.add("新增货物险")
            list.add("新增雇主险")
            ListDialogUtil.show(this, list.toTypedArray()) {
                // The type is chosen by label, not position, because dropping the first option
                // shifts every position. For example, with vehicleType 1, position 0 is the second
                // label and still maps to type 2. The default of 1 covers the first label.
                val index = list[it]
                var insuranaceType = 1
                when (index) {
                    "新增商业险" -> {
                        insuranaceType = 2
                    }
                    "新增意外险" -> {
                        insuranaceType = 3
                    }
                    "新增超赔险" -> {
                        insuranaceType = 4
                    }
                    "新增货物险" -> {
                        insuranaceType = 5
                    }
                    "新增雇主险" -> {
                        insuranaceType = 6
                    }
                }
                AddCarInsuranceActivity.start(
                    this,
                    truckId,
                    trailerId,
                    driverId,
                    insuranaceType
                )
            }
        }

        // The detail screen gets the tapped row's insuranceType and record id, along with all
        // three ids.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as CarInsuranceBean
            CarInsuranceDetailActivity.start(
                this,
                truckId,
                trailerId,
                driverId,
                item.insuranceType,
                item.id
            )
        }

        allTv.clicks {
            allLineView.visibility = View.VISIBLE
            interestLineView.visibility = View.INVISIBLE
            allTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
            interestTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            // With state 2, requestData sends only truckId, matching the truck id used for the
            // flags here.
            state = 2
            requestData()
            getTruckFlag(truckId)
        }

        interestTv.clicks {
            interestTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
            allTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            allLineView.visibility = View.INVISIBLE
            interestLineView.visibility = View.VISIBLE
            // With state 3, requestData sends only trailerId, matching the flags queried for the
            // trailer.
            state = 3
            requestData()
            getTruckFlag(trailerId)
        }
    }

    fun requestData() {

        val params = HashMap<String, Any>()
        val trucks = mutableListOf<Int>()
        // The extras are read again on every call, which overwrites the fields with the values
        // from the launch intent.
        truckId = intent.getIntExtra("truckId", 0)
        trailerId = intent.getIntExtra("trailerId", 0)
        driverId = intent.getIntExtra("driverId", 0)

        // Traces: with state 2, or state 1 with both ids set, only truckId is sent. With state 3,
        // only trailerId is sent if it is nonzero. With state 1 and one id at 0, e.g. truckId 0
        // and trailerId 7, the list is [7].
        if (state != 2 && (truckId == 0 || trailerId == 0 || state == 3)) {
            if (state == 3) {
                if (trailerId != 0) {
                    trucks.add(trailerId)
                }
            } else {
                if (truckId != 0) {
                    trucks.add(truckId)
                }
                if (trailerId != 0) {
                    trucks.add(trailerId)
                }
            }

        } else {
            if (truckId != 0) {
                trucks.add(truckId)
            }
        }

        // The value is a list that can hold zero, one or two ids. It is empty when both extras are
        // 0.
        params["truckId"] = trucks
        params["driverId"] = driverId

        progressDialog.show()
        HttpManager.getInstance()
            .post("https://server.example/api/insurance/getListByTruckId", params, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val truck = Gson().fromJson<CarInsuranceParentBean>(
                        result,
                        CarInsuranceParentBean::class.java
                    )
                    // A non-empty result replaces all rows. An empty one clears the rows and
                    // attaches the shared empty view.
                    if (truck.list.isNotEmpty()) {
                        adapter.setNewData(truck.list)
                    } else {
                        adapter.setNewData(null)
                        adapter.emptyView = emptyView
                    }
                }

            })

    }

    //查询未购买的险种并显示
    fun getTruckFlag(id: Int) {

        val params = HashMap<String, Any>()

        params["id"] = id


        progressDialog.show()

        HttpManager.getInstance()
            .get("https://server.example/api/insurance/getTruckFlag", params, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val base = Gson().fromJson(
                        result,
                        TruckInsurannceFlagUpdateBase::class.java
                    )
                    // The label text is rebuilt only on success. Otherwise a toast is shown and
                    // the previous text stays.
                    if (base.isSuccess) {
                        // Each type whose flag equals 1 appends its label followed by the list
                        // separator.
                        var str = ""
                        if (base.businessFlag == 1) {
                            str += "商业险、"
                        }
                        if (base.crashFlag == 1) {
                            str += "意外险、"
                        }
                        if (base.overpayFlag == 1) {
                            str += "超赔险、"
                        }
                        if (base.goodsFlag == 1) {
                            str += "货物险、"
                        }
                        if (base.employerFlag == 1) {
                            str += "雇主险、"
                        }
                        // The trailing separator is cut off. If both business and goods flags are
                        // 1, two labels remain joined by one separator. If no flag is 1, the text
                        // is "-".
                        val res = if ("" != str) {
                            str.substring(0, str.length - 1)
                        } else {
                            "-"
                        }

                        typeInsuranceNoTv.text = res
                    } else {
                        ToastUtil.show("获取不买险种失败")
                    }
                }

            })
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"
        private const val DRIVERID_ID = "driverId"
        private const val VEHICLE_TYPE = "vehicleType"


        /**
         * The extras go under the same keys that initView and requestData read back. Missing
         * values default to 0 there.
         */
        fun start(
            context: Context,
            truckId: Int,
            trailerId: Int,
            driverId: Int,
            vehicleType: Int
        ) {
            val intent = Intent(context, TruckInsuranceActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVERID_ID, driverId)
            intent.putExtra(VEHICLE_TYPE, vehicleType)
            context.startActivity(intent)
        }
    }
}
