/*
 * Drives the quotation screens end to end under Robolectric. Each test seeds data straight through
 * the backend with api, then logs in and clicks its way through the library, detail, editor,
 * payment, cost and order screens, and finally reads the outcome back through api. library and
 * openFirst form the entry path most tests share, and seedQuotation builds the quotations those
 * screens list. backTo passes a finished child's result into its parent by hand. Steps must keep
 * their order: each startedBy reads the activity the previous click launched, and settle lets
 * pending work run before the next view is read.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferTemplateFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.QuotationLibraryActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan.AutoInstalment
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.PlanView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The quotation library, quotations made and edited, payment schemes, detail, purchase cost, orders. */
class QuotationJobsTest : AppTest() {

    /** Logs in and opens the quotation library from the Work tab's 报价单 entry. */
    private fun library(a: Account): QuotationLibraryActivity {
        // login returns the main activity; the workbench fragment may not be attached yet, so it
        // is looked up inside waitFor.
        val main = login(a)
        val work = waitFor { main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().firstOrNull() }
        // indexOfFirst gives -1 while the 报价单 entry is not yet in the adapter data; takeIf turns
        // that into null, so the lambda yields a position only once the entry has loaded.
        val pos = waitFor { work.adapter.data.indexOfFirst { it is WorkbenchBean && it.name == "报价单" }.takeIf { it >= 0 } }
        // The adapter's click listener is called directly with the data index, in place of a real
        // tap on the row.
        work.adapter.onItemClickListener.onItemClick(work.adapter, work.requireView(), pos)
        // The cast fails the test at once if the click opened any screen other than the library.
        val library = startedBy(main) as QuotationLibraryActivity
        // Lets the library's first loads run before callers read page titles or rows.
        settle(1000)
        return library
    }

    /** Taps the first quotation on the library's page [page] (0 templates, 1 customers' quotations) and opens its detail. */
    private fun openFirst(library: QuotationLibraryActivity, page: Int = 0): OfferDetailActivity {
        // The pager is switched first so the fragment for that page is current and its list exists
        // before its rows are read.
        library.findViewById<ViewPager>(R.id.vpReport).currentItem = page
        settle()
        // getItem(page) is the pager's fragment for that page; its quotation rows sit in the
        // recycler with id recycler.
        val list = library.adapter.getItem(page).requireView().findViewById<RecyclerView>(R.id.recycler)
        // getChildAt(0) is null until a first row is laid out, so this waits for at least one
        // quotation on the page.
        waitFor { list.getChildAt(0) }.performClick()
        val detail = startedBy(library) as OfferDetailActivity
        settle()
        waitFor { detail.mainInfo }  // the state, the menu and the create-order action come with the detail's answer
        return detail
    }

    /** Taps the view showing [text] in the dialog shown last (bubble menus, confirmations). */
    private fun tapInDialog(text: String) {
        // Only the dialog created last is searched, so callers must tap in the order the dialogs
        // open; window!! fails the test when that dialog has no window.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val found = ArrayList<View>()
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // next line keeps only the exact match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // first throws when nothing matches exactly, so a missing menu entry fails the test here.
        found.first { (it as TextView).text.toString() == text }.performClick()
        settle()
    }

    /** A customer of the account's company, added as another client would. */
    private fun customer(t: String, name: String = "李四", phone: String = "13900000001"): Long =
        api("/api/customer/addCustomer", mapOf("name" to name, "phone" to phone, "intentionState" to 0), t)["id"].asLong

    /** Waits for [child] to finish (the back key when [back]) and hands its result to [parent], as Android does. */
    private fun backTo(parent: Activity, child: Activity, back: Boolean = true) {
        // With back false, the child is expected to finish by itself, for example after its save
        // button, and only its finishing is awaited.
        if (back) child.onBackPressed()
        waitFor { child.isFinishing.takeIf { it } }
        // Hands the child's start intent, result code and result data to the parent's shadow,
        // which delivers them to the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        settle()
    }

