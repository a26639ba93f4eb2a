/*
 * Shows a vehicle's licence cards, fetched from the server and fetched again every time the screen
 * starts. The launching call passes a truck id and a trailer id as extras. initView reads them and
 * picks which of two sections (main truck, normal truck) to show from StaticUtil.TRUCK_TYPE.
 * onStart calls requestData, and a successful reply goes to updateUI, which binds each licence
 * into its card, hides cards with no named licence and wires the operation toggle and the card
 * clicks. licenceTypeMap is the state shared between that binding pass and the click handlers,
 * which read it when clicked.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.CredentialsBean
import com.eldabex.kachebaoboos.bean.CredentialsParentBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add.AddDrivingLicenseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add.AddOperatingLicenseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.detail.CredentialsDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_credentials2.*

class CredentialsActivity : BaseActivity() {

    // TRUCK_ID and TRAILER_ID are intent extra keys; ID is the key of the request body sent by
    // requestData.
    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILER_ID = "trailerId"
        private const val ID = "id"

        /**
         * Either id may be 0; requestData uses truckId when it is non-zero and falls back to
         * trailerId otherwise.
         */
        fun start(context: Context, truckId: Int, trailerId: Int) {
            val intent = Intent(context, CredentialsActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILER_ID, trailerId)
            context.startActivity(intent)
        }
    }

    // The single id sent to the server; requestData and the operation toggle both recompute it
    // from truckId and trailerId.
    var id: Int = 0
    private var trailerId = 0
    private var truckId = 0

    private val searchHashMap = HashMap<String, Any>()


    // Both arrays are indexed by a licence's state, so state must be 0, 1 or 2 or the lookup
    // throws.
    private val drivelicenseStateDraw = arrayOf(R.drawable.driverlicense_n,
            R.drawable.driverlicense_overdue, R.drawable.driverlicense_has_overdue)

    private val operatelicenseStateDraw = arrayOf(R.drawable.operatelices_n,
            R.drawable.operatelices_overdue, R.drawable.operatelices_hasoverdue)

    // Keys "1" to "4" are licence types. Each updateUI refills every key with a blank bean before
    // binding, so the !! lookups below always find a bean, even for types the server did not
    // return.
    private var licenceTypeMap = HashMap<String, CredentialsBean?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credentials2)
        initView()

    }

    // Requesting here rather than in onCreate repeats the fetch whenever the activity returns to
    // the foreground, for example after an add or detail screen opened from a card finishes.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    private fun initView() {
        // 0 shows only the main section, 1 only the normal section, and 2 both; any other value
        // keeps the layout's defaults. updateUI later checks these visibilities to decide which
        // cards to check and toggle.
        when (StaticUtil.TRUCK_TYPE) {
            0 -> {
                mainTruckLL.visibility = View.VISIBLE
                normalTruckLL.visibility = View.GONE
            }

            1 -> {
                mainTruckLL.visibility = View.GONE
                normalTruckLL.visibility = View.VISIBLE
            }

            2 -> {
                mainTruckLL.visibility = View.VISIBLE
                normalTruckLL.visibility = View.VISIBLE
            }
        }
        // Missing extras read as 0.
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
    }

    //获取车辆证件信息
    private fun requestData() {
        val map = HashMap<String, Any>()
        // With truckId 0 and trailerId 57, id becomes 57.
        id = if (truckId != 0) {
            truckId
        } else {
            trailerId
        }
        map[ID] = id
        // Only a reply with isSuccess reaches updateUI; failed or unsuccessful calls change
        // nothing on screen.
        HttpClient.getInstance().post("https://api.truckfleet.example/api/license/getLicence", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean1 = Gson().fromJson(result, CredentialsParentBean::class.java)
                if (bean1.isSuccess) {
                    updateUI(bean1)
                }
            }

            override fun onErr() {}
        })
    }

    private fun updateUI(bean: CredentialsParentBean) {

        // Reset on every call, so a licence removed on the server does not linger from the
        // previous fetch.
        licenceTypeMap.put("1", CredentialsBean())
        licenceTypeMap.put("2", CredentialsBean())
        licenceTypeMap.put("3", CredentialsBean())
        licenceTypeMap.put("4", CredentialsBean())

        // All four cards start hidden; the loop below shows only the types actually returned.
        mainOperateLicenseLL.visibility = View.GONE
        maindriverLicenseLL.visibility = View.GONE
        noramlOperateLicenseLL.visibility = View.GONE
        normaldriverLicenseLL.visibility = View.GONE

        //是否运营
        needLicenceRb.isChecked = (bean.operationFlag == 0)
        // Flag 0 checks needLicenceRb and 1 checks noneedLicenceRb; any other value checks
        // neither. With flag 1 the operating-licence frames are hidden.
        noneedLicenceRb.isChecked = (bean.operationFlag == 1)
        if (bean.operationFlag == 1) {
            mainOperateLicenseFL.visibility = View.GONE
            normaloperateLicenseFL.visibility = View.GONE
        }

        // Registered after isChecked is set above, so setting the state from the reply does not
        // post an update. Checking shows and unchecking hides the operating-licence frame of each
        // visible section, then posts flag 0 for checked or 1 for unchecked under the key
        // "truckId", even when the id came from trailerId.
        needLicenceRb.setOnCheckedChangeListener { _, isChecked ->
            val map = HashMap<String, Any>()
            id = if (truckId != 0) {
                truckId
            } else {
                trailerId
            }
            if (mainTruckLL.visibility == View.VISIBLE) {
                mainOperateLicenseFL.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            if (normalTruckLL.visibility == View.VISIBLE) {
                normaloperateLicenseFL.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            map["truckId"] = id
            map["operationFlag"] = if (isChecked) 0 else 1
            HttpClient.getInstance().post("https://api.truckfleet.example/api/truck/updateOperationFlag", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val bean1 = Gson().fromJson(result, BaseBean::class.java)
                    if (bean1.isSuccess) {
                        ToastUtil.show("修改成功")
                    } else {
                        ToastUtil.show("修改失败")
                    }
                }

                override fun onErr() {}
            })
        }

        // Types "1" (operating) and "2" (driving) fill the main section, "3" (operating) and "4"
        // (driving) the normal one; other types are skipped. If a type repeats, the later entry
        // overwrites both the map slot and the texts.
        for (bean1 in bean.truckLicenceListBaseList) {
            when (bean1.licenceType) {
                "1" -> {
                    mainOperateLicenseLL.visibility = View.VISIBLE
                    licenceTypeMap.put("1", bean1)
                    // A null or empty plate number shows a placeholder instead.
                    mainTruckNameTv1.text = if (bean1.plateNumber.isNullOrEmpty()) "暂无车牌号" else bean1.plateNumber
                    registerDateTv1.text = bean1.dateBegin
                    endTimeTv1.text = bean1.dateEnd
                    mainOperateLicenseLL.setBackgroundResource(operatelicenseStateDraw[bean1.state])
                }
                "2" -> {
                    maindriverLicenseLL.visibility = View.VISIBLE
                    licenceTypeMap.put("2", bean1)
                    mainTruckNameTv.text = if (bean1.plateNumber.isNullOrEmpty()) "暂无车牌号" else bean1.plateNumber
                    registerDateTv.text = bean1.dateBegin
                    endTimeTv.text = bean1.dateEnd
                    maindriverLicenseLL.setBackgroundResource(drivelicenseStateDraw[bean1.state])
                }
                "3" -> {
                    noramlOperateLicenseLL.visibility = View.VISIBLE
                    licenceTypeMap.put("3", bean1)
                    normalTruckNameTv1.text = if (bean1.plateNumber.isNullOrEmpty()) "暂无车牌号" else bean1.plateNumber
                    registerDateTv3.text = bean1.dateBegin
                    endTimeTv3.text = bean1.dateEnd
                    noramlOperateLicenseLL.setBackgroundResource(operatelicenseStateDraw[bean1.state])
                }
                "4" -> {
                    normaldriverLicenseLL.visibility = View.VISIBLE
                    licenceTypeMap.put("4", bean1)
                    normalTruckNameTv.text = if (bean1.plateNumber.isNullOrEmpty()) "暂无车牌号" else bean1.plateNumber
                    registerDateTv2.text = bean1.dateBegin
                    endTimeTv2.text = bean1.dateEnd
                    normaldriverLicenseLL.setBackgroundResource(drivelicenseStateDraw[bean1.state])
                }
            }
        }

        // A card whose bean has no name is hidden again, even if the server returned it; slots
        // still holding blank beans are hidden the same way. Only cards in visible sections are
        // checked.
        if (mainTruckLL.visibility == View.VISIBLE) {
            if (licenceTypeMap["1"]!!.name.isNullOrEmpty()) {
                mainOperateLicenseLL.visibility = View.GONE
            }
            if (licenceTypeMap["2"]!!.name.isNullOrEmpty()) {
                maindriverLicenseLL.visibility = View.GONE
            }
        }

        if (normalTruckLL.visibility == View.VISIBLE) {
            if (licenceTypeMap["3"]!!.name.isNullOrEmpty()) {
                noramlOperateLicenseLL.visibility = View.GONE
            }
            if (licenceTypeMap["4"]!!.name.isNullOrEmpty()) {
                normaldriverLicenseLL.visibility = View.GONE
            }
        }

        // A blank name opens the add screen, with true meaning the main section; otherwise the
        // detail screen opens with that bean's type and id. The map is read at click time, so the
        // newest reply is used.
        ClickUtil.onClick(maindriverLicenseFL) {
            if (licenceTypeMap["2"]!!.name.isNullOrEmpty()) {
                AddDrivingLicenseActivity.start(this@CredentialsActivity, true)
            } else {
                CredentialsDetailActivity.start(activity, licenceTypeMap["2"]!!.type, licenceTypeMap["2"]!!.id)
            }
        }

        // Same rule for the main operating licence, slot "1".
        ClickUtil.onClick(mainOperateLicenseFL) {
            if (licenceTypeMap["1"]!!.name.isNullOrEmpty()) {
                AddOperatingLicenseActivity.start(this@CredentialsActivity, true)
            } else {
                CredentialsDetailActivity.start(activity, licenceTypeMap["1"]!!.type, licenceTypeMap["1"]!!.id)
            }
        }

        // Normal section: false is passed to the add screen, and slot "3" is used.
        ClickUtil.onClick(normaloperateLicenseFL) {
            if (licenceTypeMap["3"]!!.name.isNullOrEmpty()) {
                AddOperatingLicenseActivity.start(this@CredentialsActivity, false)
            } else {
                CredentialsDetailActivity.start(activity, licenceTypeMap["3"]!!.type, licenceTypeMap["3"]!!.id)
            }
        }

        // Normal section driving licence, slot "4", again with false.
        ClickUtil.onClick(normaldriverLicenseFL) {
            if (licenceTypeMap["4"]!!.name.isNullOrEmpty()) {
                AddDrivingLicenseActivity.start(this@CredentialsActivity, false)
            } else {
                CredentialsDetailActivity.start(activity, licenceTypeMap["4"]!!.type, licenceTypeMap["4"]!!.id)
            }
        }

    }

}
