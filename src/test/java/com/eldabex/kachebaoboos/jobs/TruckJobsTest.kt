/*
 * Robolectric tests that drive the truck-management screens end to end and check both what the
 * views show and what the server holds afterwards. Each test first builds its data through
 * api(...) under token(a), and only then logs in with session(a), so every list and hub the test
 * opens already sees that data. Screens are opened with open(), which records each controller in
 * opened so closeScreens can tear them all down after the test. next() follows the intent a screen
 * just started, and results are handed back through receiveResult. Most assertions read records
 * back through the same api calls to confirm each save reached the server.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.TruckManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RuntimeEnvironment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import org.robolectric.Robolectric
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.search.TruckSearchActivity
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import android.widget.GridView
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.URL
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add.AddOperatingLicenseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance.AddCarInsuranceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance.TruckInsuranceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.maintenance.CarMaintenanceDetailActivity
import org.junit.Assert.assertTrue
import android.view.ViewGroup
import org.robolectric.shadows.ShadowDialog
import com.eldabex.kachebaoboos.adapter.TruckManageDetailAdapter
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.adapter.VehicleAdapter
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.SearchDriverActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.vehiclekey.MyVehicleKeyBoardActivity

/**
 * Every test creates a fresh account with newAccount(), so no test sees another test's trucks,
 * owners or deposits.
 */
