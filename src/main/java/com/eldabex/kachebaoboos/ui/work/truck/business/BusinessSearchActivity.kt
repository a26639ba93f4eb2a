/*
 * Collects up to three optional search filters from text fields and returns them to the calling
 * activity as a serializable map. Each field's text-change stream keeps one key of the shared
 * hashMapOf1 in step with its text. Both buttons wrap that map in serMap, put it in a Bundle under
 * SEARCH_HASHMAP and finish with RESULT_CODE, and the clear button empties everything first.
 * Callers open it through start, optionally hiding the first field and businessView via
 * IS_FEECONFIRM_PAGE.
 */
package com.eldabex.kachebaoboos.ui.work.truck.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.onClick
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.view.ClearEditText

import kotlinx.android.synthetic.main.activity_search_business.*

import java.util.HashMap

class BusinessSearchActivity : BaseActivity() {
    var orderName = ""
    var orderId = ""
    /**
     * Filter state written by the three listeners and read by both buttons; with nothing typed it
     * stays empty, so confirming returns an empty map.
     */
    val hashMapOf1: HashMap<String, Any> = hashMapOf()
    val serMap = SerMap()
    var customerName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_business)

        // With searchOrderName hidden its text stays empty, so the businessName key is not added
        // on this page.
        if (intent.getBooleanExtra(IS_FEECONFIRM_PAGE, false)){
            searchOrderName.visibility = View.GONE
            businessView.visibility = View.GONE
        }

        // Empty text removes the key, so a key is in the map only while its field has non-empty
        // text.
        RxTextView.textChanges(searchOrderName).subscribe {
            if (it.isNotEmpty()) {
                hashMapOf1.put("businessName", it.toString())
            } else {
                hashMapOf1.remove("businessName")
            }
        }

        // The map keys come from these strings, not the view ids: searchOrderID fills driverName
        // and searchCustomName below fills plateNumber.
        RxTextView.textChanges(searchOrderID).subscribe {
            if (it.isNotEmpty()) {
                hashMapOf1.put("driverName", it.toString())
            } else {
                hashMapOf1.remove("driverName")
            }
        }

        RxTextView.textChanges(searchCustomName).subscribe {
            if (it.isNotEmpty()) {
                hashMapOf1.put("plateNumber", it.toString())
            } else {
                hashMapOf1.remove("plateNumber")
            }
        }

        makesureBtn.onClick {
            serMap.map = hashMapOf1
            val bundle = Bundle()
            bundle.putSerializable(SEARCH_HASHMAP, serMap)

            val intent = Intent()
            intent.putExtras(bundle)
            // The caller must check for RESULT_CODE rather than RESULT_OK to read SEARCH_HASHMAP.
            setResult(RESULT_CODE, intent)
            finish()
        }

        // Returns the cleared filters to the caller
        clearBtn.onClick {
            // clear() runs first, so the caller gets an empty map. The empty texts it sets only
            // remove keys in the listeners above, so nothing is re-added.
            clear()
            serMap.map = hashMapOf1
            val bundle = Bundle()
            bundle.putSerializable(SEARCH_HASHMAP, serMap)

            val intent = Intent()
            intent.putExtras(bundle)
            setResult(RESULT_CODE, intent)
            finish()
        }
    }

    private fun clear(){
        hashMapOf1.clear()
        searchOrderName.setText("")
        searchOrderID.setText("")
        searchCustomName.setText("")
    }

    companion object {
        const val SEARCH_HASHMAP = "searchHashMap"
        const val RESULT_CODE = 142
        const val IS_FEECONFIRM_PAGE = "isFeeConfirmPage"
        /**
         * Both overloads use request code 122; this one leaves IS_FEECONFIRM_PAGE unset, which
         * onCreate reads as false.
         */
        fun start(context: Activity) {
            context.startActivityForResult(Intent(context, BusinessSearchActivity::class.java), 122)
        }

        fun start(context: Activity, isFeeConfirmPage: Boolean) {
            val intent = Intent(context, BusinessSearchActivity::class.java)
            intent.putExtra(IS_FEECONFIRM_PAGE, isFeeConfirmPage)
            context.startActivityForResult(intent, 122)
        }
    }
}
