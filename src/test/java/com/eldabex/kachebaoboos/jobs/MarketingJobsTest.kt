/*
 * Drives the sales-opportunity, achievement, agent-business and agency screens end to end, each
 * test logging in a new account and then working the screens the way a user or the page's script
 * would. Web pages are driven by calling their JavaScript bridge methods by reflection, and each
 * screen the bridge opens is then checked in the app. Results are checked against the server
 * through the same API the screens use. Every test must call start() first, because it sets the
 * token that call() sends.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.work.other.agency.AddAgencyBusinessActivity
import com.eldabex.kachebaoboos.ui.work.other.agency.AgencyActivity
import com.eldabex.kachebaoboos.ui.work.other.agency.NoRemarkActivity
import com.eldabex.kachebaoboos.ui.work.other.agencybusiness.AgencyBusinessActivity
import com.eldabex.kachebaoboos.ui.work.other.agencybusiness.AgencyDetailActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.AchievementActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.BusinessDetailActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.BusinessOpportunityActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.FollowUpActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.PrivateDomainActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.AddOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.ChooseOrderFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EorderDetailDetailActivity
import com.eldabex.kachebaoboos.util.Prefrence
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The opportunity and achievement pages with their bridges, the agent-business desk and the agency list. */
class MarketingJobsTest : AppTest() {
    /**
     * Session token for the account that start() logged in; call() reads it, so using call()
     * before start() fails on an uninitialised lateinit.
     */
    private lateinit var token: String

    /**
     * Logs in a new account and keeps its token, returning the main screen so a test can open work
     * menus from it.
     */
    private fun start(): MainActivity {
        val account = newAccount()
        val main = login(account)
        token = token(account)
        return main
    }

    /**
     * Sends an API request as the logged-in user; the body defaults to empty, so a bare path posts
     * no fields.
     */
    private fun call(path: String, body: Map<String, Any?> = emptyMap()): JsonObject = api(path, body, token)

    private fun web(a: Activity) = a.findViewById<WebView>(R.id.webView)
    /**
     * The address the screen's WebView last loaded, as Robolectric's shadow recorded it.
     */
    private fun loaded(a: Activity): String = shadowOf(web(a)).lastLoadedUrl

    /** Calls the page's bridge method [name] as the page's script would. */
    private fun bridge(a: Activity, name: String, vararg args: String) {
        // Reads the object the activity exposed to page script under "jsInterface".
        val js = shadowOf(web(a)).getJavascriptInterface("jsInterface")
        // Looks the method up by name with one String parameter per argument, so bridge(desk,
        // "tong", a, b) finds tong(String, String); a wrong name or count throws
        // NoSuchMethodException.
        js.javaClass.getMethod(name, *args.map { String::class.java }.toTypedArray()).invoke(js, *args)
    }

    private fun pageAddress(a: Activity, path: String) {
        val url = loaded(a)
        // The URL is the failure message, so a wrong address is shown whole; the page must carry
        // the saved user id and token as query parameters.
        assertTrue(url, url.contains(path) && url.contains("userId=${Prefrence.getUsrId()}") && url.contains("uToken=${Prefrence.getUtoken()}"))
    }

    /**
     * Rebuilds a Pair from seedTruck's first and second, which the tests destructure as (driverId,
     * truckId).
     */
    private fun ownerWithTruck(): Pair<Int, Int> = seedTruck(token).let { it.first to it.second }

    @Test
    fun publicPoolOpensOwnerTruckAndPhone() {
        val main = start()
        val (driverId, truckId) = ownerWithTruck()
        val pool = openWorkMenu(main, "公海商机") as BusinessOpportunityActivity
        pageAddress(pool, "/page/chance/index.html")
        bridge(pool, "goDriverPage", "{\"driverId\":$driverId}")
        val owner = opened(pool, DriverBaseInfoActivity::class.java)
        // takeIf yields null until the owner screen shows the seeded phone number.
        waitFor { owner.text("driverPhoneNumberTv").takeIf { it == "13900000002" } }
        bridge(pool, "goTruckPage", "{\"truckId\":$truckId}")
        // nextStartedActivity takes the next queued intent off the list, so the truck page's
        // intent is consumed here and cannot be seen by the next check.
        assertEquals(truckId, waitFor { shadowOf(pool).nextStartedActivity }.getIntExtra("truckId", 0))
        bridge(pool, "goPhonePage", "{\"driverPhoneNumber\":\"13900000002\"}")
        assertEquals(Intent.ACTION_DIAL, shadowOf(pool).nextStartedActivity.action)
        // An empty phone number must start nothing; the dial intent before it was already taken,
        // so any intent left would come from this call.
        bridge(pool, "goPhonePage", "{\"driverPhoneNumber\":\"\"}")
        assertNull(shadowOf(pool).nextStartedActivity)
        bridge(pool, "goPage", "{}")
        opened(pool, PrivateDomainActivity::class.java)
    }

