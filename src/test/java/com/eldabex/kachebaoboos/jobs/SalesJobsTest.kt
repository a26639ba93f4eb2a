/*
 * Runs the new-truck sales screens under Robolectric: customers and their follow-up records, car
 * orders and their search, procedure progress, unsubscribe applications and the sales ranking
 * page. Each test seeds its data through api, then reaches a screen in one of two ways: with
 * launch after session, or from the Work tab through openWork after login. It acts on the screen's
 * views and checks both what the screen shows and what the backend holds. seedOrder chains the
 * backend calls that yield an approved order, which the order, progress and unsubscribe tests
 * start from. resultTo passes a finished child's result into its parent, so a chooser's pick
 * reaches the screen that opened it.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.CustomerActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.add.AddCustomActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.CustomerDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.FollowUpRecordFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.EditRecordActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferDetailActivity
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.ui.work.newtruck.businessranking.OrderRankingActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.CarOrderActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.CarOrderFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.OrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add.AddProgressActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add.ChooseConductorActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.data.DetailBean
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.view.ProgressDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.search.OrderSearchActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.UnsubscribeActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.UnsubscribeFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add.ApplyUnsubscribelActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add.choose.ChooseCustomerActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add.choose.ChooseUnsubscribeActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.detail.UnsubscribeDetailActivity
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test

/** New-truck sales (customers, follow-ups, quotations, orders, progress, unsubscribe, ranking). */
class SalesJobsTest : AppTest() {

    /** Taps the Work tab's menu entry [name] and returns the screen it opens. */
    private fun openWork(main: MainActivity, name: String): Activity {
        val work = waitFor { main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().firstOrNull() }
        val pos = waitFor { work.adapter.data.indexOfFirst { it is WorkbenchBean && it.name == name }.takeIf { it >= 0 } }
        val recycler = work.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The data index is shifted by headerLayoutCount, so with no header views it is passed
        // unchanged, and each header adds one.
        work.adapter.onItemClickListener.onItemClick(work.adapter, recycler, pos + work.adapter.headerLayoutCount)
        return startedBy(main)
    }

