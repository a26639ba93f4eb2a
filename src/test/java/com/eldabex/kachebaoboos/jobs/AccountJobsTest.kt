/*
 * Runs account and company scenarios end to end under Robolectric by typing into and clicking the
 * app's real screens. Results are checked twice: in the app's stored state (Prefrence, UserUtil,
 * CompanyUtil) and by calling the test backend directly through api with a login or a token. Users
 * come from newAccount, from loner (registered through the backend, with no company) or from the
 * app's own register screen, and server.smsCode reads the code the backend issued for a phone.
 * Small extension helpers wrap view lookups and clicks. pickPicture and the QR-code scan answer
 * the activity results by hand, because no picker or camera screen runs. waitFor holds a step
 * until an asynchronous answer has come back, and settle lets pending main-thread work finish
 * before the next step.
 */
package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.mine.ChangeCompanyActivity
import com.eldabex.kachebaoboos.ui.mine.FeedbackActivity
import com.eldabex.kachebaoboos.ui.mine.RequestAccountActivity
import com.eldabex.kachebaoboos.ui.mine.RequestResultActivity
import com.eldabex.kachebaoboos.ui.mine.SettingActivity
import com.eldabex.kachebaoboos.ui.mine.UserInfoActivity
import com.eldabex.kachebaoboos.ui.mine.join.JoinDetailActivity
import com.eldabex.kachebaoboos.ui.mine.join.JoinRecordActivity
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.other.firm.EditFirmInfoActivity
import com.eldabex.kachebaoboos.ui.work.other.firm.FirmInfoActivity
import com.eldabex.kachebaoboos.ui.work.other.firmcode.FirmCodeActivity
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.view.FirmInfoView
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.ui.contact.AddressBookFragment
import com.eldabex.kachebaoboos.ui.contact.UserDetailActivity
import com.eldabex.kachebaoboos.ui.mine.AboutUsActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail.ProtocolDetailActivity
import com.google.zxing.activity.CaptureActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertNotEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.mine.ForgetPasswordActivity
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import com.eldabex.kachebaoboos.ui.mine.RegisterActivity
import com.eldabex.kachebaoboos.ui.mine.RegisterInfoActivity
import com.eldabex.kachebaoboos.util.Prefrence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AccountJobsTest : AppTest() {

    /**
     * Sets the text directly on the view found by id, so any TextWatcher on the field fires just
     * as it would for typed input.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Returns performClick's result, which is true only when a click listener handled the click;
     * the callers here ignore it.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The text of the last toast (the app shows its toasts in a layout of its own). */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** Register from the login screen with an SMS code; the new user is logged in on the main screen. */
    @Test
    fun registerWithSmsCodeThenLoggedIn() {
        val login = launch(LoginActivity::class.java)
        login.tap(R.id.registerTv)
        // startedBy returns the screen the tap opened, and the cast fails the test at once if the
        // tap opened any other screen.
        val register = startedBy(login) as RegisterActivity
        register.type(R.id.phoneEdit, "13900000002")
        register.tap(R.id.getCodeTv)
        // The code request is asynchronous, so the test polls the backend until it has recorded a
        // code for this phone, then types that code in.
        val code = waitFor { server.smsCode("13900000002") }
        register.type(R.id.verifyEdit, code)
        register.type(R.id.psdEdit, "pass1234")
        register.type(R.id.psdRepeatEdit, "pass1234")
        register.type(R.id.nameView, "李四")
        register.type(R.id.idCardView, "110101199003074321")
        register.tap(R.id.confirmCtv)
        assertTrue(startedBy(register) is MainActivity)
        assertEquals("13900000002", Prefrence.getPhone())
        // The stored profile may still be loading after the main screen opens, so it is awaited
        // before its sex field is compared with 2.
        assertEquals(2, waitFor { Prefrence.getUserInfo() }.sex)
        // Logs in against the backend with the MD5 of the new password; an answer code of "0"
        // proves the account exists with exactly that password.
        api("/api/login/login", mapOf("loginName" to "13900000002", "password" to md5("pass1234"))).let {
            assertEquals("0", it["code"].asString)
        }
    }

    /** Leaving the register screen before the SMS code's answer arrives does not crash the app. */
    @Test
    fun leaveRegisterBeforeCodeArrives() {
        // The activity is built directly, not launched, so the test holds the controller and can
        // drive its lifecycle by hand.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        register.get().type(R.id.phoneEdit, "13900000002")
        register.get().tap(R.id.getCodeTv)
        // The screen is destroyed while its code request is still in flight.
        register.pause().stop().destroy()
        // Waiting for the backend to issue the code makes sure the request has reached the server,
        // so its answer is still to arrive; settle then delivers that answer to the destroyed
        // screen, and the test passes as long as nothing throws.
        waitFor { server.smsCode("13900000002") }
        settle()
    }

    /** Forgot password from the login screen: an SMS code and a new password, then the new one logs in. */
    @Test
    fun resetPasswordBySms() {
        val account = newAccount()
        val login = launch(LoginActivity::class.java)
        login.tap(R.id.forgetPsdTv)
        val reset = startedBy(login) as ForgetPasswordActivity
        reset.type(R.id.phoneEdit, account.phone)
        reset.tap(R.id.getCodeTv)
        // A disabled get-code button is taken as the sign that the code's answer has come back.
        // takeIf turns false into null, so waitFor keeps polling until the button stops being
        // clickable.
        waitFor { (!reset.findViewById<View>(R.id.getCodeTv).isClickable).takeIf { it } }
        // The `!!` is safe here only because the wait above has already seen the request answered.
        reset.type(R.id.verifyEdit, server.smsCode(account.phone)!!)
        reset.type(R.id.psdEdit, "newpass99")
        reset.type(R.id.psdRepeatEdit, "newpass99")
        reset.tap(R.id.confirmCtv)
        // The reset screen finishes itself on success, so the wait ends only once the reset has
        // gone through.
        waitFor { reset.isFinishing.takeIf { it } }
        // Logging in with the copied account's new password proves the reset took effect on the
        // server.
        login(account.copy(password = "newpass99"))
    }

    /** Opens the main screen's tab [index]. */
    private fun MainActivity.tab(index: Int) {
        // settle lets the fragment switch and the tab's first layout finish before the caller
        // looks up views inside the tab.
        findViewById<BottomNavigationBar>(R.id.bottomNavigationBar).selectTab(index)
        settle()
    }

    /** Taps the Work tab's menu entry named [name] and returns the screen it opens. */
    private fun MainActivity.menu(name: String): Activity {
        // Waits until the adapter holds more than one row before the menu is searched.
        val grid = waitFor { findViewById<RecyclerView>(R.id.recycler)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val adapter = grid.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // Only entries with a nonzero parentId match. When no entry matches, indexOfFirst gives
        // -1, and the view-holder lookup below then finds nothing and fails at the `!!`.
        val position = adapter.data.indexOfFirst { it is WorkbenchBean && it.name == name && it.parentId != 0 }
        // A row that is off screen has no bound view holder, so the list is scrolled to it and
        // laid out before the lookup.
        grid.scrollToPosition(position)
        settle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return startedBy(this)
    }

    /** A small picture file, as the picker hands it back. */
    private fun picture(name: String): String {
        // The file lives in the app's cache directory under the given name, so a second call with
        // the same name overwrites the first file.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // An 8×8 ARGB bitmap is written as a JPEG at quality 90, which gives a real, decodable
        // image that is as small as possible to upload.
        val bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        file.outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /** Answers the picture picker that [activity] opened with the file at [path]. */
    private fun pickPicture(activity: Activity, path: String) {
        // Waits for the startActivityForResult call that the tap made, because the request is
        // needed to match the result to it.
        val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
        // The same start also sits in the started-activities queue. Taking it out here means the
        // next startedBy or nextStartedActivity call sees the screen that comes after, not the
        // picker.
        shadowOf(activity).nextStartedActivity
        // The picker hands back LocalMedia entries; only path is set, because that is the one
        // field this helper supplies.
        val media = LocalMedia().apply { this.path = path }
        // Delivers RESULT_OK with a one-item selection list under
        // PictureConfig.EXTRA_RESULT_SELECTION, in reply to the request's own intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
    }

    /** A user who registered but belongs to no company yet. */
    private fun loner(phone: String, password: String = "abc12345", name: String = "王五"): Account {
        // The backend is asked for a code first, so that server.smsCode has one to return in the
        // add call below.
        api("/api/user/getVerificationCode", mapOf("phone" to phone))
        api("/api/user/add", mapOf("phone" to phone, "code" to server.smsCode(phone), "password" to md5(password),
            "realname" to name, "idCard" to "110101199003075678", "sex" to 1))
        // The company is the empty string because the user has joined none.
        return Account(phone, password, name, "")
    }

    /** Completing the registration profile uploads the avatar and stores the profile. */
    @Test
    fun completeProfileWithAvatar() {
        val account = loner("13900000005")
        login(account)
        val info = launch(RegisterInfoActivity::class.java)
        // The name and ID card are set through FormView.setRightText, the same way the screen's
        // own form holds its values.
        info.findViewById<FormView>(R.id.nameView).setRightText("王五")
        info.findViewById<FormView>(R.id.idCardView).setRightText("110101199003075678")
        info.findViewById<FormView>(R.id.homeAddressView).setRightText("北京市朝阳区")
        info.tap(R.id.photoView)
        pickPicture(info, picture("avatar.jpg"))
        // The upload's dialog counts as done once the latest dialog is no longer showing;
        // confirming before that point would save the profile without the avatar.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { !it.isShowing } }
        info.tap(R.id.makeSureView)
        assertTrue(startedBy(info) is MainActivity)
        val user = api("/api/login/login", mapOf("loginName" to account.phone, "password" to md5(account.password)))
        assertEquals("北京市朝阳区", user["familyAddress"].asString)
        // The portrait must be a URL on the test server, which proves the file was uploaded there;
        // passing the value as the message shows it if the check fails.
        assertTrue(user["portrait"].asString, user["portrait"].asString.startsWith(server.url()))
    }

    /** Asking for a company account from the login screen; the company exists once that phone registers. */
    @Test
    fun requestCompanyAccount() {
        // Both location permissions are granted before the screen starts, so any permission check
        // on that screen passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val login = launch(LoginActivity::class.java)
        login.tap(R.id.requestAccountTv)
        val request = startedBy(login) as RequestAccountActivity
        request.type(R.id.companyNameEdit, "新车队")
        request.type(R.id.phoneEdit, "13900000006")
        request.type(R.id.cityEdit, "上海")
        request.type(R.id.contanctET, "赵六")
        request.tap(R.id.confirmCtv)
        assertTrue(startedBy(request) is RequestResultActivity)
        // Registering the requested phone only after the request was sent shows that the backend
        // attaches the requested company to the user who later registers with it.
        val user = loner("13900000006")
        assertEquals("新车队", api("/api/login/login", mapOf("loginName" to user.phone, "password" to md5(user.password)))["companyName"].asString)
    }

    /** A request answered with 29001 (the session ended elsewhere) sends the user to log in again. */
    @Test
    fun expiredSessionForcesLogin() {
        val main = login(newAccount())
        // The session is ended on the backend behind the app's back, so the app still holds a
        // token the server no longer accepts.
        api("/api/login/loginOut", token = Prefrence.getUtoken())
        main.tab(3)
        main.findViewById<View>(R.id.feedbackView).performClick()
        val feedback = startedBy(main) as FeedbackActivity
        feedback.type(R.id.questionEdit, "hello")
        feedback.tap(R.id.confirmCtv)
        // The login intent is started from the application context rather than from the feedback
        // screen, so it is read from the application's shadow.
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("eldabex.login", next.action)
    }

    /** Logging out from the settings ends the session and opens the login screen. */
    @Test
    fun logOut() {
        val main = login(newAccount())
        // The token is saved before logout so that afterwards it can be shown to be rejected.
        val token = Prefrence.getUtoken()
        main.tab(3)
        main.findViewById<View>(R.id.settingView).performClick()
        val setting = startedBy(main) as SettingActivity
        setting.tap(R.id.logoutView)
        val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("eldabex.login", next.action)
        assertEquals(null, UserUtil.getUser())
        // 29001 for the old token shows the logout reached the server, not just the app's local
        // state.
        assertEquals("29001", api("/api/user/companyList", token = token)["code"].asString)
    }

    /** Switching to another company of the user reloads its token and menus. */
    @Test
    fun switchCompany() {
        val account = newAccount()
        // The application adds a second company for the same phone, so the change screen lists two
        // companies.
        api("/api/application/add", mapOf("name" to account.name, "phone" to account.phone, "sex" to 1, "corporName" to "第二车队", "address" to "天津"))
        val main = login(account)
        val firstToken = Prefrence.getUtoken()
        main.tab(3)
        main.findViewById<View>(R.id.changeCompanyView).performClick()
        val change = startedBy(main) as ChangeCompanyActivity
        // Waits for exactly two companies, so the list has loaded both the first company and the
        // new one.
        val list = waitFor { change.findViewById<RecyclerView>(R.id.recycler)?.takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        // The adapter count can be right before the rows are laid out, and settle lays them out
        // before the children are read.
        settle()
        // Only rows on screen are children; first throws when none of them shows the second
        // company's name.
        val second = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.companyNameTv)?.text?.toString() == "第二车队" }
        second.performClick()
        // The change screen finishes once the switch is done, and the checks below run only after
        // that.
        waitFor { change.isFinishing.takeIf { it } }
        assertEquals("第二车队", CompanyUtil.getCheckedCompany()!!.companyName)
        // A changed token shows the switch got a new session, and 29001 shows the old session was
        // ended.
        assertNotEquals(firstToken, Prefrence.getUtoken())
        assertEquals("29001", api("/api/user/companyList", token = firstToken)["code"].asString)
        assertTrue(UserUtil.getUser()!!.menus.isNotEmpty())
    }

    /** A user without a company scans a company's code, sees the join page, then tracks the request. */
    @Test
    fun joinCompanyByQrCodeAndTrackIt() {
        val admin = newAccount()
        // The admin's join code is fetched through the backend, so the test knows which code to
        // type into the scanner.
        val code = api("/api/application/addQRcode", token = token(admin))["qrCode"].asString
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = login(loner("13900000007"))
        // The scan button is taken only once the empty layout is visible, which is when this
        // company-less user's workbench has finished loading.
        val scan = waitFor { main.findViewById<View>(R.id.scanLL)?.takeIf { main.findViewById<View>(R.id.emptyLL).visibility == View.VISIBLE } }
        scan.performClick()
        val request = waitFor { shadowOf(main).nextStartedActivityForResult }
        // Takes the same start out of the started-activities queue, as in pickPicture, so
        // startedBy(main) below sees the web screen.
        shadowOf(main).nextStartedActivity
        // The scanner is built from the request's intent, so it runs as the app started it.
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, request.intent).setup().get()
        (capture.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).let { root ->
            val form = root.getChildAt(0) as android.view.ViewGroup
            (form.getChildAt(0) as EditText).setText(code)
            form.getChildAt(1).performClick()
        }
        // Hands the scanner's result code and intent back to the main screen in reply to the
        // original request.
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        val web = startedBy(main) as WebActivity
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The join page's URL must carry the scanned code as its code parameter, which shows the
        // scan result reached the page.
        assertTrue(url, url.contains("/page/join/join.html") && url.contains("code=$code"))

        main.tab(3)
        main.findViewById<View>(R.id.applyView).performClick()
        val records = startedBy(main) as JoinRecordActivity
        // The first row appears only after the records load, so the wait returns it once it
        // exists.
        val row = waitFor { records.findViewById<RecyclerView>(R.id.recycler)?.getChildAt(0) }
        row.performClick()
        val detail = startedBy(records) as JoinDetailActivity
        // ifEmpty turns an empty state text into null, so waitFor holds until the detail has been
        // filled from the server.
        assertEquals("您的申请正在审批中，请耐心等待...", waitFor { detail.findViewById<TextView>(R.id.stateTv).text?.toString()?.ifEmpty { null } })
        // The request is shown under the admin's company, the one whose code was scanned.
        assertEquals(admin.company, detail.findViewById<TextView>(R.id.nameTv).text.toString())
    }

    /** The company profile from the Work tab; editing it uploads the logo and saves the new values. */
    @Test
    fun editCompanyProfile() {
        val main = login(newAccount())
        val info = main.menu("商家信息") as FirmInfoActivity
        // The profile's name text starts out empty and is awaited until the server's value fills
        // it.
        assertEquals("测试车队", waitFor { info.findViewById<TextView>(R.id.corporNameTv).text?.toString()?.ifEmpty { null } })
        info.tap(R.id.editTv)
        val edit = startedBy(info) as EditFirmInfoActivity
        edit.findViewById<FirmInfoView>(R.id.abbreviationView).setRightText("测试")
        edit.tap(R.id.iconUrlView)
        pickPicture(edit, picture("logo.jpg"))
        // Save is the title bar's right-hand view, found inside titleBar because other screens
        // reuse the rightTv id.
        edit.findViewById<View>(R.id.titleBar).findViewById<View>(R.id.rightTv).performClick()
        waitFor { edit.isFinishing.takeIf { it } }
        // The saved values are read back from the backend, which shows the edit was sent rather
        // than only shown on screen.
        val company = api("/api/company/getById", token = Prefrence.getUtoken())["businessinforResultDto"].asJsonObject
        assertEquals("测试", company["abbreviation"].asString)
        assertTrue(company["iconUrl"].asString.startsWith(server.url()))
    }

    /** The company's join code shows the server's code, and asking for a new one replaces it. */
    @Test
    fun companyJoinCode() {
        val main = login(newAccount())
        val screen = main.menu("商家码") as FirmCodeActivity
        // The code's text is empty until the server answers, so the wait holds on the first
        // non-empty value.
        val first = waitFor { screen.findViewById<TextView>(R.id.codeCompanyTv).text?.toString()?.ifEmpty { null } }
        assertEquals(api("/api/application/addQRcode", token = Prefrence.getUtoken())["qrCode"].asString, first)
        // More than a second passes before the next tap, matching the 1100 ms that the finance
        // tests wait to clear the app's one-second click throttle.
        settle(1100)
        screen.tap(R.id.getNewCodeTv)
        // Waits for a text that differs from the first, so the check below runs against the
        // replaced code.
        val second = waitFor { screen.findViewById<TextView>(R.id.codeCompanyTv).text?.toString()?.takeIf { it != first } }
        assertEquals(api("/api/application/addQRcode", token = Prefrence.getUtoken())["qrCode"].asString, second)
    }

    /** Makes [member] a member of [admin]'s company: the member scans its code and the admin approves. */
    private fun join(admin: Account, member: Account) {
        // The admin's token is used for both the code and the approval.
        val adminToken = token(admin)
        val code = api("/api/application/addQRcode", token = adminToken)["qrCode"].asString
        // The member redeeming the code through the backend stands in for scanning it in the app.
        api("/api/application/getQRcode", mapOf("qrCode" to code), token(member))
        // Takes the admin's first to-do of type 0, which is the member's join request in a company
        // that has no other pending to-dos.
        val upcoming = api("/api/upcoming/pageList", mapOf("type" to 0), adminToken)["upcomings"].asJsonArray[0].asJsonObject
        // Status 1 approves the request, after which the member belongs to the admin's company.
        api("/api/upcoming/confirm", mapOf("id" to upcoming["id"].asLong, "status" to 1), adminToken)
    }

    /**
     * Reads the URL last loaded into the screen's WebView, as recorded by Robolectric's shadow.
     */
    private fun WebActivity.url() = shadowOf(findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /** A web menu opens WebActivity on its page with the session token, and each call of the page's bridge opens its screen. */
    @Test
    fun webPagesAndTheirBridge() {
        val main = login(newAccount())
        val web = main.menu("统计报表") as WebActivity
        val webView = web.findViewById<WebView>(R.id.webView)
        // The token travels both in the query string and as an extra uToken header on the load.
        assertEquals("https://reports.example/page/truck/report.html?&uToken=${Prefrence.getUtoken()}", web.url())
        assertEquals(Prefrence.getUtoken(), shadowOf(webView).lastAdditionalHttpHeaders["uToken"])
        // The bridge object is the one the screen registered under the name "jsInterface"; calling
        // its methods directly does what a page script call would do.
        val bridge = shadowOf(webView).getJavascriptInterface("jsInterface") as WebActivity.JsToJava
        bridge.openPdf("https://files.example/a.pdf", "合同")
        assertTrue(startedBy(web) is ProtocolDetailActivity)
        bridge.startToOwner(7)
        val owner = waitFor { shadowOf(web).nextStartedActivity }
        // The owner screen is checked by class name, because the intent is only recorded here and
        // the screen is never started.
        assertEquals(DriverBaseInfoActivity::class.java.name, owner.component!!.className)
        // The id's extra key is not named in this test, so it reads the one key there is and
        // checks that its int value is 7.
        assertEquals(7, owner.extras!!.getInt(owner.extras!!.keySet().single()))
        // A JSON answer with code 0 closes the web screen and shows the answer's message as a
        // toast.
        bridge.startactivity("{\"code\":0,\"message\":\"提交成功\"}")
        assertTrue(web.isFinishing)
        assertEquals("提交成功", waitFor { lastToast() })
    }

    /** A PDF the store does not have closes the download's progress dialog instead of leaving it up. */
    @Test
    fun missingPdfClosesProgress() {
        val main = login(newAccount())
        ProtocolDetailActivity.start(main, "https://files.example/missing.pdf")
        val pdf = startedBy(main) as ProtocolDetailActivity
        // The progress dialog is up as soon as the screen starts, before the download's answer
        // arrives.
        assertTrue(pdf.progressDialog.isShowing)
        // Passes only once the failed download has closed the dialog.
        waitFor { pdf.progressDialog.takeIf { !it.isShowing } }
    }

    /** The staff directory lists the company's members A-Z, filters by name, shows a member and dials them. */
    @Test
    fun staffDirectory() {
        val admin = newAccount()
        val member = loner("13900000008", name = "李雷")
        // The member is added through the backend before the admin logs in, so the directory loads
        // with both people.
        join(admin, member)
        val main = login(admin)
        main.tab(2)
        // The directory's views are searched from the fragment's own root, because other tabs may
        // reuse the same ids.
        val tab = main.supportFragmentManager.fragments.first { it is AddressBookFragment }.requireView()
        val list = waitFor { tab.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount == 2 } }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.contact_name).text.toString() }
        // The expected order is the directory's A–Z order by name, which the test asserts rather
        // than computes.
        assertEquals(listOf("李雷", "张三"), names)
        // Waits just over one second before typing into the search field.
        settle(1100)
        tab.findViewById<EditText>(R.id.psdEdit).setText("李")
        // Typing into the search field filters the list; the wait holds until one row is left, the
        // member.
        waitFor { list.takeIf { it.childCount == 1 } }
        list.getChildAt(0).performClick()
        val detail = startedBy(main) as UserDetailActivity
        assertEquals(member.phone, detail.findViewById<TextView>(R.id.phoneTv).text.toString())
        detail.tap(R.id.dialPhoneTv)
        val dial = waitFor { shadowOf(detail).nextStartedActivity }
        // Dialing opens the dialer with the member's number through ACTION_DIAL and a tel: URI,
        // and never places the call itself.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${member.phone}", dial.dataString)
    }

    /** My profile from the Mine tab; edit and save it, and the server keeps the new address. */
    @Test
    fun editMyProfile() {
        val account = newAccount()
        val main = login(account)
        main.tab(3)
        main.findViewById<View>(R.id.header).performClick()
        val info = startedBy(main) as UserInfoActivity
        val right = info.findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.rightTv)
        // The same title-bar button switches between edit and save, so its label is checked first
        // to know which mode the screen is in.
        assertEquals("编辑", right.text.toString())
        right.performClick()
        info.findViewById<FormView>(R.id.homeAddressView).setRightText("广州市天河区")
        // Just over a second passes before the second tap, so the app's one-second click throttle
        // does not swallow the save.
        settle(1100)
        right.performClick()
        // The button going back to the edit label means the save's answer came back.
        waitFor { right.text.toString().takeIf { it == "编辑" } }
        // Both the cached user and the server must hold the new address.
        assertEquals("广州市天河区", UserUtil.getUser()!!.familyAddress)
        assertEquals("广州市天河区", api("/api/login/login", mapOf("loginName" to account.phone, "password" to md5(account.password)))["familyAddress"].asString)
    }

    /** Feedback from the Mine tab reaches the server. */
    @Test
    fun sendFeedback() {
        val main = login(newAccount())
        main.tab(3)
        main.findViewById<View>(R.id.feedbackView).performClick()
        val feedback = startedBy(main) as FeedbackActivity
        feedback.type(R.id.questionEdit, "希望增加导出功能")
        feedback.type(R.id.phoneEmailEdit, "a@b.c")
        feedback.tap(R.id.confirmCtv)
        waitFor { feedback.isFinishing.takeIf { it } }
        // A fresh account has only this one feedback entry, so the first row of the list is the
        // one just sent.
        val row = api("/api/feedback/list", token = Prefrence.getUtoken())["list"].asJsonArray[0].asJsonObject
        assertEquals("希望增加导出功能", row["content"].asString)
        assertEquals("a@b.c", row["contactInformation"].asString)
    }

    /** The about page's product intro, terms and privacy, and the FAQ from the Mine tab open their pages. */
    @Test
    fun aboutAndHelpPages() {
        val main = login(newAccount())
        main.tab(3)
        main.findViewById<View>(R.id.aboutUsView).performClick()
        val about = startedBy(main) as AboutUsActivity
        // Maps each about-page entry to the file name its page URL must end with.
        val pages = mapOf(R.id.productManualView to "introduce.html", R.id.termsOfServiceView to "service.html",
            R.id.confidentialityAgreementView to "agreement.html")
        for ((view, page) in pages) {
            about.tap(view)
            // startedBy(about) is called once per tap, so each check reads the screen that the
            // entry just opened.
            assertTrue((startedBy(about) as WebActivity).url().endsWith("/page/news/$page"))
        }
        main.findViewById<View>(R.id.questionView).performClick()
        // The FAQ entry is on the Mine tab itself, not on the about page.
        assertTrue((startedBy(main) as WebActivity).url().endsWith("/page/news/questionList.html"))
    }

    /** Settings clear the image cache, and the update check reports that the app is current. */
    @Test
    fun clearCacheAndCheckUpdate() {
        val main = login(newAccount())
        main.tab(3)
        main.findViewById<View>(R.id.newVersionUpdateView).performClick()
        // This toast is a plain toast, so its text is read through the standard API, while the
        // cache-clear toast below uses the app's own layout and is read through lastToast.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.settingView).performClick()
        val setting = startedBy(main) as SettingActivity
        setting.tap(R.id.clearCacheView)
        // The cache is cleared asynchronously, so the test waits for the toast to appear.
        assertEquals("清除成功", waitFor { lastToast() })
    }
}
