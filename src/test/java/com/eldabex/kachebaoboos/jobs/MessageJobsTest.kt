/*
 * Tests the app's push message flow end to end under Robolectric. Each push is faked as a JPush
 * broadcast sent to the app's own package. The test then checks what the message table
 * (DaoMessage), the Message tab of MainActivity, the notification manager and the started
 * activities show. Before each test the message table is emptied, and each test logs in a fresh
 * account. The helpers chain together: push builds the extras and settles, messageTab selects
 * bottom tab 1, category finds a row by title once the list holds six rows, and unread reads that
 * row's badge. pushJumpRoutesByType skips the receiver and calls pushJump directly on a bare
 * Activity host.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.receiver.pushJump
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.message.MessageFragment
import com.eldabex.kachebaoboos.ui.message.exminenotice.ExamineNoticeActivity
import com.eldabex.kachebaoboos.ui.message.warningnotice.WarningNoticeActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.OrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.UpcomingDetail
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration

class MessageJobsTest : AppTest() {

    /**
     * A getter, not a stored value, so it reads the application that RuntimeEnvironment holds for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The app's message table outlives a test in this JVM (its database stays open): start each test empty. */
    @Before
    fun emptyMessages() = DaoMessage.getInstance().deleteAllData()

    /** A push as JPush hands it to the app's receiver: the alert text and the extra JSON. */
    private fun push(action: String, type: Int, messageId: Long, title: String = "", content: String = "",
                     json: JSONObject? = null) {
        // companyId falls back to 0 when no company is checked. Every field is put as a string, so
        // type 4 and id 501 travel as "4" and "501".
        val extra = JSONObject().put("companyId", "${CompanyUtil.getCheckedCompany()?.companyId ?: 0}")
            .put("messageType", "$type").put("messageId", "$messageId").put("title", title)
            .put("createTime", "${System.currentTimeMillis()}")
        // The routing payload is nested as a JSON string, not an object, under "json"; routingType
        // and truckId ride inside it.
        if (json != null) extra.put("json", json.toString())
        // setPackage makes the broadcast explicit, so only the app's receivers for this action get
        // it. ALERT carries the content, TITLE the title and EXTRA the JSON built above.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra("cn.jpush.android.ALERT", content)
            .putExtra("cn.jpush.android.TITLE", title).putExtra("cn.jpush.android.EXTRA", extra.toString()))
        // Lets the receiver's work run before the caller asserts on the database or UI.
        settle()
    }

    private fun MainActivity.messageTab() {
        findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(1)
        settle()
    }

    /** The Message tab's row of the category titled [title]. */
    private fun MainActivity.category(title: String): View {
        // first throws if no MessageFragment is attached, so messageTab must be called before
        // this.
        val tab = supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
        // Waits until the recycler exists and has bound six rows. Callers therefore rely on the
        // tab listing exactly six categories; a missing title makes the next first throw.
        val list = waitFor { tab.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount == 6 } }
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleTv).text.toString() == title }
    }

    /**
     * A hidden badge reads as "", so "no unread" and "badge not shown" give the same result.
     */
    private fun View.unread() = findViewById<TextView>(R.id.countTv).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /** A push is stored, counted on the Message tab, shown as a notification, and its tap opens its list. */
    @Test
    fun pushIsStoredShownAndRoutedOnTap() {
        val main = login(newAccount())
        // Type 4 with routingType "14" is expected under the 预警消息 row, and its content becomes
        // both the stored text and that row's preview.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 4, 501, "保险即将到期", "京A12345的保险即将到期",
            JSONObject().put("routingType", "14").put("truckId", 3).put("title", "保险即将到期"))
        val stored = DaoMessage.getInstance().queryByMessageId(501)
        assertEquals("京A12345的保险即将到期", stored.content)
        assertFalse(stored.isRead)
        main.messageTab()
        assertEquals("1", main.category("预警消息").unread())
        assertEquals("京A12345的保险即将到期", main.category("预警消息").findViewById<TextView>(R.id.contentTv).text.toString())

        // A custom message (MESSAGE_RECEIVED) with type 0 and id 0; after it, exactly one
        // notification is expected in total, counting the warning push above.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", 0, 0, "新消息")
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)

        // Opening the same id 501 is expected to start WarningNoticeActivity and flip the stored
        // row to read.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", 4, 501)
        assertEquals(WarningNoticeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(DaoMessage.getInstance().queryByMessageId(501).isRead)
    }

    /** Of two custom messages a second apart, the second still reaches the notification bar. */
    @Test
    fun secondQuickMessageIsNotified() {
        login(newAccount())
        // The clock moves 5 s before the first message, then 1 s before the second, so the two
        // arrive one second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", 0, 0, "新消息")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", 0, 0, "又一条")
        // Runs posts delayed up to 3 s. single() then fails on zero or two notifications, so only
        // the second message may remain shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's RemoteViews are inflated against the app to read the text it shows.
        assertEquals("又一条", shown.contentView.apply(app, null).findViewById<TextView>(R.id.contentTv).text.toString())
    }

    /** Push type 7 (logged in on another device) is not stored and sends the user to log in. */
    @Test
    fun loggedInElsewherePushForcesLogin() {
        login(newAccount())
        // Type 7 with id 502; the assertions below expect a login start, a toast and nothing
        // stored.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 7, 502, "下线通知")
        assertEquals("eldabex.login", shadowOf(app).nextStartedActivity.action)
        // Reads the toast's custom view; with no toast the safe-call chain yields null and the
        // comparison fails.
        assertEquals("您的账户已在其他设备上登录", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString())
        assertNull(DaoMessage.getInstance().queryByMessageId(502))
    }

    /** Messages synced at login show under their category; opening one marks it read and opens its detail. */
    @Test
    fun syncedMessagesInTheirCategory() {
        // The admin's account gets an approval message when a second user registers (SMS code from
        // the test server) and scans a QR code the admin created.
        val admin = newAccount()
        val phone = "13900000009"
        api("/api/user/getVerificationCode", mapOf("phone" to phone))
        api("/api/user/add", mapOf("phone" to phone, "code" to server.smsCode(phone), "password" to md5("abc12345"),
            "realname" to "韩梅梅", "idCard" to "110101199003070000", "sex" to 2))
        val code = api("/api/application/addQRcode", token = token(admin))["qrCode"].asString
        // The join request is sent with the new user's utoken from its own login, not the admin's
        // token.
        api("/api/application/getQRcode", mapOf("qrCode" to code),
            api("/api/login/login", mapOf("loginName" to phone, "password" to md5("abc12345")))["utoken"].asString)

        val main = login(admin)
        main.messageTab()
        val row = main.category("审批消息")
        // ifEmpty turns an empty badge into null, so waitFor keeps polling until the synced count
        // appears.
        assertEquals("1", waitFor { row.unread().ifEmpty { null } })
        row.performClick()
        val list = startedBy(main) as ExamineNoticeActivity
        val item = waitFor { list.findViewById<RecyclerView>(R.id.recycler)?.getChildAt(0) }
        assertEquals("韩梅梅申请加入测试车队", item.findViewById<TextView>(R.id.titleTv).text.toString())
        // Tapping the item's ll_examine area, not the row itself, is what opens UpcomingDetail.
        item.findViewById<View>(R.id.ll_examine).performClick()
        assertTrue(startedBy(list) is UpcomingDetail)
        main.messageTab()
        // Leaving for tab 0 and coming back makes the Message tab reload its counts, so the read
        // mark is seen.
        main.findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(0)
        main.messageTab()
        assertEquals("", main.category("审批消息").unread())
    }

    /** "全部已读" on the warning list marks every warning of the company read. */
    @Test
    fun markAllWarningsRead() {
        val main = login(newAccount())
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 4, 601, "年检", "京A1年检即将到期")
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 4, 602, "保险", "京A2保险已过期")
        main.messageTab()
        assertEquals("2", main.category("预警消息").unread())
        main.category("预警消息").performClick()
        val warnings = startedBy(main) as WarningNoticeActivity
        // Both warnings must be bound before the title bar's rightTv (全部已读) is tapped, or the
        // mark-all could run on an unloaded list.
        waitFor { warnings.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount == 2 } }
        warnings.findViewById<View>(R.id.titleBar).findViewById<View>(R.id.rightTv).performClick()
        assertTrue(DaoMessage.getInstance().queryByMessageId(601).isRead && DaoMessage.getInstance().queryByMessageId(602).isRead)
    }

    /** A routed message opens the screen its routing type names, with the ids it carries. */
    @Test
    fun pushJumpRoutesByType() {
        // A plain Activity is enough as host, since pushJump is only checked for the activities it
        // starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        pushJump(host, "9", truckId = 12)
        val truck = shadowOf(host).nextStartedActivity
        assertEquals(TruckManageDetailActivity::class.java.name, truck.component!!.className)
        // The extra is matched by value under any key, so a key rename does not break the test,
        // but the value must stay the Int 12.
        assertTrue(truck.extras!!.keySet().any { truck.extras!!.get(it) == 12 })
        pushJump(host, "21", orderNumber = "CO0001")
        val order = shadowOf(host).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, order.component!!.className)
        assertTrue(order.extras!!.keySet().any { order.extras!!.get(it) == "CO0001" })
        // An unknown routing type "99" is expected to start nothing.
        pushJump(host, "99", id = 1)
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
