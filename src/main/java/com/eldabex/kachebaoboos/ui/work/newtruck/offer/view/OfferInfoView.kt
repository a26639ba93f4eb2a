/*
 * Renders one vehicle quotation scheme from a QuotationsVehicleDetails and lets the user jump
 * between its sections. setData is the entry point: it clears the shared nav list, then fills the
 * goods, insurance/service, car loan, cost, deposit, remarks and photo sections in that order.
 * Each section either hides its views or rebuilds them, and most append an OfferNavBean to list as
 * they go. show hands that list to an OfferInfoPop dropdown, and a pick in the pop comes back
 * through the listener set in init to scroll. scroll maps the title to a section header view and
 * scrolls the host activity to it, so setData must run before show for the pop to hold the current
 * sections.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.GridImageAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.QuotationsVehicleDetails
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.dialog.OfferInfoPop
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.view.XFlowLayout
import com.eldabex.kachebaoboos.view.divider.GridSpacingItemDecoration
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

/**
 * Inflating fragment_car_info with this view as root attaches the layout's children directly under
 * this LinearLayout, so every findViewById call here searches that tree.
 */
class OfferInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Although lazy, the pop is created during construction because init touches it to register
     * the click listener.
     */
    private val pop by lazy { OfferInfoPop(context) }

    /**
     * Nav entries, in the order setData adds them; each title string must match a case in scroll,
     * or picking it in the pop does nothing.
     */
    val list by lazy { arrayListOf<OfferNavBean>() }

    /**
     * Reused across setData calls and cleared only when index is 0, which is also the only time it
     * is written to tvType.
     */
    private val builder by lazy { StringBuilder() }

    init {
        LayoutInflater.from(context).inflate(R.layout.fragment_car_info, this)
        // Only the picked title is used; it is routed to scroll, which finds the matching header
        // and scrolls to it.
        pop.clickListener { name, _ -> scroll(name) }
    }

    /**
     * Deposit section: with no deposit entries the title and body are hidden; otherwise the body
     * is rebuilt from scratch and a nav entry is added.
     */
    private fun bond(data: QuotationsVehicleDetails) {
        val depositInformations = data.depositInformations
        if (depositInformations.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llBondTitle).visibility = GONE
            // Hidden section headers get an empty tag; the same is done for every hidden header in
            // this class.
            findViewById<LinearLayout>(R.id.llBondTitle).tag = ""
            findViewById<LinearLayout>(R.id.llBond).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.llBondTitle).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llBond).visibility = VISIBLE
            // Clearing first keeps a repeated setData from stacking a second copy of the section.
            findViewById<LinearLayout>(R.id.llBond).removeAllViews()
            // The nav id is 1 for vehicleCategory "1" and 2 for any other value, the same rule
            // every section uses.
            list.add(
                OfferNavBean(
                    if (data.vehicleCategory == "1") 1 else 2,
                    "保证金"
                )
            )
            // The container is inflated detached (null root), filled with one row per deposit, and
            // attached to llBond only at the end.
            val bondView = inflate(context, R.layout.view_offer_bond_container, null)
            bondView.findViewById<LinearLayout>(R.id.llBond).removeAllViews()
            // Each row shows the name and "¥" followed by the price text exactly as given, with no
            // "0.00" fallback.
            data.depositInformations?.forEach { information ->
                val bond = inflate(context, R.layout.view_offer_bond, null)
                bond.findViewById<TextView>(R.id.tvBondName).text = information.depositName
                bond.findViewById<TextView>(R.id.tvBondPrice).text = "¥${information.depositPrice}"
                bondView.findViewById<LinearLayout>(R.id.llBond).addView(bond)
            }
            // The total is inserted into the bond_prices string resource and parsed as HTML, so
            // the resource text can carry its own styling.
            bondView.findViewById<TextView>(R.id.tvBondPrices).text =
                Html.fromHtml(resources.getString(R.string.bond_prices, "¥${data.depositPriceTotal}"))
            findViewById<LinearLayout>(R.id.llBond).addView(bondView)
        }
    }

    /**
     * Car loan section, built the same way as the deposit section: hidden when there are no loan
     * entries, otherwise rebuilt with one row per entry plus a total.
     */
    private fun carLoan(data: QuotationsVehicleDetails) {
        val loanInformations = data.loanInformations
        if (loanInformations.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llCarLoanCostTitle).visibility = GONE
            findViewById<LinearLayout>(R.id.llCarLoanCostTitle).tag = ""
            findViewById<LinearLayout>(R.id.llCarLoanCost).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.llCarLoanCostTitle).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llCarLoanCost).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llCarLoanCost).removeAllViews()
            list.add(
                OfferNavBean(
                    if (data.vehicleCategory == "1") 1 else 2,
                    "车贷费用"
                )
            )
            val carLoanView = inflate(context, R.layout.view_offer_car_loan_container, null)
            carLoanView.findViewById<LinearLayout>(R.id.llCarLoan).removeAllViews()
            data.loanInformations.forEach { information ->
                val bond = inflate(context, R.layout.view_offer_car_loan, null)
                bond.findViewById<TextView>(R.id.tvLoanName).text = information.loanName
                bond.findViewById<TextView>(R.id.tvLoanPrices).text = "¥${information.loanPrice}"
                carLoanView.findViewById<LinearLayout>(R.id.llCarLoan).addView(bond)
            }
            // The total comes from loanMatterPriceTotal, the same value shown as the last row of
            // the mode "2" block in the cost section.
            carLoanView.findViewById<TextView>(R.id.tvCarLoanPrices).text =
                Html.fromHtml(resources.getString(R.string.car_loan_money, "¥${data.loanMatterPriceTotal}"))
            findViewById<LinearLayout>(R.id.llCarLoanCost).addView(carLoanView)
        }
    }

    /**
     * Cost summary: always shown and always added to the nav list. Labels and amounts sit in
     * paired multi-line TextViews, so row N of each name text must line up with row N of its price
     * text.
     */
    private fun cost(data: QuotationsVehicleDetails) {
        findViewById<LinearLayout>(R.id.llCostStatistics).removeAllViews()
        list.add(
            OfferNavBean(
                if (data.vehicleCategory == "1") 1 else 2,
                "费用统计"
            )
        )
        val cost = inflate(context, R.layout.view_offer_cost_statistics_container, null)
        val sb = StringBuilder()
        sb.append("商品费用合计\n")
        // In one-price mode the first column has two rows (goods, combined insurance/service);
        // otherwise it has three (goods, insurance, service).
        sb.append(if (data.insuranceServicePriceState == "1") "保险费/服务费一口价" else "保险费用合计\n")
        sb.append(if (data.insuranceServicePriceState == "1") "" else "服务费合计")
        cost.findViewById<TextView>(R.id.tvCostName).text = sb
        sb.clear().append("预算报价\n").append("优惠金额")
        cost.findViewById<TextView>(R.id.tvCostName1).text = sb
        // Mode "2" adds a third block for down payment, loan amount and loan fees; any other mode
        // hides that block and its divider.
        if (data.mode == "2") {
            sb.clear().append("首付金额\n").append("贷款金额\n").append("车贷费用合计")
            cost.findViewById<TextView>(R.id.tvCostName2).text = sb
        } else {
            cost.findViewById<View>(R.id.diver1).visibility = GONE
            cost.findViewById<TextView>(R.id.tvCostName2).visibility = GONE
        }
        sb.clear()
        // Empty totals show as "¥0.00". For example, commodityPriceTotal "" renders "¥0.00", while
        // "120000" renders "¥120000".
        sb.append("¥${if (data.commodityPriceTotal.isNotEmpty()) data.commodityPriceTotal else "0.00"}\n")
            .append(
                if (data.insuranceServicePriceState == "1") "¥${data.insuranceServicePrice}" else "¥${if (data.insurancePriceTotal.isNotEmpty()) data.insurancePriceTotal else "0.00"}\n"
            )
            .append(if (data.insuranceServicePriceState != "1") "¥${if (data.servicePriceTotal.isNotEmpty()) data.servicePriceTotal else "0.00"}" else "")
        cost.findViewById<TextView>(R.id.tvCostPrices).text = sb
        sb.clear().append("¥${if (data.budgetPriceTotal.isNotEmpty()) data.budgetPriceTotal else "0.00"}\n")
            .append("¥${if (data.reductionPriceTotal.isNotEmpty()) data.reductionPriceTotal else "0.00"}")
        cost.findViewById<TextView>(R.id.tvCostPrices1).text = sb
        // The transaction price is derived from budget and reduction, and loanPriceTotal from that
        // result and the down payment, both through ArithUtil.sub. The first feeds the mode "1"
        // actual price; the second feeds the loan row of the mode "2" block.
        val actualTransactionPrice1 = ArithUtil.sub(data.budgetPriceTotal, data.reductionPriceTotal)
        val loanPriceTotal =
            ArithUtil.sub(actualTransactionPrice1, data.downPaymentsPriceTotal)
        if (data.mode == "2") {
            sb.clear()
                .append("¥${if (data.downPaymentsPriceTotal.isNotEmpty()) data.downPaymentsPriceTotal else "0.00"}\n")
                .append("¥${if (loanPriceTotal.isNotEmpty()) loanPriceTotal else "0.00"}\n")
                .append("¥${if (data.loanMatterPriceTotal.isNotEmpty()) data.loanMatterPriceTotal else "0.00"}")
            cost.findViewById<TextView>(R.id.tvCostPrices2).text = sb
        } else {
            cost.findViewById<TextView>(R.id.tvCostPrices2).visibility = GONE
        }
        val actualTransactionPrice =
            cost.findViewById<TextView>(R.id.tvActualTransactionPrice)
        // The actual transaction price depends on mode: "1" uses the derived value, "2" combines
        // down payment and loanPriceTotal through ArithUtil.add, and any other mode shows "¥0.00".
        actualTransactionPrice.text = when (data.mode) {
            "1" -> "¥$actualTransactionPrice1"
            "2" -> "¥${ArithUtil.add(data.downPaymentsPriceTotal, data.loanPriceTotal)}"
            else -> "¥0.00"
        }
        // Only mode "1" hides the down payment/staging group; every other mode fills it with the
        // raw down payment and loan totals.
        if (data.mode == "1") {//款车
            cost.findViewById<Group>(R.id.gpCost).visibility = GONE
        } else {
            cost.findViewById<TextView>(R.id.tvActualDownPayment).text = "¥${data.downPaymentsPriceTotal}"
            cost.findViewById<TextView>(R.id.tvActualStaging).text = "¥${data.loanPriceTotal}"
        }
        findViewById<LinearLayout>(R.id.llCostStatistics).addView(cost)
    }

    /**
     * Goods section: always shown. It is rebuilt with one row per commodity under a header
     * carrying the goods total.
     */
    private fun info(data: QuotationsVehicleDetails) {
        findViewById<LinearLayout>(R.id.llShopInfo).removeAllViews()
        val shopInfoView = inflate(context, R.layout.view_offer_shop_info_container, null)
        shopInfoView.findViewById<LinearLayout>(R.id.llOfferInfoContainer).removeAllViews()
        shopInfoView.findViewById<TextView>(R.id.tvMoney).text =
            "¥${data.commodityPriceTotal}"
        data.commodityInformations.forEachIndexed { index, information ->
            val infoView = inflate(context, R.layout.view_offer_shop_info, null)
            infoView.findViewById<TextView>(R.id.tvCarName).text =
                information.commodityName
            infoView.findViewById<TextView>(R.id.tvToConfigure).text =
                if (information.commodityConfigure.isNotEmpty()) information.commodityConfigure else "未填写"
            infoView.findViewById<TextView>(R.id.tvRemark).text =
                if (information.commodityRemarks.isNotEmpty()) information.commodityRemarks else "未填写"
            infoView.findViewById<TextView>(R.id.tvShopPrices).text =
                "¥${information.commodityPrice}"
            // Source code "2" and "1" each get a label; any other value hides the label for that
            // row.
            when (information.commoditySources) {
                "2" -> {
                    infoView.findViewById<TextView>(R.id.tvBuyType)
                        .text = "自购"
                }
                "1" -> {
                    infoView.findViewById<TextView>(R.id.tvBuyType)
                        .text = "公司采购"
                }
                else -> {
                    infoView.findViewById<TextView>(R.id.tvBuyType).visibility = GONE
                }
            }
            // The first commodity has no sub-heading. Later ones are numbered from 1, so index 2
            // is labelled "其他商品2" and gets a visible divider.
            if (index > 0) {
                infoView.findViewById<TextView>(R.id.tvOtherShop).text =
                    "其他商品$index"
                infoView.findViewById<TextView>(R.id.tvOtherShop).visibility =
                    VISIBLE
                infoView.findViewById<View>(R.id.diver).visibility = VISIBLE
            }
            shopInfoView.findViewById<LinearLayout>(R.id.llOfferInfoContainer)
                .addView(infoView)
        }
        findViewById<LinearLayout>(R.id.llShopInfo).addView(shopInfoView)
    }

    /**
     * Binds the photo grid at five columns, so 7 photos lay out as a row of 5 and a row of 2.
     */
    private fun initPickPhoto(photo: ArrayList<String>) {
        val adapter = GridImageAdapter(context, true, photo.size)
        findViewById<RecyclerView>(R.id.gridView).layoutManager = GridLayoutManager(context, 5)
        //设置Adapter
        findViewById<RecyclerView>(R.id.gridView).adapter = adapter
        //设置数据源
        adapter.setList(photo)
        //添加分割线
        val divider = GridSpacingItemDecoration(5, 30, false)
        // Re-binding on a later setData keeps one spacing decoration instead of stacking another
        // 30px gap each time.
        if (findViewById<RecyclerView>(R.id.gridView).itemDecorationCount == 0)
            findViewById<RecyclerView>(R.id.gridView).addItemDecoration(divider)
        //条目点击
        adapter.addItemClickListener(object : GridImageAdapter.ItemClickListener {
            // Opens the full-screen viewer on the list the adapter passes back, starting at the
            // tapped position.
            override fun onItemClick(adapterPosition: Int, list: ArrayList<String>) {
                PhotoViewActivity.start(context, list, adapterPosition)
            }
        })
    }

    /**
     * getLocationOnScreen fills [x, y], and the y value is passed as the scroll distance. When the
     * context is not an OfferDetailActivity, the safe cast yields null and nothing scrolls.
     */
    private fun scrollTop(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        (context as? OfferDetailActivity)?.scrollByDistance(location[1])
    }

    /**
     * Insurance/service section: hidden only when both lists are empty. If either has entries it
     * is rebuilt, and each half hides its own group when its list is empty.
     */
    private fun service(data: QuotationsVehicleDetails) {
        if (data.insuranceInformations.isNullOrEmpty() && data.serviceInformations.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llInsuranceTitle).visibility = GONE
            findViewById<LinearLayout>(R.id.llInsuranceTitle).tag = ""
            findViewById<LinearLayout>(R.id.llInsurance).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.llInsuranceTitle).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llInsurance).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llInsurance).removeAllViews()
            list.add(
                OfferNavBean(
                    if (data.vehicleCategory == "1") 1 else 2,
                    "保险费/服务费"
                )
            )
            // The one-price marker becomes visible only in one-price mode and is hidden
            // otherwise.
            if (data.insuranceServicePriceState == "1") {
                findViewById<TextView>(R.id.tvOnePrices).visibility = VISIBLE
            } else {
                findViewById<TextView>(R.id.tvOnePrices).visibility = GONE
            }
            val insuranceServiceContainer =
                inflate(context, R.layout.view_offer_insurance_services_container, null)
            insuranceServiceContainer.findViewById<LinearLayout>(R.id.llInsuranceContainer)
                .removeAllViews()
            insuranceServiceContainer.findViewById<LinearLayout>(R.id.llServiceContainer).removeAllViews()
            // With no insurance entries, the insurance total, its divider line and its group are
            // all hidden, leaving only the service half.
            if (data.insuranceInformations.isNullOrEmpty()) {
                (insuranceServiceContainer.findViewById<TextView>(R.id.tvInsurancePremiumTotal)).visibility =
                    GONE
                (insuranceServiceContainer.findViewById<View>(R.id.line1)).visibility =
                    GONE
                insuranceServiceContainer.findViewById<Group>(R.id.gpInsurance).visibility =
                    GONE
            } else {
                // In one-price mode the separate insurance total and its line are hidden;
                // otherwise the total is shown through the insurance_premium_total resource.
                if (data.insuranceServicePriceState == "1") {
                    (insuranceServiceContainer.findViewById<TextView>(R.id.tvInsurancePremiumTotal)).visibility =
                        GONE
                    (insuranceServiceContainer.findViewById<View>(R.id.line1)).visibility =
                        GONE
                } else {
                    (insuranceServiceContainer.findViewById<TextView>(R.id.tvInsurancePremiumTotal)).text =
                        Html.fromHtml(
                            resources.getString(
                                R.string.insurance_premium_total,
                                "¥${data.insurancePriceTotal}"
                            )
                        )
                }
                // Rows come only from the first insurance information's detail list; any further
                // entries are not read.
                data.insuranceInformations[0].insuranceDetails.forEach { detail ->
                    val infoView = inflate(context, R.layout.view_offer_insurance, null)
                    // Each flag becomes a chip in the row's flow layout. For example, number "5"
                    // gives "5人", and an empty number gives "足额人数".
                    if (detail.isNumber == "1") {//人数
                        if (detail.number.isNotEmpty()) {
                            infoView.findViewById<XFlowLayout>(R.id.flFlag)
                                .addView(text("${detail.number}人"))
                        } else {
                            infoView.findViewById<XFlowLayout>(R.id.flFlag)
                                .addView(text("足额人数"))
                        }
                    }
                    if (detail.isAmount == "1") {//限额
                        // The zero check compares text, so an empty value or exactly "0.0" shows
                        // the full-amount chip, while "50" shows "50万".
                        if (detail.insuredAmount.isNotEmpty() && detail.insuredAmount.compareTo("0.0") != 0) {
                            infoView.findViewById<XFlowLayout>(R.id.flFlag)
                                .addView(text("${detail.insuredAmount}万"))
                        } else {
                            infoView.findViewById<XFlowLayout>(R.id.flFlag)
                                .addView(text("足额保额"))
                        }
                    }
                    // Deductibles "0" adds a "不计免赔" chip after any count and amount chips.
                    if (detail.deductibles == "0")
                        infoView.findViewById<XFlowLayout>(R.id.flFlag).addView(text("不计免赔"))
                    infoView.findViewById<TextView>(R.id.tvName).text = detail.name
                    // In one-price mode per-row prices are hidden, because only the combined price
                    // is shown.
                    if (data.insuranceServicePriceState == "1") {
                        (infoView.findViewById<TextView>(R.id.tvInsurancePrices)).visibility =
                            GONE
                    } else {
                        (infoView.findViewById<TextView>(R.id.tvInsurancePrices)).text =
                            "¥${detail.amount}"
                    }
                    insuranceServiceContainer.findViewById<LinearLayout>(R.id.llInsuranceContainer)
                        .addView(infoView)
                }
            }
            if (data.serviceInformations.isNullOrEmpty()) {
                insuranceServiceContainer.findViewById<Group>(R.id.gpService).visibility =
                    GONE
            } else {
                // In one-price mode the service total line shows the combined insurance/service
                // price; otherwise it shows servicePriceTotal.
                if (data.insuranceServicePriceState == "1") {
                    (insuranceServiceContainer.findViewById<TextView>(R.id.tvServiceChargeTotal)).text =
                        Html.fromHtml(
                            resources.getString(
                                R.string.service_insurance_one_prices,
                                "¥${data.insuranceServicePrice}"
                            )
                        )
                } else
                    (insuranceServiceContainer.findViewById<TextView>(R.id.tvServiceChargeTotal)).text =
                        Html.fromHtml(
                            resources.getString(
                                R.string.service_charge_total,
                                "¥${data.servicePriceTotal}"
                            )
                        )
                data.serviceInformations.forEach { information ->
                    val infoView = inflate(context, R.layout.view_offer_service, null)
                    infoView.findViewById<TextView>(R.id.tvServiceName).text =
                        information.serviceName.toString()
                    // Per-row service prices follow the same one-price rule as the insurance rows.
                    if (data.insuranceServicePriceState == "1") {
                        infoView.findViewById<TextView>(R.id.tvServicePrices).visibility =
                            GONE
                    } else {
                        infoView.findViewById<TextView>(R.id.tvServicePrices).text =
                            "¥${information.servicePrice}"
                    }
                    insuranceServiceContainer.findViewById<LinearLayout>(R.id.llServiceContainer)
                        .addView(infoView)
                }
            }
            findViewById<LinearLayout>(R.id.llInsurance).addView(insuranceServiceContainer)
        }
    }

    /**
     * Maps a nav title to its section header and scrolls there; any title not listed here is
     * ignored.
     */
    fun scroll(s: String) {
        when (s) {
            "商品信息" -> scrollTop(findViewById<LinearLayout>(R.id.llInfoSticky))
            "保险费/服务费" -> scrollTop(findViewById<LinearLayout>(R.id.llInsuranceTitle))
            "保证金" -> scrollTop(findViewById<LinearLayout>(R.id.llBondTitle))
            "车贷费用" -> scrollTop(findViewById<LinearLayout>(R.id.llCarLoanCostTitle))
            "费用统计" -> scrollTop(findViewById<LinearLayout>(R.id.llCostStatisticsTitle))
            "备注" -> scrollTop(findViewById<LinearLayout>(R.id.llRemark))
            "图片附件" -> scrollTop(findViewById<LinearLayout>(R.id.llPhoto))
        }
    }

    /**
     * index 0 marks the first scheme, which shows the category/payment summary; any other index
     * hides tvDesc and tvType. The order of calls below sets the nav list order: goods,
     * insurance/service, car loan, cost, deposit, remarks, photos.
     */
    fun setData(index: Int = 0, data: QuotationsVehicleDetails, vehicleCategory: String = "", paymentMethod: String = "") {
        // Clearing first keeps repeated calls from accumulating stale nav entries.
        list.clear()
        if (index == 0) {
            builder.clear()
            // Builds the summary line. For example, category "3" with paymentMethod "2" gives
            // "主车、挂车    合并支付", and unknown codes contribute nothing.
            when (vehicleCategory) {
                "1" -> builder.append("主车")
                "2" -> builder.append("挂车")
                "3" -> builder.append("主车、挂车")
            }
            when (paymentMethod) {
                "2" -> builder.append("    合并支付")
                "1" -> builder.append("    分开支付")
                else -> builder.append("")
            }
            findViewById<TextView>(R.id.tvType).text = builder.toString()
        } else {
            findViewById<TextView>(R.id.tvDesc).visibility = GONE
            findViewById<TextView>(R.id.tvType).visibility = GONE
        }

        // Goods is always the first nav entry.
        list.add(OfferNavBean(if (data.vehicleCategory == "1") 1 else 2, "商品信息"))
        // llOfferInfo's tag and the heading are set only for categories "1" and "2"; other values
        // leave them as they were.
        if (data.vehicleCategory == "1") {
            findViewById<LinearLayout>(R.id.llOfferInfo).tag = "1"
            findViewById<TextView>(R.id.tvCar).text = "主车报价方案"
        } else if (data.vehicleCategory == "2") {
            findViewById<LinearLayout>(R.id.llOfferInfo).tag = "2"
            findViewById<TextView>(R.id.tvCar).text = "挂车报价方案"
        }
        info(data)//商品信息
        service(data)//保险费/服务费
        carLoan(data)//车贷费用
        cost(data)//费用统计
        // The overall total is shown as given, with no "0.00" fallback.
        findViewById<TextView>(R.id.tvAllPrices).text =
            "¥${data.priceTotal}"
        bond(data)//保证金
        //备注
        if (data.remarks.isNotEmpty()) {
            // A non-empty remark shows the remark block and adds a nav entry; an empty one hides
            // it and clears the header tag.
            findViewById<TextView>(R.id.tvCarRemark).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llRemark).visibility = VISIBLE
            findViewById<TextView>(R.id.tvCarRemark).text =
                data.remarks
            list.add(
                OfferNavBean(
                    if (data.vehicleCategory == "1") 1 else 2,
                    "备注"
                )
            )
        } else {
            findViewById<TextView>(R.id.tvCarRemark).visibility = GONE
            findViewById<LinearLayout>(R.id.llRemark).visibility = GONE
            findViewById<LinearLayout>(R.id.llRemark).tag = ""
        }
        //图片
        if (data.photos.isNullOrEmpty()) {
            // The photo section and its nav entry appear only when there is at least one photo.
            findViewById<LinearLayout>(R.id.llPhoto).visibility = GONE
            findViewById<LinearLayout>(R.id.llPhoto).tag = ""
            findViewById<RecyclerView>(R.id.gridView).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.llPhoto).visibility = VISIBLE
            findViewById<RecyclerView>(R.id.gridView).visibility = VISIBLE
            initPickPhoto(data.photos)
            list.add(
                OfferNavBean(
                    if (data.vehicleCategory == "1") 1 else 2, "图片附件"
                )
            )
        }
    }

    /**
     * Toggles the dropdown: a second tap dismisses it, and each opening reloads the current nav
     * list and anchors the pop below the given view.
     */
    fun show(view: View) {
        if (pop.isShowing) pop.dismiss()
        else {
            pop.setData(data = list)
            pop.showAsDropDown(view)
        }
    }

    /**
     * Builds one flag chip: 12sp blue text on a rounded background, with 6px horizontal and 4px
     * vertical padding, since setPadding takes pixels.
     */
    fun text(content: String): TextView {
        return TextView(context).apply {
            text = content
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.blue))
            setBackgroundResource(R.drawable.shape_e9f3ff_radius_2)
            (6).also { setPadding(it, 4, it, 4) }
        }
    }
}
