/*
 * Collects search filters for the reduction list and returns them to the caller as the activity
 * result. Each of the five edit fields mirrors its text into a property through RxBinding
 * textChanges. The confirm button puts those properties into the result intent under the companion
 * keys. The clear button returns the same keys with empty strings. Both buttons set RESULT_CODE
 * and finish. start launches the screen with request code 11, so the caller must match that
 * request code and result code 324.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import com.jakewharton.rxbinding2.widget.textChanges
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithTrigger
import com.eldabex.kachebaoboos.view.ClearEditText

class ReduceSearchActivity : BaseActivity() {
    var driverName: String = ""
    var driverPhone: String = ""
    var truckFrame: String = ""
    var driverNumber: String? = ""
    var truckId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reducelist_search)

        val searchID = findViewById<ClearEditText>(R.id.searchID)
        // Numeric keyboard only, because this field feeds truckId.
        searchID.inputType = InputType.TYPE_CLASS_NUMBER

        val searchTruckFrame = findViewById<ClearEditText>(R.id.searchTruckFrame)
        // The visible-password variation shows the characters and turns off suggestions, and the
        // caps flag asks the keyboard for upper case, which suits frame numbers.
        searchTruckFrame.inputType =
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)

        // Each field copies its text into the matching property. An empty emission clears the
        // stored value.
        findViewById<ClearEditText>(R.id.searchDriverName).textChanges()
            .subscribe { driverName = it.toString() }
        findViewById<ClearEditText>(R.id.searchTruckFrame).textChanges()
            .subscribe {
                truckFrame = it.toString()
            }
        findViewById<ClearEditText>(R.id.searchPhone).textChanges()
            .subscribe { driverPhone = it.toString() }
        // RxBinding emits the current text when it subscribes, so a field the user never touches
        // still sets its property to an empty string.
        findViewById<ClearEditText>(R.id.searchID).textChanges()
            .subscribe { truckId = it.toString() }
        // The searchTruckNum field fills driverNumber, which is sent under the TRUCK_NUM key.
        findViewById<ClearEditText>(R.id.searchTruckNum).textChanges()
            .subscribe { driverNumber = it.toString() }


        findViewById<Button>(R.id.makesureBtn).clickWithTrigger {
            val intent = Intent()
            // The values are read at click time, so the result holds whatever each field showed
            // last.
            intent.putExtra(DRIVER_NAME, driverName)
            intent.putExtra(DRIVER_PHONE, driverPhone)
            intent.putExtra(TRUCK_FRAME, truckFrame)
            intent.putExtra(TRUCK_NUM, driverNumber)
            intent.putExtra(TRUCK_ID, truckId)
            // The custom result code is set instead of RESULT_OK, so the caller must compare
            // against 324.
            setResult(RESULT_CODE,intent)
            finish()
        }
        // Clearing sends back empty strings for every key rather than cancelling, which lets the
        // caller reset its filters through the same result path.
        findViewById<Button>(R.id.clearBtn).clickWithTrigger {
            val intent = Intent()
            intent.putExtra(DRIVER_NAME,"")
            intent.putExtra(DRIVER_PHONE, "")
            intent.putExtra(TRUCK_FRAME, "")
            intent.putExtra(TRUCK_NUM, "")
            intent.putExtra(TRUCK_ID, "")
            setResult(RESULT_CODE,intent)
            finish()
        }
    }

    companion object {
        const val DRIVER_NAME = "driverName"
        const val DRIVER_PHONE = "driverPhone"
        const val TRUCK_FRAME = "truckFrame"
        const val TRUCK_NUM = "truckNum"
        const val TRUCK_ID = "truckId"
        const val RESULT_CODE = 324

        fun start(activity: BaseActivity) {
            val intent = Intent(activity, ReduceSearchActivity::class.java)
            // Request code 11 is what the caller sees as requestCode in onActivityResult.
            activity.startActivityForResult(intent, 11)
        }
    }
}