class TruckJobsTest : AppTest() {
    /** Every screen a test opened, destroyed after it so that no stale screen answers the next test's events. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun closeScreens() {
        // Screens are torn down newest first, so a child is destroyed before the screen that
        // started it. runCatching keeps one failing teardown from leaving the rest alive.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /**
     * The controller is added to opened before setup() runs, so a screen whose setup throws is
     * still torn down. setup() takes the screen through create, start and resume before the
     * activity is returned.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** The screen [from] started last, opened. */
    private fun next(from: Activity): Activity {
        // The block yields null until the screen has started something. Reading
        // nextStartedActivity also takes that intent off the queue, so the next call sees only
        // newer starts.
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        // The intent must name its component explicitly, or the !! fails. The same intent is
        // passed on, so the opened screen receives its extras.
        return open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /** Taps the Work tab's menu entry [name] and returns the screen it opens. */
    private fun openWork(main: MainActivity, name: String): Activity {
        val work = waitFor { main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().firstOrNull() }
        val pos = waitFor { work.adapter.data.indexOfFirst { it is WorkbenchBean && it.name == name }.takeIf { it >= 0 } }
        val recycler = work.requireView().findViewById<RecyclerView>(R.id.recycler)
        work.adapter.onItemClickListener.onItemClick(work.adapter, recycler, pos)
        return next(main)
    }

    /** Logs in through the login screen without opening the main screen. */
    private fun session(a: Account = newAccount()) {
        // Logging in through the real login screen leaves the app holding that account's session,
        // which every screen opened afterwards relies on.
        val login = open(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.accountNumberEdit).setText(a.phone)
        login.findViewById<EditText>(R.id.psdEdit).setText(a.password)
        login.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        // The agreement box is ticked first. Each of the three fields is filled before the tap,
        // because the tap submits whatever the fields hold at that moment.
        login.findViewById<View>(R.id.loginCtv).performClick()
        // The started screen is only the sign that the login answered. It is never built, so no
        // main screen is left running.
        waitFor { shadowOf(login).nextStartedActivity }
    }

    /** Taps row [pos] of the list [a] shows in [recyclerId]. */
    @Suppress("UNCHECKED_CAST")
    private fun clickRow(a: Activity, pos: Int, recyclerId: Int = R.id.recycler) {
        val rv = a.findViewById<RecyclerView>(recyclerId)
        // The block waits until the adapter holds more than pos rows. A tap on a row that has not
        // loaded yet would point at a position with no data behind it.
        val ad = waitFor { (rv.adapter as BaseQuickAdapter<Any, BaseViewHolder>).takeIf { it.data.size > pos } }
        // The adapter's item-click listener is called directly with the list as the view, the same
        // way a tap on that row would reach it.
        ad.onItemClickListener.onItemClick(ad, rv, pos)
    }

    /** Taps the field of the form row [id] (a CostView), which opens its picker. */
    private fun pick(a: Activity, id: Int) = a.findViewById<CostView>(id).findViewById<View>(R.id.costEdit).performClick()

    /**
     * The owner's id is read from the answer. addTruckFromList calls this twice with different
     * names and phones, giving two owners for the search to tell apart.
     */
    private fun owner(token: String, name: String = "李四", phone: String = "13900000002") =
        api("/api/driver/add", mapOf("driverName" to name, "driverPhoneNumber" to phone, "driverSex" to 1), token)["id"].asInt

    /** The vehicle entry tabs for a new owner 李四 of [a], signed in as [a]. */
    private fun truckTabs(a: Account): AddTruckTabActivity {
        // The owner is added through the API before the login, so it exists by the time the tab
        // screen loads. Its id and name go to the screen as the queryUserId and cardUserName
        // extras.
        val driver = owner(token(a))
        session(a)
        val intent = Intent(RuntimeEnvironment.getApplication(), AddTruckTabActivity::class.java)
            .putExtra("queryUserId", driver).putExtra("cardUserName", "李四")
        return open(AddTruckTabActivity::class.java, intent)
    }

    /**
     * Types [frame] and [motor] on the licence card (the vehicle card must match them), then fills the vehicle card
     * with them, a road transport vehicle type and [fields], and saves it.
     */
    private fun saveVehicleCard(tabs: AddTruckTabActivity, frame: String, motor: String, vararg fields: Pair<Int, String>) {
        // Fragment 0 is the licence card. Its view has to exist already, which holds because the
        // tab screen opens on it.
        val licence = tabs.fragments[0].requireView()
        licence.findViewById<EditText>(R.id.truckFrameEt).setText(frame)
        licence.findViewById<EditText>(R.id.truckMotorEt).setText(motor)
        // The pager is moved to the vehicle card, and settle() gives that fragment time to build
        // its view before requireView() reads it.
        tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = 1
        settle()
        val vehicle = tabs.fragments[1].requireView()
        // The three fixed pairs come first and fields are appended after them. If a caller passed
        // one of those three ids again, its later write would win.
        for ((id, text) in listOf(R.id.truckIDView to frame, R.id.motorNumView to motor, R.id.vehicleTypeSubdView to "公路运输车") + fields) {
            vehicle.findViewById<CostView>(id).value = text
        }
        // The card is saved with one tap. Callers then wait for the new truckId or trailerId to
        // appear on the tab screen.
        vehicle.findViewById<View>(R.id.commitView).performClick()
    }

    /** Attaches a trailer to the unit of truck [id] as another client would, then brings the last screen back to the front. */
    private fun attachTrailerAndReturn(a: Account, id: Int) {
        // The update names only the unit's id and a trailer with id 0 and a plate. The tests treat
        // this as adding a new trailer to the unit from outside the app.
        api("/api/truck/update", mapOf("truckUpdateReq" to mapOf("id" to id),
            "trailerUpdateReq" to mapOf("id" to 0, "plateNumber" to "京B6789挂")), token(a))
        // The newest opened screen goes through pause, stop, restart and resume. The screen's
        // reload on coming back is what the two tests that use this helper check.
        opened.last().pause().stop().restart().resume()
    }

    @Test
    fun addTruckFromList() {
        // Two owners, 李四 and 王五, are added so that searching for "李" must narrow the chooser to
        // exactly one row.
        val a = newAccount()
        owner(token(a))
        owner(token(a), "王五", "13900000003")
        session(a)
        val list = open(TruckManagementActivity::class.java)
        list.findViewById<View>(R.id.rightTv).performClick()
        val add = next(list) as AddTruckActivity
        pick(add, R.id.chooseDriverView)
        val ch = next(add)
        // the owner chooser's search reloads it with the owners found
        ch.findViewById<View>(R.id.searchEdit).performClick()
        val request = waitFor { shadowOf(ch).nextStartedActivityForResult }
        shadowOf(ch).nextStartedActivity
        val search = open(SearchDriverActivity::class.java, request.intent)
        search.findViewById<EditText>(R.id.searchDriverName).setText("李")
        search.findViewById<View>(R.id.makesureBtn).performClick()
        // The search screen's result goes back to the owner chooser, which reloads with only the
        // owners found. Only 李四 matches "李", so the wait below expects exactly one row.
        returnResult(ch, request.intent, search)
        waitFor { ch.findViewById<RecyclerView>(R.id.recycler).rowCount().takeIf { it == 1 } }
        clickRow(ch, 0)
        // settle() lets the chooser's answer reach the add form before its owner field is read.
        settle()
        assertEquals("李四", add.findViewById<CostView>(R.id.chooseDriverView).value)
        add.findViewById<CostView>(R.id.plateNumberView).value = "京A12345"
        add.findViewById<CostView>(R.id.frameNumberView).value = "LFV2A21K7A3012345"
        pick(add, R.id.vehicleTypeSubdView)
        // The vehicle-type picker is opened from its form field, and its third row is tapped.
        clickRow(next(add), 2)
        settle()
        add.findViewById<View>(R.id.commitView).performClick()
        // The add screen finishes once the server accepts the truck. Only after that is the list
        // expected to hold the new row.
        waitFor { add.isFinishing.takeIf { it } }
        val rows = waitFor { (list.findViewById<RecyclerView>(R.id.recycler).adapter as VehicleAdapter).data.takeIf { it.isNotEmpty() } }
        assertEquals("京A12345", rows[0].plateNumber)
        assertEquals(0, rows[0].vehicleType)
        // the counts come by a request of their own, which may answer after the list
        assertEquals("1", waitFor { list.findViewById<TextView>(R.id.allNumTv).text.toString().takeIf { it != "0" } })
    }

    /** A truck entered by another client of the company: main vehicle [plate] of a new owner; the unit's truckId. */
    private fun truck(token: String, plate: String = "京A12345", trailer: String? = null): Int {
        val driver = owner(token)
        // truckType is 0 for a single truck and 2 when a trailer is given. The trailer's own plate
        // and frame go under trailerAddDto only in that second case.
        val body = mutableMapOf<String, Any?>("truckType" to if (trailer == null) 0 else 2, "driverId" to driver,
            "companyVehicleinforAddDto" to mapOf("plateNumber" to plate, "frameNumber" to "LFV2A21K7A3012345",
                "vehicleTypeSubd" to "牵引车", "brandModel" to "解放牌"),
            "truckPhotoDto" to mapOf("faceImage" to ""))
        if (trailer != null) body["trailerAddDto"] = mapOf("plateNumber" to trailer, "frameNumber" to "LA9GUA0000000001")
        // The unit's truckId from the answer is what the hub, home and insurance calls take as id.
        return api("/api/truck/add", body, token)["truckId"].asInt
    }

    /** A new account with one truck, logged in, with that truck's hub open. */
    private fun newTruckHub(): Triple<Account, Int, TruckManageDetailActivity> {
        val a = newAccount()
        // The truck is created before session(a), so the truck list opened by openHub already
        // holds it as its first row.
        val id = truck(token(a))
        session(a)
        return Triple(a, id, openHub())
    }

    /** Opens the truck list and the hub of its first row. */
    private fun openHub(): TruckManageDetailActivity {
        val list = open(TruckManagementActivity::class.java)
        clickRow(list, 0)
        val hub = next(list) as TruckManageDetailActivity
        // The hub counts as ready once its menu list has at least one entry. tapMenu depends on
        // those entries being there.
        waitFor { hub.findViewById<RecyclerView>(R.id.recycler).adapter?.takeIf { it.itemCount > 0 } }
        return hub
    }

    /** Taps the hub's menu entry [name] (a menu the server hands out at login). */
    private fun tapMenu(hub: TruckManageDetailActivity, name: String) {
        val rv = hub.findViewById<RecyclerView>(R.id.recycler)
        // indexOfFirst gives -1 when no entry has that name, and the assertion then fails with the
        // name in its message.
        val pos = (rv.adapter as TruckManageDetailAdapter).data.indexOfFirst { it.bean.name == name }
        assertTrue("menu $name", pos >= 0)
        settle(1000)  // the entries take one tap a second
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // entry must be on screen for the !! to pass.
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    /** Taps the view showing [text] under [root]. */
    private fun tapText(root: View, text: String) {
        // The search is depth first in child order and returns the first TextView whose text
        // matches exactly. Buttons extend TextView, so they match as well.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! throws when no view under root shows the text.
        find(root)!!.performClick()
    }

    /** Picks [item] in the list dialog shown last. */
    private fun chooseItem(item: String) {
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // first throws when no entry's toString() equals item. So the picked label must match the
        // dialog's entry exactly.
        val pos = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(null, pos, 0)
    }

    /**
     * The confirm button is looked up in whatever dialog was shown last, so this must run right
     * after the dialog it answers appears.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.vi_confirm_button).performClick()

    /**
     * The tab screen runs its checks and saves only where isAndroid() holds (API level 28 and lower,
     * as the screen reads the device), so this job runs as on such a device.
     */
    @Test
    fun vehicleEntryTabs() {
        // Build.VERSION.SDK_INT is overwritten through reflection before the screen is built, so
        // the screen sees level 28 from its first check.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 28)
        val a = newAccount()
        val tabs = truckTabs(a)
        val pager = tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        // Four tabs are the layout for a single truck. trailerPlateColour shows the same screen
        // with three tabs once the trailer alone is picked.
        assertEquals(4, pager.adapter!!.count)
        // the licence card's numbers come first, then the vehicle card creates the truck the licence belongs to
        saveVehicleCard(tabs, "LFV2A21K7A3099999", "CA6DM2001", R.id.truckKindView to "重型厢式货车", R.id.truckLoadView to "18000")
        // truckId stays 0 until the vehicle card's save answers. The licence card below is saved
        // against that id.
        waitFor { tabs.truckId.takeIf { it != 0 } }
        val licence = tabs.fragments[0].requireView()
        // the licence card: both pages photographed, then saved for that truck
        pager.currentItem = 0
        settle()
        tabs.findViewById<View>(R.id.maindriverLicenseFL1).performClick()
        val camera = waitFor { shadowOf(tabs).nextStartedActivityForResult }
        shadowOf(tabs).nextStartedActivity
        // The camera screen writes its picture to the file path given in the KEY_OUTPUT_FILE_PATH
        // extra. The test writes a 40 by 30 JPEG there and answers RESULT_OK, as the camera would.
        val shot = File(camera.intent.getStringExtra(com.baidu.ocr.ui.camera.CameraActivity.KEY_OUTPUT_FILE_PATH)!!)
        shot.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(tabs).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // The uploaded picture addresses are kept in private String fields of the tab screen, so
        // they are read through reflection. The waits below pass once a field starts with "http".
        val uploaded = { field: String -> tabs.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(tabs) as String }
        waitFor { uploaded("mainPic1").takeIf { it.startsWith("http") } }
        tabs.findViewById<View>(R.id.maindriverLicenseFL2).performClick()
        // The second page comes from the photo picker instead of the camera, answered with one new
        // JPEG.
        answerPicker(tabs)
        waitFor { uploaded("normalPic1").takeIf { it.startsWith("http") } }
        licence.findViewById<View>(R.id.validDateView).performClick()
        // The date dialog is confirmed with the date it shows. The travelDate assertion at the end
        // compares with today's year and month.
        finishPicker()
        licence.findViewById<View>(R.id.commitView).performClick()
        // Saving with no plate only shows the "请输入车牌号" toast. Waiting for that toast shows the
        // plate check runs before the save.
        waitFor { lastToast().takeIf { it == "请输入车牌号" } }
        licence.findViewById<View>(R.id.truckNumView).performClick()
        typePlate(tabs, "京A77777")
        // Without this second-long pause the second tap on the save button would be ignored.
        settle(1000)  // the save button takes one tap a second
        licence.findViewById<View>(R.id.commitView).performClick()
        // The home record is polled until it has a travelDate, which only appears once the licence
        // save has reached the server.
        val home = waitFor { api("/api/truck/getHomeById", mapOf("id" to tabs.truckId), token(a)).takeIf { it.has("travelDate") } }
        assertEquals(today("yyyy-MM"), home["travelDate"].asString)
        assertEquals("李四", home["driverName"].asString)
        // the plate typed for the licence is the truck's
        assertEquals("京A77777", home["plateNumber"].asString)
    }

    /** A trailer entered alone keeps the plate colour picked for it, apart from its body colour. */
    @Test
    fun trailerPlateColour() {
        ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 28)
        val a = newAccount()
        val tabs = truckTabs(a)
        val pager = tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        // The first tap switches to main truck plus trailer and the second to the trailer alone.
        // The second-long pause between them keeps the second tap from being dropped.
        tabs.findViewById<View>(R.id.switch_status).performClick()  // main truck and trailer
        settle(1000)
        tabs.findViewById<View>(R.id.switch_status).performClick()  // the trailer alone
        settle()
        assertEquals(3, pager.adapter!!.count)
        saveVehicleCard(tabs, "LA9GUA0000000001", "GA0001", R.id.truckKindView to "重型平板半挂车", R.id.truckLoadView to "30000",
            R.id.truckColorView to "红", R.id.plateColourView to "黄色")
        // trailerId stays 0 until the save answers. With the trailer entered alone, this is the id
        // that getById is asked for.
        waitFor { tabs.trailerId.takeIf { it != 0 } }
        val trailer = api("/api/truck/getById", mapOf("id" to tabs.trailerId), token(a))["trailerRes"].asJsonObject
        assertEquals("红", trailer["carColor"].asString)
        assertEquals("黄色", trailer["plateColour"].asString)
    }

    /** On a fresh insurance tab the add tiles open the file chooser and the photo picker. */
    @Test
    fun insuranceAddTiles() {
        val a = newAccount()
        val tabs = truckTabs(a)
        // Page 3 is the fourth and last tab. settle() lets its fragment view build before
        // requireView().
        tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = 3
        settle()
        val insurance = tabs.fragments[3].requireView()
        // Each tile is the image inside the first row of its list, which must be laid out for the
        // !! to pass.
        val tile = { id: Int -> insurance.findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image) }
        tile(R.id.recycler3).performClick()
        // The file chooser is recognised by the application/pdf type on the intent started for a
        // result.
        assertEquals("application/pdf", waitFor { shadowOf(tabs).nextStartedActivityForResult }.intent.type)
        tile(R.id.recycler2).performClick()
        // The photo picker is only checked as having been started; nothing is picked.
        waitFor { shadowOf(tabs).nextStartedActivity }
    }

