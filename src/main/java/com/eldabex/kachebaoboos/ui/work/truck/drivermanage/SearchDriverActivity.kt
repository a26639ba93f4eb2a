/*
 * Collects driver search criteria from up to three text fields and returns them to the screen that
 * launched it. Text-change subscriptions keep searchHash holding an entry only for each non-empty
 * field, keyed driverName, driverIdcred or driverPhoneNumber. The confirm button wraps the map in
 * serMap and returns it under SEARCH_HASHMAP with RESULT_CODE before finishing. The clear button
 * empties the name and searchPhone fields and the map, then returns the empty map the same way.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.view.ClearEditText
import io.reactivex.functions.Consumer

class SearchDriverActivity : BaseActivity() {
    /**
     * Serializable holder for the result; it is refilled from searchHash on each button press just
     * before it goes into the bundle.
     */
    val serMap = SerMap()
    val searchHash = HashMap<String, Any>()

    private fun initView() {
        // Without a type extra this is -1, and start never sets one, so the phone-number label and
        // field stay hidden unless a caller passes 1.
        val type = intent.getIntExtra("type", -1)
        // Keep the search criteria in sync with the text fields; an emptied field drops its criterion
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchDriverName)).subscribe(Consumer<CharSequence> { t->
            if (t.isNotEmpty()) {
                searchHash["driverName"]=t.toString();
            } else {
                searchHash.remove("driverName")
            }

        })

        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchPhone)).subscribe(Consumer<CharSequence> { t->
            if (t.isNotEmpty()) {
                searchHash["driverIdcred"]=t.toString();
            } else {
                searchHash.remove("driverIdcred")
            }

        })

        findViewById<TextView>(R.id.tvPhoneDesc).visibility = if (type == 1) View.VISIBLE else View.GONE
        findViewById<EditText>(R.id.searchPhoneNumber).visibility = if (type == 1) View.VISIBLE else View.GONE

        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchPhoneNumber)).subscribe(Consumer<CharSequence> { t->
            if (t.isNotEmpty()) {
                searchHash["driverPhoneNumber"]=t.toString();
            } else {
                searchHash.remove("driverPhoneNumber")
            }

        })

        ClickUtil.onClickDebounced(findViewById<Button>(R.id.makesureBtn)) {
            // For example, typing only a name gives a result map with the single key driverName.
            serMap.setMap(searchHash)
            val bundle = Bundle()
            bundle.putSerializable(SEARCH_HASHMAP, serMap)
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(RESULT_CODE, intent)
            finish()
        }
        ClickUtil.onClickDebounced(findViewById<Button>(R.id.clearBtn)) {
            findViewById<ClearEditText>(R.id.searchPhone).setText("")
            findViewById<ClearEditText>(R.id.searchDriverName).setText("")
            // Clearing the map directly makes the returned result empty, whichever text listeners
            // have fired.
            searchHash.clear()
            serMap.setMap(searchHash)
            val bundle = Bundle()
            bundle.putSerializable(SEARCH_HASHMAP, serMap)
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(RESULT_CODE, intent)
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_driver)
        initView()
    }

    companion object {
        const val SEARCH_HASHMAP = "searchMap"
        const val RESULT_CODE = 145;
        fun start(context: Activity) {
            val intent = Intent(context, SearchDriverActivity::class.java);
            // The caller gets request code 142 in onActivityResult, and RESULT_CODE 145 marks data
            // from this screen.
            context.startActivityForResult(intent, 142)
        }
    }
}
