/*
 * Gathers search filters for the charge history and hands them back to the calling screen. Each
 * edit field is mirrored into a string property by an RxTextView subscription. The confirm button
 * returns those properties as five intent extras with RESULT_OK and then finishes. The clear
 * button returns the same five keys, all empty. The "type" extra decides whether the truck ID
 * field is revealed.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.ClearEditText

class ChargeSearchActivity : BaseActivity() {

    /**
     * The five filters start empty and stay empty unless their field is edited, so a confirm with
     * untouched fields sends empty strings.
     */
    private var driverName = ""
    private var driverPhoneNumber = ""
    private var plateNumber = ""
    private var frameNumber = ""
    private var truckNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_search)
        initView()
    }

    /**
     * The subscriptions' returned Disposables are not kept, which is what this suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun initView() {
        // A missing "type" extra reads as 0, so the ID label and field are shown by default. Any
        // other value leaves them as the layout sets them.
        if (intent.getIntExtra("type", 0) == 0) {
            findViewById<TextView>(R.id.tvId).visibility = View.VISIBLE
            findViewById<ClearEditText>(R.id.etSearchCodeID).visibility = View.VISIBLE
        }

        // Each field follows its text, so an erased field is sent as an empty filter.
        // RxTextView emits the current text on subscribe, and that starts out empty here.
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.etSearchName)).subscribe {
            driverName = it.toString()
        }
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.etSearchPhone)).subscribe {
            driverPhoneNumber = it.toString()
        }
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.etSearchCar)).subscribe {
            plateNumber = it.toString()
        }
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.etSearchCode)).subscribe {
            frameNumber = it.toString()
        }
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.etSearchCodeID)).subscribe {
            truckNumber = it.toString()
        }

        ClickUtil.click(findViewById<Button>(R.id.btnSure)) {
            // The extra keys here must match those read by the caller and those sent by the clear
            // button.
            setResult(Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("driverName", driverName)
                        putExtra("driverPhoneNumber", driverPhoneNumber)
                        putExtra("plateNumber", plateNumber)
                        putExtra("frameNumber", frameNumber)
                        putExtra("truckNumber", truckNumber)
                    }
            )
            finish()
        }
        // Clearing still reports RESULT_OK, so the caller receives empty filters as a normal
        // result. A back press would give RESULT_CANCELED instead.
        ClickUtil.click(findViewById<Button>(R.id.btnClear)) {
            setResult(Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("driverName", "")
                        putExtra("driverPhoneNumber", "")
                        putExtra("plateNumber", "")
                        putExtra("frameNumber", "")
                        putExtra("truckNumber", "")
                    }
            )
            finish()
        }
    }
}
