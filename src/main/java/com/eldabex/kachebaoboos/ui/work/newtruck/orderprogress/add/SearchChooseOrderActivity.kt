/*
 * Collects up to four search values typed into text fields into a map and hands that map to
 * listeners through the event bus as a SearchEvent, then closes the screen. Each field's
 * text-change subscription keeps its own key in the map in step with what the field shows. The
 * confirm button sends the map as it stands. The clear button empties every field and the map and
 * then sends the empty map. initView must run after setContentView because it looks up views by
 * id.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add

import android.os.Bundle
import android.widget.Button

import com.eightbitlab.rxbus.Bus
import com.jakewharton.rxbinding2.widget.textChanges
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.event.SearchEvent
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.ClearEditText

class SearchChooseOrderActivity:BaseActivity() {

    /**
     * Holds only fields that currently have non-empty text. An entry is removed when its field is
     * emptied; the clear button also empties the map.
     */
    val searchHash = HashMap<String,Any>()

    private fun initView(){

        // textChanges emits the field's current text as soon as it is subscribed, so an empty
        // field starts by removing its key. Each later edit overwrites the same key, so a key
        // holds only the latest text.
        findViewById<ClearEditText>(R.id.searchDriverName).textChanges().subscribe {
            if(it.isNotEmpty()){
                searchHash["userName"] = it.toString()
            } else {
                searchHash.remove("userName")
            }
        }

        findViewById<ClearEditText>(R.id.searchPhone).textChanges().subscribe {
            if(it.isNotEmpty()){
                searchHash["userPhone"] = it.toString()
            } else {
                searchHash.remove("userPhone")
            }
        }

        // The order ID field is stored under orderName and the truck number field under
        // orderNumber, so listeners see these keys, not the field names.
        findViewById<ClearEditText>(R.id.searchID).textChanges().subscribe {
            if(it.isNotEmpty()){
                searchHash["orderName"] = it.toString()
            } else {
                searchHash.remove("orderName")
            }
        }

        findViewById<ClearEditText>(R.id.searchTruckNum).textChanges().subscribe {
            if(it.isNotEmpty()){
                searchHash["orderNumber"] = it.toString()
            } else {
                searchHash.remove("orderNumber")
            }
        }

        val makesureBtn = findViewById<Button>(R.id.makesureBtn)
        // Only the values present at tap time are sent; empty fields have no key at all, not an
        // empty string.
        ClickUtil.throttleClick(makesureBtn) {
            Bus.send(SearchEvent(searchHash))
            finish()
        }

        val clearBtn = findViewById<Button>(R.id.clearBtn)
        // Sends an empty map rather than just closing, so the listener is told to drop any earlier
        // filter.
        ClickUtil.throttleClick(clearBtn) {

            findViewById<ClearEditText>(R.id.searchTruckNum).setText("")
            findViewById<ClearEditText>(R.id.searchID).setText("")
            findViewById<ClearEditText>(R.id.searchPhone).setText("")
            findViewById<ClearEditText>(R.id.searchDriverName).setText("")

            // The setText("") calls above emit empty text, which makes the listeners remove their
            // keys; the map is also cleared here before the empty search is sent.
            searchHash.clear()
            Bus.send(SearchEvent(searchHash))

            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_chooseorder)

        initView()
    }
}
