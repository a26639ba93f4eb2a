/*
 * Shows a paged list of fee collection records that can be filtered three ways: by driver and
 * vehicle fields returned from ChargeSearchActivity, by a date range from DateCollectPop, and by a
 * collector picked from a list fetched from the server. Each filter change stores its values in
 * fields, sets swipeLayout refreshing and calls onRefresh. requestData then sends every stored
 * filter, plus page and num, in one GET request. The parsed rows go to setData, and failures go to
 * loadFailed. The hashMapOf parameter map is shared by requestData and collector, so each of them
 * clears it before use.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.NoFreshListActivity
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

class ChargeRecordingActivity : NoFreshListActivity<PageBase>(){

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ChargeRecordingActivity::class.java))
        }
    }

    /**
     * Read from Prefrence on first use, then kept for the activity's life; it is appended to the
     * detail page URL.
     */
    private val token: String by lazy { Prefrence.utoken }

    /**
     * Dialog labels: index 0 is the "全部" entry, and index i maps to pageBases[i - 1]; assigned
     * only after a successful collector request.
     */
    lateinit var unNormalType: Array<String>

    private lateinit var pop: DateCollectPop
    /**
     * Index last picked in the collector dialog, passed back to ListDialogUtil.show as the current
     * choice.
     */
    var chooseNum = 0

    /**
     * Kept so the other filter controls can dismiss an open collector dialog.
     */
    var dialog: AlertDialog? = null

    private var driverName = ""

    private var driverPhoneNumber = ""

    private var plateNumber = ""

    private var frameNumber = ""

    private var truckNumber = ""

    /**
     * Empty string means no date bound; only refresh assigns these two fields.
     */
    private var dateBegin = ""

    private var dateEnd = ""

    /**
     * 0 means no collector filter, and requestData adds osId only when it is positive.
     */
    var osId = 0

    /**
     * Called with no arguments, both dates become empty, which is how the pop's clear callback
     * removes the date filter.
     */
    private fun refresh(begin: String = "", end: String = "") {
        dateBegin = begin
        dateEnd = end
        swipeLayout.isRefreshing = true
        onRefresh()
    }

    fun click() {
        val textView = findViewById<TextView>(R.id.tvSearch)
        // Closes any open filter view before opening the search screen; its result arrives in
        // onActivityResult under request code 1000.
        textView.click(onClick = {
            if (pop.isShowing) pop.dismiss()
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            startActivityForResult(Intent(this, ChargeSearchActivity::class.java).putExtra("type", 1), 1000)
        })

        // Opens the record's detail web page, built from the token and the tapped item's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            WebActivity.start(this, "催收详情", "https://app.fleetapp.example/page/feeOrder/feeOrder.html?&uToken=${token}&id=${(adapter.data[position] as PageBase).id}")
        }


        val tvReminders = findViewById<CheckedTextView>(R.id.tvReminders)

        // The two filter tabs act as a pair: checking one unchecks the other.
        tvReminders.click(onClick = {
            tvReminders.isChecked = true
            findViewById<CheckedTextView>(R.id.tvCollectionTime).isChecked = false
            if (pop.isShowing) pop.dismiss()
            collector()
        })

        val tvCollectionTime = findViewById<CheckedTextView>(R.id.tvCollectionTime)
        tvCollectionTime.click(onClick = {
            tvCollectionTime.isChecked = true
            findViewById<CheckedTextView>(R.id.tvReminders).isChecked = false
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }

            pop.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            pop.showPopupWindow(findViewById<View>(R.id.diver), Gravity.BOTTOM)

        })

        pop.addOnSureClickListener(object : DateCollectPop.OnSureClickListener {
            override fun clear() {
                refresh()
            }

            override fun sure(startTime: String, endTime: String) {
                refresh(startTime, endTime)
            }
        })

    }

    override fun initView() {
        // The adapter and pop must exist before click() registers listeners on them.
        adapter = ChargeRecordingAdapter()
        val rcvChargeRecord = findViewById<RecyclerView>(R.id.rcvChargeRecord)
        rcvChargeRecord.adapter = adapter
        pop = DateCollectPop(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1000 replaces the four search fields, and a missing extra
        // becomes "".
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            driverName = data?.getStringExtra("driverName") ?: ""
            driverPhoneNumber = data?.getStringExtra("driverPhoneNumber") ?: ""
            plateNumber = data?.getStringExtra("plateNumber") ?: ""
            frameNumber = data?.getStringExtra("frameNumber") ?: ""
            swipeLayout.isRefreshing = true
            onRefresh()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_recording)
        click()
    }

    /**
     * Reused map; each request clears it first so parameters from the other request do not carry
     * over.
     */
    private val hashMapOf = hashMapOf<String, Any>()

    override fun requestData() {
        hashMapOf.clear()
        hashMapOf["driverName"] = driverName
        hashMapOf["driverPhoneNumber"] = driverPhoneNumber
        hashMapOf["plateNumber"] = plateNumber
        hashMapOf["frameNumber"] = frameNumber
        hashMapOf["truckNumber"] = truckNumber
        hashMapOf["dateBegin"] = dateBegin
        hashMapOf["dateEnd"] = dateEnd
        hashMapOf["pageNum"] = page
        hashMapOf["pageSize"] = num

        if (osId > 0) hashMapOf["osId"] = osId

        HttpClient.getInstance().get("https://app.fleetapp.example/api/feeCollection/getCollectionPage", hashMapOf, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                // Only a success flag with code "0" counts as data; anything else, including a
                // failed parse, takes the loadFailed path.
                val allCity = Gson().fromJson(result, ChargeRecordBean::class.java)
                if (allCity.success && allCity.code == "0") {
                    setData(allCity.pageBases)
                } else {
                    loadFailed()
                }
            }
        })
    }

    //查询催保归属
    private fun collector() {
        // Cleared, so this request carries no parameters.
        hashMapOf.clear()
        HttpClient.getInstance().get("https://app.fleetapp.example/api/feeCollection/getCollectionOp", hashMapOf, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val allCity = Gson().fromJson(result, Collector::class.java)
                // If the response is not a success, no dialog is shown and the filters stay as
                // they were.
                if (allCity.success && allCity.code == "0") {
                    val pageBases = allCity.pageBases
                    // With two collectors this gives ["全部", name0, name1].
                    unNormalType = Array(pageBases.size + 1) { if (it == 0) "全部" else pageBases[it - 1].osName }
                    dialog = ListDialogUtil.show(this@ChargeRecordingActivity, unNormalType, findViewById<CheckedTextView>(R.id.tvReminders), chooseNum) {
                        chooseNum = it
                        // Choosing index 2 sets osId to pageBases[1].osId, and index 0 resets it
                        // to 0.
                        osId = when (it) {
                            0 -> 0
                            else -> pageBases[it - 1].osId
                        }
                        swipeLayout.isRefreshing = true
                        onRefresh()
                    }
                }
            }
        })
    }

}
