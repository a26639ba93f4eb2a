package com.eldabex.kachebaoboos

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import backend.BackendServer
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Base of the job tests: a backend replacement per test on a free loopback port, the app pointed at it by the
 * app.backend setting, accounts made through the backend as another client would, and helpers that run the app's
 * own screens and wait for their HTTP callbacks on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    data class Account(val phone: String, val password: String, val name: String, val company: String)

    lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start()
        System.setProperty("app.backend", server.url())
    }

    @After
    fun stopBackend() {
        System.clearProperty("app.backend")
        server.stop()
    }

    /** Runs the main looper until [value] gives non-null (HTTP answers arrive on OkHttp's threads), or fails. */
    fun <T> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Lets pending callbacks run for a moment. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        ShadowLooper.idleMainLooper()
    }

    fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The next screen [from] started (waits for it; intents without a component are passed over), built and shown. */
    fun startedBy(from: Activity): Activity {
        val next = waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component != null } }
        val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** A call to the backend replacement as another client would make it; [token] is the utoken header. */
    fun api(path: String, body: Map<String, Any?> = emptyMap(), token: String? = null): JsonObject {
        val conn = URL(server.url() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        if (token != null) conn.setRequestProperty("utoken", token)
        conn.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return conn.inputStream.use { Gson().fromJson(it.reader(), JsonObject::class.java) }
    }

    fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Registers a user with an SMS code and asks for a company account, as a new customer would. */
    fun newAccount(phone: String = "13800000001", password: String = "abc12345", name: String = "张三",
                   company: String = "测试车队"): Account {
        api("/api/user/getVerificationCode", mapOf("phone" to phone))
        api("/api/user/add", mapOf("phone" to phone, "code" to server.smsCode(phone), "password" to md5(password),
            "realname" to name, "idCard" to "110101199003071234", "sex" to 1))
        api("/api/application/add", mapOf("name" to name, "phone" to phone, "sex" to 1, "corporName" to company,
            "address" to "北京"))
        return Account(phone, password, name, company)
    }

    /** The utoken of [account], logged in through the backend (for seeding data the way another client would). */
    fun token(account: Account): String =
        api("/api/login/login", mapOf("loginName" to account.phone, "password" to md5(account.password)))["utoken"].asString

    /** Taps the Work tab's entry named [name] and returns the screen it opens. */
    fun openWorkMenu(main: MainActivity, name: String): Activity {
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().first()
        val adapter = waitFor { fragment.adapter.takeIf { a -> a.data.any { (it as? WorkbenchBean)?.name == name } } }
        adapter.onItemClickListener.onItemClick(adapter, main.window.decorView, adapter.data.indexOfFirst { (it as? WorkbenchBean)?.name == name })
        return startedBy(main)
    }

    /** Logs in through the app's login screen and returns the main screen it opens. */
    fun login(account: Account): MainActivity {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.accountNumberEdit).setText(account.phone)
        login.findViewById<EditText>(R.id.psdEdit).setText(account.password)
        login.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        login.findViewById<View>(R.id.loginCtv).performClick()
        val main = startedBy(login)
        assertNotNull(main)
        return main as MainActivity
    }
}
