/*
 * Builds a plate entry screen in code: an InputView with the PopupKeyboard attached to it, and a
 * confirm button under it. Callers open it through start and may pass a plate, which is written
 * into the input. When the keyboard reports the plate complete, only the keyboard closes. Tapping
 * confirm ends the screen with result code 204, carrying the input's current number.
 */
package com.eldabex.kachebaoboos.view.vehiclekey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.eldabex.kachebaoboos.view.NextView
import com.parkingwang.keyboard.OnInputChangedListener
import com.parkingwang.keyboard.PopupKeyboard
import com.parkingwang.keyboard.view.InputView

/**
 * Plate number entry with the plate keyboard. The plate typed is returned to the caller's
 * onActivityResult in the "vehicleStr" extra (result code 204) when the user confirms.
 */
class MyVehicleKeyBoardActivity : AppCompatActivity() {

    companion object {
        const val VEHICLE_STR = "vehicleStr"
        private const val PLATE = "plate"

        @JvmStatic
        fun start(activity: Activity, plate: String?, requestCode: Int) {
            val intent = Intent(activity, MyVehicleKeyBoardActivity::class.java)
            intent.putExtra(PLATE, plate)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var inputView: InputView
    private lateinit var popupKeyboard: PopupKeyboard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "车牌号"
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // 16 dp in pixels, truncated. At density 2.0 this is 32 px, used both as the root's
        // padding and as the gap above the button.
        val pad = (16 * resources.displayMetrics.density).toInt()
        root.setPadding(pad, pad, pad, pad)
        inputView = InputView(this, null)
        root.addView(inputView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val confirm = NextView(this)
        confirm.text = "确定"
        confirm.gravity = Gravity.CENTER
        root.addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = pad
        })
        setContentView(root)

        popupKeyboard = PopupKeyboard(this)
        popupKeyboard.attach(inputView, this)
        val plate = intent.getStringExtra(PLATE)
        // A missing or blank plate, such as "  ", is skipped, so the input stays as the keyboard
        // starts it.
        if (!plate.isNullOrBlank()) inputView.updateNumber(plate)
        // onChanged does nothing. On completion the keyboard is hidden, but the screen stays open
        // until confirm is tapped.
        popupKeyboard.getController().addOnInputChangedListener(object : OnInputChangedListener {
            override fun onChanged(number: String, isCompleted: Boolean) {
            }

            override fun onCompleted(number: String, isAutoCompleted: Boolean) {
                popupKeyboard.dismiss(window)
            }
        })
        confirm.setOnClickListener { returnPlate() }
    }

    private fun returnPlate() {
        // The result holds whatever the input shows, whether complete, partial or empty. Callers
        // must check for result code 204, not RESULT_OK.
        setResult(204, Intent().putExtra(VEHICLE_STR, inputView.getNumber()))
        finish()
    }
}