    @Test
    fun privateDomainDetailFollowUpAndOrder() {
        val main = start()
        val (driverId, truckId) = ownerWithTruck()
        // The opportunity is created on the server so the private-domain page has an id to open.
        val chance = call("/api/opportunity/add", mapOf("driverId" to driverId, "truckId" to truckId))["id"].asInt
        val private = openWorkMenu(main, "私海商机") as PrivateDomainActivity
        pageAddress(private, "/page/chance/list.html")
        bridge(private, "goDetailPage", "{\"opportunityId\":$chance}")
        val detail = opened(private, BusinessDetailActivity::class.java)
        // The detail address must end with the opportunity id as its final parameter, e.g. "&id=7"
        // for opportunity 7.
        assertTrue(loaded(detail), loaded(detail).contains("/page/chance/detail.html") && loaded(detail).endsWith("&id=$chance"))

        // follow-up: the next follow-up time is asked for, then stored with the opportunity
        bridge(private, "goFollowUpPage", "{\"opportunityId\":$chance,\"businessId\":\"SJ$chance\",\"truckId\":$truckId}")
        val follow = opened(private, FollowUpActivity::class.java)
        // The business id shown is the one the bridge passed in, "SJ" followed by the opportunity
        // id.
        assertEquals("SJ$chance", follow.cost("businessIdView").value)
        // The first tap, with no next time chosen, is refused with the toast checked below.
        follow.tap("commitView")
        assertEquals("请选择下次跟进时间", waitFor { lastToast() })
        tapField(follow, "nextTimeView"); tapInPopup(R.id.tvFinish)
        // The chosen time is kept so it can be compared with what the server stored.
        val next = follow.cost("nextTimeView").value
        Thread.sleep(1100)   // the button takes one tap a second
        follow.tap("commitView")
        waitFor { follow.isFinishing.takeIf { it } }
        // The stored nextTime must equal the text the form showed, character for character.
        assertEquals(next, call("/api/opportunity/getById", mapOf("id" to chance))["nextTime"].asString)

        // an order made from the opportunity keeps it
        val fee = call("/api/feenameafter/add", mapOf("name" to "年审代办费", "feeType" to 1, "amount" to "300.00", "isUpdateAmount" to "1"))["id"].asInt
        bridge(detail, "goOrderPage", "{\"driverId\":$driverId,\"truckId\":$truckId,\"feeId\":$fee,\"feeName\":\"年审代办费\"," +
                "\"truckNumber\":\"京A12345\",\"opportunityId\":$chance}")
        val order = opened(detail, AddOrderActivity::class.java)
        waitFor { order.text("totalView").takeIf { it.startsWith("￥") } }  // the fee's items, fetched by the order screen, fill the form
        placeOrder(order)
        waitFor { shadowOf(order).nextStartedActivity }  // the save's answer opens the truck's orders
        // Only orders in state 0 for this truck are listed; the test reads the first, which is the
        // only order this truck has.
        val stored = call("/api/businessOrder/pageList", mapOf("truckIds" to listOf(truckId), "orderState" to 0))
            .getAsJsonArray("businessOrderPageListData")[0].asJsonObject
        assertEquals(chance, stored["opportunityId"].asInt)
    }

    /** Fills the order form the way a truck's new business order does: payment date, the main truck, the amount; then saves. */
    private fun placeOrder(order: AddOrderActivity) {
        // tapInPopup with no id confirms whatever date the picker shows by default.
        tapField(order, "startTimeView"); tapInPopup()
        order.view<CompoundButton>("chooseLoanTruck").isChecked = true
        order.cost("cvReceiptsMoney").setValue("300")
        order.tap("commitTv")
        settle()
    }

