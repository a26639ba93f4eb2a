/*
 * Lets the user mark which insurance types a truck, and its trailer when there is one, will not
 * buy: it loads the current flags into checkboxes and posts the edited flags back. start packs
 * three ids into the intent, and onCreate reads them, hides two layouts when there is no trailer,
 * loads the flags and wires the save row. Both requests show progressDialog and dismiss it in each
 * callback. Flags are sent as 1 for checked and 0 for unchecked, and the "2" keys plus id2 are
 * used only when trailerId is above zero.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.TruckInsurannceFlagUpdateBase
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil

//本车不买险种设置
class SettingCarInsuranceActivity : BaseActivity() {
    /**
     * Sent as "id" in both requests and left at 0 when the extra is missing.
     */
    private var truckId = 0 //车辆id
    /**
     * 0 means no trailer; the layouts, the request keys and the trailer checkboxes all depend on
     * this value.
     */
    private var trailerId = 0 //挂车id
    private var driverId = 0 //人员id

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"
        private const val DRIVERID_ID = "driverId"
        /**
         * Callers pass all three ids; the activity reads them back under the same key constants.
         */
        fun start(context: Context, truckId: Int, trailerId: Int, driverId: Int) {
            val intent = Intent(context, SettingCarInsuranceActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVERID_ID, driverId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurance_setting)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        driverId = intent.getIntExtra(DRIVERID_ID, 0)
        // With no trailer, the guaLl and zhuLl layouts are hidden so that only the truck's
        // checkboxes stay visible.
        if (trailerId == 0) { //没有挂车
            findViewById<LinearLayout>(R.id.guaLl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.zhuLl).visibility = View.GONE
        }
        // The load runs asynchronously, so the checkboxes may still change after the save click is
        // wired.
        getTruckFlag()
        ClickUtil.clickWithTrigger(findViewById<LinearLayout>(R.id.postll)) {
            updateCrashFlag()
        }
    }

    //获取不买险种
    fun getTruckFlag() {
        // The trailer id goes out as "id2" only when it is positive, which lets the response carry
        // the "2" flags.
        val param = HashMap<String, Any>()
        param["id"] = truckId
        if (trailerId > 0) {
            param["id2"] = trailerId
        }
        progressDialog.show()
        HttpManager.getInstance().get("https://service.example/api/insurance/getTruckFlag2", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val base = Gson().fromJson(result, TruckInsurannceFlagUpdateBase::class.java)
                // Boxes are only ever set to checked, never cleared, so any flag other than 1
                // leaves the layout's own state; for example, crashFlag=1 with the rest 0 checks
                // only noYiWaiCB.
                if (base.isSuccess()) {
                    if (base.businessFlag == 1) findViewById<CheckBox>(R.id.noShangYeCB).isChecked =
                        true
                    if (base.crashFlag == 1) findViewById<CheckBox>(R.id.noYiWaiCB).isChecked = true
                    if (base.overpayFlag == 1) findViewById<CheckBox>(R.id.noChaoPeiCB).isChecked =
                        true
                    if (base.goodsFlag == 1) findViewById<CheckBox>(R.id.noHuoWuCB).isChecked = true
                    if (base.employerFlag == 1) findViewById<CheckBox>(R.id.noGuZhuCB).isChecked =
                        true

                    // Trailer checkboxes are read only when there is a trailer, matching the
                    // hidden layouts.
                    if (trailerId > 0) {
                        if (base.businessFlag2 == 1) findViewById<CheckBox>(R.id.noShangYeGuaCB).isChecked =
                            true
                        if (base.crashFlag2 == 1) findViewById<CheckBox>(R.id.noYiWaiGuaCB).isChecked =
                            true
                        if (base.overpayFlag2 == 1) findViewById<CheckBox>(R.id.noChaoPeiGuaCB).isChecked =
                            true
                        if (base.goodsFlag2 == 1) findViewById<CheckBox>(R.id.noHuoWuGuaCB).isChecked =
                            true
                        if (base.employerFlag2 == 1) findViewById<CheckBox>(R.id.noGuZhuGuaCB).isChecked =
                            true
                    }

                } else {
                    ToastUtil.show("获取不买险种失败")
                }
            }

            // On a network error the dialog closes without a toast, and the boxes keep their
            // layout state.
            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    /**
     * Reads every checkbox at click time, so a save made before the load finishes sends the
     * layout's defaults.
     */
    private fun updateCrashFlag() {
        val param = HashMap<String, Any>()
        param["id"] = truckId
        // Each checked box becomes 1 and each unchecked one 0; with only noShangYeCB ticked,
        // businessFlag=1 and the other four are 0.
        param["businessFlag"] = if (findViewById<CheckBox>(R.id.noShangYeCB).isChecked) 1 else 0
        param["crashFlag"] = if (findViewById<CheckBox>(R.id.noYiWaiCB).isChecked) 1 else 0
        param["overpayFlag"] = if (findViewById<CheckBox>(R.id.noChaoPeiCB).isChecked) 1 else 0
        param["goodsFlag"] = if (findViewById<CheckBox>(R.id.noHuoWuCB).isChecked) 1 else 0
        param["employerFlag"] = if (findViewById<CheckBox>(R.id.noGuZhuCB).isChecked) 1 else 0
        // Without a trailer, neither id2 nor any "2" flag is sent, only the truck's five flags.
        if (trailerId > 0) {
            param["id2"] = trailerId
            param["businessFlag2"] =
                if (findViewById<CheckBox>(R.id.noShangYeGuaCB).isChecked) 1 else 0
            param["crashFlag2"] = if (findViewById<CheckBox>(R.id.noYiWaiGuaCB).isChecked) 1 else 0
            param["overpayFlag2"] =
                if (findViewById<CheckBox>(R.id.noChaoPeiGuaCB).isChecked) 1 else 0
            param["goodsFlag2"] = if (findViewById<CheckBox>(R.id.noHuoWuGuaCB).isChecked) 1 else 0
            param["employerFlag2"] =
                if (findViewById<CheckBox>(R.id.noGuZhuGuaCB).isChecked) 1 else 0
        }
        progressDialog.show()
        HttpManager.getInstance().post("https://service.example/api/insurance/updateTruckFlag2", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val responseBaseBean = Gson().fromJson(result, BaseBean::class.java)
                if (responseBaseBean.isSuccess()) {
                    ToastUtil.show("保存成功")
                    // The screen closes only on success; a failed save keeps it open so the user
                    // can retry.
                    finish()
                } else {
                    ToastUtil.show("保存失败")
                }
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }
}
