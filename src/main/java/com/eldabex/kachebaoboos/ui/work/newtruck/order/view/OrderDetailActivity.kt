/*
 * Shows one vehicle order: it fetches the order by the number passed in the intent, parses the
 * JSON reply with Gson into OrderDetailData, and hands it to update(), which fills every section
 * of the screen. update() sorts the order's commodity list by vehicleCategory, then builds the
 * status header, deposit rows, vehicle rows, customer fields, payment views, customer pictures and
 * approval list in that order. The payment section writes order-level totals into the commodity
 * objects themselves, so it has to run after the deposit and vehicle sections, which still need
 * each item's original vehicleCategory. The isNewOrder flag hides the approval section and the
 * voucher views.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BasePictureAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.GridImageAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.order.adapter.ApprovalAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.ApprovalInfo
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.OrderDetailData
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.divider.GridSpacingItemDecoration
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import kotlinx.android.synthetic.main.activity_business_order_detail.*
import kotlinx.android.synthetic.main.item_general_report_child.view.*

class OrderDetailActivity : BaseActivity() {

    // Shared approval list adapter; update() attaches it to rcvApproval only when approval
    // information is present and the order is not new.
    private val adapter: ApprovalAdapter by lazy { ApprovalAdapter() }

    // Read once from the launch intent under the key "orderNumber" that start() writes, and sent
    // as the only request parameter.
    private val orderNumber: String by lazy { intent.getStringExtra("orderNumber") }

    // False unless start() was called with isNewOrder = true; when true, update() hides the
    // approval section and the voucher views.
    private val isNewOrder: Boolean by lazy { intent.getBooleanExtra("isNewOrder", false) }

    companion object {
        /**
         * Launch helper that puts the order number and the new-order flag into the intent under
         * the same keys the lazy fields read.
         */
        fun start(context: Context, orderNo: String, isNewOrder: Boolean = false) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderNumber", orderNo)
            intent.putExtra("isNewOrder", isNewOrder)
            context.startActivity(intent)
        }
    }

    // The layout must be set before request(), because the progress dialog and the response
    // handler both touch its views.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_order_detail)
        request()
    }

    /**
     * 倒计时
     */
    private fun countDown(): String {

        // Asks TimeUtils for the span between now and the zero-clock timestamp, with precision
        // argument 3, as a dash-separated string.
        val time = TimeUtils.getFitTimeSpanByNow(
            TimeUtils.getZeroClockTimestamp(), 3
        )
        // Pads a two-part result with a leading "0-" so index 1 always holds the second-largest
        // unit. For example, "5-30" becomes "0-5-30", and the status "5" branch then reads
        // split[0] = "0" and split[1] = "5". Results with no dash, or with more than one, are
        // returned unchanged.
        return (if (time.contains("-") && time.split("-").size == 2) "0-$time" else time)
    }

    private fun voucher(photo: ArrayList<String>) {
        // Builds a 5-column picture grid. Tapping an item opens PhotoViewActivity on the adapter's
        // list at the tapped position.
        val adapter = GridImageAdapter(this, true, photo.size)
        rcvVoucher.layoutManager = GridLayoutManager(this, 5)
        rcvVoucher.adapter = adapter
        adapter.setList(photo)

        // Adds 5-column spacing of 30 with no outer edge; each call adds another decoration to
        // rcvVoucher.
        val itemDecoration = GridSpacingItemDecoration(5, 30, false)
        rcvVoucher.addItemDecoration(itemDecoration)

        adapter.addItemClickListener(object :
            GridImageAdapter.ItemClickListener {
            override fun onItemClick(adapterPosition: Int, list: ArrayList<String>) {
                PhotoViewActivity.start(this@OrderDetailActivity, list, adapterPosition)
            }
        })
    }
    // Shows or hides the voucher title, its divider and its grid together; with no argument, all
    // three become GONE.
    private fun voucherVisible(isVisible: Boolean = false) {
        tvVoucher.visibility = if (isVisible) View.VISIBLE else View.GONE
        line2.visibility = if (isVisible) View.VISIBLE else View.GONE
        rcvVoucher.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 请求订单数据
     */
    fun request() {
        // The dialog is dismissed in both the error and the success callback, so a failed request
        // never leaves it showing.
        progressDialog.show()
        val params = HashMap<String, Any>()
        params["orderNumber"] = orderNumber
        HttpManager.getInstance().get("https://app.truckorder.example/api/carsOrder/selectOrderDetail", params, object : HttpCallBack() {

            override fun onErr() {
                progressDialog.dismiss()
            }

            // The raw body goes straight to Gson as OrderDetailData, and update() is then called
            // with the parsed object.
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val data = Gson().fromJson<OrderDetailData>(result, OrderDetailData::class.java)
                update(data)
            }
        })
    }

    /**
     * 刷新ui
     */
    @SuppressLint("SetTextI18n")
    fun update(data: OrderDetailData) {

        // An empty quotationId is passed on as 0; any other value goes through toInt().
        tvDetail.throttleClick {
            //订单详情
            OfferDetailActivity.start(
                this,
                if (data.quotationId.isNotEmpty()) data.quotationId.toInt() else 0,
                isOrder = true
            )
        }

        // Dials the phone number from the customer information block; the same number is shown in
        // tvPhone further down.
        tvCall.throttleClick {//电话
            PhoneUtil.dial(this, data.carsOrderCustomerInformation.phone)
        }

        // Copies the order number and confirms with a toast, whatever copy returns.
        tvCopy.throttleClick {//复制
            PhoneUtil.copy(this, data.orderNumber)
            ToastUtil.show("复制成功")
        }


        data?.let {
            // Sorts the commodities in place by their string category, so "1" items come before
            // "2" and "4". The deposit rows, vehicle rows and per-item payment views all follow
            // this order.
            it.carsOrderCommodityInformation?.sortBy { it.vehicleCategory }
            // Computed once, before the status switch; only the status "5" branch uses it.
            val countDown = countDown()

            // Each listed status sets its own label and colour on tvState; any other value leaves
            // tvState as the layout defines it.
            when (it.orderStatus) {
                "2" -> {
                    tvState.text = "未成交"
                    tvState.setTextColor(ContextCompat.getColor(this, R.color.color_FFA400))
                    gp.visibility = View.VISIBLE
                    // Status "2" clears the deposit container before refilling it, so rows are not
                    // stacked if the view is filled again.
                    llCarPlayContainer.removeAllViews()

                    // For paymentMethod "2", one combined deposit row is built from the
                    // order-level amounts, with the tag hidden. Any other method gets one tagged
                    // row per commodity.
                    if (data.paymentMethod == "2") {
                        val view = View.inflate(
                            this,
                            R.layout.item_deposit,
                            null
                        )
                        view.findViewById<TextView>(R.id.tvTag).visibility = View.GONE

                        // An empty depositCost shows as "0.00". The remaining amount comes from
                        // ArithUtil.sub on the deposit and the paid deposit.
                        view.findViewById<TextView>(R.id.tvDeposit).text = "定金：¥" + (if (data.depositCost.isNotEmpty()) data.depositCost else "0.00") + "("
                        view.findViewById<TextView>(R.id.tvSurplusDeposit).text = "剩余未付¥" + ArithUtil.sub(data.depositCost, data.payDepositCost)

                        llCarPlayContainer.addView(view)

                    } else {
                        it.carsOrderCommodityInformation?.forEach {
                            val view = View.inflate(
                                this,
                                R.layout.item_deposit,
                                null
                            )

                            // Category "1" and "2" items get their own tag. A category "4" item is
                            // tagged from the order-level vehicleCategory and first takes on the
                            // order's deposit figures. Any other category keeps the layout's tag.
                            when (it.vehicleCategory) {
                                "1" -> {
                                    view.findViewById<TextView>(R.id.tvTag).text = "主"
                                    view.findViewById<TextView>(R.id.tvTag).setBackgroundResource(R.drawable.shape_blue_radius_2)
                                }
                                "2" -> {
                                    view.findViewById<TextView>(R.id.tvTag).text = "挂"
                                    view.findViewById<TextView>(R.id.tvTag).setBackgroundResource(R.drawable.shape_ffa400_radius_2)
                                }

                                "4" -> {
                                    // These copies make the two text lines below show the
                                    // order-level deposit for a category "4" item instead of the
                                    // item's own.
                                    it.depositCost = data.depositCost
                                    it.payDepositCost = data.payDepositCost

                                    // If the order-level category is neither "1" nor "2", the tag
                                    // keeps its layout text and background.
                                    when (data.vehicleCategory) {
                                        "1" -> {
                                            view.findViewById<TextView>(R.id.tvTag).text = "主"
                                            view.findViewById<TextView>(R.id.tvTag).setBackgroundResource(R.drawable.shape_blue_radius_2)
                                        }
                                        "2" -> {
                                            view.findViewById<TextView>(R.id.tvTag).text = "挂"
                                            view.findViewById<TextView>(R.id.tvTag).setBackgroundResource(R.drawable.shape_ffa400_radius_2)
                                        }
                                    }
                                }
                            }

                            view.findViewById<TextView>(R.id.tvDeposit).text = "定金：¥" + (if (it.depositCost.isNotEmpty()) it.depositCost else "0.00") + "("
                            view.findViewById<TextView>(R.id.tvSurplusDeposit).text = "剩余未付¥" + ArithUtil.sub(it.depositCost, it.payDepositCost)

                            llCarPlayContainer.addView(view)
                        }

                    }
                }
                "3" -> {
                    tvState.text = "已退单"
                    tvState.setTextColor(ContextCompat.getColor(this, R.color.color_fb7171))
                }
                "6" -> {
                    tvState.text = "未通过"
                    tvState.setTextColor(ContextCompat.getColor(this, R.color.color_fb7171))
                }
                "7" -> {
                    tvState.text = "已过期"
                    tvState.setTextColor(ContextCompat.getColor(this, R.color.textGrayNomarl))
                }
                "5" -> {
                    tvState.text = "待审批"
                    tvState.setTextColor(ContextCompat.getColor(this, R.color.color_FFA400))
                    // Only shown when the span string is non-empty; it is split on "-", and its
                    // first two parts fill the order_detail_time template, rendered as HTML.
                    if (countDown.isNotEmpty()) {
                        val split = countDown.split("-")
                        tvTime.text =
                            Html.fromHtml(resources.getString(R.string.order_detail_time, split[0], split[1]))
                    }
                }
                "1" -> {
                    //订单已成交
                    val successIcon =
                        resources.getDrawable(R.drawable.icon_order_success)
                    tvState.text = "订单已成交"
                    // Puts the success icon at the start of the status text, using the icon's own
                    // size as its bounds.
                    tvState.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null)
                    tvState.setTextColor(ContextCompat.getColor(this, R.color.green))
                }
            }


            /**
             * 车辆信息
             */

            llCar.removeAllViews()

            // llCar is cleared just above, then gets one child per commodity in sorted order. This
            // runs before the payment section below clears category "4" values.
            it.carsOrderCommodityInformation?.forEach {
                val child = View.inflate(
                    this,
                    R.layout.item_general_report_child,
                    null
                )

                // Tag rules match the deposit rows: category "4" falls back to the order-level
                // category, and anything else keeps the layout default.
                when (it.vehicleCategory) {
                    "1" -> {
                        child.tvMainTag.text = "主"
                        child.tvMainTag.setBackgroundResource(R.drawable.shape_blue_radius_2)
                    }
                    "2" -> {
                        child.tvMainTag.text = "挂"
                        child.tvMainTag.setBackgroundResource(R.drawable.shape_ffa400_radius_2)
                    }
                    "4" -> {
                        when (data.vehicleCategory) {
                            "1" -> {
                                child.tvMainTag.text = "主"
                                child.tvMainTag.setBackgroundResource(R.drawable.shape_blue_radius_2)
                            }
                            "2" -> {
                                child.tvMainTag.text = "挂"
                                child.tvMainTag.setBackgroundResource(R.drawable.shape_ffa400_radius_2)
                            }
                        }
                    }
                }

                // Mode "1" and "2" set the payment-type label and style; any other mode leaves the
                // layout's label as it is.
                when (it.mode) {
                    "1" -> {
                        child.tvPaymentType.text = "全款"
                        child.tvPaymentType.setTextColor(ContextCompat.getColor(this, R.color.green))
                        child.tvPaymentType.setBackgroundResource(R.drawable.shape_stroke_2dc888_radius)
                    }
                    "2" -> {
                        child.tvPaymentType.text = "贷款"
                        child.tvPaymentType.setBackgroundResource(R.drawable.shape_stroke_ffa400_radius)
                    }
                }

                child.tvMainVehicle.text = it.name

                // This is an order-level value, so each pass through the loop sets the same
                // result. With no commodities, tvPayType is never touched.
                when (data.paymentMethod) {
                    "1" -> tvPayType.text = "分开支付"
                    "2" -> tvPayType.text = "合并支付"
                    else -> tvPayType.visibility = View.GONE
                }

                llCar.addView(child)
            }


            /**
             * 客户信息
             */
            tvName.text = data.carsOrderCustomerInformation.name
            tvPhone.text = data.carsOrderCustomerInformation.phone

            // The order number, submitter and submission time come straight from the order's
            // top-level fields.
            tvOrderId.text = data.orderNumber//订单编号
            tvSubmitName.text = data.salesmanName//提交人
            tvSubmitTime.text = data.orderCreateTime//提交时间


            /**
             * 支付信息
             */
            llPayInfoContainer.removeAllViews()

            // For paymentMethod "2", only the first sorted commodity gets a payment view; it is
            // loaded with the order-level payment details, loan plan, deposit information and
            // totals.
            if (data.paymentMethod == "2") {
                val temp = it.carsOrderCommodityInformation?.subList(0, 1)

                temp?.forEach {
                    it.payDetails = data.payDetails
                    it.loanRepaymentPlanDetails = data.loanRepaymentPlanDetails
                    it.depositInformations = data.depositInformations

                    // The category is cleared before the tag is worked out. So when the
                    // order-level category is "3", this item's tag comes out as "" rather than
                    // from its former category.
                    it.vehicleCategory = ""
                    it.actualCostTotal = data.actualCostTotal
                    it.depositCostTotal = data.depositCostTotal
                    it.depositCost = data.depositCost
                    it.payDepositCost = data.payDepositCost

                    it.totalReceivable = data.totalReceivable//总应收金额

                    // Order category "1" or "2" tags every view the same way. Category "3" uses
                    // the item's own category, and anything else gives an empty tag.
                    val tag: String = when (data.vehicleCategory) {
                        "1" -> "主"
                        "2" -> "挂"
                        "3" -> {
                            when (it.vehicleCategory) {
                                "1" -> "主"
                                "2" -> "挂"
                                else -> ""
                            }
                        }
                        else -> ""
                    }

                    // Each payment view gets the tag, the order's payment method and the
                    // commodity, now holding any copied totals, through setData, and is then added
                    // to the cleared container.
                    val payInfo = OrderPayInfoView(this)
                    payInfo.setData(tag,data.paymentMethod, it)
                    llPayInfoContainer.addView(payInfo)
                }

            } else {
                // Separate payment: every commodity gets its own view, but only category "4" items
                // are overwritten with the order-level details and totals.
                it.carsOrderCommodityInformation?.forEach {
                    if (it.vehicleCategory == "4") {
                        it.payDetails = data.payDetails
                        it.loanRepaymentPlanDetails = data.loanRepaymentPlanDetails
                        it.depositInformations = data.depositInformations

                        // Clearing the category here means a former "4" item gets an empty tag
                        // when the order-level category is "3". Items of category "1" or "2" keep
                        // their own tags.
                        it.vehicleCategory = ""
                        it.actualCostTotal = data.actualCostTotal
                        it.depositCostTotal = data.depositCostTotal
                        it.depositCost = data.depositCost
                        it.payDepositCost = data.payDepositCost

                        it.totalReceivable = data.totalReceivable//总应收金额
                    }

                    val tag: String = when (data.vehicleCategory) {
                        "1" -> "主"
                        "2" -> "挂"
                        "3" -> {
                            when (it.vehicleCategory) {
                                "1" -> "主"
                                "2" -> "挂"
                                else -> ""
                            }
                        }
                        else -> ""
                    }

                    val payInfo = OrderPayInfoView(this)
                    payInfo.setData(tag,data.paymentMethod, it)
                    llPayInfoContainer.addView(payInfo)

                }
            }


            /**
             * 客户凭证
             */
            if (data.customerUrls != null && data.customerUrls.isNotEmpty()) {
                // A new BasePictureAdapter is made on each update; the customer section is visible
                // only when customerUrls is non-null and non-empty, and hidden otherwise.
                val adapter = BasePictureAdapter()
                recycler.adapter = adapter
                adapter.setNewData(data.customerUrls)
                customerView.visibility = View.VISIBLE
                customerTitleTv.text = "客户凭证"
            } else {
                customerView.visibility = View.GONE
            }

            /**
             * 审批信息
             */
            if (!isNewOrder) {
                // A null approval list hides the approval title, its line, its list and its
                // divider, so no empty section is shown.
                if (data.orderApprovalInformations == null) {//暂无审批信息
                    tvApproval.visibility = View.GONE
                    line1.visibility = View.GONE
                    rcvApproval.visibility = View.GONE
                    diver1.visibility = View.GONE
                } else {
                    // Reuses the shared lazy adapter, so calling update() again replaces its data
                    // instead of creating another adapter.
                    rcvApproval.adapter = adapter
                    val approvalList = ArrayList<ApprovalInfo>()
                    data.orderApprovalInformations.forEach {
                        // Only approvals with status "0", "1" or "2" are listed; any other status
                        // is dropped from the display.
                        if (it.status == "0" || it.status == "1" || it.status == "2") {
                            approvalList.add(it)
                        }
                    }
                    adapter.setNewData(approvalList)
                }
            } else { //新增订单 隐藏审批信息
                // New orders hide the whole approval section, then call voucherVisible() with its
                // default false to hide the voucher title, divider and grid as well.
                tvApproval.visibility = View.GONE
                line1.visibility = View.GONE
                rcvApproval.visibility = View.GONE
                diver1.visibility = View.GONE
                //View不显示
                voucherVisible()
            }
        }
    }
}
