package com.eldabex.kachebaoboos.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.AppTest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.view.CostView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Helpers the truck and owner job tests share: sign in on the login screen, seed what other
// clients (the back office, the truck entry screens) would have stored, and drive screens.

/** Signs in on the login screen and waits until the session is stored (the main screen is not built). */
fun AppTest.signIn(account: AppTest.Account): String {
    val login = launch(LoginActivity::class.java)
    login.findViewById<EditText>(R.id.accountNumberEdit).setText(account.phone)
    login.findViewById<EditText>(R.id.psdEdit).setText(account.password)
    login.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
    login.findViewById<View>(R.id.loginCtv).performClick()
    val token = waitFor { Prefrence.getUtoken().ifEmpty { null } }
    settle()
    while (shadowOf(login).nextStartedActivity != null) Unit
    return token
}

/** An owner and a truck unit (main truck and trailer) stored through the backend: (ownerId, truckId, trailerId). */
fun AppTest.seedTruck(token: String): Triple<Int, Int, Int> {
    val owner = api("/api/driver/add", mapOf("driverName" to "李四", "driverPhoneNumber" to "13900000002"), token)["id"].asInt
    val unit = api("/api/truck/add", mapOf("driverId" to owner, "truckType" to 2,
        "companyVehicleinforAddDto" to mapOf("plateNumber" to "京A12345"), "trailerAddDto" to mapOf("plateNumber" to "京B6789挂")), token)
    return Triple(owner, unit["truckId"].asInt, unit["trailerId"].asInt)
}

fun intentOf(cls: Class<out Activity>, vararg extras: Pair<String, Int>): Intent =
    Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } }

/** The activity [from] started last, built and shown. */
fun <A : Activity> AppTest.opened(from: Activity, cls: Class<A>): A {
    val next = waitFor { shadowOf(from).nextStartedActivity }
    org.junit.Assert.assertEquals(next.toString(), cls.name, next.component?.className)
    // as on a device, only a screen the manifest declares can be started
    org.junit.Assert.assertNotNull(cls.name, from.packageManager.resolveActivity(next, 0))
    return Robolectric.buildActivity(cls, next).setup().get().also { settle() }
}

fun <V : View> Activity.view(name: String): V = findViewById(R.id::class.java.getField(name).getInt(null))
fun Activity.cost(name: String): CostView = view(name)
fun Activity.text(name: String): String = view<TextView>(name).text.toString()
fun Activity.tap(name: String) { view<View>(name).performClick() }
fun Activity.titleRight() = findViewById<View>(R.id.titleBar).findViewById<View>(R.id.rightTv).performClick()
fun Activity.titleMore() = findViewById<View>(R.id.titleBar).findViewById<View>(R.id.moreTv).performClick()

/** Taps a chooser field (a CostView that opens a picker or another screen). */
fun AppTest.tapField(a: Activity, name: String) {
    a.cost(name).findViewById<View>(R.id.costEdit).performClick()
    settle(100)
}

fun RecyclerView.rowCount(): Int = adapter?.itemCount ?: 0

/** Taps row [pos] of a list (or the view [id] inside it). */
fun AppTest.tapRow(list: RecyclerView, pos: Int, id: Int? = null) {
    fun laidOut(): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(pos)?.itemView
    }
    // the rows may come with an HTTP answer still on its way: then wait until the row is there
    val row = laidOut() ?: waitFor { laidOut() }
    (if (id == null) row else row.findViewById(id)).performClick()
    settle(100)
}

private fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
    return views.filterIsInstance<View>().reversed()
}

/** Taps the view [id] in the newest window that holds one (a date popup's confirm button). */
fun AppTest.tapInPopup(id: Int = R.id.wheel_choose_confirm_tv) {
    windows().firstNotNullOf { it.findViewById<View>(id) }.performClick()
    settle(100)
}

/** Taps what shows [label] in the newest window holding it (a dialog's button, a bubble menu's entry). */
fun AppTest.tapLabel(label: String) {
    fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var target: View? = windows().firstNotNullOf { find(it) }
    while (target != null && !target.hasOnClickListeners()) {
        val list = target.parent as? android.widget.AdapterView<*>
        if (list != null) {
            val at = list.getPositionForView(target)
            list.performItemClick(target, at, list.getItemIdAtPosition(at))
            settle(100)
            return
        }
        target = target.parent as? View
    }
    target!!.performClick()
    settle(100)
}

/** The text of the last toast (the app's toasts carry their own view). */
fun lastToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

/** Takes a photo for a picture tile: the camera stand-in is handed a saved picture, as a user would pick one. */
fun AppTest.takePhoto(a: Activity, tile: String) {
    a.view<View>(tile).let { it.findViewById<View>(R.id.parentView) ?: it }.performClick()
    val shot = shadowOf(a).nextStartedActivityForResult
    shadowOf(a).nextStartedActivity
    val camera = Robolectric.buildActivity(com.baidu.ocr.ui.camera.CameraActivity::class.java, shot.intent).setup().get()
    val pick = shadowOf(camera).nextStartedActivityForResult
    shadowOf(camera).nextStartedActivity
    val picture = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "card.jpg")
    picture.outputStream().use {
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, it)
    }
    shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
    shadowOf(a).receiveResult(shot.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    settle(1000)
}