    /**
     * A main-truck quotation (a template, or a customer's when [customerId] is given) saved as another client would:
     * full payment with its payment scheme, or on loan ([loan]) with the scheme still to fill in; [extra] adds fields.
     */
    private fun seedQuotation(t: String, customerId: Long = 0, loan: Boolean = false, goods: String = "解放J6牵引车",
        extra: Map<String, Any?> = emptyMap()): Long {
        // Templates and customer quotations use the same endpoint names under a different prefix,
        // chosen by whether customerId is still its default 0.
        val res = if (customerId == 0L) "vehicleQuotation" else "customer"
        val body = mutableMapOf<String, Any?>("vehicleCategory" to "1", "vehicleCategory1" to "4", "paymentMethod" to "3",
            "mode" to if (loan) "2" else "1", "storageState" to "2", "actualPriceTotal" to "300000.00",
            "budgetPriceTotal" to "300000.00", "commodityInformations" to listOf(mapOf("commodityName" to goods,
                "commodityPrice" to "300000", "commodityType" to "1", "commoditySources" to "1")))
        // On loan, the 300000 total is split into a 90000 down payment and a 210000 loan, which
        // add back up to the actual price.
        if (loan) body += mapOf("downPaymentsPriceTotal" to "90000.00", "loanPriceTotal" to "210000.00")
        if (customerId != 0L) body["customerId"] = customerId.toString()
        // extra is added last, so any of its keys overrides the defaults set above.
        body += extra
        val id = api("/api/$res/addQuotationVehicle", body, t)["id"].asLong
        // Only full-payment quotations get a scheme here: one instalment of the whole 300000. Loan
        // quotations are left without one, for loanPaymentScheme to fill in through the screens.
        if (!loan) api("/api/$res/savePaymentScheme", mapOf("quotationId" to id, "vehicleCategory" to "4", "saveType" to "2",
            "paymentPlanReqs" to listOf(mapOf("paymentMoney" to "300000", "paymentName" to "1期",
                "arrangePaymentTime" to "2030-01-01", "type" to "1"))), t)
        return id
    }

    @Test
    fun quotationLibrary() {
        val a = newAccount()
        val t = token(a)
        // Two templates and one customer's quotation should show up as the titles 模板 2 and 报价 1.
        seedQuotation(t)
        seedQuotation(t, goods = "东风天龙牵引车")
        seedQuotation(t, customer(t))
        val library = library(a)
        // The count in the title arrives with the list's answer, so it is polled until the title
        // reads exactly 模板 2.
        assertEquals("模板 2", waitFor { library.adapter.getPageTitle(0).toString().takeIf { it == "模板 2" } })
        assertEquals("报价 1", waitFor { library.adapter.getPageTitle(1).toString().takeIf { it == "报价 1" } })
        // searching the templates by the vehicle name the list shows
        library.findViewById<View>(R.id.tvSearch).performClick()
        // The search screen is used as a plain Activity; its name field and confirm button are
        // driven directly.
        val search = startedBy(library)
        search.findViewById<EditText>(R.id.etName).setText("天龙")
        search.findViewById<View>(R.id.tvSure).performClick()
        val templates = library.adapter.getItem(0) as OfferTemplateFragment
        // After the reload, only the 东风天龙 template contains 天龙, so the template count in the title
        // drops from 2 to 1.
        templates.onRefresh()
        waitFor { library.adapter.getPageTitle(0).toString().takeIf { it == "模板 1" } }
    }

