package com.eldabex.kachebaoboos.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start: does the host's part and no more. Starts the backend replacement on a free loopback port,
 * points the app at it (system property app.backend), launches the manifest's launcher activity (or the
 * one named by -Dapp.activity), prints the view tree and writes a PNG.
 * Not a unit test (its name matches no surefire include pattern); start it with
 *   mvn -q test-compile exec:exec@run-app [-Dapp.activity=fq.Name]
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    @Test
    fun launch() {
        val server = BackendServer.start()
        System.setProperty("app.backend", server.url())
        try {
            val name = System.getProperty("app.activity").orEmpty().ifBlank {
                val app = RuntimeEnvironment.getApplication()
                app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
            }
            val cls = Class.forName(name).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls).setup().visible().get()
            repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            println("== ${cls.name} (backend ${server.url()})")
            shoot(activity.window.decorView, cls.simpleName)
            // a dialog the screen opened (e.g. the privacy consent) is a window of its own
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { shoot(it.window!!.decorView, cls.simpleName + "-dialog") }
        } finally {
            server.stop()
        }
    }

    private fun shoot(root: View, name: String) {
        dump(root, 0)
        val dir = File(System.getProperty("app.screenshots") ?: "target/screenshots")
        val out = File(dir, "$name.png")
        dir.mkdirs()
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${out.path} ${bmp.width}x${bmp.height}")
    }

    private fun dump(v: View, depth: Int) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.name + (id?.let { " #$it" } ?: "") + text +
            " [${v.left},${v.top}-${v.right},${v.bottom}]" + if (v.visibility != View.VISIBLE) " (hidden)" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
