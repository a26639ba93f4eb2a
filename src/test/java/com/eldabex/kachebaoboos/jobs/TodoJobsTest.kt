/*
 * Drives the to-do hub, approvals, vehicle-business processing, fee confirmation and the flow
 * overview page. Each test seeds data through the API with the logged-in admin's token, then
 * drives the screens. start() must run first in every test, because it sets the token and truck
 * fields that call(), order(), submitted() and processing() read. order() adds an order,
 * submitted() also sends it for approval, and processing() starts a task on an order. The screens
 * are then opened from the Work menu and their lists awaited with rows() or loaded(). Results are
 * checked both on screen and by querying the API again.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BusinessProcessBean
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.ExamineActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.UpComingActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.feeconfirm.FeeConfirmActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.FlowLogActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.MyPostActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.OpinionActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.UpcomingDetail
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessProcessActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessProcessIStartedActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessSearchActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.add.AddBusinessProgressActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.detail.BusinessProcessDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.DepositDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.ChooseOrderConducorActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The to-do hub, approvals, processing tasks, fee confirmation and the process overview page. */
class TodoJobsTest : AppTest() {
    /**
     * lateinit, so any call() made before start() throws instead of sending an empty token.
     */
    private lateinit var token: String
    /**
     * Stays 0 until start() stores the id of the truck that seedTruck returns as the second member
     * of its pair.
     */
    private var truck = 0

    /** Logs in through the app, with a truck of an owner stored as the truck screens store it. */
    private fun start(): MainActivity {
        val account = newAccount()
        val main = login(account)
        token = token(account)
        truck = seedTruck(token).second
        return main
    }

    /**
     * Every seeding and checking request goes out under the admin token that start() stored; the
     * body defaults to an empty map.
     */
    private fun call(path: String, body: Map<String, Any?> = emptyMap()): JsonObject = api(path, body, token)

    /** Picks entry [item] of the list the app drops below a filter (ListDialogUtil). */
    private fun choose(item: Int) {
        // Waits until the newest dialog contains a listView, then clicks entry item with a freshly
        // built row view; for example, choose(2) clicks the third entry.
        val list = waitFor { ShadowDialog.getLatestDialog()?.findViewById<ListView>(R.id.listView) }
        list.performItemClick(list.adapter.getView(item, null, list), item, item.toLong())
        settle(100)
    }