    @Test
    fun newQuotation() {
        val a = newAccount()
        val library = library(a)
        // A fresh account has no quotations, so this one is built entirely through the screens,
        // starting from the templates page's new button.
        library.supportFragmentManager.fragments.filterIsInstance<OfferTemplateFragment>().first()
            .requireView().findViewById<View>(R.id.ivNewBuild).performClick()
        val offer = startedBy(library) as OfferActivity
        settle()
        // The offer list's row 1 holds the main-truck goods plan and row 2 its payment plan; these
        // indexes depend on that row order.
        offer.findViewById<RecyclerView>(R.id.rcvOffer).getChildAt(1).findViewById<View>(R.id.pvMainOfferPlan).performClick()
        val plan = startedBy(offer)
        settle()
        // The plan screen starts with one empty goods row, into which the name and price are
        // typed.
        val goods = plan.findViewById<ViewGroup>(R.id.llGoodsContainer).getChildAt(0)
        goods.findViewById<EditText>(R.id.goodNameEdit).setText("解放J6牵引车")
        goods.findViewById<EditText>(R.id.normalCostTv).setText("300000")
        plan.findViewById<RadioButton>(R.id.cbFullPayment).performClick()
        // Gives the full-payment choice time to take effect before the save reads it.
        settle(1200)
        plan.findViewById<View>(R.id.tvSave).performClick()
        settle()
        waitFor { lastToast()?.takeIf { it == "保存成功" } }  // back hands over the id the save's answer gives
        // Back returns to the editor, whose bean is non-null only once it has taken in the saved
        // quotation.
        backTo(offer, plan)
        waitFor { offer.bean }
        offer.findViewById<RecyclerView>(R.id.rcvOffer).getChildAt(2).findViewById<View>(R.id.pvMainPayPlan).performClick()
        val pay = startedBy(offer)
        settle()
        // The first down-payment row receives the whole 300000, which matches full payment of the
        // typed price.
        waitFor { pay.findViewById<ViewGroup>(R.id.llDownPaymentsPayPlan).getChildAt(0) }.findViewById<CostView>(R.id.moneyView).value = "300000"
        settle(800)
        pay.findViewById<View>(R.id.tvSave).performClick()
        // back is false because the save finishes the payment screen on its own.
        backTo(offer, pay, back = false)
        val rows = offer.findViewById<RecyclerView>(R.id.rcvOffer)
        // Both rows read 已完善 only after the plan and the payment scheme have each been saved and
        // handed back.
        assertEquals("已完善", waitFor { rows.getChildAt(1).findViewById<TextView>(R.id.tvState).text.toString().takeIf { it == "已完善" } })
        assertEquals("已完善", waitFor { rows.getChildAt(2).findViewById<PlanView>(R.id.pvMainPayPlan).findViewById<TextView>(R.id.tvState).text.toString().takeIf { it == "已完善" } })
        // The first row of the vehicleQuotation list is read back; its status and goods name
        // confirm that the save reached the backend.
        val q = api("/api/vehicleQuotation/pagerList", emptyMap(), token(a))["quotationsPageData"].asJsonArray[0].asJsonObject
        assertEquals("2", q["status"].asString)
        assertEquals("解放J6牵引车", q["list"].asJsonArray[0].asJsonObject["name"].asString)
    }

    @Test
    fun loanPaymentScheme() {
        val a = newAccount()
        val t = token(a)
        // The seeded loan quotation has a 90000 down payment and no payment scheme yet.
        val id = seedQuotation(t, loan = true)
        val detail = openFirst(library(a))
        // llEditOffer opens the same OfferActivity editor that newQuotation uses, this time loaded
        // with the seeded quotation.
        detail.findViewById<View>(R.id.llEditOffer).performClick()
        val offer = startedBy(detail)
        settle()
        waitFor { (offer as OfferActivity).bean }
        offer.findViewById<RecyclerView>(R.id.rcvOffer).getChildAt(2).findViewById<View>(R.id.pvMainPayPlan).performClick()
        val pay = startedBy(offer)
        settle()
        // The down payment typed here, 90000, matches the seeded downPaymentsPriceTotal.
        waitFor { pay.findViewById<ViewGroup>(R.id.llDownPaymentsPayPlan).getChildAt(0) }.findViewById<CostView>(R.id.moneyView).value = "90000"
        // Adds one loan row, whose name and instalment count of 12 are then set through its
        // CostViews.
        pay.findViewById<View>(R.id.tvAddLoanPlan).performClick()
        val loan = pay.findViewById<ViewGroup>(R.id.llLoanPayPlan).getChildAt(0)
        loan.findViewById<CostView>(R.id.nameView).value = "银行按揭"
        loan.findViewById<CostView>(R.id.refundNum).value = "12"
        settle(800)
        // Tapping the plan field's edit opens the refund-plan screen that hosts AutoInstalment.
        loan.findViewById<CostView>(R.id.planView).findViewById<View>(R.id.costEdit).performClick()
        val refund = startedBy(pay) as FragmentActivity
        settle()
        // the first instalment's month and day, as the two date pickers set them
        refund.supportFragmentManager.fragments.filterIsInstance<AutoInstalment>().first().apply { yearMonthTime = "2030-01"; dayTime = "15" }
        // autoInstalTv builds the instalments from the month and day set above; confirmTv then
        // finishes the screen with them.
        refund.findViewById<View>(R.id.autoInstalTv).performClick()
        refund.findViewById<View>(R.id.confirmTv).performClick()
        backTo(pay, refund, back = false)
        pay.findViewById<View>(R.id.tvSave).performClick()
        backTo(offer, pay, back = false)
        // The scheme is read with the truckType extra the payment screen was started with, or 0 if
        // it carried none.
        val scheme = api("/api/vehicleQuotation/selectPaymentScheme",
            mapOf("quotationId" to id, "vehicleCategory" to pay.intent.getIntExtra("truckType", 0)), t)
        assertEquals("90000", scheme["paymentDetails"].asJsonArray[0].asJsonObject["paymentMoney"].asString)
        val plan = scheme["loanRepaymentPlanDetails"].asJsonArray[0].asJsonObject
        assertEquals("银行按揭", plan["loanName"].asString)
        assertEquals("2030-01-15", plan["firstTime"].asString)
        val instalments = plan["loanRepaymentPlans"].asJsonArray
        assertEquals(12, instalments.size())
        // Twelve monthly instalments starting 2030-01-15 put the last one, at index 11, eleven
        // months later on 2030-12-15.
        assertEquals("2030-12-15", instalments[11].asJsonObject["time"].asString)
    }

