/*
 * Runs the finance workflows end to end: receipts and booking them to an owner, bill allocation,
 * bill relief, quick bookkeeping, collection reminders, refunds and balance transfers. The app is
 * driven through its screens while call, using a second backend token for the same user, seeds
 * data and checks results on the server. opened builds each next screen from a parcelled copy of
 * the intent that started it, and deliver returns a finished screen's result the same way, so
 * extras have to survive a trip through a Parcel. The click helpers wait out the app's click
 * throttle, the dialog helpers act on the latest dialog, and bridge calls the WebView's
 * jsInterface methods by reflection. start has to run first in each test, because call reads the
 * token it sets.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import backend.BackendServer
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.ui.work.finance.divide.DivideActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.add.AddDivideActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.detail.DivideDetailActivity
import com.eldabex.kachebaoboos.ui.work.finance.income.IncomeActivity
import com.eldabex.kachebaoboos.ui.work.finance.collection.CollectionActivity
import com.eldabex.kachebaoboos.ui.work.finance.collection.sendmessage.CollectionMeassageActivity
import com.eldabex.kachebaoboos.ui.work.finance.collection.sendmessage.SendResultActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.AccountsActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsOrderActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsTruckActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.ItemOrderView
import com.eldabex.kachebaoboos.ui.work.finance.receipt.ReceiptActivity
import com.eldabex.kachebaoboos.ui.work.finance.refund.FinanceRefundActivity
import com.eldabex.kachebaoboos.ui.work.finance.refund.add.AddBackAcitivty
import com.eldabex.kachebaoboos.ui.work.finance.refund.add.AddRefundActivity
import com.eldabex.kachebaoboos.ui.work.finance.refund.detail.RefundDetailActivity
import com.eldabex.kachebaoboos.ui.work.finance.transfer.TransferActivity
import com.eldabex.kachebaoboos.ui.work.finance.transfer.add.AddTransferActivity
import com.eldabex.kachebaoboos.ui.work.finance.transfer.add.TransferConfirmActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.PayActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.ItemView.ViewReduceLIstItem
import com.eldabex.kachebaoboos.ui.work.finance.reduce.ReduceListActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.add.AddReduceActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.detail.ReduceDetailActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.detail.ReduceFragment
import com.eldabex.kachebaoboos.ui.work.finance.receipt.add.AddReceiptActivity
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.bean.AddTransferPostBean
import com.eldabex.kachebaoboos.bean.DriverinforPageBean
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

class FinanceJobsTest : AppTest() {
    /**
     * Set only by start; any call made before start throws because the lateinit property is still
     * unset.
     */
    lateinit var token: String

    /** Logs in through the app and keeps a backend token of the same user for seeding, as another client would. */
    fun start(): MainActivity {
        val account = newAccount()
        val main = login(account)
        // A second token for the same account, so that seeding through call does not touch the
        // session the app is using.
        token = token(account)
        return main
    }

    fun call(path: String, body: Map<String, Any?> = emptyMap()): JsonObject = api(path, body, token)

    /** An owner with a truck (as the truck screens make them); returns (driverId, truckId). */
    fun ownerWithTruck(name: String = "李四", phone: String = "13900000002", plate: String = "京A12345"): Pair<Int, Int> {
        // The driver is created first, because the truck refers to it by the returned id.
        val driverId = call("/api/driver/add", mapOf("driverName" to name, "driverPhoneNumber" to phone,
            "driverIdcred" to "110101198001011234"))["id"].asInt
        // The frame number is built from the plate, for example "LVX" plus the plate, so each
        // plate gets its own frame number.
        val truckId = call("/api/truck/add", mapOf("truckType" to 0, "driverId" to driverId,
            "companyVehicleinforAddDto" to mapOf("plateNumber" to plate, "frameNumber" to "LVX$plate")))["truckId"].asInt
        return driverId to truckId
    }

    /** Taps the workbench entry named [name] and returns the screen it opens. */
    fun openMenu(main: MainActivity, name: String): Activity {
        // The workbench fragment is found among the main screen's fragments; first throws if it is
        // not attached.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().first()
        // Waits until the adapter's data holds an entry with this name, which means the menus have
        // loaded.
        val adapter = waitFor { fragment.adapter.takeIf { a -> a.data.any { (it as? WorkbenchBean)?.name == name } } }
        val position = adapter.data.indexOfFirst { (it as? WorkbenchBean)?.name == name }
        // The item click listener is called directly with the decor view in place of the row, so
        // no row has to be scrolled into view or bound.
        adapter.onItemClickListener.onItemClick(adapter, main.window.decorView, position)
        return opened(main)
    }

    /** The intent as another process gets it: extras copied through a Parcel, not shared. */
    fun parcelled(intent: Intent): Intent {
        val p = Parcel.obtain()
        try {
            // Writes the intent, then rewinds to position 0 before reading, because reading starts
            // from the current position and would otherwise find nothing.
            intent.writeToParcel(p, 0)
            p.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(p)
        } finally {
            // The Parcel is recycled in finally, even if reading it back throws.
            p.recycle()
        }
    }

    /** The screen [from] started last, built from a parcelled copy of its intent as Android would. */
    fun opened(from: Activity): Activity {
        val next = waitFor { shadowOf(from).nextStartedActivity }
        // asSubclass throws unless the started class is an Activity.
        val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        // setup takes the new screen through create, start and resume, so its views and first
        // requests are live when it is returned.
        return Robolectric.buildActivity(cls, parcelled(next)).setup().get()
    }

    /** Opens the search screen [from]'s view [open] starts, types a name into [field] and erases it, and confirms with [sure]. */
    fun filterErased(from: Activity, open: Int, field: Int, sure: Int) {
        click(from, open)
        val search = opened(from)
        // Typing a name and then erasing it checks that an erased field counts as no filter at
        // all.
        search.findViewById<EditText>(field).setText("王五")
        search.findViewById<EditText>(field).setText("")
        click(search, sure)
        // The search screen's result is handed back to the screen that opened it, which then
        // reloads.
        deliver(search, from)
    }

    /** Gives [to] the result [from] finished with, as Android does when [from] closes. */
    fun deliver(from: Activity, to: Activity) {
        // Asserting that the screen finished first means a screen still open cannot pass off a
        // result it never set.
        assertTrue(from.isFinishing)
        // The result intent is parcelled like any other cross-process intent; a null result is
        // passed on as null.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent?.let { parcelled(it) })
        // Gives the receiving screen 100 ms to act on the result.
        settle(100)
    }

    /**
     * Remembers when each view was last tapped, keyed by the view itself.
     */
    private val lastClick = HashMap<View, Long>()

    /** Taps the view [id]; a view tapped again waits out the app's one-second click throttle first. */
    fun click(a: Activity, id: Int) = tap(a.findViewById(id))

    fun tap(view: View) {
        // For example, a view last tapped at 1000 ms and tapped again at 1500 ms sleeps 1000 +
        // 1100 − 1500 = 600 ms. maxOf keeps the sleep from going negative, since Thread.sleep
        // rejects negative values.
        lastClick[view]?.let { Thread.sleep(maxOf(0, it + 1100 - System.currentTimeMillis())) }
        lastClick[view] = System.currentTimeMillis()
        // Fails the test when the view has no click listener.
        assertTrue(view.performClick())
    }

    /** Taps the row at [position] of the list [id] once it shows. */
    fun tapRow(a: Activity, id: Int, position: Int = 0) {
        val list = a.findViewById<RecyclerView>(id)
        // findViewByPosition returns null until the row has been laid out, so the wait holds until
        // the row is on screen.
        val row = waitFor { list.layoutManager?.findViewByPosition(position) }
        assertTrue(row.performClick())
    }

    /** Picks entry [item] of the list dialog on top. */
    fun chooseInDialog(item: Int) {
        // The as? cast gives null for a dialog that is not an AlertDialog, so the wait continues
        // until a list dialog comes up.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        val list = dialog.listView
        // The row's view is taken from the adapter, so the click reaches the dialog's item
        // listener with a matching view, position and id.
        list.performItemClick(list.adapter.getView(item, null, list), item, item.toLong())
    }

    /** Taps the view showing [text] in the dialog on top. */
    fun tapInDialog(text: String) {
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val views = ArrayList<View>()
        // findViewsWithText also returns views whose text only contains the string, ignoring case,
        // so the next line keeps exact matches only.
        dialog.window!!.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        val view = views.firstOrNull { (it as? TextView)?.text?.toString() == text }
        assertTrue("no $text in the dialog", view != null)
        view!!.performClick()
    }

    /** Answers the page script the screen just ran, as the page would. */
    fun answerScript(web: WebView, value: String) {
        // Waits for the callback of the screen's last evaluateJavascript call, then answers it
        // with the value, as the page's script would return it.
        val callback = waitFor { shadowOf(web).lastEvaluatedJavascriptCallback }
        callback.onReceiveValue(value)
    }

    fun cost(a: Activity, id: Int): CostView = a.findViewById(id)

    /** The text of the last toast (the app's toasts carry their own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()


    /** A deposit of the truck, as the truck's deposit screen adds it; its bill is due today. */
    fun deposit(truckId: Int, price: String) = call("/api/feeDeposit/addFeeDeposit", mapOf("truckId" to truckId,
        "depositName" to "履约保证金", "depositPrice" to price, "deadline" to java.time.LocalDate.now().toString(), "vehicleCategory" to "1"))

    /** A receipt of [amount] booked into the owner's account (as the receipts screen does); returns the booking's id. */
    fun balance(driverId: Int, amount: String): Int {
        // The receipt is created first and then assigned to the driver through update, in two
        // steps, the way the receipts screen does it.
        val id = call("/api/receipt/add", mapOf("paymentName" to "李四", "accountAmount" to amount, "receivedDate" to "2024-05-01",
            "incomeBank" to "工商银行 6222"))["id"].asInt
        call("/api/receipt/update", mapOf("id" to id, "incomeList" to listOf(mapOf("driverId" to driverId, "accountAmount" to amount))))
        // Reads the last entry of the driver's account list, which is taken to be the booking just
        // made.
        return call("/api/income/getListByUserId", mapOf("driverId" to driverId))["listBaseRes"].asJsonArray.last().asJsonObject["id"].asInt
    }

    /** The views under [root] that [test] picks, in tree order. */
    fun find(root: View, test: (View) -> Boolean): List<View> {
        val out = ArrayList<View>()
        // Visits the tree depth-first, checking each view before its children.
        fun walk(v: View) {
            if (test(v)) out.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Unlike findViewById, which returns the first view with the id even if it is hidden, this
     * walks the whole tree and waits for one that is shown.
     */
    fun shown(a: Activity, id: Int): View = waitFor { find(a.window.decorView) { it.id == id && it.isShown }.firstOrNull() }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** The approver (the company's admin, on another phone) answers the newest to-do. */
    fun approve(pass: Boolean = true) {
        // Takes the first to-do of type 2 from the first page, assumed here to be the newest one.
        val todo = call("/api/upcoming/pageList", mapOf("type" to 2, "pageNum" to 1, "pageSize" to 10))["upcomings"].asJsonArray[0]
        // Status 1 approves and 0 rejects; the remark is sent in both cases, and an answer code of
        // "0" is required.
        assertEquals("0", call("/api/upcoming/confirm", mapOf("id" to todo.asJsonObject["id"].asInt, "status" to if (pass) 1 else 0,
            "remark" to "同意"))["code"].asString)
    }

    /**
     * Returns the first bill on the truck's first page, which is enough when each truck here has
     * only one bill.
     */
    fun truckBill(truckId: Int) = call("/api/bill/getTruckOrderPage", mapOf("truckId" to truckId, "pageNum" to 1, "pageSize" to 10))
        .getAsJsonArray("list")[0].asJsonObject

    @Test
    fun receiptsAddBookEditDelete() {
        val main = start()
        val (driverId, _) = ownerWithTruck()
        // A bank account is added so that the bank picker has a row to tap.
        call("/api/bill/addBank", mapOf("account" to "工商银行 6222"))

        val receipts = openMenu(main, "收款管理") as ReceiptActivity
        val web = receipts.findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.contains("/page/receivables/receivables_record.html") && url.contains("uToken="))
        // No page runs under Robolectric, so the test calls onPageFinished by hand to let the
        // screen do its work that depends on a loaded page.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        receipts.findViewById<View>(R.id.rightTv).performClick()

        // add
        val add = opened(receipts) as AddReceiptActivity
        cost(add, R.id.dateView).setValue("2024-05-01")
        cost(add, R.id.nameView).setValue("李四")
        cost(add, R.id.receivMoneyView).setValue("1000")
        cost(add, R.id.receivMethodView).findViewById<View>(R.id.inIv).performClick()
        // Row 0 of the list dialog sets the payment method.
        chooseInDialog(0)
        cost(add, R.id.receivAcountView).findViewById<View>(R.id.inIv).performClick()
        val banks = opened(add)
        tapRow(banks, R.id.recycler)
        deliver(banks, add)
        // The chosen account must arrive in the form through the parcelled result.
        assertEquals("工商银行 6222", cost(add, R.id.receivAcountView).value)
        click(add, R.id.nextTv)
        waitFor { add.isFinishing.takeIf { it } }
        val list = call("/api/receipt/getPage", mapOf("pageNum" to 1, "pageSize" to 10))["list"].asJsonArray
        assertEquals(1, list.size())
        val receiptId = list[0].asJsonObject["id"].asInt
        assertEquals("1000", list[0].asJsonObject["accountAmount"].asString)

        // book into the owner's account: the page's bridge opens the booking screen
        val bridge = shadowOf(web).getJavascriptInterface("jsInterface")
        // The bridge method is found by reflection and invoked with the receipt's id as a string,
        // just as the page's script passes it.
        bridge.javaClass.getMethod("addReceipt", String::class.java).invoke(bridge, receiptId.toString())
        val book = opened(receipts) as AddReceiptActivity
        // The booking screen loads the receipt, and the wait ends when the amount appears.
        waitFor { cost(book, R.id.receivMoneyView).value.takeIf { it == "1000" } }
        bookToFirstCustomer(book)
        val account = call("/api/income/getListByUserId", mapOf("driverId" to driverId))
        assertEquals("1000.00", account["moneySum"].asString)

        // edit: the record's page gives the title bar its edit and delete menu
        shadowOf(web).webViewClient.onPageFinished(web, "https://app.service.example/page/receivables/receivables_detail.html")
        click(receipts, R.id.moreTv)
        tapInDialog("编辑")
        // Choosing edit makes the screen ask the page for the open record's id, and the test
        // answers with this receipt's id.
        answerScript(web, receiptId.toString())
        val edit = opened(receipts) as AddReceiptActivity
        waitFor { cost(edit, R.id.nameView).value.takeIf { it == "李四" } }
        cost(edit, R.id.nameView).setValue("李四（转账）")
        click(edit, R.id.nextTv)
        waitFor { edit.isFinishing.takeIf { it } }
        val saved = call("/api/receipt/getById", mapOf("id" to receiptId))
        assertEquals("李四（转账）", saved["paymentName"].asString)
        // The booking made earlier survives the edit: there is still one income entry.
        assertEquals(1, saved["incomeList"].asJsonArray.size())

        // delete: a booked receipt stays, an unbooked one goes
        val other = call("/api/receipt/add", mapOf("paymentName" to "王五", "accountAmount" to "50", "receivedDate" to "2024-05-02"))["id"].asInt
        for (id in listOf(receiptId, other)) {
            click(receipts, R.id.moreTv)
            // The first tap picks delete from the menu and the second confirms it in the next
            // dialog.
            tapInDialog("删除")
            tapInDialog("删除")
            // Each delete makes the screen ask the page for the record's id.
            answerScript(web, id.toString())
            // settle lets the delete's answer arrive before the next round opens the menu again.
            settle()
        }
        assertTrue(waitFor { receipts.isFinishing.takeIf { it } })   // the unbooked one's delete answer closes the screen
        // Only the booked receipt is left on the server.
        assertEquals(listOf(receiptId), call("/api/receipt/getPage").getAsJsonArray("list").map { it.asJsonObject["id"].asInt })
    }

    /** Books the receipt on [book] to the first customer its chooser lists, and saves it. */
    private fun bookToFirstCustomer(book: AddReceiptActivity) {
        click(book, R.id.addCustomerTv)
        val customers = opened(book)
        tapRow(customers, R.id.recycler)
        click(customers, R.id.finishChoose)
        deliver(customers, book)
        click(book, R.id.nextTv)
        waitFor { book.isFinishing.takeIf { it } }
    }

    @Test
    fun receiptDeletedElsewhereIsNotBookedBlank() {
        val main = start()
        val receipts = openMenu(main, "收款管理") as ReceiptActivity
        // The receipt is deleted on the backend before the page asks to book it.
        val id = call("/api/receipt/add", mapOf("paymentName" to "王五", "accountAmount" to "50", "receivedDate" to "2024-05-02"))["id"].asInt
        call("/api/receipt/deleteReceipt", mapOf("id" to id))
        bridge(receipts, "addReceipt", id.toString())
        val book = opened(receipts) as AddReceiptActivity
        // The booking screen closes on its own instead of showing an empty form for a receipt that
        // no longer exists.
        waitFor { book.isFinishing.takeIf { it } }
    }

    @Test
    fun receiptWithCentsBooksOnCommaDecimalDevice() {
        val main = start()
        val (driverId, _) = ownerWithTruck()
        val receipts = openMenu(main, "收款管理") as ReceiptActivity
        val id = call("/api/receipt/add", mapOf("paymentName" to "李四", "accountAmount" to "1000.50",
            "receivedDate" to "2024-05-01", "payForm" to "1", "incomeBank" to "工商银行 6222", "remark" to ""))["id"].asInt
        val locale = Locale.getDefault()
        // The German locale writes decimals with a comma, which tests that the amount is not
        // parsed or formatted through the device's locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            bridge(receipts, "addReceipt", id.toString())
            val book = opened(receipts) as AddReceiptActivity
            waitFor { cost(book, R.id.receivMoneyView).value.takeIf { it == "1000.50" } }
            bookToFirstCustomer(book)
        } finally {
            // The default locale is restored in finally so later tests are not affected.
            Locale.setDefault(locale)
        }
        // The balance must keep its cents: "1000.50", not a rounded or comma form.
        assertEquals("1000.50", call("/api/income/getListByUserId", mapOf("driverId" to driverId))["moneySum"].asString)
    }

    @Test
    fun incomeRecordsPage() {
        val main = start()
        val income = openMenu(main, "入账记录") as IncomeActivity
        val web = income.findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.contains("/page/enter/enter_record.html") && url.contains("uToken="))
        // The page URL carries the logged-in user's id as its userId parameter; the URL is passed
        // as the message to show on failure.
        assertEquals(url, Prefrence.usrId.toString(), android.net.Uri.parse(url).getQueryParameter("userId"))
        shadowOf(web).webViewClient.onPageFinished(web, url)
        click(income, R.id.rightTv)
        // The right-hand button opens a dialog whose record-flow button starts another web screen;
        // tap goes through the throttle helper.
        tap(waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.recordFlowBtn) })
        assertTrue(shadowOf(income).nextStartedActivity.getStringExtra("url")!!.contains("/page/entry/entry_record.html"))
        val bridge = shadowOf(web).getJavascriptInterface("jsInterface")
        bridge.javaClass.getMethod("addReceipt", String::class.java).invoke(bridge, "7")
        val add = opened(income) as AddReceiptActivity
        // The id reaches the booking screen as an int extra, although the bridge received it as a
        // string.
        assertEquals(7, add.intent.getIntExtra("receiptId", 0))
    }

    @Test
    fun billsSettleFromBalance() {
        val main = start()
        val (driverId, truckId) = ownerWithTruck()
        deposit(truckId, "3000")
        // The owner's balance is larger than the bill, so the allocation can pay the bill in full
        // and leave money over.
        balance(driverId, "5000")
        val bills = openMenu(main, "账单分配") as DivideActivity
        // Opens the first bill row as soon as one is shown.
        tap(waitFor { find(bills.window.decorView) { it is ViewReduceLIstItem }.firstOrNull() })
        val detail = opened(bills) as DivideDetailActivity
        waitFor { text(detail, R.id.toReceiveTv).takeIf { it == "3000.00" } }
        tap(shown(detail, R.id.reduceHandleTv))
        val divide = opened(detail) as AddDivideActivity
        waitFor { text(divide, R.id.totalMoneyTv).takeIf { it.contains("5000.00") } }
        tapRow(divide, R.id.recycler)
        // Allocates all 3000 of the bill from the selected balance row.
        divide.findViewById<EditText>(R.id.costEdit).setText("3000")
        click(divide, R.id.commitView)
        waitFor { divide.isFinishing.takeIf { it } }
        // orderState 1 is the bill's state while the allocation waits for approval.
        assertEquals(1, truckBill(truckId)["orderState"].asInt)
        approve()
        val bill = truckBill(truckId)
        assertEquals("3000.00", bill["realIncomeOrderMoney"].asString)
        assertEquals("0.00", bill["uncollectedOrderMoney"].asString)
        // After approval the bill is paid in full and the balance drops from 5000 to 5000 − 3000 =
        // 2000.
        assertEquals("2000.00", call("/api/income/getListByUserId", mapOf("driverId" to driverId))["moneySum"].asString)
    }

    @Test
    fun billsSearchWithAFieldTypedThenCleared() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        deposit(truckId, "3000")
        val bills = openMenu(main, "账单分配") as DivideActivity
        waitFor { find(bills.window.decorView) { it is ViewReduceLIstItem }.firstOrNull() }
        // Keeps a reference to the data list shown before the search, to tell when a reload has
        // replaced it.
        val shown = (bills.findViewById<RecyclerView>(R.id.recycler).adapter as RecyclerAdapter<*>).data
        filterErased(bills, R.id.psdEdit, R.id.searchDriverName, R.id.makesureBtn)
        waitFor { (bills.findViewById<RecyclerView>(R.id.recycler).adapter as RecyclerAdapter<*>).data.takeIf { it !== shown || it.isEmpty() } }   // the reload's answer swaps or empties the list
        settle(1000)
        // After the erased filter the list shows the one bill again, the same as before the
        // search.
        assertEquals(1, find(bills.window.decorView) { it is ViewReduceLIstItem }.size)
    }

    @Test
    fun reliefOfABill() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        deposit(truckId, "3000")
        val list = openMenu(main, "账单减免") as ReduceListActivity
        tap(waitFor { find(list.window.decorView) { it is ViewReduceLIstItem }.firstOrNull() })
        val detail = opened(list) as ReduceDetailActivity
        // a name typed into the filter and erased again filters by no name
        filterErased(detail, R.id.psdEdit, R.id.searchCostNameTv, R.id.makesureBtn)
        // The erased name leaves the fragment's search field as an empty string.
        assertEquals("", detail.supportFragmentManager.fragments.filterIsInstance<ReduceFragment>()[0].searchCostName)
        tap(shown(detail, R.id.reduceHandleTv))
        val reduce = opened(detail) as AddReduceActivity
        waitFor { text(reduce, R.id.toReceiveTv).takeIf { it == "3000.00" } }
        // A relief of 500 on the 3000 bill leaves 3000 − 500 = 2500 uncollected once approved.
        reduce.findViewById<EditText>(R.id.reduceCostET).setText("500")
        click(reduce, R.id.commitView)
        waitFor { reduce.isFinishing.takeIf { it } }
        approve()
        val bill = truckBill(truckId)
        assertEquals("500.00", bill["totalDerateMoney"].asString)
        assertEquals("2500.00", bill["uncollectedOrderMoney"].asString)
    }

    /** Calls the page's bridge method [name] as the page's script would. */
    fun bridge(a: Activity, name: String, vararg args: String): Any? {
        val js = shadowOf(a.findViewById<WebView>(R.id.webView)).getJavascriptInterface("jsInterface")
        // Looks up a public method with one String parameter per argument; getMethod throws
        // NoSuchMethodException when there is none.
        return js.javaClass.getMethod(name, *args.map { String::class.java }.toTypedArray()).invoke(js, *args)
    }

    fun loaded(a: Activity): String = shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /** The truck as the H5 truck pickers list it (QuickTruckBean). */
    fun truckJson(truckId: Int): String {
        // Looks only at the first page of up to 10 trucks; first throws if the truck is not on it.
        val row = call("/api/truck/pagerList", mapOf("pageNum" to 1, "pageSize" to 10)).getAsJsonArray("list")
            .map { it.asJsonObject }.first { it["truckId"].asInt == truckId }
        return row.toString()
    }

    /** Fills the quick bookkeeping form (the bills' amounts, the payment) and saves it. */
    /** A bill as the H5 bill pickers hand it on (QuickBillBean; the page leaves out the record's own timestamps). */
    fun billJson(truckId: Int) = truckBill(truckId).apply { remove("createTime"); remove("updateTime") }.toString()

    fun payQuickly(add: AddAccountsActivity, amount: String) {
        // Waits for the order rows and fills in each row's cost with the same amount.
        waitFor { find(add.window.decorView) { it is ItemOrderView }.takeIf { it.isNotEmpty() } }
            .forEach { (it as ItemOrderView).findViewById<EditText>(R.id.editCostTv).setText(amount) }
        cost(add, R.id.dateView).setValue("2024-05-03")
        cost(add, R.id.receivMoneyView).setValue(amount)
        tap(cost(add, R.id.receivMethodView).findViewById(R.id.inIv))
        // Row 1 of the method dialog is chosen here, where the receipts test uses row 0.
        chooseInDialog(1)
        tap(cost(add, R.id.receivAcountView).findViewById(R.id.inIv))
        val banks = opened(add)
        tapRow(banks, R.id.recycler)
        deliver(banks, add)
        click(add, R.id.nextTv)
        waitFor { add.isFinishing.takeIf { it } }
    }

    @Test
    fun quickBookkeeping() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        deposit(truckId, "3000")
        call("/api/bill/addBank", mapOf("account" to "现金账户"))
        val records = openMenu(main, "快记账") as AccountsActivity
        assertTrue(loaded(records).contains("/page/quick/accounts_record.html"))
        // onPageFinished is passed a null view, so the records screen's handler must not rely on
        // its WebView argument.
        shadowOf(records.findViewById<WebView>(R.id.webView)).webViewClient.onPageFinished(null, loaded(records))
        click(records, R.id.rightTv)
        val add = opened(records) as AddAccountsActivity
        tap(cost(add, R.id.cheView).findViewById(R.id.inIv))
        val trucks = opened(add) as AddAccountsTruckActivity
        assertTrue(loaded(trucks).contains("/page/quick/accounts_record_truck_list.html"))
        // The truck is picked the way the page would pick it, by passing the truck's JSON to the
        // bridge.
        bridge(trucks, "addtruck", truckJson(truckId))
        deliver(trucks, add)
        assertEquals("京A12345", cost(add, R.id.cheView).value)
        click(add, R.id.addOrderTv)
        val orders = opened(add) as AddAccountsOrderActivity
        // The order picker's page is filtered to the chosen truck, which shows the truck made it
        // through the parcelled result.
        assertTrue(loaded(orders).contains("truckId=$truckId"))
        bridge(orders, "addOrders", "[${billJson(truckId)}]")
        deliver(orders, add)
        payQuickly(add, "1200")
        val bill = truckBill(truckId)
        assertEquals("1200.00", bill["realIncomeOrderMoney"].asString)
        // Paying 1200 of 3000 leaves statePayment 3, while paying the full 3000 in the next test
        // gives 2.
        assertEquals(3, bill["statePayment"].asInt)
    }

    @Test
    fun feePaymentDeskThenQuickBookkeeping() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        deposit(truckId, "3000")
        call("/api/bill/addBank", mapOf("account" to "现金账户"))
        val desk = openMenu(main, "快收款") as PayActivity
        assertTrue(loaded(desk).contains("/page/collection/collection_record.html"))
        // goPage takes both the truck and its bills in one JSON object and opens the bookkeeping
        // form with them filled in.
        bridge(desk, "goPage", "{\"carInfo\":${truckJson(truckId)},\"orderList\":[${billJson(truckId)}]}")
        val add = opened(desk) as AddAccountsActivity
        assertEquals("京A12345", cost(add, R.id.cheView).value)
        payQuickly(add, "3000")
        assertEquals(2, truckBill(truckId)["statePayment"].asInt)
    }

    /**
     * Test-only: the company buys [count] SMS reminders. Nothing in the app or the backend
     * replacement sells them, so only a test can put them into the backend's store.
     */
    fun buySms(count: Int) {
        // Uses the first company in the user's list, which is the only one a new account has.
        val companyId = call("/api/user/companyList")["companys"].asJsonArray[0].asJsonObject["companyId"].asLong
        // Reaches into the server's private api field, then into its store, then into the table
        // the backend calls "feeCollection:sms".
        val api = BackendServer::class.java.getDeclaredField("api").apply { isAccessible = true }.get(server)
        val store = api.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(api)
        @Suppress("UNCHECKED_CAST")
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
            .invoke(store, "feeCollection:sms") as MutableMap<Long, Any>
        // The row's key and its id field are both -1, and it gives the company count reminders.
        table[-1L] = mutableMapOf("id" to -1L, "companyId" to companyId, "smsNumber" to count.toLong())
    }

    @Test
    fun collectionsBySmsWithinTheQuota() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        deposit(truckId, "3000")
        val collection = openMenu(main, "催收") as CollectionActivity
        tap(shown(collection, R.id.parentLL))
        click(collection, R.id.nextStep)
        val blocked = opened(collection) as CollectionMeassageActivity
        // With no reminders bought, the remaining count shown is 0.
        waitFor { text(blocked, R.id.infoTv).takeIf { it.startsWith("短信剩余0条") } }
        click(blocked, R.id.nextStep)
        settle()
        assertEquals("剩余短信条数不足", toast())
        // A blocked send leaves no message for the owner's phone.
        assertEquals(null, server.smsCode("13900000002"))

        buySms(5)
        // The tap helper waits out the throttle on this view, which was already tapped above.
        click(collection, R.id.nextStep)
        val sms = opened(collection) as CollectionMeassageActivity
        waitFor { text(sms, R.id.infoTv).takeIf { it.startsWith("短信剩余5条") } }
        click(sms, R.id.nextStep)
        assertTrue(opened(sms) is SendResultActivity)
        // smsCode here returns the reminder text sent to the owner's phone, which must name the
        // amount due.
        assertTrue(server.smsCode("13900000002")!!.contains("3000.00"))
        // Sending one reminder uses one of the five bought, leaving 4.
        assertEquals("4", call("/api/feeCollection/getSmsNumber")["smsNumber"].asString)
        assertEquals(1, call("/api/feeCollection/getCollectionPage", mapOf("pageNum" to 1, "pageSize" to 8))["pageBases"].asJsonArray.size())
    }

    /** A filter typed and erased again is dropped; the buttons hidden by the second tab come back with the first. */
    @Test
    fun collectionFilterErasedAndTabsSwitched() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        deposit(truckId, "3000")
        val collection = openMenu(main, "催收") as CollectionActivity
        // Waits until a collection row is shown before filtering.
        shown(collection, R.id.parentLL)
        filterErased(collection, R.id.searchAndChooseView, R.id.etSearchName, R.id.btnSure)
        // The erased driver name is kept as an empty string in the fragment's filter map.
        assertEquals("", collection.collectionFragment.dateHash["driverName"])
        val tabs = collection.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(0)!!.select()
        assertEquals(View.VISIBLE, collection.findViewById<View>(R.id.buttonContainer).visibility)
    }

    /** A deposit of the owner's truck paid in full from the owner's balance (settled and approved). */
    fun paidDeposit(): Pair<Int, Int> {
        val (driverId, truckId) = ownerWithTruck()
        val depositId = deposit(truckId, "3000")["id"].asInt
        val income = balance(driverId, "3000")
        // The 3000 income is applied to the truck's bill and then approved, leaving the deposit
        // fully paid and refundable.
        call("/api/bill/addBill", mapOf("orderId" to truckBill(truckId)["id"].asInt, "money" to "3000", "incomeList" to listOf(income)))
        approve()
        return depositId to truckId
    }

    @Test
    fun depositRefundPlannedApprovedOrReturned() {
        val main = start()
        val (depositId, _) = paidDeposit()
        // Two refund requests are made, 1000 and then 500.
        for (price in listOf("1000", "500")) {   // the truck's deposit screen asks for refunds, as BackMoneyActivity sends them
            call("/api/feeDeposit/addFeeDepositRefund", mapOf("depositId" to depositId, "price" to price, "content" to "退车"))
        }
        val refunds = openMenu(main, "退款管理") as FinanceRefundActivity
        // The refund in row 1 is planned and approved; the refund in row 0 is returned below.
        tapRow(refunds, R.id.recycler, 1)
        val detail = opened(refunds) as RefundDetailActivity
        waitFor { text(detail, R.id.stateTv).takeIf { it == "未退款" } }
        click(detail, R.id.addRefundTv)
        val plan = opened(detail) as AddRefundActivity
        tap(shown(plan, R.id.bgView))
        click(plan, R.id.commitView)
        waitFor { plan.isFinishing.takeIf { it } }
        approve()
        val first = detail.intent.getIntExtra("refundId", 0)
        // After approval the refund's state is "4" and it has one accounting entry.
        assertEquals("4", call("/api/refund/selectRefund", mapOf("refundId" to first))["refundState"].asString)
        assertEquals(1, call("/api/refund/selectRefundBefundAccountingsPage", mapOf("refundId" to first))["data"].asJsonArray.size())

        tapRow(refunds, R.id.recycler, 0)
        val second = opened(refunds) as RefundDetailActivity
        waitFor { text(second, R.id.stateTv).takeIf { it == "未退款" } }
        click(second, R.id.backTv)
        val back = opened(second) as AddBackAcitivty
        back.findViewById<EditText>(R.id.remarkTv).setText("金额有误")
        click(back, R.id.rightTv)
        waitFor { back.isFinishing.takeIf { it } }
        val returned = call("/api/refund/selectRefund", mapOf("refundId" to second.intent.getIntExtra("refundId", 0)))
        // A returned refund goes back to state "0" and keeps the return remark.
        assertEquals("0", returned["refundState"].asString)
        assertEquals("金额有误", returned["returnRemarks"].asString)
    }

    @Test
    fun balanceTransferWithSmsCode() {
        val main = start()
        val (fromId, _) = ownerWithTruck()
        // A second owner with their own phone and plate receives the transfer.
        val (toId, _) = ownerWithTruck("王五", "13900000003", "京B54321")
        balance(fromId, "1000")
        val transfers = openMenu(main, "余额转移") as TransferActivity
        click(transfers, R.id.rightTv)
        val add = opened(transfers) as AddTransferActivity
        click(add, R.id.chooseDriverTv)
        val from = opened(add)
        // Row 1 of the owner chooser is taken; the wait below checks that it was the owner with
        // the balance.
        tapRow(from, R.id.recycler, 1)
        waitFor { text(add, R.id.totalMoneyTv).takeIf { it.contains("1000.00") } }
        tapRow(add, R.id.recycler)
        click(add, R.id.chooseCustomerView)
        val to = opened(add)
        tapRow(to, R.id.recycler, 0)
        settle()
        add.findViewById<EditText>(R.id.costEdit).setText("300")
        click(add, R.id.commitView)
        val confirm = opened(add) as TransferConfirmActivity
        click(confirm, R.id.getCodeTv)
        // The code is sent to the giving owner's phone.
        val code = waitFor { server.smsCode("13900000002") }
        waitFor { confirm.findViewById<View>(R.id.getCodeTv).takeIf { !it.isClickable } } // the app has the code's answer
        confirm.findViewById<EditText>(R.id.verifyEdit).setText(code)
        click(confirm, R.id.commitView)
        assertTrue(opened(confirm) is TransferActivity)
        // After the transfer, 1000 − 300 = 700 stays with the giver and 300 goes to the receiver.
        assertEquals("700.00", call("/api/income/getListByUserId", mapOf("driverId" to fromId))["moneySum"].asString)
        assertEquals("300.00", call("/api/income/getListByUserId", mapOf("driverId" to toId))["moneySum"].asString)
    }

    @Test
    fun transferAmountTypedFromTheDecimalPoint() {
        val main = start()
        val transfers = openMenu(main, "余额转移") as TransferActivity
        click(transfers, R.id.rightTv)
        val add = opened(transfers) as AddTransferActivity
        // An amount of only a decimal point must not crash the screen when submitted.
        add.findViewById<EditText>(R.id.costEdit).setText(".")
        click(add, R.id.commitView)
        settle()
        // The screen answers with its toast about the unchosen account rather than failing on the
        // bare point.
        assertEquals("请选择账户", toast())
    }

    @Test
    fun transferCodeAnsweredAfterLeavingTheScreen() {
        val main = start()
        ownerWithTruck()
        // The confirm screen is started through its own start method, so its extras are put in the
        // intent the way the app puts them.
        TransferConfirmActivity.start(main, AddTransferPostBean().apply { transferAmount = "300"; driverName = "王五" },
            DriverinforPageBean().apply { driverName = "李四"; driverPhoneNumber = "13900000002" })
        // Built from the parcelled intent, so the screen reads copies of the beans, as it would
        // when started normally.
        val screen = Robolectric.buildActivity(TransferConfirmActivity::class.java, parcelled(shadowOf(main).nextStartedActivity)).setup()
        click(screen.get(), R.id.getCodeTv)
        // The screen is destroyed before the code's answer arrives; the test passes if that late
        // answer, delivered by settle below, throws nothing.
        screen.pause().stop().destroy()
        waitFor { server.smsCode("13900000002") }
        settle()
    }
}
