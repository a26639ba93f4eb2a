/*
 * Tests the truck-owner screens against the test backend. Before each test a fresh account is
 * signed in and its token kept, and data is seeded through api calls with that token. The test
 * then drives the activities and checks both the UI and the stored records through more api calls.
 * ownerList reaches DriverManagerActivity through the Work tab entry, and truckPeople reaches a
 * truck's people list through the truck hub; the other tests launch screens directly. Many steps
 * wait for a progress dialog to close or settle a second. Late network answers overwrite form
 * fields, and some entries accept only one tap a second.
 */
package com.eldabex.kachebaoboos.jobs

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckManageDetailAdapter
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.OpinionActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.DriverManagerActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.SearchDriverActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.historyinfo.DriverHistoryActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.historyinfo.HistoryDriverDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.DriversAssociateListActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddAssociatesBaseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddPersonLabelActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.ChooseAssociateActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver.AddDriverDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver.AddDriverLabelActiivty
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail.AssociatesAllInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail.DriverAllInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail.DriverBaseFragment
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.XFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Truck owners, their history, the per-truck owner file and a truck's associates. */
class OwnerJobsTest : AppTest() {
    /**
     * Set fresh in signedIn before every test; the helpers and tests read it afterwards.
     */
    private lateinit var account: Account
    /**
     * Backend token of the signed-in account, passed to every api call that seeds or checks data.
     */
    private lateinit var token: String

    @Before
    fun signedIn() {
        account = newAccount()
        signIn(account)
        token = token(account)
    }

    private fun list(a: android.app.Activity) = a.findViewById<RecyclerView>(R.id.recycler)

    /** The owner list as the Work tab's entry 车主管理 opens it. */
    private fun ownerList(): DriverManagerActivity {
        val main = login(account)
        // Waits until the Work tab's fragment is attached, since login returns before it is there.
        val work = waitFor { main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().firstOrNull() }
        // indexOfFirst gives -1 while the entry is not loaded, and takeIf turns that into null, so
        // waitFor keeps polling.
        val pos = waitFor { work.adapter.data.indexOfFirst { it is WorkbenchBean && it.name == "车主管理" }.takeIf { it >= 0 } }
        // Calls the adapter's click listener directly with an adapter position. Headers count in
        // that position, so data index 3 with one header becomes 4.
        work.adapter.onItemClickListener.onItemClick(work.adapter, work.requireView().findViewById(R.id.recycler),
            pos + work.adapter.headerLayoutCount)
        return startedBy(main) as DriverManagerActivity
    }

    /** The people of a truck as its hub's entry 车主信息 opens them. */
    private fun truckPeople(truck: Int): DriversAssociateListActivity {
        // The truck hub is opened straight from its truckId extra, skipping the truck list.
        val hub = launch(TruckManageDetailActivity::class.java, intentOf(TruckManageDetailActivity::class.java, "truckId" to truck))
        val menu = list(hub)
        // Same -1-to-null wait as in ownerList, for the 车主信息 menu entry.
        val pos = waitFor { (menu.adapter as TruckManageDetailAdapter).data.indexOfFirst { it.bean.name == "车主信息" }.takeIf { it >= 0 } }
        settle(1000)  // the entries take one tap a second
        tapRow(menu, pos)
        return opened(hub, DriversAssociateListActivity::class.java)
    }

    /**
     * Creates a minimal owner (name, phone, ID number) on the backend and returns its new id.
     */
    private fun owner(name: String, phone: String) = api("/api/driver/add", mapOf("driverName" to name, "driverPhoneNumber" to phone,
        "driverIdcred" to "110101198001011234"), token)["id"].asInt