    @Test
    fun followUpMenuLeadsToThePrivateDomain() {
        val main = start()
        val follow = openWorkMenu(main, "跟进")
        assertTrue(follow is FollowUpActivity && follow.isFinishing)
        opened(follow, PrivateDomainActivity::class.java)
    }

    /** Closing the private-domain screen releases its page without a crash. */
    @Test
    fun privateDomainCloses() {
        val main = start()
        PrivateDomainActivity.start(main)
        // Builds the screen from the intent start() queued, and setup() takes it through create,
        // start and resume before it is destroyed.
        val screen = Robolectric.buildActivity(PrivateDomainActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        screen.destroy()
        assertTrue(screen.get().isDestroyed)
    }

    @Test
    fun achievementsPage() {
        val main = start()
        val page = openWorkMenu(main, "业绩") as AchievementActivity
        pageAddress(page, "/page/chance/achievement.html")
        // The page finish is fired by hand, since Robolectric loads no page; the title is checked
        // after it.
        shadowOf(web(page)).webViewClient.onPageFinished(web(page), loaded(page))
        assertEquals("业绩", page.text("titleTv"))
    }

    @Test
    fun agentBusinessDeskRejectAcceptAndStartProcessing() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        // Salesman 99, 王五, is the default handler later checked on the processing record.
        val name = call("/api/agentBusiness/add", mapOf("name" to "年审", "salesmanId" to 99, "salesmanName" to "王五"))["id"].asInt
        // two owners' requests, as the owners' side files them
        val first = call("/api/agentBusiness/addRequest", mapOf("truckId" to truckId, "nameId" to name, "state" to 1))["id"].asInt
        val second = call("/api/agentBusiness/addRequest", mapOf("truckId" to truckId, "nameId" to name, "state" to 1))["id"].asInt
        val desk = openWorkMenu(main, "代办业务") as AgencyActivity
        pageAddress(desk, "/page/agency/list.html")

        // reject with a remark (the remark is required)
        bridge(desk, "ju", first.toString())
        val reject = opened(desk, NoRemarkActivity::class.java)
        reject.tap("commitTv")
        assertEquals("请填写备注", waitFor { lastToast() })
        reject.view<EditText>("remarkTv").setText("车辆不在本地")
        // Waits past the one-second tap limit so the second commit is not ignored.
        Thread.sleep(1100)
        reject.tap("commitTv")
        waitFor { reject.isFinishing.takeIf { it } }
        val rejected = request(first)
        // A rejected request is stored with state 4 and keeps the typed remark as osRemark.
        assertEquals(4, rejected["state"].asInt)
        assertEquals("车辆不在本地", rejected["osRemark"].asString)

        // accept: an order for the request's truck
        call("/api/feenameafter/add", mapOf("name" to "年审代办费", "feeType" to 1, "amount" to "300.00", "isUpdateAmount" to "1"))
        // "tong" takes the request id and its truck id and opens the fee chooser for the order.
        bridge(desk, "tong", second.toString(), truckId.toString())
        val fees = opened(desk, ChooseOrderFeeActivity::class.java)
        // Taps rightTv in the first row, the only fee added above.
        tapRow(fees.findViewById(R.id.recycler), 0, R.id.rightTv)
        val order = opened(fees, AddOrderActivity::class.java)
        placeOrder(order)
        assertTrue(waitFor { order.isFinishing.takeIf { it } })
        // Accepting writes the new order's id back onto the request, which links the two.
        val orderId = request(second)["businessOrderId"].asInt
        val made = call("/api/businessOrder/selectBusinessOrder", mapOf("id" to orderId))
        assertEquals(second, made["businessId"].asInt)
        assertEquals("年审代办费", made["name"].asString)

        // start processing the order: the name's salesman handles it unless another is chosen
        bridge(desk, "fa", orderId.toString(), name.toString(), "年审")
        val start = opened(desk, AddAgencyBusinessActivity::class.java)
        assertEquals("年审", start.cost("name1View").value)
        assertEquals("王五", start.cost("nameView").value)
        tapField(start, "chooseTimeView"); tapInPopup()
        start.tap("commitTv")
        waitFor { start.isFinishing.takeIf { it } }
        val processing = call("/api/businessOrder/selectBusinessOrderProcessingPageList", mapOf("id" to orderId))
            .getAsJsonArray("businessOrderProcessingPageListData")[0].asJsonObject
        assertEquals("王五", processing["conductPeopleName"].asString)
        // The handler id comes back as the string "99", not a number.
        assertEquals("99", processing["conductPeopleId"].asString)
        assertEquals("年审", processing["businessName"].asString)

        // the page opens the order and its processing
        bridge(desk, "orderUrl", orderId.toString())
        val shown = opened(desk, EOrderDetailActivity::class.java)
        waitFor { shown.text("feeTitleNameTv").takeIf { it == "年审代办费" } }
        bridge(desk, "orderBusinessUrl", processing["id"].asString)
        assertEquals(processing["id"].asInt, opened(desk, EorderDetailDetailActivity::class.java).intent.getIntExtra("id", 0))
    }