    /** Types [plate] on the plate keyboard screen that [a] opened, key by key, and hands its answer back to [a]. */
    private fun typePlate(a: Activity, plate: String) {
        val request = waitFor { shadowOf(a).nextStartedActivityForResult }
        val keyboard = open(MyVehicleKeyBoardActivity::class.java, request.intent)
        // The keyboard layout sits under the content root. The first child of its first row is
        // tapped, which shows the key popup that the characters are then found in.
        val root = keyboard.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Each character is tapped as the key whose text is exactly that character, searched in
        // the latest popup window.
        plate.forEach { tapText(shadowOf(keyboard.application).latestPopupWindow.contentView, it.toString()) }
        // The second child of the root is tapped to finish. Whatever result code and intent the
        // keyboard then holds are handed back to the screen that opened it.
        root.getChildAt(1).performClick()
        shadowOf(a).receiveResult(request.intent, shadowOf(keyboard).resultCode, shadowOf(keyboard).resultIntent)
        settle()
    }

    /** A deposit of [price] on vehicle [truckId], due on [deadline], as the truck's deposit screen adds it; its bill's id. */
    private fun deposit(token: String, truckId: Int, price: String, deadline: String): Int {
        // The deposit is added under the name 履约保证金 with the given price and deadline. The id in
        // the answer is only used to look up its bill.
        val id = api("/api/feeDeposit/addFeeDeposit", mapOf("truckId" to truckId, "depositName" to "履约保证金",
            "depositPrice" to price, "deadline" to deadline, "vehicleCategory" to "4"), token)["id"].asInt
        // The bill's orderId, not the deposit id, is what a payment's bases entry must name.
        return api("/api/feeDeposit/selectFeeDeposit", mapOf("depositId" to id), token)["orderId"].asInt
    }