    /** Logs in through the login screen (the session the screens read), without the main screen. */
    private fun session(a: Account) {
        // Drives the real login form, so the session is stored where the screens read it.
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.accountNumberEdit).setText(a.phone)
        login.findViewById<EditText>(R.id.psdEdit).setText(a.password)
        login.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        login.findViewById<View>(R.id.loginCtv).performClick()
        // The wait ends once login has started its next screen, which is never driven further;
        // tests then launch the screen they need directly.
        waitFor { shadowOf(login).nextStartedActivity }
    }

    @Test
    fun customerList() {
        val a = newAccount()
        val t = token(a)
        // One customer with intention 1 and one with the default 0: 全部（2） counts both, while
        // 意向客户（1） counts only the first.
        customer(t, intention = 1)
        customer(t, "王五", "13900000002")
        session(a)
        val list = launch(CustomerActivity::class.java)
        settle(1000)
        assertEquals("全部（2）", waitFor { list.findViewById<TextView>(R.id.allTv).text.toString().takeIf { it == "全部（2）" } })
        assertEquals("意向客户（1）", list.findViewById<TextView>(R.id.interestTv).text.toString())
    }

    /** Taps the view showing [text] in the dialog shown last (bubble menus, confirmations). */
    private fun tapInDialog(text: String) {
        // Same lookup as in the quotation tests: only the latest dialog is searched, and an exact
        // text match is required.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first { (it as TextView).text.toString() == text }.performClick()
        settle()
    }

    /** A customer of the account's company, added as another client would. */
    private fun customer(t: String, name: String = "李四", phone: String = "13900000001", intention: Int = 0): Long =
        api("/api/customer/addCustomer", mapOf("name" to name, "phone" to phone, "intentionState" to intention), t)["id"].asLong

    @Test
    fun addCustomer() {
        val a = newAccount()
        session(a)
        val list = launch(CustomerActivity::class.java)
        // The title bar's right text opens the add-customer screen.
        list.findViewById<TitleBar>(R.id.titleBar).findViewById<View>(R.id.rightTv).performClick()
        val add = startedBy(list) as AddCustomActivity
        add.findViewById<EditText>(R.id.nameEdit).setText("赵六")
        add.findViewById<FormView>(R.id.phoneView).findViewById<EditText>(R.id.contentEdit).setText("13700000001")
        add.findViewById<View>(R.id.saveTv).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        // With a new account, the first row of the first page of 8 can only be the customer just
        // saved.
        val rows = api("/api/customer/pagerList", mapOf("pageNum" to 1, "pageSize" to 8), token(a))["customerPageDates"].asJsonArray
        assertEquals("赵六", rows[0].asJsonObject["name"].asString)
        assertEquals("13700000001", rows[0].asJsonObject["phone"].asString)
    }

    @Test
    fun customerDetail() {
        val a = newAccount()
        val t = token(a)
        val id = customer(t)
        session(a)
        // The detail reads the id as an Int extra, so the Long from the API is narrowed.
        val detail = launch(CustomerDetailActivity::class.java, Intent().putExtra("id", id.toInt()))
        settle(1000)
        assertEquals("李四", waitFor { detail.findViewById<TextView>(R.id.nameTv).text.toString().takeIf { it == "李四" } })
        detail.findViewById<CheckBox>(R.id.intentionIcb).performClick()
        settle()
        // The backend value is polled until the toggle has turned the seeded 0 into 1.
        assertEquals("1", waitFor { api("/api/customer/byIdCustomer", mapOf("id" to id), t)["intentionState"].asString.takeIf { it == "1" } })
        detail.findViewById<TitleBar>(R.id.titleBar).findViewById<View>(R.id.moreTv).performClick()
        tapInDialog("删除")
        // Deleting goes through two dialogs that both show 删除, the menu entry and then the
        // confirmation; each tap reads the latest dialog.
        tapInDialog("删除")
        waitFor { detail.isFinishing.takeIf { it } }
        assertEquals(0, api("/api/customer/pagerList", emptyMap(), t)["totalNum"].asInt)
    }

    @Test
    fun followUpRecord() {
        val a = newAccount()
        val t = token(a)
        val id = customer(t)
        session(a)
        val edit = launch(EditRecordActivity::class.java, Intent().putExtra("customerId", id.toInt()))
        edit.findViewById<EditText>(R.id.titleEdit).setText("首次拜访")
        edit.findViewById<EditText>(R.id.contentEdit).setText("客户想要一台牵引车")
        // sendTv adds the typed content as a message; the title bar's save then submits the record
        // together with it, which the messagePagerList check below confirms.
        edit.findViewById<View>(R.id.sendTv).performClick()
        edit.findViewById<TitleBar>(R.id.titleBar).findViewById<View>(R.id.rightTv).performClick()
        waitFor { edit.isFinishing.takeIf { it } }
        val detail = launch(CustomerDetailActivity::class.java, Intent().putExtra("id", id.toInt()))
        settle(1000)
        val recycler = detail.supportFragmentManager.fragments.filterIsInstance<FollowUpRecordFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals(1, waitFor { recycler.adapter!!.itemCount.takeIf { it > 0 } })
        val record = api("/api/trackingRecord/pagerList", mapOf("customerId" to id), t)["trackingRecordPageDatas"].asJsonArray[0].asJsonObject
        assertEquals("首次拜访", record["title"].asString)
        val messages = api("/api/trackingRecord/messagePagerList", mapOf("trackingRecordId" to record["id"].asLong), t)
        assertEquals("客户想要一台牵引车", messages["trackingRecordMessagePageDatas"].asJsonArray[0].asJsonObject["content"].asString)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        tapInDialog("确定")
        // The row disappears from the adapter's data once the confirmed delete is answered; the
        // backend list is then checked to be empty as well.
        waitFor { (recycler.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isEmpty() } }
        assertEquals(0, api("/api/trackingRecord/pagerList", mapOf("customerId" to id), t)["trackingRecordPageDatas"].asJsonArray.size())
    }

    /** A save refused for a reminder without a time keeps the record changed: back still asks before the message is lost. */
    @Test
    fun refusedSaveStillAsksOnBack() {
        val a = newAccount()
        val id = customer(token(a))
        session(a)
        val edit = launch(EditRecordActivity::class.java, Intent().putExtra("customerId", id.toInt()))
        edit.findViewById<EditText>(R.id.contentEdit).setText("客户想要一台牵引车")
        edit.findViewById<View>(R.id.sendTv).performClick()
        // Ticking the reminder without choosing a time makes the save below fail with 请选择提醒时间,
        // leaving the sent message unsaved.
        edit.findViewById<CheckBox>(R.id.remindIcb).isChecked = true
        edit.findViewById<TitleBar>(R.id.titleBar).findViewById<View>(R.id.rightTv).performClick()
        assertEquals("请选择提醒时间", waitFor { lastToast() })
        edit.onBackPressed()
        settle()
        // Back must open a prompt rather than close the screen, so isFinishing stays false.
        assertFalse(edit.isFinishing)
    }

    /** An order of a customer's quotation, sent for review and approved by the admin, as other clients would: its number. */
    private fun seedOrder(t: String): String {
        val cid = customer(t)
        // A full-payment customer quotation with one 300000 goods line, like seedQuotation's but
        // without a payment scheme.
        val q = api("/api/customer/addQuotationVehicle", mapOf("customerId" to cid, "vehicleCategory" to "1", "vehicleCategory1" to "4",
            "paymentMethod" to "3", "mode" to "1", "storageState" to "2", "actualPriceTotal" to "300000.00",
            "commodityInformations" to listOf(mapOf("commodityName" to "解放J6牵引车", "commodityPrice" to "300000"))), t)["id"].asLong
        // Submitting for review returns the order number and raises an upcoming item of type 2.
        val number = api("/api/customer/submitQuotationReview", mapOf("quotationId" to q, "customerId" to cid, "number" to "1"), t)["orderNumber"].asString
        // On a new account, the first upcoming item of type 2 is this review; confirming it with
        // status 1 approves the order.
        val todo = api("/api/upcoming/pageList", mapOf("type" to 2), t)["upcomings"].asJsonArray[0].asJsonObject
        api("/api/upcoming/confirm", mapOf("id" to todo["id"].asLong, "status" to 1), t)
        return number
    }

    /** Hands [child]'s result to [parent] once it has finished, as Android does. */
    private fun resultTo(parent: Activity, child: Activity) {
        // Same hand-over as backTo, for children that finish by themselves.
        waitFor { child.isFinishing.takeIf { it } }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        settle()
    }

    @Test
    fun carOrders() {
        val a = newAccount()
        val number = seedOrder(token(a))
        val orders = openWork(login(a), "购车订单") as CarOrderActivity
        settle(1000)
        // The one seeded order shows in the total and in tvNoDeal.
        assertEquals("1", waitFor { orders.text("tvOrderTotal").takeIf { it == "1" } })
        assertEquals("1", orders.text("tvNoDeal"))
        // The pager holds one CarOrderFragment per state argument; the one with state 0 is taken,
        // and arguments!! fails the test if it has none.
        val all = orders.supportFragmentManager.fragments.filterIsInstance<CarOrderFragment>().first { it.arguments!!.getInt("state") == 0 }
        val list = all.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals(1, waitFor { list.rowCount().takeIf { it > 0 } })
        tapRow(list, 0)
        val detail = opened(orders, OrderDetailActivity::class.java)
        assertEquals("未成交", waitFor { detail.text("tvState").takeIf { it == "未成交" } })
        assertEquals(number, detail.text("tvOrderId"))
        assertEquals("李四", detail.text("tvName"))
        // tvDetail opens the order's quotation detail, which should name the same customer.
        detail.tap("tvDetail")
        assertEquals("李四", opened(detail, OfferDetailActivity::class.java).let { d -> waitFor { d.text("tvName").takeIf { it == "李四" } } })
        // a search for another customer, then a pull to refresh, empties the list
        orders.tap("tvSearch")
        val search = opened(orders, OrderSearchActivity::class.java)
        search.findViewById<EditText>(R.id.searchCustomName).setText("王五")
        search.tap("makesureBtn")
        // The search screen's result must reach orders first; the refresh then filters on 王五, who
        // has no order, so the list drops from 1 row to 0.
        resultTo(orders, search)
        all.onRefresh()
        settle(1000)
        assertEquals(0, waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size.takeIf { it == 0 } })
    }

    @Test
    fun carOrderSearch_clearAfterPresetSendsNoDates() {
        val orders = openWork(login(newAccount()), "购车订单") as CarOrderActivity
        orders.tap("tvSearch")
        val search = opened(orders, OrderSearchActivity::class.java)
        search.tap("chooseWeekTv")
        search.tap("clearBtn")
        waitFor { search.isFinishing.takeIf { it } }
        // After the week preset and a clear, the result carries START_TIME as empty text, so no
        // preset date survives the clear.
        assertEquals("", shadowOf(search).resultIntent.getStringExtra(OrderSearchActivity.START_TIME))
    }

    @Test
    fun procedureProgress() {
        val a = newAccount()
        seedOrder(token(a))
        val progress = openWork(login(a), "办证进度")
        settle(1000)
        val list = progress.findViewById<RecyclerView>(R.id.recycler)
        // The approved seeded order appears as the only progress row.
        assertEquals(1, waitFor { list.rowCount().takeIf { it > 0 } })
        tapRow(list, 0)
        val detail = opened(progress, ProgressDetailActivity::class.java)
        waitFor { detail.findViewById<TextView>(R.id.tvId)?.text?.takeIf { it.startsWith("ID：") } }  // the button is bound with the detail's answer
        detail.tap("tvAddRecord")
        val add = opened(detail, AddProgressActivity::class.java)
        // rbTranslate sets the record's kind; a conductor and a time are then chosen through their
        // form fields.
        add.tap("rbTranslate")
        tapField(add, "choosePersonView")
        val people = opened(add, ChooseConductorActivity::class.java)
        tapRow(people.findViewById(R.id.recycler), 0)
        // The conductor chooser finishes on the tap and returns its pick to the add screen.
        resultTo(add, people)
        tapField(add, "chooseTimeView")
        tapInPopup()
        add.titleRight()
        // titleRight saves the record and finishes the add screen; its result reaches the detail,
        // which then shows the new record.
        resultTo(detail, add)
        settle(500)
        val record = detail.findViewById<RecyclerView>(R.id.rcvProgress)
        // single() fails unless exactly one DetailBean came back, and that record must name 出库.
        assertEquals("出库", waitFor { (record.adapter as BaseQuickAdapter<*, *>).data.filterIsInstance<DetailBean>().takeIf { it.isNotEmpty() } }.single().conductName)
        assertEquals(2, detail.findViewById<ViewGroup>(R.id.llProgressContainer).childCount)
        // once out of the warehouse, an order cannot be taken out again
        detail.tap("tvAddRecord")
        assertEquals(View.GONE, opened(detail, AddProgressActivity::class.java).view<View>("rbTranslate").visibility)
    }

    @Test
    fun unsubscribe() {
        val a = newAccount()
        val t = token(a)
        val number = seedOrder(t)
        // the truck sold through the order is entered under its number, and its 5000 deposit is paid
        val owner = api("/api/driver/add", mapOf("driverName" to "李四", "driverPhoneNumber" to "13900000001"), t)["id"].asInt
        val truck = api("/api/truck/add", mapOf("driverId" to owner, "truckType" to 0, "truckNumber" to number,
            "companyVehicleinforAddDto" to mapOf("plateNumber" to "京A12345")), t)["truckId"].asInt
        val deposit = api("/api/feeDeposit/addFeeDeposit", mapOf("truckId" to truck, "depositName" to "履约保证金",
            "depositPrice" to "5000", "deadline" to "2026-01-01", "vehicleCategory" to "4"), t)["id"].asInt
        val bill = api("/api/feeDeposit/selectFeeDeposit", mapOf("depositId" to deposit), t)["orderId"].asInt
        // A 5000 payment against the deposit's bill makes the order's total income 5000.00 on the
        // apply screen.
        api("/api/quickAccounts/add", mapOf("driverId" to owner, "accountAmount" to "5000", "receivedDate" to "2026-01-01",
            "bases" to listOf(mapOf("orderId" to bill, "money" to "5000"))), t)
        val unsubscribe = openWork(login(a), "退订管理")
        // The title bar's right action starts a new application, choosing first the customer, then
        // the order.
        unsubscribe.titleRight()
        val customers = opened(unsubscribe, ChooseCustomerActivity::class.java)
        settle()
        tapRow(customers.findViewById(R.id.recycler), 0)
        val orders = opened(customers, ChooseUnsubscribeActivity::class.java)
        settle()
        tapRow(orders.findViewById(R.id.recycler), 0)
        orders.tap("confirmTv")
        val apply = opened(orders, ApplyUnsubscribelActivity::class.java)
        settle()
        assertEquals("ID: $number", waitFor { apply.text("orderNumberTv").takeIf { it == "ID: $number" } })
        assertEquals("总收入: 5000.00", apply.text("totalTv"))
        val paid = apply.findViewById<RecyclerView>(R.id.recycler)
        // The recycler is measured and laid out by hand, 1080 wide, so its first row has a view
        // holder to read.
        paid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        paid.layout(0, 0, 1080, 2000)
        assertEquals("已收￥5000.00", paid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.moneyTv).text.toString())
        apply.findViewById<FormView>(R.id.refundAmountView).setRightText("5000")
        apply.findViewById<EditText>(R.id.refundRemarksEdit).setText("客户资金不足")
        apply.tap("commitTv")
        settle(1100)
        // A commit without a reason is refused with a toast, and the screen stays open.
        assertEquals("请选择退款原因", lastToast())
        // customReason supplies the reason that the detail later shows as 个人原因.
        apply.tap("customReason")
        apply.tap("commitTv")
        val list = opened(apply, UnsubscribeActivity::class.java)
        // A successful commit opens the unsubscribe list and finishes the apply screen.
        assertTrue(apply.isFinishing)
        settle(1000)
        // The fragment whose orderStatus argument is 0 is the list searched for the new
        // application.
        val all = list.supportFragmentManager.fragments.filterIsInstance<UnsubscribeFragment>().first { it.arguments!!.getInt("orderStatus") == 0 }
        tapRow(all.requireView().findViewById(R.id.recycler), 0)
        val detail = opened(list, UnsubscribeDetailActivity::class.java)
        assertEquals("5000", waitFor { detail.text("refundAmountTv").takeIf { it == "5000" } })
        assertEquals("申请待审批", detail.text("auditStatusTv"))
        assertEquals("个人原因", detail.text("refundResonTv"))
        val order = api("/api/carsOrder/pagerList", emptyMap(), t)["carsOrderPageDatas"].asJsonArray[0].asJsonObject
        // Applying also changes the order's orderStatus on the backend, here to 4.
        assertEquals("4", order["orderStatus"].asString)
    }

    @Test
    fun salesRanking() {
        val a = newAccount()
        val ranking = openWork(login(a), "业绩排行")
        val web = ranking.findViewById<android.webkit.WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        // The ranking page must be loaded with the session's uToken in its URL; the URL is also
        // the failure message.
        assertTrue(url, url.contains("/page/ranking/sort.html") && url.contains("uToken=" + com.eldabex.kachebaoboos.util.Prefrence.getUtoken()))
        // The bridge object registered under jsInterface is fetched through the shadow and called
        // as the page's script would call it.
        val page = shadowOf(web).getJavascriptInterface("jsInterface") as OrderRankingActivity.JsToJava
        // the page's "order" link of kind 2 opens the orders on their 成交 tab; "customer" opens the customers
        page.doRankingCallBack("""{"appPage":"order","kind":"2"}""")
        // kind 2 arrives as itemNum 3 in the orders screen's intent; -1 would mean the extra is
        // missing.
        assertEquals(3, opened(ranking, CarOrderActivity::class.java).intent.getIntExtra("itemNum", -1))
        page.doRankingCallBack("""{"appPage":"customer"}""")
        // The customer link is checked only by the activity it starts.
        opened(ranking, CustomerActivity::class.java)
    }
}
