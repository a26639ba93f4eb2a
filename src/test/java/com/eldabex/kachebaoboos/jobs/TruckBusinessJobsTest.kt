/*
 * Drives the app's truck charge screens end to end under Robolectric: fee templates, deposits with
 * deductions and refunds, loans and their changes, business orders and their handling, and the
 * Work tab desks that link to them. Before every test a new account is logged in and a truck is
 * seeded, and their ids are kept both in fields and in StaticUtil for the screens to read. Tests
 * seed records through api with the login token and move between screens by tapping views by id
 * name, then taking the screen each tap opened. They check either the text a screen shows or what
 * the backend stores. Approvals go through the to-do api, which takes the first pending to-do as
 * the one just filed.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.OrderCostDetailAdatper
import com.eldabex.kachebaoboos.adapter.TruckManageDetailAdapter
import com.eldabex.kachebaoboos.adapter.payRecordAdapter
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan.QuotationRefundPlanActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.TruckDepositActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.add.AddDepositActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.add.ChooseCostTypeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.DepositDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.PayRecordFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.backmoney.BackMoneyActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.TruckFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.ChooseFeePeriodActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.ChooseFeeTypeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.detail.EndFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.detail.FeeDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.TruckLoanActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.add.AddTruckLoanActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.LoanChangeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.add.AddLoanChangeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.TruckLoanDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.TruckLoanDetailTimeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.OperateRecordFragment
import com.eldabex.kachebaoboos.adapter.LoanProgressAdatper
import com.eldabex.kachebaoboos.ui.work.finance.divide.detail.DivideDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.reductmoney.ReductMoneyActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.LoanDetailNoTimeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail.SetPayTimeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.add.AddRePayDateActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.EOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.AddOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.ChooseOrderFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.GiveUpOrderAcitivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.ECustomerConfirmActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.EditPayActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessProcessActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.add.AddBusinessProgressActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.detail.BusinessProcessDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.AddBusinessOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.AgencyTypeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.ChooseOrderConducorActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other.TruckAccountActivity
import com.eldabex.kachebaoboos.ui.work.finance.statistics.TruckStatisticsActivity
import com.eldabex.kachebaoboos.ui.work.truck.certificates.CertificateActivity
import com.eldabex.kachebaoboos.ui.work.truck.insurance.AddInsuranceRecordActivity
import com.eldabex.kachebaoboos.ui.work.truck.insurance.InsuranceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.view.CostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** What a truck is charged (fees, deposits, loans, business orders) and the handling desks. */
class TruckBusinessJobsTest : AppTest() {
    /**
     * The activity that login returns; fromWork reads its Work tab fragment and checks what that
     * tab starts.
     */
    private lateinit var main: MainActivity
    /**
     * Session token of the new account, passed to every api call so the seeded records belong to
     * this user.
     */
    private lateinit var token: String
    /**
     * Ids filled from seedTruck in signedInWithTruck; they are 0 only until that runs before each
     * test.
     */
    private var owner = 0
    private var truck = 0
    private var trailer = 0

    /**
     * Runs before every test, so each test starts with its own account, login and truck, and with
     * no records left by other tests.
     */
    @Before
    fun signedInWithTruck() {
        val account = newAccount()
        main = login(account)
        token = token(account)
        // seedTruck yields a triple, destructured in order as owner, truck and trailer; these ids
        // are later put in api bodies and intent extras.
        seedTruck(token).let { (o, t, l) -> owner = o; truck = t; trailer = l }
        // the truck hub keeps these for the screens it opens
        StaticUtil.DRIVER_ID = owner
        StaticUtil.TRUCK_ID = truck
        StaticUtil.TRAILER_ID = trailer
    }

