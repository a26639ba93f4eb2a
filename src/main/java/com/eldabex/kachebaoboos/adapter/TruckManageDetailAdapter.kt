/*
 * Binds each truck detail menu entry to a row with its name and icon, and turns a tap on the row
 * into an action chosen by the entry's url string. Each item pairs a menu descriptor (bean: name,
 * ico, url) with a truck record (data), and the record's ids are passed to the screen that opens.
 * The archive entry asks for confirmation first, then posts through quary. On success it calls the
 * listener registered with setUpdateListener. A blank frame number blocks credentials and decides
 * between the add and info screens.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.TruckManageDetailParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.DriversAssociateListActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.CredentialsActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.TruckDepositActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.TruckFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.flow.FlowActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance.TruckInsuranceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.TruckLoanActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.maintenance.TruckTwoGradeMaintenanceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.EOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.ProtocolListActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk.RiskActivity

import com.tencent.bugly.beta.Beta

/**
 * Each row is one menu entry, and the action a tap takes depends on the entry's url, not on its
 * position in the list.
 */
class TruckManageDetailAdapter : RecyclerAdapter<TruckManageDetailParentBean>(R.layout.item_truckmanagedetail_list) {

    /**
     * Both holder and item are asserted non-null with !!, so a null from the adapter base throws
     * here.
     */
    override fun convert(holder: BaseViewHolder?, item: TruckManageDetailParentBean?) {
        holder!!.setText(R.id.titileNameTv, item!!.bean.name)

        GlideHelper.loadLogo(mContext, item.bean.ico, holder.getView<ImageView>(com.xiaoka.app.R.id.image))

        // The top image is hidden only for the truck-details entry while no frame number is
        // recorded, and is shown in every other case. For example, url /api/truck/getById with a
        // blank frameNumber hides it, and the same url with a non-blank one shows it.
        if (item.data.frameNumber.isNullOrBlank() && item.bean.url == "/api/truck/getById") {
            //未录车
            holder.setGone(R.id.topImage, true)
        } else if (!item.data.frameNumber.isNullOrBlank()) {
            holder.setGone(R.id.topImage, false)
        } else {
            holder.setGone(R.id.topImage, false)
        }
        holder.itemView.singleClick {
            when (item.bean.url) {
                "/api/license/getTrialPage" -> {
                    // A null or blank frame number stops here with a toast, and no credentials
                    // screen opens.
                    if (item.data.frameNumber.isNullOrBlank()) {
                        ToastUtil.show("请先完善车辆详情信息")
                        return@singleClick
                    }
                    CredentialsActivity.start(mContext, item.data.truckId, item.data.trailerId)
                }
                "/api/truck/updateFileFlag" -> {
                    // Only a fileFlag of 0 offers the archive dialog. Any other value just shows
                    // the already-archived toast, so the request cannot be sent again from here.
                    if (item.data.fileFlag == 0) {
                        ListDialogUtil.show(mContext, "确定车辆归档", "", "确定", "取消") {
                            if (it) {
                                // The request runs only when the dialog reports confirm (true);
                                // cancel does nothing.
                                quary(item.data.truckId, item.data.trailerId)
                            }
                        }
                    } else {
                        ToastUtil.show("车辆已归档")
                    }
                }
                "/api/protocol/getList" -> {
                    ProtocolListActivity.start(mContext, item.data.truckId, item.data.trailerId, item.data.driverId, item.data.truckNumber)
                }
                "/api/electronic/page" -> {
                    // The user token from Prefrence and the truck number are appended straight
                    // into the query string of the page that WebActivity shows.
                    WebActivity.start(mContext, "电子合同", "https://app.truckfleet.example/page/contract/list.html?&uToken=" + Prefrence.getUtoken() + "&businessNumber=" + item.data.truckNumber)
                }
                "/api/transferApply/pageList" -> {
                    WebActivity.start(mContext, "过户记录", "https://app.truckfleet.example/page/transfer/transfer_details.html?&uToken=" + Prefrence.getUtoken() + "&businessNumber=" + item.data.truckNumber)
                }
                "/api/vehicleQuotation/pagerList" -> {
                    EOrderActivity.start(mContext, item.data.truckId, item.data.trailerId, item.data.loss3YearSum)
                }
                "/api/truck/getById" -> {
                    // A blank frame number opens the add screen, and a non-blank one opens the
                    // info screen. Both take the ids held in StaticUtil, not the ones on
                    // item.data.
                    if (item.data.frameNumber.isNullOrBlank()) {
                        AddTruckActivity.start(mContext, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)
                    } else {
                        TruckInfoActivity.start(mContext, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)
                    }
                }
                "/api/truck/getTruckDriverById" -> {
                    // A truckId of 0 makes the trailer id go in its place. For example, truckId 0
                    // with trailerId 7 passes 7.
                    if (item.data.truckId != 0) {
                        DriversAssociateListActivity.start(mContext, item.data.driverId, item.data.truckId)
                    } else {
                        DriversAssociateListActivity.start(mContext, item.data.driverId, item.data.trailerId)
                    }
                }
                "/api/loss/page" -> {
                    RiskActivity.start(mContext, item.data.driverId, item.data.truckId, item.data.trailerId)
                }
                "/api/feetemplate/page" -> {
                    TruckFeeActivity.start(mContext, item.data.driverId, item.data.truckId, item.data.trailerId)
                }
                "/api/insurance/getListByTruckId" -> {
                    TruckInsuranceActivity.start(mContext, item.data.truckId, item.data.trailerId, item.data.driverId, item.data.vehicleType)
                }
                "/api/maintenance/page" -> {
                    TruckTwoGradeMaintenanceActivity.start(mContext, item.data.truckId, item.data.trailerId, item.data.driverId, item.data.truckNumber)
                }
                "/api/truckFlowingWaterController/pagerList" -> {
                    FlowActivity.start(mContext, item.data.truckId, item.data.trailerId)
                }
                "/api/feeDeposit/pagerList" -> {
                    TruckDepositActivity.start(mContext, item.data.truckId, item.data.trailerId)
                }
                "/api/feeLoan/pagerList" -> {
                    TruckLoanActivity.start(mContext, item.data.truckId, item.data.trailerId)
                }
                else -> {
                    // Any url not matched above runs Bugly's upgrade check instead of opening a
                    // screen.
                    Beta.checkUpgrade()
                }
            }
        }
    }

