/*
 * Drives the start-up and login paths under Robolectric and checks which screen each path opens.
 * Each test launches an activity, acts on its views and reads the next started activity through
 * startedBy. Accounts, tokens and API calls come from AppTest's helpers. Consent, first-launch and
 * session state live in Prefrence, UserUtil and UserUtils and persist between launches within one
 * test, so the routing tests set that state before launching WelcomeActivity.
 */
package com.eldabex.kachebaoboos.jobs

import android.Manifest
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.GuideActivity
import com.eldabex.kachebaoboos.ui.WelcomeActivity
import com.eldabex.kachebaoboos.ui.dialog.PrivacyDialog
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.contact.AddressBookFragment
import com.eldabex.kachebaoboos.ui.message.MessageFragment
import com.eldabex.kachebaoboos.ui.mine.UserFragment
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.UserUtil
import com.misatix.baselibrary.network.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartJobsTest : AppTest() {

    /**
     * Grants the three permissions on the shadow application; every test here that launches
     * WelcomeActivity calls this first.
     */
    private fun grantStartPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE)

    /** The first start asks for consent, shows the guide, and the guide's last page leads to login. */
    @Test
    fun firstLaunchAsksConsentThenGuideThenLogin() {
        grantStartPermissions()
        val welcome = launch(WelcomeActivity::class.java)
        // single() fails the test if no PrivacyDialog, or more than one, is attached, so a first
        // start must show the consent dialog exactly once.
        val dialog = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tvAgree).performClick()
        val guide = startedBy(welcome) as GuideActivity
        // Moves the pager to index 2, the page the test treats as the guide's last; the jump view
        // must be visible there before it is clicked.
        guide.findViewById<ViewPager>(R.id.viewpager).currentItem = 2
        val jump = guide.findViewById<View>(R.id.jumpTv)
        assertEquals(View.VISIBLE, jump.visibility)
        jump.performClick()
        assertTrue(startedBy(guide) is LoginActivity)
    }

    /** The text of the last toast (the app shows its toasts in a layout of its own). */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** A good login stores the session and opens the main screen; a wrong password is refused with the server's message. */
    @Test
    fun logInAndWrongPassword() {
        val account = newAccount()
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.accountNumberEdit).setText(account.phone)
        login.findViewById<EditText>(R.id.psdEdit).setText("wrong-password")
        // The agreement box is ticked before the login tap, so the password is the only wrong
        // input.
        login.findViewById<android.widget.CheckBox>(R.id.cbAgree).isChecked = true
        login.findViewById<View>(R.id.loginCtv).performClick()
        // The answer arrives asynchronously, so waitFor keeps calling lastToast until it yields
        // text, and that text must equal the server's message exactly.
        assertEquals("账号或密码错误", waitFor { lastToast() })
        // No activity was started, so a refused login stays on LoginActivity.
        assertNull(shadowOf(login).nextStartedActivity)

        login(account)
        // After the successful login, the stored phone must match the account and the stored token
        // must not be empty.
        assertEquals(account.phone, Prefrence.getPhone())
        assertTrue(Prefrence.getUtoken().isNotEmpty())
    }

    /** The Work tab shows the login's menus as a grid, and each of the four tabs opens its page. */
    @Test
    fun workTabShowsMenusAndEachTabOpens() {
        val main = login(newAccount())
        // takeIf yields null until the adapter holds more than one item, so waitFor waits for the
        // menus to load; settle then lets the grid lay out the children read below.
        val grid = waitFor { main.findViewById<RecyclerView>(R.id.recycler)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        settle()
        // Only children that have been laid out are read, and mapNotNull skips any without a
        // titleTv, so the three names must appear among the visible cells.
        val names = (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(R.id.titleTv)?.text?.toString() }
        // Passing names.toString() as the message shows every title found when one of the three is
        // missing.
        assertTrue(names.toString(), names.containsAll(listOf("管理", "车辆", "车主管理")))

        val bar = main.findViewById<BottomNavigationBar>(R.id.bottomNavigationBar)
        val tabs = listOf(WorkbenchFragment::class.java, MessageFragment::class.java, AddressBookFragment::class.java, UserFragment::class.java)
        // Tab index i maps to tabs[i], so the order of the list must follow the bar's tab order;
        // after each selection, exactly one fragment of that class may be visible.
        for ((index, tab) in tabs.withIndex()) {
            bar.selectTab(index)
            settle()
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
            assertEquals(listOf(tab), shown)
        }
    }

    /** A returning user with a stored session goes straight to the main screen, unless the stored state is "0". */
    @Test
    fun returningUserRoutedByStoredState() {
        grantStartPermissions()
        val account = newAccount()
        login(account)
        // Marks the launch as not the first and consent as given, so WelcomeActivity is tested on
        // the stored session rather than on the first-start path.
        UserUtils.setFirstLaunch(RuntimeEnvironment.getApplication(), false)
        Prefrence.setAgree()
        val welcome = launch(WelcomeActivity::class.java)
        assertTrue(startedBy(welcome) is MainActivity)
        // The session stays the same and only the user state changes to "0", so the second launch
        // must route to login.
        Prefrence.setUsrState("0")
        val again = launch(WelcomeActivity::class.java)
        assertTrue(startedBy(again) is LoginActivity)
    }

    /** A stored session whose user info is gone opens only the login screen, not the main screen too. */
    @Test
    fun sessionWithoutStoredUserOpensOnlyLogin() {
        grantStartPermissions()
        login(newAccount())
        settle()
        UserUtils.setFirstLaunch(RuntimeEnvironment.getApplication(), false)
        Prefrence.setAgree()
        // The token is read before UserUtil.clear() and saved back after it, so the launch finds a
        // token but no stored user info.
        val token = Prefrence.getUtoken()
        UserUtil.clear()
        Prefrence.saveUtoken(token)
        val welcome = launch(WelcomeActivity::class.java)
        assertTrue(startedBy(welcome) is LoginActivity)
        // Once login has been started, nothing else may be queued, so the main screen is not
        // opened as well.
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    /** A pending approval is counted in the Work tab's to-do line and on the approvals menu's badge. */
    @Test
    fun pendingApprovalBadges() {
        val admin = newAccount()
        // Registers a second user with the SMS code the server issued; the admin then creates a QR
        // code that this user redeems under its own token (from the nested login call), which
        // creates the pending approval.
        api("/api/user/getVerificationCode", mapOf("phone" to "13900000010"))
        api("/api/user/add", mapOf("phone" to "13900000010", "code" to server.smsCode("13900000010"), "password" to md5("abc12345"),
            "realname" to "周七", "idCard" to "110101199003071111", "sex" to 1))
        val code = api("/api/application/addQRcode", token = token(admin))["qrCode"].asString
        api("/api/application/getQRcode", mapOf("qrCode" to code),
            api("/api/login/login", mapOf("loginName" to "13900000010", "password" to md5("abc12345")))["utoken"].asString)
        val main = login(admin)
        // ifEmpty turns an empty text into null, so waitFor keeps waiting until the to-do line is
        // filled.
        assertEquals("待办1", waitFor { main.findViewById<TextView>(R.id.todoTv)?.text?.toString()?.ifEmpty { null } })
        val grid = main.findViewById<RecyclerView>(R.id.recycler)
        val adapter = grid.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // The approvals menu is found by name in the adapter data; the grid then scrolls to it,
        // because findViewHolderForAdapterPosition only returns holders for positions that are
        // laid out.
        val position = adapter.data.indexOfFirst { it is com.eldabex.kachebaoboos.bean.WorkbenchBean && it.name == "工作审核" }
        grid.scrollToPosition(position)
        settle()
        val badge = grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.hintTv)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("1", badge.text.toString())
    }
}