    @Test
    fun quotationDetail() {
        val a = newAccount()
        val t = token(a)
        // Exactly one photo and one insurance item are seeded, so the detail has one of each to
        // show.
        seedQuotation(t, extra = mapOf("photos" to listOf(server.url() + "/1.jpg"), "insuranceInformations" to
            listOf(mapOf("insuranceDetails" to listOf(mapOf("name" to "交强险", "amount" to "950"))))))
        val cid = customer(t)
        val detail = openFirst(library(a))
        assertEquals("报价", detail.findViewById<TextView>(R.id.tvOfferState).text.toString())
        // The insurance block, the photo grid and the cost block fill the vehicle view's own rows, beside its goods.
        val info = detail.mainInfo!!
        // The parent of llShopInfo is the vehicle view's row container; each block is then checked
        // to sit directly in that same container.
        val rows = info.findViewById<View>(R.id.llShopInfo).parent
        for (id in listOf(R.id.llInsurance, R.id.gridView, R.id.llCostStatistics)) assertSame(rows, info.findViewById<View>(id).parent)
        assertEquals(1, info.findViewById<ViewGroup>(R.id.llInsurance).childCount)
        assertEquals(1, info.findViewById<RecyclerView>(R.id.gridView).adapter!!.itemCount)
        detail.findViewById<View>(R.id.ivMoreOperation).performClick()
        tapInDialog("复制报价")
        startedBy(detail)
        // Copying adds a second template, so totalNum goes from 1 to 2.
        assertEquals(2, api("/api/vehicleQuotation/pagerList", emptyMap(), t)["totalNum"].asInt)
        // llCopyOffer copies to a customer; the chooser's first row is the only customer, cid, and
        // tapping it finishes the chooser.
        detail.findViewById<View>(R.id.llCopyOffer).performClick()
        val clients = startedBy(detail)
        settle()
        waitFor { clients.findViewById<RecyclerView>(R.id.recycler).getChildAt(0) }.performClick()
        settle()
        waitFor { clients.isFinishing.takeIf { it } }
        // The copy shows up in that customer's quotation list with the same goods name.
        val copied = api("/api/customer/pagerQuotationList", mapOf("customerId" to cid), t)["customerPageQuotationDatas"].asJsonArray
        assertEquals("解放J6牵引车", copied[0].asJsonObject["list"].asJsonArray[0].asJsonObject["name"].asString)
        detail.findViewById<View>(R.id.ivMoreOperation).performClick()
        tapInDialog("删除报价")
        tapInDialog("确定")
        // Confirming the delete finishes the detail, and only the copy remains in the template
        // list.
        waitFor { detail.isFinishing.takeIf { it } }
        assertEquals(1, api("/api/vehicleQuotation/pagerList", emptyMap(), t)["totalNum"].asInt)
    }