    @Test
    fun hubArchiveAndDelete() {
        val a = newAccount()
        val id = truck(token(a))
        // a 5000 deposit due long ago; the owner brings 3000 and 1000 of it pays into the deposit
        val bill = deposit(token(a), id, "5000", "2024-01-01")
        // The owner created along with the truck is read back from the home record, since the
        // payment is booked against that owner.
        val owner = api("/api/truck/getHomeById", mapOf("id" to id), token(a))["driverId"].asInt
        api("/api/quickAccounts/add", mapOf("driverId" to owner, "accountAmount" to "3000", "receivedDate" to "2024-05-01",
            "bases" to listOf(mapOf("orderId" to bill, "money" to "1000"))), token(a))
        session(a)
        val hub = openHub()
        assertEquals("京A12345", hub.findViewById<TextView>(R.id.mainTruckNameTv).text.toString())
        assertEquals("李四", hub.findViewById<TextView>(R.id.driverNameTv).text.toString())
        // accountTv 2000.00 is the received amount not applied to any bill, and depositTv 1000 is
        // the part paid into the deposit.
        assertEquals("2000.00", hub.findViewById<TextView>(R.id.accountTv).text.toString())
        assertEquals("1000", hub.findViewById<TextView>(R.id.depositTv).text.toString())
        // toReceiveTv and overdueTv both show 4000.00, because the whole unpaid remainder is past
        // its deadline.
        assertEquals("4000.00", hub.findViewById<TextView>(R.id.toReceiveTv).text.toString())
        assertEquals("4000.00", hub.findViewById<TextView>(R.id.overdueTv).text.toString())
        tapMenu(hub, "归档")
        confirmDialog()
        // fileFlag reads 1 once the archive request has reached the server.
        waitFor { api("/api/truck/getHomeById", mapOf("id" to id), token(a))["fileFlag"].asInt.takeIf { it == 1 } }
        hub.findViewById<View>(R.id.moreTv).performClick()
        // 删除 is found by its text in the decor view of the dialog opened by moreTv.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "删除")
        confirmDialog()
        // The hub finishes after a confirmed delete, and the truck list total then reads 0.
        waitFor { hub.isFinishing.takeIf { it } }
        assertEquals(0, api("/api/truck/pagerList", mapOf("pageNum" to 1, "pageSize" to 10), token(a))["total"].asInt)
    }

