/*
 * Collects up to three optional search filters from text fields and hands them back to the
 * launching screen as a serializable map. Each field's text-change stream keeps one key in
 * hashMapOf1 matched to that field's text. Either button wraps the map in serMap, puts it in the
 * result Intent under SEARCH_HASHMAP with RESULT_CODE, and closes the screen. Callers launch it
 * through start() and read the map in onActivityResult.
 */
package com.eldabex.kachebaoboos.ui.work.finance.refund

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.jakewharton.rxbinding2.widget.textChanges
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.SerMap

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_search_credential.*

class RefundSearchActivity : BaseActivity() {
    var orderName = ""
    var orderId = ""
    // A key is present only while its field is non-empty, so the result never carries blank
    // values, and an empty map means no filter.
    val hashMapOf1 = HashMap<String,Any>()
    val serMap = SerMap()
    var customerName = ""

    companion object {
        const val SEARCH_HASHMAP= "searchHashMap"
        const val RESULT_CODE= 142
        /**
         * Launches with request code 122, and the screen answers with result code 142, so the
         * caller has to match both numbers.
         */
        fun start(context: Activity) {
            val intent=Intent(context,RefundSearchActivity::class.java)
            context.startActivityForResult(intent,122)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_credential)

        // RxBinding emits the current text when subscribed as well as after each edit, so the map
        // starts out matching what the field already shows.
        searchOrderName.textChanges().subscribe {
            if (it.isNotEmpty()){
                hashMapOf1["driverName"]=it.toString()
            } else {
                hashMapOf1.remove("driverName")
            }
        }
        searchOrderID.textChanges().subscribe {
            if (it.isNotEmpty()){
                hashMapOf1["driverPhone"]=it.toString()
            } else {
                hashMapOf1.remove("driverPhone")
            }
        }
        searchCustomName.textChanges().subscribe {
            if (it.isNotEmpty()){
                hashMapOf1["refundName"]=it.toString()
            } else {
                hashMapOf1.remove("refundName")
            }
        }

        ClickUtil.click(makesureBtn) {
            serMap.map = hashMapOf1
            val bundle=Bundle()
            bundle.putSerializable(SEARCH_HASHMAP,serMap)
            val intent=Intent()
            intent.putExtras(bundle)
            setResult(RESULT_CODE,intent)
            finish()
        }

        // Sends the same result code as the confirm button, but clear() has already emptied the
        // map, so the caller receives no filters.
        ClickUtil.click(clearBtn) {
            clear()
            serMap.map = hashMapOf1
            val bundle=Bundle()
            bundle.putSerializable(SEARCH_HASHMAP,serMap)
            val intent=Intent()
            intent.putExtras(bundle)
            setResult(RESULT_CODE,intent)
            finish()
        }
    }

    private fun clear() {
        hashMapOf1.clear()
        searchOrderName.setText("")
        searchOrderID.setText("")
        searchCustomName.setText("")
    }
}