    @Test
    fun ownerList_andSearchByName() {
        owner("李四", "13900000002")
        owner("王五", "13900000003")
        val owners = ownerList()
        // Both seeded owners must be listed before the search starts, so the filter is seen
        // narrowing two rows to one.
        waitFor { list(owners).rowCount().takeIf { it == 2 } }
        owners.tap("searchEdit")
        // The search screen is started for a result, so Robolectric only records the intent, and
        // the test builds it by hand below.
        val ask = shadowOf(owners).nextStartedActivityForResult
        shadowOf(owners).nextStartedActivity
        val search = Robolectric.buildActivity(SearchDriverActivity::class.java, ask.intent).setup().get()
        search.view<EditText>("searchDriverName").setText("王")
        search.tap("makesureBtn")
        // Hands the search screen's result back to the owner list as if it had returned; a name
        // containing 王 matches one owner.
        shadowOf(owners).receiveResult(ask.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        settle()
        assertEquals(1, waitFor { list(owners).rowCount().takeIf { it == 1 } })
    }

    @Test
    fun addOwner_typedAfterOcrFails_thenGoesOnToTrucks() {
        val owners = launch(DriverManagerActivity::class.java)
        owners.titleRight()
        val add = opened(owners, AddDriverBaseInfoActivity::class.java)
        // Typing a phone starts a lookup, whose late answer would clear fields typed before it
        // lands.
        add.view<FormView>("contactNumberView").setRightText("13900000009")
        settle(1000)
        waitFor { add.progressDialog.takeUnless { it.isShowing } }  // the phone lookup's answer (unused) resets the form
        // Photos are taken for both ID sides; the fields are then typed by hand, as if recognition
        // had filled nothing.
        takePhoto(add, "frontView")
        takePhoto(add, "backView")
        add.view<EditText>("nameEdit").setText("赵六")
        add.view<FormView>("identityNumberView").setRightText("110101198001011234")
        add.view<EditText>("et_idcard_address").setText("北京市东城区")
        add.tap("commitTv")
        settle()
        // After a successful save the commit button changes its text to offer going on to the
        // truck entry.
        waitFor { add.text("commitTv").takeIf { it == "去录入车辆信息" } }
        tapLabel("去录入")
        val trucks = opened(add, AddTruckTabActivity::class.java)
        // Fetches the stored owner by name; index 0 throws if the save did not reach the backend.
        val stored = api("/api/driver/pagerList", mapOf("driverName" to "赵六"), token)["list"].asJsonArray[0].asJsonObject
        assertEquals("13900000009", stored["driverPhoneNumber"].asString)
        assertTrue(stored["idcredPositivePhoto"].asString.isNotEmpty())
        // The truck screen must receive some extras, which carry the new owner on.
        assertTrue(trucks.intent.extras!!.keySet().isNotEmpty())
    }

    @Test
    fun ownerProfile_showsTrucksAndDeletes() {
        // seedTruck gives one owner with one truck, which the list and the profile's truck list
        // below expect.
        seedTruck(token)
        val owners = launch(DriverManagerActivity::class.java)
        waitFor { list(owners).rowCount().takeIf { it == 1 } }
        tapRow(list(owners), 0)
        val profile = opened(owners, DriverBaseInfoActivity::class.java)
        assertEquals("13900000002", waitFor { profile.text("driverPhoneNumberTv").takeIf { it == "13900000002" } })
        assertEquals(1, profile.view<RecyclerView>("truckRecycler").rowCount())
        profile.titleMore()
        tapLabel("删除")
        // Deleting takes two taps, the menu entry and a confirmation.
        tapLabel("确定")
        assertTrue(waitFor { profile.isFinishing.takeIf { it } })
        // After the delete the backend must list no owners at all.
        assertEquals(0, api("/api/driver/pagerList", mapOf<String, Any>(), token)["list"].asJsonArray.size())
    }

    /** An owner as the add screen stores one, ID photos included. */
    private fun fullOwner(name: String = "李四") = api("/api/driver/add", mapOf("driverName" to name, "driverPhoneNumber" to "13900000002",
        "driverIdcred" to "110101198001011234", "homeAddress" to "北京市东城区", "idcardValidityPeriod" to "2015-01-01~2035-01-01",
        "idcredPositivePhoto" to "c2/front.jpg", "idcredOtherPhoto" to "c2/back.jpg", "driverSex" to 0), token)["id"].asInt

    @Test
    fun editKeepsHistoryVersion_thatCanBeViewedAndDeleted() {
        val id = fullOwner()
        val profile = launch(DriverBaseInfoActivity::class.java, intentOf(DriverBaseInfoActivity::class.java, "id" to id))
        settle()
        waitFor { profile.text("driverPhoneNumberTv").takeIf { it == "13900000002" } }
        profile.tap("editInfoTv")
        val edit = opened(profile, AddDriverBaseInfoActivity::class.java)
        // The edit form must show the loaded name before it is changed, otherwise the record
        // arriving later would overwrite the edit.
        waitFor { edit.view<EditText>("nameEdit").text.toString().takeIf { it == "李四" } }
        waitFor { edit.progressDialog.takeUnless { it.isShowing } }  // the phone lookup the loaded record starts refills the name too
        edit.view<EditText>("nameEdit").setText("李四新")
        edit.tap("commitTv")
        settle()
        // Waits for the backend to hold the new name before reopening, so the history row is there
        // when queried.
        waitFor { api("/api/driver/getById", mapOf("id" to id), token)["driverinforBaseRes"].asJsonObject["driverName"].asString.takeIf { it == "李四新" } }
        // A new profile from the same intent reloads the record; the first one may still show the
        // old state.
        val again = launch(DriverBaseInfoActivity::class.java, profile.intent)
        settle()
        waitFor { again.text("driverPhoneNumberTv").takeIf { it == "13900000002" } }
        again.tap("historyInfoTv")
        val history = opened(again, DriverHistoryActivity::class.java)
        // Exactly one history row is expected, the version before the edit.
        assertEquals(1, waitFor { list(history).rowCount().takeIf { it > 0 } })
        tapRow(list(history), 0)
        val old = opened(history, HistoryDriverDetailActivity::class.java)
        assertEquals("李四", waitFor { old.text("driverNameTv").takeIf { it == "李四" } })
        old.titleRight()
        tapLabel("删除")
        assertTrue(waitFor { old.isFinishing.takeIf { it } })
        // Deleting the history version must leave no history for the owner while keeping the
        // current record's new name.
        assertEquals(0, api("/api/driverold/pagerList", mapOf("driverId" to id), token)["list"].asJsonArray.size())
        assertEquals("李四新", api("/api/driver/getById", mapOf("id" to id), token)["driverinforBaseRes"].asJsonObject["driverName"].asString)
    }

    @Test
    fun truckOwnerFile_detailsAndLabels() {
        // The triple gives the owner id and truck id; the third value is not used here.
        val (owner, truck, _) = seedTruck(token)
        val people = truckPeople(truck)
        // Row 0 of the truck's people list is the seeded owner.
        tapRow(list(people), 0)
        val file = opened(people, DriverAllInfoActivity::class.java)
        file.titleMore()
        tapLabel("编辑详细信息")
        val detail = opened(file, AddDriverDetailActivity::class.java)
        waitFor { detail.progressDialog.takeUnless { it.isShowing } }  // the stored details overwrite the form when they arrive
        detail.view<FormView>("employmentUnitView").setRightText("顺丰速运")
        detail.tap("commitTv")
        settle()
        waitFor { shadowOf(detail).nextStartedActivity }  // the save's answer reopens the owner file
        assertEquals("顺丰速运", api("/api/truckDriver/getDriverDetail", mapOf("driverId" to owner, "truckId" to truck), token)
            ["employmentUnit"].asString)
        settle(1000) // the title bar's more button takes one tap a second
        file.titleMore()
        tapLabel("编辑车主标签")
        val labels = opened(file, AddDriverLabelActiivty::class.java)
        // The eighth chip (index 7) is picked; the check below expects the saved labels to be
        // exactly that one.
        labels.view<XFlowLayout>("xFlowLayout").getChildAt(7).performClick()
        labels.tap("commitTv")
        settle()
        waitFor { labels.isFinishing.takeIf { it } }
        // Reopening the people list from the same intent forces a reload after the label change.
        val header = launch(DriversAssociateListActivity::class.java, people.intent)
        assertEquals(listOf("合伙人"), api("/api/truckDriver/getTruckDriverById", mapOf("driverId" to owner, "truckId" to truck), token)
            ["label"].asJsonArray.map { it.asString })
        assertEquals(1, waitFor { list(header).rowCount().takeIf { it > 0 } })
    }

    @Test
    fun ownerFileDetailsThatFailToLoadAreNotEditable() {
        val truck = seedTruck(token).second
        val people = truckPeople(truck)
        tapRow(list(people), 0)
        val file = opened(people, DriverAllInfoActivity::class.java)
        // the network fails (nothing listens on the port) before the stored details arrive
        System.setProperty("app.backend", "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort })
        file.titleMore()
        tapLabel("编辑详细信息")
        val detail = opened(file, AddDriverDetailActivity::class.java)
        // The detail screen is expected to close itself when its stored details fail to load,
        // rather than offer an empty form.
        assertTrue(waitFor { detail.isFinishing.takeIf { it } })
    }

    @Test
    fun ownerFileBaseTabShowsAnEditOnReturn() {
        val owner = seedTruck(token).first
        // the tab on a screen of the app's own (its photos load through the app's BaseActivity)
        val host = Robolectric.buildActivity(OpinionActivity::class.java).setup()
        val tab = DriverBaseFragment.get(owner)
        // commitNow attaches the tab synchronously, so its view and first request start at once.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // A lambda, so each call reads the current text, not a snapshot.
        val name = { tab.requireView().findViewById<TextView>(R.id.driverNameTv).text.toString() }
        waitFor { name().takeIf { it == "李四" } }
        // the base info is edited (as 编辑基本信息 saves it); the owner file, and this tab, are back in front
        api("/api/driver/updateDriverBasis", mapOf("id" to owner, "driverName" to "李四新"), token)
        // Walks the host through background and back (pause, stop, restart, start, resume); the
        // tab must refetch during this for the new name to show.
        host.pause().stop().restart().start().resume()
        waitFor { name().takeIf { it == "李四新" } }
    }

    @Test
    fun addOwnerRowsKeepTheirOwnTextWhenRecreated() {
        val add = Robolectric.buildActivity(AddDriverBaseInfoActivity::class.java).setup()
        // Two rows of the same FormView class get different texts, so a mixed-up restore would
        // show equal or swapped texts after recreate.
        add.get().view<FormView>("antionView").setRightText("汉族")
        add.get().view<FormView>("identityNumberView").setRightText("110101198001011234")
        add.recreate()
        assertEquals("汉族", add.get().view<FormView>("antionView").getRightText())
        assertEquals("110101198001011234", add.get().view<FormView>("identityNumberView").getRightText())
    }

    @Test
    fun ownerFileClosedBeforeItsTabsAnswer() {
        val (owner, _, _) = seedTruck(token)
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val tab = DriverBaseFragment.get(owner)
        // the owner file's base tab sends its request; the user goes back before it answers
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The tab is removed right after its request goes out, before the answer arrives.
        host.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        // Gives the late answer time to arrive; it must not throw on the detached tab, whose view
        // is null.
        settle(1000)
        assertEquals(null, tab.view)
    }

    @Test
    fun truckAssociate_addLabelViewDelete() {
        val people = truckPeople(seedTruck(token).second)
        // Adding an associate goes through three screens: choose an associate, add a new one from
        // the title bar, then the base form.
        people.tap("addRelatedPersonTv")
        val choose = opened(people, ChooseAssociateActivity::class.java)
        choose.titleRight()
        val add = opened(choose, AddAssociatesBaseActivity::class.java)
        add.view<EditText>("nameEdit").setText("钱七")
        add.view<FormView>("antionView").setRightText("汉族")
        add.view<FormView>("identityNumberView").setRightText("110101199001011234")
        add.view<FormView>("contactNumberView").setRightText("13900000007")
        takePhoto(add, "frontView")
        takePhoto(add, "backView")
        add.tap("commitTv")
        // Committing the base form opens the label screen, and committing there returns to the
        // people list.
        val label = opened(add, AddPersonLabelActivity::class.java)
        label.view<XFlowLayout>("xFlowLayout").getChildAt(0).performClick()
        label.tap("commitTv")
        val list = opened(label, DriversAssociateListActivity::class.java)
        // Two rows are expected, the owner and the new associate; row 1 is the associate.
        assertEquals(2, waitFor { list(list).rowCount().takeIf { it > 0 } })
        tapRow(list(list), 1)
        val person = opened(list, AssociatesAllInfoActivity::class.java)
        assertEquals("钱七", waitFor { person.text("driverNameTv").takeIf { it == "钱七" } })
        person.titleMore()
        tapLabel("删除")
        tapLabel("确定")
        assertTrue(waitFor { person.isFinishing.takeIf { it } })
        // A fresh list from the same intent must show only the owner after the associate is
        // deleted.
        val after = launch(DriversAssociateListActivity::class.java, people.intent)
        assertEquals(1, waitFor { list(after).rowCount().takeIf { it > 0 } })
    }

    @Test
    fun addOwner_withKnownPhone_offersTheExistingOwnerInsteadOfADuplicate() {
        val id = fullOwner()
        val add = launch(AddDriverBaseInfoActivity::class.java)
        // The phone matches the owner stored by fullOwner, so the lookup fills the form with that
        // owner's name.
        add.view<FormView>("contactNumberView").setRightText("13900000002")
        settle(1000)
        assertEquals("李四", waitFor { add.view<EditText>("nameEdit").text.toString().takeIf { it == "李四" } })
        add.tap("commitTv")
        tapLabel("去录入")
        val trucks = opened(add, AddTruckTabActivity::class.java)
        // The truck screen must receive the existing owner's id as an extra value, not a new one.
        assertTrue(trucks.intent.extras!!.keySet().any { trucks.intent.extras!!.get(it) == id })
        // Still one owner on the backend, so committing with a known phone added no duplicate.
        assertEquals(1, api("/api/driver/pagerList", mapOf<String, Any>(), token)["list"].asJsonArray.size())
    }
}