    /**
     * Posts an archive request whose truckId field holds a list of whichever ids are non-zero. For
     * example, (12, 0) sends [12], (12, 34) sends [12, 34], and (0, 0) sends an empty list.
     */
    fun quary(truckId: Int, trailerId: Int) {
        val parameters = HashMap<String, Any>()
        val intList = ArrayList<Int>()
        if (truckId != 0) {
            intList.add(truckId)
        }
        if (trailerId != 0) {
            intList.add(trailerId)
        }
        parameters["truckId"] = intList
        HttpHelper.getInstance().post("https://app.truckfleet.example/api/truck/updateFileFlag", parameters, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // The JSON reply is parsed into BaseBean only to read isSuccess; a failed result
                // gets no toast and no refresh.
                val response = Gson().fromJson(result, BaseBean::class.java)
                if (response.isSuccess) {
                    ToastUtil.show("车辆已归档")
                    // setUpdateListener must have been called before this point, since !! throws
                    // when the listener is null.
                    updateListener!!.invoke()
                }
            }

            // Errors are dropped here: no message is shown and no listener runs.
            override fun onErr() {

            }
        })


    }

    /**
     * Runs once after each successful archive request, and stays null until setUpdateListener sets
     * it.
     */
    private var updateListener: (() -> Unit)? = null

    fun setUpdateListener(listener: () -> Unit) {
        updateListener = listener
    }
}