    /**
     * Scans only the first ten requests; an id beyond them, or missing, makes first() throw
     * NoSuchElementException.
     */
    private fun request(id: Int) = call("/api/agentBusiness/page", mapOf("pageNum" to 1, "pageSize" to 10))
        .getAsJsonArray("list").map { it.asJsonObject }.first { it["id"].asInt == id }

    @Test
    fun startingProcessingNeedsAHandler() {
        val main = start()
        val (_, truckId) = ownerWithTruck()
        val order = call("/api/businessOrder/addBusinessOrder", mapOf("name" to "年审代办费", "truckId" to truckId, "realAmount" to "300"))["id"].asInt
        // Salesman 0 with an empty name gives the form no default handler, so the commit below
        // must be refused.
        val name = call("/api/agentBusiness/add", mapOf("name" to "年审", "salesmanId" to 0, "salesmanName" to ""))["id"].asInt
        val desk = openWorkMenu(main, "代办业务")
        bridge(desk, "fa", order.toString(), name.toString(), "年审")
        val start = opened(desk, AddAgencyBusinessActivity::class.java)
        start.tap("commitTv")
        assertEquals("请选择办理人", waitFor { lastToast() })
        // The refused commit must leave the order with no processing records.
        assertEquals(0, call("/api/businessOrder/selectBusinessOrderProcessingPageList", mapOf("id" to order))
            .getAsJsonArray("businessOrderProcessingPageListData").size())
        // a name the company does not have opens nothing
        bridge(desk, "fa", order.toString(), "999", "年审")
        // Lets any work the bridge queued run before checking that no screen was started.
        settle()
        assertNull(shadowOf(desk).nextStartedActivity)
    }

    /** A failed load shows the no-data view, and a later good load hides it again. */
    @Test
    fun agentDeskRecoversFromAFailedLoad() {
        val desk = openWorkMenu(start(), "代办业务") as AgencyActivity
        // The chrome client's title callback is what toggles the no-data view, so it is called
        // directly with a failing and then a normal title.
        val page = shadowOf(web(desk)).webChromeClient
        page.onReceivedTitle(web(desk), "网页无法打开")
        assertEquals(View.VISIBLE, desk.findViewById<View>(R.id.view_no_data).visibility)
        page.onReceivedTitle(web(desk), "代办业务")
        assertEquals(View.GONE, desk.findViewById<View>(R.id.view_no_data).visibility)
    }

    @Test
    fun agencyListByStatus() {
        val main = start()
        // Two agencies with statuses 1 and 3; the first tab lists both and the tab at index 3
        // lists one.
        call("/api/agency/add", mapOf("name" to "过户代理", "status" to 1))
        call("/api/agency/add", mapOf("name" to "年审代理", "status" to 3))
        val agencies = openWorkMenu(main, "代理业务") as AgencyBusinessActivity
        val pager = agencies.findViewById<ViewPager>(R.id.viewpager)
        // Reads the recycler of the fragment at the pager's current tab; it is called again after
        // the tab changes so it finds the new tab's list.
        fun rows(): RecyclerView = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView().findViewById(R.id.recycler)
        // Counts the rows the list's adapter holds, not the rows on screen.
        fun held() = (rows().adapter as RecyclerAdapter<*>).data.size
        waitFor { held().takeIf { it == 2 } }
        pager.currentItem = 3
        settle()
        waitFor { held().takeIf { it == 1 } }
        // Tapping the tab's only row must open the agency detail screen.
        tapRow(rows(), 0)
        opened(agencies, AgencyDetailActivity::class.java)
    }
}