    /**
     * Every list screen driven here, the hub menu included, keeps its rows in a view with the id
     * recycler, so one lookup serves them all.
     */
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler)

    /** Waits (up to 10 s) for [a]'s list to show [expected] rows, then checks it. */
    private fun rows(expected: Int, a: Activity) {
        // A failed wait is swallowed so that, when the count never matches, the assertion below
        // reports expected against actual rows instead.
        runCatching { waitFor { list(a).rowCount().takeIf { it == expected } } }
        assertEquals(expected, list(a).rowCount())
    }

    /** Waits (up to 10 s) for [a]'s view [name] to show [expected], then checks it. */
    private fun shows(expected: String, a: Activity, name: String) {
        // Same pattern as rows: a timeout is ignored and the assertEquals below reports both
        // texts.
        runCatching { waitFor { a.text(name).takeIf { it == expected } } }
        assertEquals(expected, a.text(name))
    }

    /** The truck's hub, as the truck list opens it, with the menu the login handed out. */
    private fun hub(): TruckManageDetailActivity {
        // The truck id goes in the extra truckId, the same key statisticsPage_opensTruck expects
        // the statistics page to send.
        val hub = launch(TruckManageDetailActivity::class.java, intentOf(TruckManageDetailActivity::class.java, "truckId" to truck))
        // takeIf gives null while the adapter is missing or empty, so the wait goes on until the
        // menu rows have arrived; settle then lets the rest of the screen catch up.
        waitFor { list(hub).adapter?.takeIf { it.itemCount > 0 } }
        settle()
        return hub
    }

    /** Taps the hub's menu entry [name] and returns the screen it opens. */
    private fun <A : Activity> fromHub(name: String, cls: Class<A>): A {
        val hub = hub()
        // The entry is found by its bean name in the adapter's data; indexOfFirst yields -1 when
        // no entry has that name, and that index is passed to tapRow as it is.
        tapRow(list(hub), (list(hub).adapter as TruckManageDetailAdapter).data.indexOfFirst { it.bean.name == name })
        return opened(hub, cls)
    }

    /** Taps the Work tab's entry [name] and returns the screen it opens. */
    private fun fromWork(name: String): Activity {
        // The Work tab is found by type among the main activity's fragments; the wait repeats
        // while firstOrNull is null.
        val work = waitFor { main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().firstOrNull() }
        // Entries are cast with as? because the data can hold items of other types; waiting until
        // the named entry exists keeps the click from landing before the list loads.
        val adapter = waitFor { work.adapter.takeIf { a -> a.data.any { (it as? WorkbenchBean)?.name == name } } }
        // The click listener is called directly, with the window's decor view as the view
        // argument; startedBy(main) then yields the screen that click started.
        adapter.onItemClickListener.onItemClick(adapter, main.window.decorView, adapter.data.indexOfFirst { (it as? WorkbenchBean)?.name == name })
        return startedBy(main)
    }

    /** Picks the month and day of the first instalment (today) and lets the screen split the loan evenly. */
    private fun autoPlan(from: Activity, field: String) {
        // Opens the plan screen from the given form field; the same helper serves both the
        // new-loan form and the loan-change form.
        tapField(from, field)
        val plan = opened(from, QuotationRefundPlanActivity::class.java)
        tapField(plan, "dateView"); tapInPopup()
        tapField(plan, "dayView"); tapInPopup()
        plan.tap("autoInstalTv")
        // confirmTv closes the plan and hands it back to the form; the new-loan test then expects
        // the plan field to read as filled in.
        plan.tap("confirmTv")
        settle()
    }

    @Test
    fun recurringFeeTemplate_addListDetailTerminate() {
        // Registers one fee name with an amount of 100.00, so the fee-type picker has a row 0 to
        // choose.
        api("/api/feenameafter/add", mapOf("name" to "管理费", "feeType" to 1, "amount" to "100.00", "isUpdateAmount" to "1"), token)
        val fees = fromHub("费用模板", TruckFeeActivity::class.java)
        // titleRight is the title bar's right-hand action, which opens the fee-type picker here.
        fees.titleRight()
        val types = opened(fees, ChooseFeeTypeActivity::class.java)
        // Row 0 is picked by tapping its rightTv child, not the row itself.
        tapRow(list(types), 0, R.id.rightTv)
        val add = opened(types, AddFeeActivity::class.java)
        // 12 periods, which the detail later shows in periodTv.
        add.view<EditText>("payNumET").setText("12")
        tapField(add, "peroidView")
        // The period picker is opened for a result, so the test runs it by hand: it takes the
        // recorded request, builds the picker from its intent, taps a row, and feeds the picker's
        // result code and intent back to the form.
        val request = org.robolectric.Shadows.shadowOf(add).nextStartedActivityForResult
        // Also pops the same launch from the plain started-activity queue, so the later
        // opened(add, ...) looks past the picker to the screen opened after commit.
        org.robolectric.Shadows.shadowOf(add).nextStartedActivity
        val periods = org.robolectric.Robolectric.buildActivity(ChooseFeePeriodActivity::class.java, request.intent).setup().get()
        // Row index 3 is the choice the detail later shows in instalmentNumTv.
        tapRow(list(periods), 3)
        org.robolectric.Shadows.shadowOf(add).receiveResult(request.intent, org.robolectric.Shadows.shadowOf(periods).resultCode,
            org.robolectric.Shadows.shadowOf(periods).resultIntent)
        tapField(add, "startTimeView"); tapInPopup()
        add.view<CompoundButton>("chooseLoanTruck").isChecked = true
        // The received amount is set to 90, below the template's 100.00.
        add.cost("cvReceiptsMoney").setValue("90")
        add.tap("commitTv")
        // Committing returns to a fee list screen, which must then hold exactly the one new
        // template.
        val back = opened(add, TruckFeeActivity::class.java)
        rows(1, back)
        tapRow(list(back), 0)
        val detail = opened(back, FeeDetailActivity::class.java)
        shows("管理费", detail, "costNameTv")
        shows("3月/次", detail, "instalmentNumTv")
        shows("12期", detail, "periodTv")
        shows("有效中", detail, "validTv")
        detail.tap("endCostTv")
        val end = opened(detail, EndFeeActivity::class.java)
        end.view<EditText>("remarkEdit").setText("车辆转让")
        end.tap("commitTv")
        // Waits for the end screen to finish, then relaunches the detail with its own intent so it
        // reloads the terminated state and the entered remark.
        waitFor { end.isFinishing.takeIf { it } }
        val again = launch(FeeDetailActivity::class.java, detail.intent)
        shows("已终止", again, "validTv")
        shows("车辆转让", again, "remarkTv")
    }

    @Test
    fun deposit_addDetailRefund() {
        // Seeds a cost name of 5000.00, so that row 0 of the cost-type picker gives the amount the
        // detail is expected to show.
        api("/api/feenametemplate/add", mapOf("name" to "押金", "nameType" to 3, "amount" to "5000.00", "isUpdateAmount" to "1"), token)
        val deposits = fromHub("保证金", TruckDepositActivity::class.java)
        deposits.titleRight()
        val add = opened(deposits, AddDepositActivity::class.java)
        tapField(add, "costView")
        val types = opened(add, ChooseCostTypeActivity::class.java)
        tapRow(list(types), 0)
        tapField(add, "timeView"); tapInPopup()
        // Both truck-type switches are checked; the detail is then expected to show the combined
        // type in truckTypeTv.
        add.view<CompoundButton>("chooseMainTruck").isChecked = true
        add.view<CompoundButton>("chooseNomalTruck").isChecked = true
        add.tap("commitTv")
        assertTrue(waitFor { add.isFinishing.takeIf { it } })
        // The list is launched again with its original intent so it loads once more and includes
        // the new deposit.
        val again = launch(TruckDepositActivity::class.java, deposits.intent)
        rows(1, again)
        tapRow(list(again), 0)
        val detail = opened(again, DepositDetailActivity::class.java)
        shows("应收：  5000.00", detail, "realPriceTv")
        shows("未缴费", detail, "stateTv")
        shows("主挂一体", detail, "truckTypeTv")
        // the owner pays 5000 at the finance desk; then 2000 of it is refunded
        val bill = api("/api/feeDeposit/selectFeeDeposit", mapOf("depositId" to detail.intent.getIntExtra("depositId", 0)), token)["orderId"].asInt
        // Pays 5000 against that bill, the deposit's whole amount, so the balance becomes 5000.00.
        api("/api/quickAccounts/add", mapOf("driverId" to owner, "accountAmount" to "5000", "receivedDate" to "2026-01-01",
            "bases" to listOf(mapOf("orderId" to bill, "money" to "5000"))), token)
        shows("余额： 5000.00", launch(DepositDetailActivity::class.java, detail.intent), "remainSumTv")
        // 1000 of it is deducted on the deduction screen; it no longer counts in the balance
        val deduct = launch(ReductMoneyActivity::class.java, intentOf(ReductMoneyActivity::class.java,
            "depositId" to detail.intent.getIntExtra("depositId", 0)))
        deduct.cost("backMoneyView").setValue("1000")
        deduct.tap("commitTv")
        // Success is seen only in the toast; the test does not wait for this screen to close.
        waitFor { lastToast().takeIf { it == "扣款成功" } }
        val paid = launch(DepositDetailActivity::class.java, detail.intent)
        shows("余额： 4000.00", paid, "remainSumTv")
        paid.tap("backMoneyTv")
        val refund = opened(paid, BackMoneyActivity::class.java)
        // The refund cap equals the 4000 balance, and 2000 of it is refunded below.
        shows("最大可退款金额：4000.00", refund, "mostRebackMoneyTv")
        refund.cost("backMoneyView").setValue("2000")
        refund.tap("commitTv")
        assertTrue(waitFor { refund.isFinishing.takeIf { it } })
        // After the refund the deposit is looked up in the truck's deposit page list, and the
        // first entry's status must be the code 4.
        val status = api("/api/feeDeposit/pagerList", mapOf("truckIds" to listOf(truck)), token)["feeDepositPageDates"].asJsonArray[0]
        assertEquals("4", status.asJsonObject["status"].asString)
    }

    @Test
    fun deposit_deductionWithoutRemarkKeepsNoEarlierRemark() {
        // The deposit is created through the api alone and no payment is made against it before
        // the deductions.
        val deposit = api("/api/feeDeposit/addFeeDeposit", mapOf("depositName" to "押金", "depositPrice" to "5000.00",
            "deadline" to "2026-01-01", "vehicleCategory" to "1", "truckId" to truck), token)["id"].asInt
        // Keeps only schedule records of type 2 and maps each price to its remark; a second record
        // with the same price would overwrite the first, so the two deductions use different
        // amounts, 100 and 200.
        fun deductions() = api("/api/feeDeposit/selectScheduleRecordPageList", mapOf("depositId" to deposit), token)["schedulePageListDatas"]
            .asJsonArray.map { it.asJsonObject }.filter { it["type"].asInt == 2 }.associate { it["price"].asString to it["remark"].asString }
        val deduct = launch(ReductMoneyActivity::class.java, intentOf(ReductMoneyActivity::class.java, "depositId" to deposit))
        deduct.cost("backMoneyView").setValue("100")
        deduct.view<EditText>("remarkEdit").setText("轮胎损坏")
        deduct.tap("commitTv")
        // Polls the backend until the first deduction is stored, before the same screen is used
        // again.
        waitFor { deductions().takeIf { it.size == 1 } }
        settle(1100)
        // the screen stays open; a second deduction is made with the remark cleared
        deduct.cost("backMoneyView").setValue("200")
        // The remark is set to empty rather than left alone, so the second request must carry an
        // empty remark and not the earlier one.
        deduct.view<EditText>("remarkEdit").setText("")
        deduct.tap("commitTv")
        // Expects two entries, 100 with the first remark and 200 with an empty one; a remark
        // carried over from the first deduction would make the maps differ.
        assertEquals(mapOf("100" to "轮胎损坏", "200" to ""), waitFor { deductions().takeIf { it.size == 2 } })
    }

    @Test
    fun deposit_payRecordsShowEachPaymentsOwnCosts() {
        val deposit = api("/api/feeDeposit/addFeeDeposit", mapOf("depositName" to "押金", "depositPrice" to "5000.00",
            "deadline" to "2026-01-01", "vehicleCategory" to "1", "truckId" to truck), token)["id"].asInt
        // Both payments go to the deposit's one bill: 3000, then 2000, 5000 in all.
        val bill = api("/api/feeDeposit/selectFeeDeposit", mapOf("depositId" to deposit), token)["orderId"].asInt
        for (part in listOf("3000", "2000")) api("/api/quickAccounts/add", mapOf("driverId" to owner, "accountAmount" to part,
            "receivedDate" to "2026-01-01", "bases" to listOf(mapOf("orderId" to bill, "money" to part))), token)
        val detail = launch(DepositDetailActivity::class.java, intentOf(DepositDetailActivity::class.java, "depositId" to deposit)
            .putExtra("statePayment", "1"))
        val records = waitFor { detail.supportFragmentManager.fragments.filterIsInstance<PayRecordFragment>().firstOrNull() }
        // Waits until the pay-record adapter holds both payments.
        val paid = waitFor { (records.recycler.adapter as payRecordAdapter).data.takeIf { it.size == 2 } }
        // A RecyclerView creates and binds rows only during layout; measuring at width 1080 with
        // an unspecified height (spec 0) and laying out 4000 high lets both rows be bound before
        // they are looked up.
        records.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        records.recycler.layout(0, 0, 1080, 4000)
        // Each row's nested cost list must have exactly one entry, since single() throws
        // otherwise; its money is collected for rows 0 and 1.
        val costs = (0..1).map { (records.recycler.findViewHolderForAdapterPosition(it)!!.itemView
            .findViewById<RecyclerView>(R.id.costDeatilRecycle).adapter as OrderCostDetailAdatper).data.single().money }
        // The nested costs must match the payments in order, the 3000 row with 3000 and the 2000
        // row with 2000, not one figure repeated for every row.
        assertEquals(paid.map { it.money }, costs)
    }

    @Test
    fun loan_addWithAutoPlanShowsInstalments() {
        // Opens the loan list from the hub's loan entry; titleRight then opens the new-loan form.
        val loans = fromHub("贷款", TruckLoanActivity::class.java)
        loans.titleRight()
        val add = opened(loans, AddTruckLoanActivity::class.java)
        add.cost("loanNameView").setValue("工行车贷")
        add.cost("loanMoneyView").setValue("30000")
        // 30000 over 3 periods; the even split gives 3 instalments, which the detail later lists
        // as 3 rows.
        add.cost("loanPeriodView").setValue("3")
        add.view<CompoundButton>("chooseLoanTruck").isChecked = true
        autoPlan(add, "loanPlanView")
        assertEquals("已填写", add.cost("loanPlanView").getValue())
        add.tap("commitTv")
        waitFor { add.isFinishing.takeIf { it } }
        val again = launch(TruckLoanActivity::class.java, loans.intent)
        rows(1, again)
        tapRow(list(again), 0)
        val detail = opened(again, TruckLoanDetailActivity::class.java)
        shows("贷款期数：3期", detail, "numberOfPeriodsTv")
        // The whole 30000 is still to be received, shown with two decimals.
        shows("30000.00", detail, "toReceiveTv")
        rows(3, detail)
    }

    /** A loan of the truck with the dated instalments [plans], entered by another client; the owner paid [paid] into the first. */
    private fun loanWithFirstPaid(name: String, plans: List<Map<String, String>>, paid: String): Int {
        // The loan amount is the sum of the instalment costs, so three costs of 10000 give 30000;
        // each cost must parse as an Int.
        val money = plans.sumOf { it.getValue("cost").toInt() }.toString()
        // The first plan's time is also sent as the loan's first date, so plans must not be empty.
        val loan = api("/api/feeLoan/addLoan", mapOf("loanName" to name, "loanMoney" to money, "loanPeriod" to "${plans.size}",
            "truckId" to truck, "truckType" to "4", "firstTime" to plans[0]["time"], "loanRepaymentPlans" to plans, "loanCategory" to "2"), token)["id"].asInt
        // The first repayment entry's id is the bill that the payment is booked to.
        val bill = api("/api/feeLoan/selectLoanRepaymentPageList", mapOf("id" to loan), token)["loanRepaymentPageDataList"]
            .asJsonArray[0].asJsonObject["id"].asInt
        // Books paid into that bill only; with 4000 paid into a 10000 instalment, 6000 of it stays
        // open.
        api("/api/quickAccounts/add", mapOf("driverId" to owner, "accountAmount" to paid, "receivedDate" to "2026-01-01",
            "bases" to listOf(mapOf("orderId" to bill, "money" to paid))), token)
        return loan
    }

    @Test
    fun loanChange_approvedReplacesPlan() {
        // 4000 of the first instalment is paid before the change
        loanWithFirstPaid("工行车贷", (1..3).map { mapOf("number" to "$it", "cost" to "10000", "time" to "2027-0$it-10") }, "4000")
        // Opened after the api seed, the list shows the one loan.
        val loanList = fromHub("贷款", TruckLoanActivity::class.java)
        rows(1, loanList)
        tapRow(list(loanList), 0)
        val detail = opened(loanList, TruckLoanDetailActivity::class.java)
        // Waits for the detail to load, seen as a non-empty period count, before tapping its next
        // step.
        waitFor { detail.text("numberOfPeriodsTv").takeIf { it.isNotEmpty() } }
        detail.tap("nextStepTv")
        val change = opened(detail, AddLoanChangeActivity::class.java)
        // Unpaid is 30000 − 4000 = 26000.
        shows("未还款金额：26000.00", change, "noPayTotalTv")
        change.cost("loanMoneyView").setValue("20000")
        // The new plan is 20000 over 2 periods, split evenly by autoPlan.
        change.cost("loanPeriodView").setValue("2")
        autoPlan(change, "repaymentPlanView")
        change.tap("nextTv")
        // Submitting returns to the loan list; the wait pulls started activities until that one
        // appears.
        waitFor { org.robolectric.Shadows.shadowOf(change).nextStartedActivity?.takeIf { it.component?.className == TruckLoanActivity::class.java.name } }
        // The change files a to-do; the first to-do of type 0 is taken as this one, and confirming
        // it with status 1 approves it.
        val todo = api("/api/upcoming/pageList", mapOf("type" to 0), token)["upcomings"].asJsonArray[0].asJsonObject
        assertEquals("车贷变更审批", todo["typeName"].asString)
        api("/api/upcoming/confirm", mapOf("id" to todo["id"].asInt, "status" to 1), token)
        // The old detail intent reopens the loan that was loaded before the change.
        val after = launch(TruckLoanDetailActivity::class.java, detail.intent)
        // the change record is the loaded loan's
        waitFor { after.text("numberOfPeriodsTv").takeIf { it.isNotEmpty() } }
        // The change record list is reached through the title bar's more menu and must hold one
        // row.
        after.titleMore()
        tapLabel("变更记录")
        val changes = opened(after, LoanChangeActivity::class.java)
        rows(1, changes)
        // The list is launched again to load the replaced loan, whose new detail shows the new
        // figures.
        val loans = launch(TruckLoanActivity::class.java, loanList.intent)
        rows(1, loans)
        tapRow(list(loans), 0)
        val fresh = opened(loans, TruckLoanDetailActivity::class.java)
        shows("贷款期数：2期", fresh, "numberOfPeriodsTv")
        shows("20000.00", fresh, "toReceiveTv")
        // an instalment's operation records show the change's approval
        rows(2, fresh)
        // Opens the first instalment of the new plan.
        tapRow(list(fresh), 0)
        val instalment = opened(fresh, TruckLoanDetailTimeActivity::class.java)
        val records = waitFor { instalment.supportFragmentManager.fragments.filterIsInstance<OperateRecordFragment>().firstOrNull() }
        // The first operation record must carry the expected status name once the adapter has
        // data.
        assertEquals("已通过", waitFor { (records.recycler.adapter as LoanProgressAdatper).data.firstOrNull() }.statusName)
        // what the paid-into instalment of the old plan still asked is terminated with it
        val hub = hub()
        hub.tap("costDetailView")
        val bills = opened(hub, DivideDetailActivity::class.java)
        // Terminated is 10000 − 4000 = 6000, the unpaid rest of the paid-into first instalment,
        // while the 20000 of the new plan is still to be received.
        shows("6000.00", bills, "tvTermination")
        shows("20000.00", bills, "toReceiveTv")
    }

    @Test
    fun repaymentDay_datesTheInstalmentsOfALoanWithoutDates() {
        // Two plans of 500 with no time key, so the loan has no dates; its total of 1000 is sent
        // separately.
        val plans = (1..2).map { mapOf("number" to "$it", "cost" to "500") }
        api("/api/feeLoan/addLoan", mapOf("loanName" to "车贷", "loanMoney" to "1000", "loanPeriod" to "2", "truckId" to truck,
            "truckType" to "4", "loanRepaymentPlans" to plans, "loanCategory" to "2"), token)
        val loans = fromHub("贷款", TruckLoanActivity::class.java)
        rows(1, loans)
        tapRow(list(loans), 0)
        // A loan without dates opens a different detail screen from the one dated loans open.
        val detail = opened(loans, LoanDetailNoTimeActivity::class.java)
        shows("设置支付日", detail, "nextStepTv")
        detail.tap("nextStepTv")
        val day = opened(detail, SetPayTimeActivity::class.java)
        // Picks the pay day in the popup before committing.
        tapField(day, "makeOrderTimeView"); tapInPopup()
        day.tap("commitTv")
        val plan = opened(day, AddRePayDateActivity::class.java)
        // The dated plan screen lists one row per instalment, 2 here.
        rows(2, plan)
        plan.tap("nextTv")
        val back = opened(plan, TruckLoanActivity::class.java)
        rows(1, back)
        tapRow(list(back), 0)
        // Once dated, the loan opens the dated detail screen, which lists both instalments.
        rows(2, opened(back, TruckLoanDetailActivity::class.java))
    }

    @Test
    fun businessOrder_createFromFeeItems() {
        // Seeds one fee item of 300.00 for row 0 of the fee picker.
        api("/api/feenameafter/add", mapOf("name" to "年审代办费", "feeType" to 1, "amount" to "300.00", "isUpdateAmount" to "1"), token)
        val orders = fromHub("业务订单", EOrderActivity::class.java)
        orders.titleRight()
        val fees = opened(orders, ChooseOrderFeeActivity::class.java)
        // As in the fee template test, row 0 is picked through its rightTv child.
        tapRow(list(fees), 0, R.id.rightTv)
        val add = opened(fees, AddOrderActivity::class.java)
        tapField(add, "startTimeView"); tapInPopup()
        add.view<CompoundButton>("chooseLoanTruck").isChecked = true
        // The received amount equals the fee item's 300.
        add.cost("cvReceiptsMoney").setValue("300")
        add.tap("commitTv")
        val back = opened(add, EOrderActivity::class.java)
        rows(1, back)
        tapRow(list(back), 0)
        val detail = opened(back, EOrderDetailActivity::class.java)
        shows("年审代办费", detail, "feeTitleNameTv")
        // A new order starts out awaiting confirmation.
        shows("待确认", detail, "orderStateTypeTV")
    }

    /** A business order of [realAmount] on the truck, its one fee detail of [detailAmount] (empty: not filled in). */
    private fun order(realAmount: String = "300", detailAmount: String = "300.00"): Int = api("/api/businessOrder/addBusinessOrder",
        mapOf("name" to "年审代办费", "truckId" to truck, "vehicleCategory" to "4", "realAmount" to realAmount, "feeAmount" to realAmount,
            "paymentDate" to "2027-01-10", "type" to "2",
            "feeDetailes" to listOf(mapOf("name" to "年审代办费", "amount" to detailAmount, "checked" to "0"))), token)["id"].asInt

    /** The hub's order list and its first order's detail. */
    private fun firstOrder(): EOrderDetailActivity {
        val orders = fromHub("业务订单", EOrderActivity::class.java)
        // Waits for at least one row, since orders seeded through the api may arrive after the
        // list opens.
        waitFor { list(orders).rowCount().takeIf { it > 0 } }
        tapRow(list(orders), 0)
        return opened(orders, EOrderDetailActivity::class.java)
    }

    @Test
    fun businessOrder_confirmApproveCancelRestoreVoidDelete() {
        // The id is kept for the backend check after voiding; the detail itself is reached through
        // the hub list.
        val id = order()
        val detail = firstOrder()
        // The detail's intent is kept so the same order can be relaunched to see each new state.
        val intent = detail.intent
        shows("待确认", detail, "orderStateTypeTV")
        detail.tap("commitTv")
        val confirm = opened(detail, ECustomerConfirmActivity::class.java)
        // Customer confirmation moves the order to awaiting approval, checked on a fresh launch.
        confirm.tap("commitStep")
        waitFor { confirm.isFinishing.takeIf { it } }
        shows("订单待审批", launch(EOrderDetailActivity::class.java, intent), "orderStateTypeTV")
        // The submitted order files a to-do; the first one of type 0 is approved with status 1.
        val todo = api("/api/upcoming/pageList", mapOf("type" to 0), token)["upcomings"].asJsonArray[0].asJsonObject
        api("/api/upcoming/confirm", mapOf("id" to todo["id"].asInt, "status" to 1), token)
        val approved = launch(EOrderDetailActivity::class.java, intent)
        shows("已确认", approved, "orderStateTypeTV")
        // After approval the full 300.00 is still unpaid.
        shows("未缴费 【未缴费金额：300.00】", approved, "feeState")
        // void: the void screen files a to-do, the order shows 作废待审批
        approved.tap("giveupStep")
        // tapLabel answers the confirm dialog before the void screen opens.
        tapLabel("确定")
        val void = opened(approved, GiveUpOrderAcitivity::class.java)
        void.tap("commitTv")
        waitFor { void.isFinishing.takeIf { it } }
        val voided = api("/api/businessOrder/selectBusinessOrder", mapOf("id" to id), token)
        // After the void screen commits, the backend's isDelete for the order reads 2.
        assertEquals("2", voided["isDelete"].asString)
        // a second order: cancel, restore, delete
        val other = intentOf(EOrderDetailActivity::class.java, "id" to order())
        val open = launch(EOrderDetailActivity::class.java, other)
        shows("待确认", open, "orderStateTypeTV")
        open.tap("cancelStepTv")
        tapLabel("确定")
        // Cancelling updates the open screen in place; the relaunch below checks that the state
        // was stored.
        shows("已取消", open, "orderStateTypeTV")
        val cancelled = launch(EOrderDetailActivity::class.java, other)
        shows("已取消", cancelled, "orderStateTypeTV")
        cancelled.tap("restoreOrderTv")
        // Restoring sets the order back to awaiting confirmation, checked on this screen and on a
        // fresh launch.
        shows("待确认", cancelled, "orderStateTypeTV")
        shows("待确认", launch(EOrderDetailActivity::class.java, other), "orderStateTypeTV")
        // The delete is made from the first screen opened for the second order, which is still
        // open.
        open.titleMore()
        tapLabel("删除")
        tapLabel("确定")
        waitFor { open.isFinishing.takeIf { it } }
        // Of the two seeded orders, one remains in the truck's page list after the delete.
        val left = api("/api/businessOrder/pageList", mapOf("truckIds" to listOf(truck), "orderState" to 0), token)
        assertEquals(1, left["businessOrderPageListData"].asJsonArray.size())
    }

    @Test
    fun orderWithUnfilledFee_offersNoPayPlan() {
        // The order's one fee detail has an empty amount.
        val id = order(detailAmount = "")
        val detail = launch(EOrderDetailActivity::class.java, intentOf(EOrderDetailActivity::class.java, "id" to id))
        shows("待确认", detail, "orderStateTypeTV")
        // Tapping add-plan must be refused with a toast, and the started-activity queue must be
        // empty afterwards.
        detail.tap("addPayPlanTv")
        settle()
        assertEquals("请完善上方费用信息", lastToast())
        assertEquals(null, org.robolectric.Shadows.shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun payPlanInPartsAddingUpToTheOrder_isSaved() {
        // An order of 300.3 with a fee detail of 300.30; the parts below add up to it: 100.1 +
        // 200.2 = 300.3.
        val id = order("300.3", "300.30")
        val detail = launch(EOrderDetailActivity::class.java, intentOf(EOrderDetailActivity::class.java, "id" to id))
        shows("待确认", detail, "orderStateTypeTV")
        detail.tap("addPayPlanTv")
        val pay = opened(detail, EditPayActivity::class.java)
        // Adds a plan row; the loop fills rows 0 and 1, so the container must hold at least two
        // rows by then.
        pay.tap("addPayPlanTv")
        val plans = pay.view<LinearLayout>("payPlanContainer")
        // Each amount goes into the money view of its own plan row.
        listOf("100.1", "200.2").forEachIndexed { i, money -> plans.getChildAt(i).findViewById<CostView>(R.id.moneyView).setValue(money) }
        settle(800)
        pay.tap("commitTv")
        waitFor { pay.isFinishing.takeIf { it } }
        // The saved pay details must list both parts, in the order they were entered.
        val saved = api("/api/businessOrder/selectBusinessOrder", mapOf("id" to id), token)["payDetailes"].asJsonArray
        assertEquals(listOf("100.1", "200.2"), saved.map { it.asJsonObject["money"].asString })
    }

    /**
     * Seeds an order and takes it through submit and approval by api alone, without the screens;
     * it takes the first to-do of type 0 to be the one just filed.
     */
    private fun approvedOrder(): Int {
        val id = order()
        api("/api/businessOrder/submitBusinessOrder", mapOf("id" to id), token)
        val todo = api("/api/upcoming/pageList", mapOf("type" to 0), token)["upcomings"].asJsonArray[0].asJsonObject
        api("/api/upcoming/confirm", mapOf("id" to todo["id"].asInt, "status" to 1), token)
        return id
    }

    @Test
    fun truckAccount_showsOwnersUnspentBalance() {
        // The approved order's first fee bill is the one the payment is booked to.
        val order = api("/api/businessOrder/selectBusinessOrder", mapOf("id" to approvedOrder()), token)
        val bill = order["businessOrderFeeOrderInformations"].asJsonArray[0].asJsonObject["id"].asInt
        // 500 is received, but only 300 is applied to the 300 bill, which leaves 200 unspent.
        api("/api/quickAccounts/add", mapOf("driverId" to owner, "accountAmount" to "500", "receivedDate" to "2026-01-01",
            "bases" to listOf(mapOf("orderId" to bill, "money" to "300"))), token)
        // The account view is on the hub; its list has one row and a total of 500 − 300 = 200.
        val account = hub().let { it.tap("accoutView"); opened(it, TruckAccountActivity::class.java) }
        rows(1, account)
        shows("200.00", account, "totalMoneyTv")
    }

    @Test
    fun sendOrderToOwner_smsWithFeeItemsOrWeChat() {
        order()
        val detail = firstOrder()
        val intent = detail.intent
        // the menu answers once the order has loaded
        shows("待确认", detail, "orderStateTypeTV")
        detail.titleMore()
        // Two menu steps: the send-by-SMS entry, then the option to include the fee items.
        tapLabel("短信发送")
        tapLabel("包含")
        // The SMS intent is read from the started queue; its body must name the fee item with its
        // amount.
        val sms = waitFor { org.robolectric.Shadows.shadowOf(detail).nextStartedActivity }
        assertEquals("smsto:13900000002", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.contains("年审代办费300.00元"))
        // A fresh launch is used for the second menu, since the first screen has already started
        // the SMS intent.
        val again = launch(EOrderDetailActivity::class.java, intent)
        shows("待确认", again, "orderStateTypeTV")
        again.titleMore()
        tapLabel("微信分享")
        // With no WeChat app installed in the test environment, the share is expected to end in
        // the not-installed toast.
        assertEquals("您还没有安装微信", waitFor { lastToast().takeIf { it == "您还没有安装微信" } })
    }

    @Test
    fun processing_startFollowAndFinish() {
        // Registers a handling type tied to a salesman, whose name the start form later fills in.
        api("/api/agentBusiness/add", mapOf("name" to "年审", "salesmanId" to 1, "salesmanName" to "张三"), token)
        approvedOrder()
        val detail = firstOrder()
        shows("已确认", detail, "orderStateTypeTV")
        // An approved order offers the handle step, which opens the start form.
        detail.tap("handleOrderTv")
        val start = opened(detail, AddBusinessOrderActivity::class.java)
        tapField(start, "typeView")
        // The type picker is run by hand through its result, as with the fee period picker.
        val pick = org.robolectric.Shadows.shadowOf(start).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(start).nextStartedActivity
        val types = org.robolectric.Robolectric.buildActivity(AgencyTypeActivity::class.java, pick.intent).setup().get()
        settle()
        tapRow(list(types), 0)
        org.robolectric.Shadows.shadowOf(start).receiveResult(pick.intent, org.robolectric.Shadows.shadowOf(types).resultCode,
            org.robolectric.Shadows.shadowOf(types).resultIntent)
        // The form fills in the salesman's name from the picked type.
        assertEquals("张三", start.cost("nameView").getValue())
        tapField(start, "chooseTimeView"); tapInPopup()
        start.tap("commitTv")
        assertTrue(waitFor { start.isFinishing.takeIf { it } })
        // The handling desk is reached from the Work tab and lists the one started job.
        val desk = fromWork("车务办理") as BusinessProcessActivity
        rows(1, desk)
        tapRow(list(desk), 0)
        val work = opened(desk, BusinessProcessDetailActivity::class.java)
        // A started job is pending; adding a progress record moves it on, and finishing with the
        // confirm dialog ends it.
        shows("待办理", work, "stateTv")
        work.tap("addProgressTv")
        val record = opened(work, AddBusinessProgressActivity::class.java)
        record.view<EditText>("dealDescTv").setText("已提交车管所")
        record.cost("choosePersonView").setValue("张三")
        tapField(record, "chooseTimeView"); tapInPopup()
        // This form submits from the title bar's right action, not from a commitTv.
        record.titleRight()
        waitFor { record.isFinishing.takeIf { it } }
        val busy = launch(BusinessProcessDetailActivity::class.java, work.intent)
        shows("办理中", busy, "stateTv")
        busy.tap("finishProgressTv")
        tapLabel("确定")
        shows("已完结", busy, "stateTv")
    }

    @Test
    fun conductorSearch_matchingNobody_leavesNoRows() {
        val choose = launch(ChooseOrderConducorActivity::class.java)
        // Reads the adapter's size directly, through the BaseQuickAdapter base type.
        val rows = { (list(choose).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size }
        // Waits for the unfiltered list first, so a later 0 comes from the search and not from a
        // list that has not loaded yet.
        waitFor { rows().takeIf { it > 0 } }
        val keyword = choose.view<EditText>("keywordEdit")
        keyword.setText("王五")
        // The search runs from the keyboard's search action on the keyword field.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertEquals(0, waitFor { rows().takeIf { it == 0 } })
    }

    /** What the page's script does: calls the screen's bridge object by name. */
    private fun page(a: Activity, call: String, arg: String) {
        // Robolectric's shadow WebView returns the object registered under the name jsInterface;
        // the named method is found by reflection with one String parameter and invoked with arg.
        val bridge = org.robolectric.Shadows.shadowOf(a.view<android.webkit.WebView>("webView")).getJavascriptInterface("jsInterface")
        bridge.javaClass.getMethod(call, String::class.java).invoke(bridge, arg)
        settle()
    }

    private fun handlingRecord(desk: Activity, path: String) {
        // The desk page must have been loaded with the current user token in its URL as uToken.
        assertTrue(org.robolectric.Shadows.shadowOf(desk.view<android.webkit.WebView>("webView")).lastLoadedUrl.contains("uToken=" + com.eldabex.kachebaoboos.util.Prefrence.getUtoken()))
        // The page asks for the add screen with a JSON payload of type add and the truck id.
        page(desk, "goPage", "{\"type\":\"add\",\"id\":$truck}")
        val add = opened(desk, AddInsuranceRecordActivity::class.java)
        tapField(add, "chooseTimeView"); tapInPopup()
        add.view<EditText>("dealDescTv").setText("已送检")
        add.view<EditText>("mailIDTv").setText("SF123")
        add.tap("commitTv")
        assertTrue(waitFor { add.isFinishing.takeIf { it } })
        // The first stored record for the truck id, passed as trialId, must carry the remark and
        // the mailing number that were entered.
        val stored = api(path, mapOf("trialId" to truck), token)["list"].asJsonArray[0].asJsonObject
        assertEquals("已送检", stored["remark"].asString)
        assertEquals("SF123", stored["mailingNember"].asString)
    }

    /**
     * The document desk and the insurance desk run the same record check, each against its own
     * stored-record path.
     */
    @Test
    fun documentDesk_addsHandlingRecord() = handlingRecord(fromWork("证件办理") as CertificateActivity, "/api/license/trialScheduleList")

    @Test
    fun insuranceDesk_addsHandlingRecord() = handlingRecord(fromWork("保险办理") as InsuranceActivity, "/api/insurance/trialScheduleList")

    @Test
    fun statisticsPage_opensTruck() {
        // The statistics page is opened from the Work tab and must be loaded with the user token.
        val stats = fromWork("车辆统计") as TruckStatisticsActivity
        assertTrue(org.robolectric.Shadows.shadowOf(stats.view<android.webkit.WebView>("webView")).lastLoadedUrl.contains("uToken=" + com.eldabex.kachebaoboos.util.Prefrence.getUtoken()))
        // A detail request for the truck must start the truck's hub with truckId set to that
        // truck.
        page(stats, "goPage", "{\"type\":\"detail\",\"id\":$truck}")
        val next = org.robolectric.Shadows.shadowOf(stats).nextStartedActivity
        assertEquals(TruckManageDetailActivity::class.java.name, next.component!!.className)
        assertEquals(truck, next.getIntExtra("truckId", 0))
    }

    @Test
    fun feeList_showsOnlyTheTrucksOwnTemplates() {
        // A second truck of the same owner, so that templates of this owner exist for two trucks.
        val other = api("/api/truck/add", mapOf("driverId" to owner, "truckType" to 0,
            "companyVehicleinforAddDto" to mapOf("plateNumber" to "京C00001")), token)["truckId"].asInt
        // One identical template for each truck; the list for the first truck must hold only its
        // own.
        for (t in listOf(truck, other)) api("/api/feetemplate/add", mapOf("name" to "停车费", "driverId" to owner, "truckId" to t,
            "repaymentFrequency" to "1", "periods" to "1", "realAmount" to "50"), token)
        val fees = launch(TruckFeeActivity::class.java, intentOf(TruckFeeActivity::class.java, "driverId" to owner, "truckId" to truck))
        rows(1, fees)
    }

    @Test
    fun loanForm_refusesMoreThan72Instalments() {
        // Launched directly, with only truckId as an extra.
        val add = launch(AddTruckLoanActivity::class.java, intentOf(AddTruckLoanActivity::class.java, "truckId" to truck))
        add.cost("loanMoneyView").setValue("30000")
        // 73 periods, one over the limit of 72.
        add.cost("loanPeriodView").setValue("73")
        // Opening the plan is refused: the toast is shown and no plan screen is started.
        tapField(add, "loanPlanView")
        assertEquals("还款期数最大不超过72期", lastToast())
        assertEquals(null, org.robolectric.Shadows.shadowOf(add).nextStartedActivity)
    }

    @Test
    fun loanWithRepayment_isNotDeleted() {
        // One instalment of 1000, fully paid.
        val loan = loanWithFirstPaid("车贷", listOf(mapOf("number" to "1", "cost" to "1000", "time" to "2027-01-10")), "1000")
        val detail = launch(TruckLoanDetailActivity::class.java, intentOf(TruckLoanDetailActivity::class.java, "loanId" to loan))
        // The received figure confirms the payment has loaded before the delete is tried.
        shows("1000.00", detail, "receivedTv")
        detail.titleMore()
        tapLabel("删除")
        tapLabel("确定")
        // the backend refuses with its own code and message; the app's callback shows that message
        assertEquals("车贷已有还款，不能删除", waitFor { lastToast().takeIf { it == "车贷已有还款，不能删除" } })
        // The detail stays open after the refused delete.
        assertTrue(!detail.isFinishing)
    }

    @Test
    fun orderList_voidPendingFilterShowsOnlyOrdersBeingVoided() {
        // Two orders; only the first is sent to be voided.
        val voided = order()
        order()
        api("/api/businessOrder/submitDeleteOrder", mapOf("id" to voided, "deleteRemarks" to "重复"), token)
        val orders = launch(EOrderActivity::class.java, intentOf(EOrderActivity::class.java, "truckId" to truck, "trailerId" to trailer))
        // Both show in the list before filtering, since an order being voided is still listed.
        rows(2, orders)
        // Opens the state filter, then picks the void-pending state.
        orders.view<android.widget.RadioButton>("quotationStateView").performClick()
        settle()  // the state list lays out (the voided row in the list shows the same words)
        tapLabel("作废待审批")
        rows(1, orders)
    }
}
