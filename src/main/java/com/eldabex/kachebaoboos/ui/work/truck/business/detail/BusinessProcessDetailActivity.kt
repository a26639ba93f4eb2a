/*
 * Shows one business-processing record and its progress log, and lets the handler mark the record
 * finished. start() puts the record id and flags in the intent; onCreate reads them, sets the
 * close icon for notice launches and posts the detail query, whose successful response feeds
 * updateUI to fill the labels, colours and state icon. The progress list is paged through
 * requestData, which posts pageSize and pageNum with the same id and passes non-empty pages to
 * setData. The finish and add-progress buttons are wired only for states 3 and 4 when isMine is
 * false; a successful finish hides them and reloads both the detail and the list.
 */
package com.eldabex.kachebaoboos.ui.work.truck.business.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.EEOrderProgressAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EOrderDetailProgressBean
import com.eldabex.kachebaoboos.bean.OrderBusinessDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.business.add.AddBusinessProgressActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_businessprocess_detail.*

class BusinessProcessDetailActivity : ListBaseActivity<EOrderDetailProgressBean.ProgressDetailBean>() {

    companion object {
        private const val ID = "id"
        private const val IS_NOTICE = "isNotice"
        private const val IS_MINE = "isMine"

        /**
         * Holds the id from the most recent start() call; the queries send the intent extra
         * instead.
         */
        private var messageD = 0
        /**
         * Launch used for notice entries: the IS_NOTICE extra makes onCreate replace the title
         * bar's left icon with the close icon.
         */
        fun start(context: Context, id: Int, isMine: Boolean, isNotice: Boolean) {
            val starter = Intent(context, BusinessProcessDetailActivity::class.java)
                .putExtra(ID, id).putExtra(IS_MINE, isMine).putExtra(IS_NOTICE, isNotice)
            messageD = id
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(starter)
        }
        /**
         * Launch without IS_NOTICE, so onCreate reads it as false. NEW_TASK lets a non-activity
         * context start the screen, and CLEAR_TOP drops activities stacked above an existing
         * instance.
         */
        fun start(context: Context, id: Int, isMine: Boolean) {
            val starter = Intent(context, BusinessProcessDetailActivity::class.java)
                .putExtra(ID, id).putExtra(IS_MINE, isMine)
            messageD = id
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }

    // Read from the IS_MINE extra in onCreate; when it is true the add-progress and finish buttons
    // are never shown or bound.
    private var isMine = false

    private var intentId = 0

    // Indexed directly by businessState 1 to 6, with slot 0 as filler so the state number needs no
    // offset; for example, state 5 picks the sixth entry.
    private val costTypes =
        arrayOf("",
            "业务发起待审批",
            "业务发起已驳回",
            "待办理",
            "办理中",
            "已完结",
            "已撤回")

    // Parallels costTypes by index, so state 2 shows its label in #F73D3D; slot 0 is never read
    // because updateUI only accepts states 1 to 6.
    private val stateColors = arrayListOf(0, Color.parseColor("#FFA400"),
        Color.parseColor("#F73D3D"), Color.parseColor("#FB7171"), Color.parseColor("#FFA400"),
        Color.parseColor("#2DC888"), Color.parseColor("#8D71FF"))

    // Indexed by payState 1 to 3 with an unused slot 0; payStateColors parallels it, so payState 2
    // is drawn in #2ECB8A.
    private val payStates = arrayOf("", "未缴费", "已结清", "未结清")

    private val payStateColors =
        arrayListOf(0, Color.parseColor("#FF3B30"), Color.parseColor("#2ECB8A"), Color.parseColor("#FFA400"))

    private val builder by lazy { StringBuilder() }

    private val progressAdapter = EEOrderProgressAdapter()
    // Shows the button row and binds both click handlers; updateUI calls it for states 3 and 4,
    // and each call binds the handlers again. The add-progress screen gets the id from the detail
    // response, not the intent extra.
    private fun showProgressButtons(businessProcessingId: Int) {
        if (!isMine) {
            btnll.setVisibility(View.VISIBLE)
            ClickUtil.click(addProgressTv) {
                // 添加进度
                AddBusinessProgressActivity.start(this, businessProcessingId)
            }
            // Finishing goes through a confirm dialog, and only a positive answer (it is true)
            // posts the completion request.
            ClickUtil.click(finishProgressTv) {
                ListDialogUtil.show(
                    this, "确定已完成办理？", "", "确定", "取消"
                ) {
                    if (it) {
                        finishOrder()
                    }
                }
            }
        }
    }

    /**
     * 完成工单
     */
    fun finishOrder() {
        // Posts only the id extra. On success the button row is hidden first, then the detail is
        // fetched again and the progress list reloaded so the new state and record appear. A
        // failed response only shows a toast, and onErr does nothing.
        val map = HashMap<String, Any>()
        intentId = intent.getIntExtra(ID, 0)
        map["id"] = intentId
        HttpManager.getInstance()
            .post("https://app.service.example/api/businessProcessing/processingCompletion", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val gson = Gson()
                    val baseBean = gson.fromJson(
                        result,
                        BaseBean::class.java
                    )
                    if (baseBean.isSuccess) {
                        ToastUtil.show("操作成功")
                        btnll.setVisibility(View.GONE)
                        quaryData()
                        requestData()
                    } else ToastUtil.show("操作失败")
                }

                override fun onErr() {
                }

            })
    }


    /**
     * 查询工单明细详情
     */
    private fun quaryData() {
        val map = HashMap<String, Any>()
        intentId = intent.getIntExtra(ID, 0)
        // Sends intentId, the id extra carried by this screen's intent.
        map["id"] = intentId
        HttpManager.getInstance()
            .post("https://app.service.example/api/businessProcessing/selectBusinessProcessing", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val gson = Gson()
                    val orderBusinessDetailBean = gson.fromJson(
                        result,
                        OrderBusinessDetailBean::class.java
                    )
                    // Only a successful response reaches updateUI; a failed one leaves the screen
                    // unchanged and shows no message.
                    if (orderBusinessDetailBean.isSuccess) {
                        updateUI(orderBusinessDetailBean)
                    }
                }

                override fun onErr() {
                }

            })
    }

    // Numeric fields arrive as strings and are range-checked before use as indexes: a
    // businessState outside 1..6 or a payState outside 1..3 leaves those labels untouched. A
    // non-blank value that is not a number makes toInt throw NumberFormatException.
    private fun updateUI(detailBean: OrderBusinessDetailBean) {

        feeTitleNameTv.text = detailBean.businessName
        initiatorNameTv.text = detailBean.initiatorName
        conductPeopleNameTv.text = detailBean.conductPeopleName
        timeTv.text = detailBean.createTime
        remarkTv.text = detailBean.remark
        endDateTv.text = if (detailBean.endDate.isNullOrBlank()) { "-" } else detailBean.endDate
        // An endDateSate of "1" turns the date red; any other value keeps the view's current
        // colour.
        if ("1" == detailBean.endDateSate) {
            endDateTv.setTextColor(Color.parseColor("#F73D3D"))
        }
        if (!detailBean.businessState.isNullOrBlank() && detailBean.businessState.toInt() > 0
            && detailBean.businessState.toInt() < 7
        ) {
            stateTv.text = costTypes[detailBean.businessState.toInt()]
            stateTv.setTextColor(stateColors[detailBean.businessState.toInt()])
            // Every state gets its own icon, but only states 3 and 4 go on to offer the handler
            // buttons.
            if (detailBean.businessState.toInt() == 1) {
                val drawable: Drawable =
                    GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_shenp)!!
                stateIconTv.background = drawable
            } else if (detailBean.businessState.toInt() == 2) {
                val drawable: Drawable = GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_boh)!!
                stateIconTv.background = drawable
            } else if (detailBean.businessState.toInt() == 3) {
                showProgressButtons(detailBean.id)
                val drawable: Drawable = GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_dbl)!!
                stateIconTv.background = drawable
            } else if (detailBean.businessState.toInt() == 4) {
                showProgressButtons(detailBean.id)
                val drawable: Drawable = GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_blz)!!
                stateIconTv.background = drawable
            } else if (detailBean.businessState.toInt() == 5) {
                val drawable: Drawable = GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_bj)!!
                stateIconTv.background = drawable
            } else if (detailBean.businessState.toInt() == 6) {
                val drawable: Drawable = GlobalUtil.getDrawable(R.drawable.ic_dingd_icon_cx)!!
                stateIconTv.background = drawable
            }
        }
        if (!detailBean.payState.isNullOrBlank() && detailBean.payState.toInt() > 0 && detailBean.payState.toInt() < 4) {
            payStateTv.text = payStates[detailBean.payState.toInt()]
            payStateTv.setTextColor(payStateColors[detailBean.payState.toInt()])
        }
        // A null or empty plate or frame number is replaced in the bean itself with placeholder
        // text before display.
        if (detailBean.frameNumber == null || detailBean.frameNumber.length == 0) {
            detailBean.frameNumber = "暂无车辆识别代号"
        }
        if (detailBean.plateNumber == null || detailBean.plateNumber.length == 0) {
            detailBean.plateNumber = "暂无车牌号"
        }
        truckInfoTv.text = detailBean.plateNumber
        frameNumberTv.text = detailBean.frameNumber

        run {
            // With vehicleCategory "2", the Gua plate and frame replace the truck values in the
            // main rows. With "3", the truck values stay and the fuLl block is revealed for the
            // Gua values. Any other value shows only the truck values.
            when (detailBean.vehicleCategory) {
                "2" -> {
                    if (detailBean.frameNumberGua == null || detailBean.frameNumberGua.length == 0) {
                        detailBean.frameNumberGua = "暂无车辆识别代号"
                    }
                    if (detailBean.plateNumberGua == null || detailBean.plateNumberGua.length == 0) {
                        detailBean.plateNumberGua = "暂无车牌号"
                    }
                    truckInfoTv.text = detailBean.plateNumberGua
                    frameNumberTv.text = detailBean.frameNumberGua
                }
                "3" -> {
                    fuLl.setVisibility(View.VISIBLE)
                    if (detailBean.frameNumberGua == null || detailBean.frameNumberGua.length == 0) {
                        detailBean.frameNumberGua = "暂无车辆识别代号"
                    }
                    if (detailBean.plateNumberGua == null || detailBean.plateNumberGua.length == 0) {
                        detailBean.plateNumberGua = "暂无车牌号"
                    }
                    truckInfoGuaTv.text = detailBean.plateNumberGua
                    frameNumberGuaTv.text = detailBean.frameNumberGua
                }
            }
        }
        // Cleared first because updateUI runs again after finishOrder. The loop then joins the fee
        // names with 、 and adds no separator after the last one, so the names A, B and C give
        // A、B、C.
        builder.clear()
        detailBean.businessFeeDetailes?.forEach {
            if (detailBean.businessFeeDetailes.indexOf(it) == detailBean.businessFeeDetailes.size - 1) {
                builder.append(it.name)
            } else {
                builder.append(it.name + "、")
            }
        }
    }

    // The base class's adapter and the recycler's adapter are set to the same progressAdapter
    // instance.
    override fun initView() {
        adapter = progressAdapter
        progressRecycler.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_businessprocess_detail)
        // The extras are read before quaryData posts its request, so isMine is already set when
        // the response decides whether the buttons appear.
        isMine = intent.getBooleanExtra(IS_MINE, false)
        if (intent.getBooleanExtra(IS_NOTICE, false)) {
            titleBar.setLeftIcon(GlobalUtil.getDrawable(R.drawable.ic_nav_icon_close)!!)
        }
        quaryData()
    }

    // Pages the progress records for the intent's id, using the base class's num as page size and
    // page as page number.
    override fun requestData() {
        val map = HashMap<String, Any>()
        map["pageSize"] = num
        map["pageNum"] = page
        map["businessProcessingId"] = intent.getIntExtra(ID, 0)
        HttpManager.getInstance().post(
            "https://app.service.example/api/businessProcessing/pagerListBusinessProcessingRecord",
            map,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val gson = Gson()
                    val baseBean = gson.fromJson(result, EOrderDetailProgressBean::class.java)
                    if (baseBean.isSuccess) {
                        // An empty or failed page calls nothing, so the adapter keeps whatever it
                        // already held.
                        if (!baseBean.businessOrderProcessingRecordPageListData.isNullOrEmpty()) {
                            setData(baseBean.businessOrderProcessingRecordPageListData)
                        }
                    }
                }

                override fun onErr() {

                }
            })
    }
}