    @Test
    fun hubShowsTrailerAttachedLater() {
        val (a, id, hub) = newTruckHub()
        // Before the trailer exists, the trailer container is GONE. Waiting for that first keeps
        // the later VISIBLE check from passing on a screen that was never in the GONE state.
        waitFor { hub.findViewById<View>(R.id.normalContainer).takeIf { it.visibility == View.GONE } }
        // a trailer is attached to the unit, then the hub comes back to the front and reloads
        attachTrailerAndReturn(a, id)
        waitFor { hub.findViewById<View>(R.id.normalContainer).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.gua1Ll).visibility)
    }

    @Test
    fun signDateAndFileNumber() {
        val (a, id, hub) = newTruckHub()
        hub.findViewById<View>(R.id.makeOrderTimeView).performClick()
        val sign = next(hub)
        pick(sign, R.id.makeOrderTimeView)
        // The wheel popup is confirmed with the date it shows, which is then read back from the
        // field.
        shadowOf(sign.application).latestPopupWindow.contentView.findViewById<View>(R.id.wheel_choose_confirm_tv).performClick()
        val date = sign.findViewById<CostView>(R.id.makeOrderTimeView).value
        // The pattern accepts a month and day of one or two digits, so the exact text of the field
        // is kept for comparison with the server's signDate.
        assertTrue(date, date.matches(Regex("\\d{4}-\\d{1,2}-\\d{1,2}")))
        sign.findViewById<View>(R.id.commitTv).performClick()
        waitFor { sign.isFinishing.takeIf { it } }
        hub.findViewById<View>(R.id.fileIdTv).performClick()
        val file = next(hub)
        file.findViewById<CostView>(R.id.fileNumView).value = "DA-0001"
        file.findViewById<View>(R.id.commitTv).performClick()
        waitFor { file.isFinishing.takeIf { it } }
        val home = api("/api/truck/getHomeById", mapOf("id" to id), token(a))
        // signDate must come back from the server exactly as the field showed it.
        assertEquals(date, home["signDate"].asString)
        assertEquals("DA-0001", home["fileNumber"].asString)
    }

    @Test
    fun vehicleInfoAndEdit() {
        val (a, id, hub) = newTruckHub()
        tapMenu(hub, "车辆信息")
        val info = next(hub) as TruckInfoActivity
        settle()
        info.findViewById<View>(R.id.rightTv).performClick()
        val edit = next(info) as AddTruckActivity
        // The edit form loads the stored plate first. The new plate is typed only after that load,
        // so the load cannot write over it.
        waitFor { edit.findViewById<CostView>(R.id.plateNumberView).value.takeIf { it.isNotEmpty() } }
        edit.findViewById<CostView>(R.id.plateNumberView).value = "京B54321"
        edit.findViewById<View>(R.id.commitView).performClick()
        waitFor { edit.isFinishing.takeIf { it } }
        // The new plate is read from truckRes of getById, the record the edit form saves to.
        assertEquals("京B54321", api("/api/truck/getById", mapOf("id" to id), token(a))
            .getAsJsonObject("truckRes")["plateNumber"].asString)
    }

    @Test
    fun vehicleInfoShowsTrailerAttachedLater() {
        val (a, id, hub) = newTruckHub()
        tapMenu(hub, "车辆信息")
        val info = next(hub) as TruckInfoActivity
        // As in the hub test, the trailer part starts GONE, and must become VISIBLE after the
        // screen comes back.
        waitFor { info.findViewById<View>(R.id.normalContentll).takeIf { it.visibility == View.GONE } }
        // a trailer is attached to the unit, then the screen comes back to the front and reloads
        attachTrailerAndReturn(a, id)
        waitFor { info.findViewById<View>(R.id.normalContentll).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.normalRecycler).visibility)
    }

    /** Confirms the date the picker dialog shows (today). */
    private fun finishPicker() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvFinish).performClick()

    /** Confirms today's date in the date popup (PopDatePick) that [a] opened. */
    private fun confirmPopupDate(a: Activity) =
        shadowOf(a.application).latestPopupWindow.contentView.findViewById<View>(R.id.wheel_choose_confirm_tv).performClick()

    /**
     * The pattern's fields follow the default locale and the device time zone.
     */
    private fun today(pattern: String = "yyyy-MM-dd") = java.text.SimpleDateFormat(pattern).format(java.util.Date())

    @Test
    fun documents() {
        val (a, id, hub) = newTruckHub()
        tapMenu(hub, "证件")
        val docs = next(hub)
        // the card answers taps once the licences have loaded (the listener is set then)
        waitFor { docs.findViewById<View>(R.id.mainOperateLicenseFL).takeIf { it.hasOnClickListeners() } }
        docs.findViewById<View>(R.id.mainOperateLicenseFL).performClick()
        val add = next(docs) as AddOperatingLicenseActivity
        add.findViewById<View>(R.id.getCardDateView).performClick()
        // Both date dialogs are confirmed with today, which makes the licence's end month this
        // year and month.
        finishPicker()
        add.findViewById<View>(R.id.validDateView).performClick()
        finishPicker()
        add.findViewById<View>(R.id.commitView).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        // The hub's menu is tapped again for a fresh documents screen, which loads the saved
        // licence.
        tapMenu(hub, "证件")
        val docs2 = next(hub)
        waitFor { docs2.findViewById<View>(R.id.mainOperateLicenseLL).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(today("yyyy-MM"), docs2.findViewById<TextView>(R.id.endTimeTv1).text.toString())
        docs2.findViewById<View>(R.id.noneedLicenceRb).performClick()
        // operationFlag reads 1 once the radio button's change has reached the server.
        waitFor { api("/api/license/getLicence", mapOf("id" to id), token(a))["operationFlag"].asInt.takeIf { it == 1 } }
        docs2.findViewById<View>(R.id.mainOperateLicenseFL).performClick()
        // The card now opens the existing licence's detail screen; the licence id arrives as the
        // "id" extra read below.
        val detail = next(docs2)
        settle()
        // an inspection passed: the licence is valid to the date entered
        detail.findViewById<View>(R.id.checkTv).performClick()
        val trial = next(detail)
        // The new end month 2030-01 is typed on the inspection screen, and the licence's
        // driveEndtime must come back as exactly that month.
        trial.findViewById<CostView>(R.id.endTimeView).value = "2030-01"
        trial.findViewById<View>(R.id.commitView).performClick()
        waitFor { trial.isFinishing.takeIf { it } }
        // getIntExtra falls back to 0 when the detail screen's intent has no "id" extra.
        val licence = api("/api/operationLicence/getById", mapOf("id" to detail.intent.getIntExtra("id", 0)), token(a))
        assertEquals("2030-01", licence["driveEndtime"].asString)
        detail.findViewById<View>(R.id.moreTv).performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "删除")
        confirmDialog()
        waitFor { detail.isFinishing.takeIf { it } }
        // After the delete, the truck's licence list is empty.
        assertEquals(0, api("/api/license/getLicence", mapOf("id" to id), token(a)).getAsJsonArray("truckLicenceListBaseList").size())
    }

    @Test
    fun insurancePolicies() {
        val a = newAccount()
        // truck() is given a trailer, and the home record of that unit supplies the trailerId the
        // policy is later looked up under.
        val trailer = api("/api/truck/getHomeById", mapOf("id" to truck(token(a), trailer = "京B6789挂")), token(a))["trailerId"].asInt
        session(a)
        val hub = openHub()
        tapMenu(hub, "保险")
        val list = next(hub)
        list.findViewById<View>(R.id.addIconTv).performClick()
        // The add button opens a list dialog, and 新增商业险 is picked from it.
        chooseItem("新增商业险")
        val add = next(list) as AddCarInsuranceActivity
        // the policy's add tile opens the photo picker
        add.findViewById<RecyclerView>(R.id.recycler2).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image).performClick()
        // The photo picker is only checked as having been started; the policy is saved without a
        // photo.
        waitFor { shadowOf(add).nextStartedActivity }
        pick(add, R.id.startTimeView)
        confirmPopupDate(add)
        add.findViewById<CostView>(R.id.insuranceNumberView).value = "PDAA2024000001"
        add.findViewById<CostView>(R.id.insuranceCompanyView).value = "人保财险"
        // chooseNormalTruck files the policy for the trailer, which is why the lookup below asks
        // by the trailer's id.
        add.findViewById<RadioButton>(R.id.chooseNormalTruck).performClick()
        add.findViewById<View>(R.id.commitTv).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        // Exactly one policy of insuranceType 2 is expected on the trailer.
        val policies = api("/api/insurance/getListByTruckId", mapOf("truckId" to listOf(trailer)), token(a)).getAsJsonArray("list")
        assertEquals(1, policies.size())
        assertEquals(2, policies[0].asJsonObject["insuranceType"].asInt)
        val end = policies[0].asJsonObject["expireTime"].asString
        // expireTime and today() are compared as strings, which gives date order only while both
        // keep the yyyy-MM-dd form.
        assertTrue(end > today())
        // The policy's end date must also be shown as busInsuranceDate in truckStatesBaseRes on
        // the truck's home record.
        assertEquals(end, api("/api/truck/getHomeById", mapOf("id" to hub.truckId), token(a))
            .getAsJsonObject("truckStatesBaseRes")["busInsuranceDate"].asString)
    }

    @Test
    fun insurance_trailerTabKeepsTrailersUntakenCoverOnReturn() {
        val a = newAccount()
        val home = api("/api/truck/getHomeById", mapOf("id" to truck(token(a), trailer = "京B6789挂")), token(a))
        val trailer = home["trailerId"].asInt
        // The trailer is marked with goodsFlag 1 before login, so the screen's first load already
        // sees it. The truck and trailer ids are passed to the screen below as extras.
        api("/api/insurance/updateTruckFlag2", mapOf("id" to trailer, "goodsFlag" to 1), token(a))
        session(a)
        // The controller is built here rather than through open(), because the test needs its
        // handle to pause and resume the screen. It is still added to opened for teardown.
        val screen = Robolectric.buildActivity(TruckInsuranceActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            TruckInsuranceActivity::class.java).putExtra("truckId", home["truckId"].asInt).putExtra("trailerId", trailer))
            .also { opened += it }.setup()
        val untaken = screen.get().findViewById<TextView>(R.id.typeInsuranceNoTv)
        settle(1000)  // the truck tab's first answers
        // interestTv switches to the trailer tab, which is expected to list 货物险 as not yet taken.
        screen.get().findViewById<View>(R.id.interestTv).performClick()
        waitFor { untaken.text.toString().takeIf { it == "货物险" } }
        // back on the trailer tab from a policy or the settings screen
        untaken.text = ""
        screen.pause().resume()
        // ifEmpty turns the cleared text into null, so waitFor keeps trying until the reload has
        // written something.
        assertEquals("货物险", waitFor { untaken.text.toString().ifEmpty { null } })
    }

    @Test
    fun maintenance() {
        val a = newAccount()
        truck(token(a), trailer = "京B6789挂")
        session(a)
        val hub = openHub()
        tapMenu(hub, "二级维护")
        val list = next(hub)
        list.findViewById<View>(R.id.rightTv).performClick()
        val add = next(list)
        pick(add, R.id.startTimeView)
        confirmPopupDate(add)
        // chooseNormalTruck is tapped and then chooseMainTruck, so the main truck is the last
        // choice and the record is expected on 京A12345.
        add.findViewById<RadioButton>(R.id.chooseNormalTruck).performClick()
        add.findViewById<RadioButton>(R.id.chooseMainTruck).performClick()
        add.findViewById<View>(R.id.commitTv).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        tapMenu(hub, "二级维护")
        val list2 = next(hub)
        // A fresh list is opened from the hub to load the saved record. Its first row carries the
        // main truck's plate.
        val rows = waitFor { (list2.findViewById<RecyclerView>(R.id.recycler).adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        assertEquals("京A12345", (rows[0] as com.eldabex.kachebaoboos.bean.MaintenancePageBase).plateNumber)
    }

    @Test
    fun maintenance_editKeepsTheRecordOnItsTruck() {
        val a = newAccount()
        val truckId = truck(token(a))
        // The record is created through the API for the truck before login, and its id opens the
        // detail screen directly.
        val record = api("/api/maintenance/add", mapOf("truckId" to truckId, "maintenanceTime" to "2026-01-01", "remark" to "",
            "image" to listOf<String>()), token(a))["id"].asInt
        session(a)
        val detail = open(CarMaintenanceDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CarMaintenanceDetailActivity::class.java).putExtra("id", record))
        detail.titleMore()
        tapLabel("编辑")
        val edit = next(detail)
        // The edit form is saved only after it has loaded the stored date, so the save carries the
        // loaded values.
        waitFor { edit.findViewById<CostView>(R.id.startTimeView).value.takeIf { it.isNotEmpty() } }
        edit.findViewById<View>(R.id.commitTv).performClick()
        waitFor { edit.isFinishing.takeIf { it } }
        // The saved edit must still leave exactly one maintenance record on the original truck.
        assertEquals(1, api("/api/maintenance/page", mapOf("truckIds" to listOf(truckId)), token(a))["total"].asInt)
    }

    @Test
    fun accidentAndProgress() {
        val a = newAccount()
        truck(token(a))
        session(a)
        val hub = openHub()
        tapMenu(hub, "出险")
        val list = next(hub)
        list.findViewById<View>(R.id.rightTv).performClick()
        val add = next(list)
        add.findViewById<View>(R.id.dateView).performClick()
        confirmPopupDate(add)
        add.findViewById<View>(R.id.dateAccidentView).performClick()
        confirmPopupDate(add)
        add.findViewById<View>(R.id.accidentLevelView).performClick()
        // The level screen opened from the form is answered by tapping level2.
        next(add).findViewById<View>(R.id.level2).performClick()
        for ((field, text) in listOf(R.id.personPhoneTv to "13900000003", R.id.companyVIew to "人保财险",
                R.id.personNameTv to "王五", R.id.addressView to "京港澳高速K100")) {
            // These fields are set through a public setRightText(String) method found by
            // reflection. getMethod throws when the view's class has no such method.
            add.findViewById<View>(field).let { it.javaClass.getMethod("setRightText", String::class.java).invoke(it, text) }
        }
        add.findViewById<View>(R.id.commitTv).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        tapMenu(hub, "出险")
        val list2 = next(hub)
        clickRow(list2, 0)
        val detail = next(list2)
        settle()
        // The progress entry is added from the accident's detail screen.
        detail.findViewById<View>(R.id.addPayPlanTv).performClick()
        val progress = next(detail)
        pick(progress, R.id.chooseTimeView)
        confirmPopupDate(progress)
        progress.findViewById<TextView>(R.id.dealDescTv).text = "已报保险公司定损"
        progress.findViewById<View>(R.id.commitTv).performClick()
        waitFor { progress.isFinishing.takeIf { it } }
        // The first accident on the truck is looked up and then fetched by id, so its grade and
        // progress can be checked.
        val all = api("/api/loss/page", mapOf("truckId" to listOf(hub.truckId), "pageNum" to 1, "pageSize" to 10), token(a)).getAsJsonArray("lossAdviceListBases")
        val loss = api("/api/loss/getById", mapOf("id" to all[0].asJsonObject["id"].asInt), token(a))
        assertTrue(loss["accidentGrade"].asString.isNotEmpty())
        // The first progress entry's remark must be the description typed on the progress screen.
        assertEquals("已报保险公司定损", loss.getAsJsonArray("scheduleBaseResList")[0].asJsonObject["remark"].asString)
    }

    /** Answers the photo picker that [a] opened last with [count] new JPEG files, as the gallery would. */
    private fun answerPicker(a: Activity, count: Int = 1) {
        val request = waitFor { shadowOf(a).nextStartedActivityForResult }
        // The picker intent is also taken off the plain start queue, so a later next() does not
        // open it.
        shadowOf(a).nextStartedActivity
        val media = ArrayList((1..count).map {
            // The file names combine the index with System.nanoTime(), so repeated calls in one
            // test do not write over earlier photos.
            val file = File(a.cacheDir, "photo$it-${System.nanoTime()}.jpg")
            file.outputStream().use { out -> Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out) }
            LocalMedia().apply { path = file.path; realPath = file.path; mimeType = "image/jpeg" }
        })
        // The files go back under the extra_result_media key as a list of LocalMedia, each with
        // path, realPath and mimeType set to the JPEG.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_media", media))
    }

    @Test
    fun archiveFiles() {
        val a = newAccount()
        // The truck's truckNumber is read back because the archive file list is asked for by that
        // number, not by truck id.
        val number = api("/api/truck/getHomeById", mapOf("id" to truck(token(a))), token(a))["truckNumber"].asString
        session(a)
        val hub = openHub()
        tapMenu(hub, "档案")
        val list = next(hub)
        list.findViewById<View>(R.id.rightTv).performClick()
        val add = next(list)
        val grid = add.findViewById<GridView>(R.id.gridView)
        // The short pause lets the grid lay out its children before the last child is read.
        settle(100)
        // The last cell of the grid is tapped, and that cell opens the photo picker, which is then
        // answered with two photos.
        grid.performItemClick(grid.getChildAt(grid.childCount - 1), grid.childCount - 1, 0)
        answerPicker(add, 2)
        add.findViewById<CostView>(R.id.fileNameView).value = "购车合同"
        // lastStep saves the entry; the add screen finishes once the server accepts it.
        add.findViewById<View>(R.id.lastStep).performClick()
        waitFor { add.isFinishing.takeIf { it } }
        tapMenu(hub, "档案")
        val list2 = next(hub)
        val rv = list2.findViewById<RecyclerView>(R.id.recycler)
        waitFor { (rv.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        settle(100)
        // postFileTv on the first row makes the archive into a file, which the poll below waits
        // for.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.postFileTv).performClick()
        val files = waitFor { api("/api/file/getList", mapOf("businessId" to number, "parentId" to 0), token(a))
            .getAsJsonArray("list").takeIf { it.size() > 0 } }
        val file = files[0].asJsonObject
        assertEquals("购车合同", file["name"].asString)
        val pdf = URL(file["url"].asString).openStream().use { it.readBytes() }
        // A PDF file begins with the bytes "%PDF", so the first four bytes show the stored file is
        // a PDF.
        assertEquals("%PDF", String(pdf, 0, 4))
    }

    @Test
    fun contractsTransfersTurnover() {
        val a = newAccount()
        val id = truck(token(a))
        session(a)
        val number = api("/api/truck/getHomeById", mapOf("id" to id), token(a))["truckNumber"].asString
        val hub = openHub()
        // Both menu entries open a web screen. Each loaded URL must carry this truck's
        // businessNumber and a uToken parameter.
        for (name in listOf("电子合同", "过户记录")) {
            tapMenu(hub, name)
            val web = next(hub)
            val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            assertTrue(url, url.contains("businessNumber=$number") && url.contains("uToken="))
        }
        tapMenu(hub, "车辆流水")
        val flow = next(hub)
        val url = shadowOf(flow.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The turnover page is asked for with the unit's id as both truckIdZhu and truckId.
        assertTrue(url, url.contains("truckIdZhu=$id") && url.contains("truckId=$id"))
    }

    /** Hands [child]'s result back to [parent], which started it for a result. */
    private fun returnResult(parent: Activity, request: Intent, child: Activity) {
        val shadow = shadowOf(child)
        // The child's result code and intent are passed back exactly as the child set them,
        // including none if it never set a result.
        shadowOf(parent).receiveResult(request, shadow.resultCode, shadow.resultIntent)
    }

    @Test
    fun listFilterAndSearch() {
        val a = newAccount()
        // The 京A11111 truck gets a 3000 deposit with a past deadline, while 京B22222 carries a
        // trailer and has no deposit.
        deposit(token(a), truck(token(a), "京A11111"), "3000", "2024-01-01")
        truck(token(a), "京B22222", trailer = "京B3333挂")
        session(a)
        val list = open(TruckManagementActivity::class.java)
        val rows = { (list.findViewById<RecyclerView>(R.id.recycler).adapter as VehicleAdapter).data }
        waitFor { rows().takeIf { it.size == 2 } }
        // The counts arrive by their own request, so allNumTv is awaited separately from the list.
        assertEquals("2", waitFor { list.findViewById<TextView>(R.id.allNumTv).text.toString().takeIf { it != "0" } })
        // the unpaid deposit long past its date makes its truck overdue, and so abnormal
        assertEquals("3000.00", rows().single { it.plateNumber == "京A11111" }.overdueOrderMoney)
        assertEquals("1", list.findViewById<TextView>(R.id.unnormalNumTv).text.toString())
        list.findViewById<View>(R.id.tvFilter).performClick()
        settle()
        val types = list.pop.contentView.findViewById<RecyclerView>(R.id.rcvType)
        val typeAdapter = types.adapter as BaseQuickAdapter<Any, BaseViewHolder>
        // The type entry at index 2 counts both trucks.
        assertEquals(2, (typeAdapter.data[2] as com.eldabex.kachebaoboos.ui.work.truck.truckmanage.CarTypeBean).num)
        // The entry at index 3 is picked, and it matches none of the two trucks, so the list
        // empties.
        typeAdapter.onItemClickListener.onItemClick(typeAdapter, types, 3)
        waitFor { rows().takeIf { it.isEmpty() } }
        list.findViewById<View>(R.id.tvFilter).performClick()
        // tvAll clears the type filter, and both trucks come back.
        list.pop.contentView.findViewById<View>(R.id.tvAll).performClick()
        waitFor { rows().takeIf { it.size == 2 } }
        list.findViewById<View>(R.id.flSearch).performClick()
        val request = waitFor { shadowOf(list).nextStartedActivityForResult }
        shadowOf(list).nextStartedActivity
        val search = open(TruckSearchActivity::class.java, request.intent)
        search.findViewById<TextView>(R.id.searchTruckNumber).text = "京B"
        search.findViewById<View>(R.id.makesureBtn).performClick()
        // settle() lets the search screen set its result before that result is handed back to the
        // list.
        settle()
        returnResult(list, request.intent, search)
        val found = waitFor { rows().takeIf { it.size == 1 } }
        // The search for 京B leaves one row: the unit whose trailer plate is 京B3333挂.
        assertEquals("京B3333挂", found[0].trailerPlateNumber)
        // The search bar xflSearch is shown while a search result is on the list.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.xflSearch).visibility)
    }
}