    /**
     * Every list screen used here keeps its rows in the RecyclerView with id recycler.
     */
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler)
    /** The rows the list holds (its item count also takes in the empty view). */
    private fun data(a: Activity) = (list(a).adapter as RecyclerAdapter<*>).data.size
    /**
     * Waits until the adapter holds exactly n rows; any other count, larger or smaller, keeps it
     * waiting.
     */
    private fun rows(a: Activity, n: Int) = waitFor { data(a).takeIf { it == n } }
    /** Waits for the list's load to answer (the screen sets its refresh spinner going and stops it on the answer). */
    private fun loaded(a: Activity) = waitFor { (a as ListBaseActivity<*>).swipeLayout.takeUnless { it.isRefreshing } }

    /** A business order of the truck, as the order screens add it (待确认). */
    private fun order(name: String = "年审代办费"): Int = call("/api/businessOrder/addBusinessOrder", mapOf("name" to name,
        "truckId" to truck, "vehicleCategory" to "4", "realAmount" to "300", "feeAmount" to "300", "paymentDate" to "2027-01-10",
        "type" to "2", "feeDetailes" to listOf(mapOf("name" to name, "amount" to "300.00", "checked" to "0"))))["id"].asInt

    /** An order the customer confirmed: it waits for the admin's approval as a to-do. */
    private fun submitted(name: String = "年审代办费"): Int = order(name).also { call("/api/businessOrder/submitBusinessOrder", mapOf("id" to it)) }

    /** Processing of [order] started as the agent-business desk starts it; [handler] is the handler's user id. */
    private fun processing(order: Int, handler: Int = 99, endDate: String = "2027-02-01"): Int = call("/api/businessOrder/addBusinessProcessing", mapOf(
        "businessOrderId" to order, "businessName" to "年审", "conductPeopleName" to "王五", "conductPeopleId" to handler,
        "endDate" to endDate, "isCd" to 1))["id"].asInt

    /**
     * Lists the upcoming records of the given type as JSON objects; the tests use type 2 and match
     * these records to orders through businessId.
     */
    private fun upcomings(type: Int) = call("/api/upcoming/pageList", mapOf("type" to type)).getAsJsonArray("upcomings").map { it.asJsonObject }

    /**
     * Returns "" for a view that is invisible or gone, so a hidden badge never compares equal to
     * "1" whatever text it still holds.
     */
    private fun shownText(a: Activity, id: Int) = a.findViewById<android.widget.TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun hubShowsTheCountsAndOpensEachList() {
        // Two orders are seeded: one submitted for approval, and one only added and then given a
        // processing task.
        val main = start()
        submitted()
        processing(order())
        val hub = openWorkMenu(main, "待办") as UpComingActivity
        // Only the first badge is polled until it reads "1"; the other two are read once, right
        // after it.
        waitFor { shownText(hub, R.id.examineHintTv).takeIf { it == "1" } }
        assertEquals("1", shownText(hub, R.id.businessHintTv))
        assertEquals("1", shownText(hub, R.id.comfirmHintTv))
        assertEquals(View.INVISIBLE, hub.findViewById<View>(R.id.payHintTv).visibility)
        // Each tap must start its own list screen, checked through the start that the tap records.
        hub.tap("examineLL")
        assertTrue(startedBy(hub) is ExamineActivity)
        hub.tap("businessLL")
        assertTrue(startedBy(hub) is BusinessProcessActivity)
        hub.tap("feeConfirmLL")
        assertTrue(startedBy(hub) is FeeConfirmActivity)
    }

    @Test
    fun approveAndRejectWithAnOpinion() {
        val main = start()
        val rejectedOrder = submitted("年审代办费")
        val passedOrder = submitted("过户代办费")
        val mine = openWorkMenu(main, "工作审核") as ExamineActivity
        // Both submitted orders must be listed before any row is tapped.
        rows(mine, 2)
        // Row 1 is opened first and later rejected; the API checks below expect that record to be
        // rejectedOrder, the earlier submission.
        tapRow(list(mine), 1)
        val detail = opened(mine, UpcomingDetail::class.java)
        waitFor { detail.text("stateTv").takeIf { it == "待审批" } }
        assertEquals("新增订单审批", detail.text("titleNameTv"))
        // the other one opened over it: each detail answers (and reopens) its own record
        tapRow(list(mine), 0)
        val other = opened(mine, UpcomingDetail::class.java)

        // rejecting needs an opinion
        detail.tap("rejectView")
        val reject = opened(detail, OpinionActivity::class.java)
        // Tapping confirm with an empty opinion must raise the toast and leave every type-2
        // upcoming at status 0.
        reject.titleRight()
        assertEquals("请填写驳回意见", waitFor { lastToast() })
        assertEquals(0, upcomings(2).count { it["status"].asInt != 0 })
        reject.view<EditText>("remarkTv").setText("金额有误")
        Thread.sleep(1100)   // the title button takes one tap a second
        reject.titleRight()
        // After the rejection, a fresh UpcomingDetail opens whose pass and reject buttons are
        // gone; the server must store the remark on the review and set the order state to "4".
        val after = opened(reject, UpcomingDetail::class.java)
        waitFor { after.findViewById<View>(R.id.passRejectView).takeIf { it.visibility == View.GONE } }
        assertEquals("金额有误", upcomings(2).first { it["businessId"].asInt == rejectedOrder }["reviews"].asJsonArray[0].asJsonObject["remark"].asString)
        assertEquals("4", call("/api/businessOrder/selectBusinessOrder", mapOf("id" to rejectedOrder))["orderState"].asString)

        // passing needs none
        waitFor { other.text("stateTv").takeIf { it == "待审批" } }
        other.tap("passView")
        val pass = opened(other, OpinionActivity::class.java)
        // Passing is confirmed with an empty opinion, and the order state must become "5".
        pass.titleRight()
        opened(pass, UpcomingDetail::class.java)
        assertEquals("5", call("/api/businessOrder/selectBusinessOrder", mapOf("id" to passedOrder))["orderState"].asString)

        // the filters: nothing waits any more; one passed
        val again = openWorkMenu(main, "工作审核") as ExamineActivity
        // loaded waits for the first answer, so the zero below is not read from a list that has
        // not arrived yet.
        loaded(again)
        assertEquals(0, data(again))
        // Opens the time filter and picks its third entry, after which exactly one record must be
        // listed.
        again.tap("timeChooseTv")
        choose(2)
        rows(again, 1)
    }

    @Test
    fun mySubmissionsShowTheReviewerWithoutActions() {
        val main = start()
        submitted()
        val mine = openWorkMenu(main, "工作审核")
        // The title button of the approvals screen opens the list of the logged-in user's own
        // submissions.
        mine.titleRight()
        val posts = opened(mine, MyPostActivity::class.java)
        rows(posts, 1)
        tapRow(list(posts), 0)
        val detail = opened(posts, UpcomingDetail::class.java)
        waitFor { detail.text("personInfoTv").takeIf { it == "审批人：张三" } }
        // In the submitter's view, the pass and reject buttons stay hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.passRejectView).visibility)
    }

    /** The one task on the business desk, still to handle, and the progress screen opened from it. */
    private fun addProgressToTheTask(main: MainActivity): Pair<BusinessProcessDetailActivity, AddBusinessProgressActivity> {
        // Shared by two tests: it expects exactly one task, waits until the detail shows the
        // to-handle state, and only then opens the progress screen.
        val tasks = openWorkMenu(main, "车务业务") as BusinessProcessActivity
        rows(tasks, 1)
        tapRow(list(tasks), 0)
        val detail = opened(tasks, BusinessProcessDetailActivity::class.java)
        waitFor { detail.text("stateTv").takeIf { it == "待办理" } }
        detail.tap("addProgressTv")
        return detail to opened(detail, AddBusinessProgressActivity::class.java)
    }

    /** A task row reused for an open deadline drops the grey that a past deadline gave it. */
    @Test
    fun reusedTaskRowShowsAnOpenDeadlineInItsOwnColours() {
        val main = start()
        processing(order())
        // A second task with a deadline in 2020 gives the list one past deadline next to an open
        // one.
        processing(order("过户代办费"), endDate = "2020-01-01")
        val tasks = openWorkMenu(main, "车务业务") as BusinessProcessActivity
        rows(tasks, 2)
        @Suppress("UNCHECKED_CAST")
        val adapter = list(tasks).adapter as RecyclerAdapter<BusinessProcessBean.BusinessDetailBean>
        // endDateSate "1" marks the open deadline, so this finds the past row; with only two rows,
        // 1 - past is the other one (past = 0 gives 1, past = 1 gives 0).
        val past = adapter.data.indexOfFirst { it.endDateSate != "1" }
        // A holder is created by hand and bound twice, first to the past row and then to the open
        // row, so the second bind must undo the first.
        val row = adapter.createViewHolder(list(tasks), adapter.getItemViewType(past))
        adapter.bindViewHolder(row, past)
        adapter.bindViewHolder(row, 1 - past)
        val deadline = row.itemView.findViewById<TextView>(R.id.jieTv)
        // After rebinding, the background must be a plain transparent ColorDrawable and the text
        // must be #333333.
        assertEquals(Color.TRANSPARENT, (deadline.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#333333"), deadline.currentTextColor)
    }

    @Test
    fun processingTasksProgressAndCompletion() {
        val main = start()
        val id = processing(order())
        val (detail, progress) = addProgressToTheTask(main)
        progress.titleRight()
        // Confirming without a description must be refused with this toast.
        assertEquals("请输入办理说明", waitFor { lastToast() })
        progress.view<EditText>("dealDescTv").setText("已提交车管所")
        progress.cost("choosePersonView").setValue("王五")
        // tapField opens the time picker and tapInPopup confirms a time in it.
        tapField(progress, "chooseTimeView"); tapInPopup()
        // Waits more than a second, as in the rejection test, before tapping the title button
        // again.
        Thread.sleep(1100)
        progress.titleRight()
        // isFinishing.takeIf yields null until the screen finishes, which marks the record as
        // accepted.
        waitFor { progress.isFinishing.takeIf { it } }
        val records = call("/api/businessProcessing/pagerListBusinessProcessingRecord", mapOf("businessProcessingId" to id))
            .getAsJsonArray("businessOrderProcessingRecordPageListData")
        assertEquals(1, records.size())
        // Relaunches the detail from its original intent, because the screen opened earlier still
        // shows the state from before the record was added.
        val busy = launch(BusinessProcessDetailActivity::class.java, detail.intent)
        waitFor { busy.text("stateTv").takeIf { it == "办理中" } }
        busy.tap("finishProgressTv")
        // Finishing asks for confirmation, which is accepted through the dialog's label.
        tapLabel("确定")
        waitFor { busy.text("stateTv").takeIf { it == "已完结" } }
        // the default list shows what is still to handle
        val again = openWorkMenu(main, "车务业务")
        loaded(again)
        // The completed task no longer appears under the default filter.
        assertEquals(0, data(again))
    }

    @Test
    fun progressByAThirdPartySendsNoChosenHandlersId() {
        val main = start()
        val id = processing(order())
        val progress = addProgressToTheTask(main).second
        // a colleague is chosen first, then the task goes to a third party typed by hand, without a phone
        tapField(progress, "choosePersonView")
        // The chooser start is read from the for-result queue, and the same start is also taken
        // off the plain started-activity queue, so that queue holds nothing left over from it.
        val ask = shadowOf(progress).nextStartedActivityForResult
        shadowOf(progress).nextStartedActivity
        val chooser = launch(ChooseOrderConducorActivity::class.java, ask.intent)
        waitFor { data(chooser).takeIf { it > 0 } }
        tapRow(list(chooser), 0)
        // Hands the chooser's result code and intent back to the progress screen, as the system
        // would once the chooser finishes.
        shadowOf(progress).receiveResult(ask.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // Switches to a third-party handler after a colleague was chosen, so the colleague's id
        // must not carry over.
        progress.tap("otherDeal")
        progress.cost("choosePersonView").setValue("李师傅")
        progress.view<EditText>("dealDescTv").setText("已提交车管所")
        tapField(progress, "chooseTimeView"); tapInPopup()
        progress.titleRight()
        waitFor { progress.isFinishing.takeIf { it } }
        val record = call("/api/businessProcessing/pagerListBusinessProcessingRecord", mapOf("businessProcessingId" to id))
            .getAsJsonArray("businessOrderProcessingRecordPageListData")[0].asJsonObject
        assertEquals("李师傅", record["conductPeopleName"].asString)
        // Passes if conductPeopleId is either absent or JSON null.
        assertTrue(record["conductPeopleId"]?.takeUnless { it.isJsonNull } == null)
    }

    @Test
    fun processingSearchIgnoresATextTypedAndClearedAgain() {
        val main = start()
        processing(order())
        val tasks = openWorkMenu(main, "车务业务") as BusinessProcessActivity
        rows(tasks, 1)
        tasks.tap("psdEdit")
        // The search screen is opened for a result; its start is taken off both queues, as in the
        // third-party test.
        val ask = shadowOf(tasks).nextStartedActivityForResult
        shadowOf(tasks).nextStartedActivity
        val search = launch(BusinessSearchActivity::class.java, ask.intent)
        search.view<EditText>("searchOrderName").setText("过户")
        // Typing text and clearing it again must leave the search without a name filter.
        search.view<EditText>("searchOrderName").setText("")
        search.tap("makesureBtn")
        // Keeps the current data list, so the wait below can tell when the reload's answer has
        // arrived.
        val shown = (list(tasks).adapter as RecyclerAdapter<*>).data
        shadowOf(tasks).receiveResult(ask.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitFor { (list(tasks).adapter as RecyclerAdapter<*>).data.takeIf { it !== shown || it.isEmpty() } }   // the reload's answer swaps or empties the list
        // With the cleared text, the single task must still be listed.
        assertEquals(1, data(tasks))
    }

    @Test
    fun processingStartedByMeIsListedWhoeverHandlesIt() {
        val main = start()
        // The handler id is set explicitly to 99; the started-by-me list must still show the task,
        // and its detail must hide btnll.
        processing(order(), handler = 99)
        val tasks = openWorkMenu(main, "车务业务")
        tasks.titleRight()
        val started = opened(tasks, BusinessProcessIStartedActivity::class.java)
        rows(started, 1)
        tapRow(list(started), 0)
        val detail = opened(started, BusinessProcessDetailActivity::class.java)
        waitFor { detail.text("stateTv").takeIf { it == "待办理" } }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btnll).visibility)
    }

    @Test
    fun processingDetailRebuiltFromItsIntentShowsThatBusiness() {
        val main = start()
        processing(order())
        val busy = processing(order("过户代办费"))
        // Adding a record to the second task leaves only the first one in the default list, which
        // shows one row.
        call("/api/businessProcessing/addBusinessProcessingRecord", mapOf("businessProcessingId" to busy, "conductInstructions" to "已提交车管所"))
        val tasks = openWorkMenu(main, "车务业务") as BusinessProcessActivity
        rows(tasks, 1)
        tapRow(list(tasks), 0)
        val waiting = opened(tasks, BusinessProcessDetailActivity::class.java)
        waitFor { waiting.text("stateTv").takeIf { it == "待办理" } }
        // the other business's screen, as the system rebuilds it from its intent
        val again = launch(BusinessProcessDetailActivity::class.java, intentOf(BusinessProcessDetailActivity::class.java, "id" to busy))
        waitFor { again.text("stateTv").takeIf { it == "办理中" } }
        waitFor { (again.findViewById<RecyclerView>(R.id.progressRecycler).adapter as RecyclerAdapter<*>).data.size.takeIf { it == 1 } }
    }

    @Test
    fun feeConfirmationOpensTheOrder() {
        val main = start()
        // One order is left unconfirmed; the other is submitted, and its upcoming is confirmed
        // with status 1. That upcoming is the only type-2 record, so index 0 is its id.
        val waiting = order("年审代办费")
        val done = submitted("过户代办费")
        call("/api/upcoming/confirm", mapOf("id" to upcomings(2)[0]["id"].asInt, "status" to 1))
        val confirm = openWorkMenu(main, "费用确认") as FeeConfirmActivity
        rows(confirm, 1)
        // The single row under the default filter must show the unconfirmed state.
        assertEquals("待确认", confirm.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.widget.TextView>(R.id.businessStateTv).text.toString())
        tapRow(list(confirm), 0)
        val detail = opened(confirm, EOrderDetailActivity::class.java)
        // The opened order detail must carry the unconfirmed order's id as its extra.
        assertEquals(waiting, detail.intent.getIntExtra("id", 0))
        waitFor { detail.text("feeTitleNameTv").takeIf { it == "年审代办费" } }
        // the confirmed ones
        confirm.findViewById<RadioGroup>(R.id.chooseView).check(R.id.quotationStateView)
        choose(3)
        // loaded runs before rows, so the earlier one-row list is not mistaken for the filtered
        // answer.
        loaded(confirm)
        rows(confirm, 1)
        tapRow(list(confirm), 0)
        assertEquals(done, opened(confirm, EOrderDetailActivity::class.java).intent.getIntExtra("id", 0))
    }

    @Test
    fun processOverviewFromTheDepositTakesPayment() {
        start()
        val deposit = call("/api/feeDeposit/addFeeDeposit", mapOf("truckId" to truck, "depositName" to "履约保证金",
            "depositPrice" to "3000", "deadline" to "2027-01-10", "vehicleCategory" to "1"))["id"].asInt
        // Opens the deposit detail with the new deposit's id and statePayment "1".
        val detail = launch(DepositDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DepositDetailActivity::class.java)
            .putExtra("depositId", deposit).putExtra("statePayment", "1"))
        // The overflow menu opens from the title, and the flow entry is picked there by its label.
        detail.titleMore()
        tapLabel("流程详情")
        val flow = opened(detail, FlowLogActivity::class.java)
        val web = flow.findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        // The loaded URL must contain the flow page path and end with exactly these businessId and
        // businessType parameters; the URL itself is the failure message.
        assertTrue(url, url.contains("/page/flow/index.html") && url.endsWith("&businessId=$deposit&businessType=11"))
        // Takes the seeded truck's row from the first page of ten trucks and uses it as carInfo.
        val truckRow = call("/api/truck/pagerList", mapOf("pageNum" to 1, "pageSize" to 10)).getAsJsonArray("list")
            .map { it.asJsonObject }.first { it["truckId"].asInt == truck }
        val js = shadowOf(web).getJavascriptInterface("jsInterface")
        // Calls goPage reflectively with carInfo and an empty orderList, as the page's script
        // would; the payment screen must then show the plate carried in carInfo.
        js.javaClass.getMethod("goPage", String::class.java).invoke(js, "{\"carInfo\":$truckRow,\"orderList\":[]}")
        val pay = opened(flow, AddAccountsActivity::class.java)
        assertEquals("京A12345", pay.cost("cheView").value)
    }
}