    @Test
    fun purchaseCost() {
        val a = newAccount()
        val t = token(a)
        val id = seedQuotation(t)
        val detail = openFirst(library(a))
        detail.findViewById<View>(R.id.ivMoreOperation).performClick()
        tapInDialog("填写采购成本")
        val cost = startedBy(detail)
        settle()
        // Takes the first cost group, then the first goods row inside it.
        val goods = waitFor { cost.findViewById<RecyclerView>(R.id.rcvCost).getChildAt(0) }
            .findViewById<RecyclerView>(R.id.rcvPurchase).getChildAt(0)
        goods.findViewById<FormView>(R.id.purchasePriceView).findViewById<EditText>(R.id.contentEdit).setText("280000")
        goods.findViewById<FormView>(R.id.businessmanView).findViewById<EditText>(R.id.contentEdit).setText("一汽解放经销商")
        // nextStep saves the typed price and shop, then finishes the cost screen.
        cost.findViewById<View>(R.id.nextStep).performClick()
        waitFor { cost.isFinishing.takeIf { it } }
        val saved = api("/api/vehicleQuotation/selectCommodityCost", mapOf("quotationId" to id), t)["commodityCosts"]
            .asJsonArray[0].asJsonObject["commodityCostDetails"].asJsonArray[0].asJsonObject
        assertEquals("解放J6牵引车", saved["commodityName"].asString)
        assertEquals("280000", saved["commodityPurchaseCost"].asString)
        assertEquals("一汽解放经销商", saved["commodityPurchaseShop"].asString)
        // After the save, the cost screen opens the detail again; its menu must now offer 编辑采购成本,
        // or tapInDialog fails.
        val reopened = startedBy(cost)
        settle()
        waitFor { (reopened as OfferDetailActivity).mainInfo }
        reopened.findViewById<View>(R.id.ivMoreOperation).performClick()
        tapInDialog("编辑采购成本")
    }

    @Test
    fun createOrder() {
        val a = newAccount()
        val t = token(a)
        val cid = customer(t)
        // The customer's address and ID fields are filled through the API, leaving only the ID
        // photos to be taken in the app.
        api("/api/customer/updateCustomer", mapOf("id" to cid, "address" to "北京市朝阳区", "sex" to "1", "nation" to "汉",
            "identityNumber" to "110101199003071234", "idCardAddress" to "北京市东城区", "birthday" to "1990-03-07",
            "effectiveTime" to "2015-01-01~2035-01-01", "signing" to "北京市公安局"), t)
        seedQuotation(t, cid)
        // Page 1 lists customers' quotations; the detail of this one offers llCreateOrder.
        val detail = openFirst(library(a), page = 1)
        detail.findViewById<View>(R.id.llCreateOrder).performClick()
        val confirm = startedBy(detail)
        settle()
        // The confirm screen loads the quotation's customer, so its name is polled until it reads
        // 李四.
        waitFor { confirm.findViewById<TextView>(R.id.chooseCustomerTv).text.toString().takeIf { it == "李四" } }
        // the customer has no ID photos yet: they are taken on the complete-info screen
        confirm.findViewById<View>(R.id.improveCustomerInformationView).performClick()
        val complete = startedBy(confirm)
        takePhoto(complete, "addIDCardFrontView")
        takePhoto(complete, "addIDCardBackView")
        complete.findViewById<View>(R.id.commitStep).performClick()
        backTo(confirm, complete, back = false)
        // customerInfoTv reads 已填写 only after the complete-info result has been handed back by
        // backTo.
        assertEquals("已填写", confirm.findViewById<TextView>(R.id.customerInfoTv).text.toString())
        confirm.findViewById<View>(R.id.commitStep).performClick()
        waitFor { confirm.isFinishing.takeIf { it } }
        // The new order is looked up with the orderStatus filter 5; it must carry the customer's
        // name and number 1.
        val order = api("/api/carsOrder/pagerList", mapOf("orderStatus" to 5), t)["carsOrderPageDatas"].asJsonArray[0].asJsonObject
        assertEquals("李四", order["customerName"].asString)
        assertEquals("1", order["number"].asString)
        // Creating the order also leaves exactly one upcoming item of type 2.
        val todo = api("/api/upcoming/pageList", mapOf("type" to 2), t)["upcomings"].asJsonArray
        assertEquals(1, todo.size())
        // The back ID photo was uploaded: the customer's identityCardBack now holds a URL starting
        // with http.
        assertTrue(api("/api/customer/byIdCustomer", mapOf("id" to cid), t)["identityCardBack"].asString.startsWith("http"))
    }
}
