/*
 * Lets the user pick an order conductor from a searchable list and returns the pick to the caller.
 * start() opens it for a result with REQUEST_CODE. initView() installs the adapter, wires the
 * search box to store a keyword and refresh, and turns a row tap into a result Intent with
 * RESULT_CODE. requestData() posts the keyword to the server and loads the returned user list into
 * the adapter, keeping a progress dialog open until the call answers.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseConductorAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ChooseConductorBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.view.ClearEditText

class ChooseOrderConducorActivity: ListBaseActivity<ChooseConductorBean.ScheduleUserListDatasBean>() {


    companion object{

        /**
         * Set only when a row is tapped, and callers match it with REQUEST_CODE.
         * AgencyTypeActivity reuses CONDUCTOR_ID and CONDUCTOR_NAME for its salesman.
         */
        const val RESULT_CODE = 291

        const val CONDUCTOR_ID = "conductorId"
        const val CONDUCTOR_NAME = "conductorName"
        /**
         * Present in the result only when the picked user has a non-blank phone, so readers must
         * handle it being absent.
         */
        const val CONDUCTOR_PHONE = "conductorPhone"
        const val REQUEST_CODE = 103

        fun start(activity: BaseActivity){
            val intent = Intent(activity, ChooseOrderConducorActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

    }

    /**
     * Search keyword taken from keywordEdit. An empty value means no realname filter is sent.
     */
    private var key: String = ""

    override fun loadMoreEnable(): Boolean = false

    override fun initView() {
        adapter = ChooseConductorAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter

        val searchEdit = findViewById<ClearEditText>(R.id.keywordEdit)
        // The keyword is stored before onRefresh() runs, so the request that follows carries it.
        // An empty box stores "" and drops the filter.
        EditSearchUtil.search(searchEdit) {
            key = it.text.toString()
            onRefresh()
        }

        adapter.setOnItemClickListener { adapter, _, i ->
            val intent = Intent()
            val data = adapter.getItem(i) as ChooseConductorBean.ScheduleUserListDatasBean?
            if (data == null)
                throw NullPointerException()
            intent.putExtra(CONDUCTOR_ID, data.id.toString())
            // A null or empty realname is returned as the fixed placeholder 无名氏, so CONDUCTOR_NAME
            // is set on every tap.
            if (data.realname.isNullOrEmpty()) {
                intent.putExtra(CONDUCTOR_NAME, "无名氏")
            } else {
                intent.putExtra(CONDUCTOR_NAME, data.realname)
            }
            // The phone check uses isNullOrBlank while the name check uses isNullOrEmpty. A phone
            // of "   " is left out, but a name of "   " would be passed through unchanged.
            if (!data.phone.isNullOrBlank()) {
                intent.putExtra(CONDUCTOR_PHONE, data.phone)
            }
            setResult(RESULT_CODE, intent)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_conductor)
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        if (key.isNotEmpty()){
            map["realname"] = key
        }
        progressDialog.show()
        // Sent as POST with the same optional realname parameter, whereas the agent list in
        // AgencyTypeActivity uses GET.
        HttpManager.getInstance().post("https://app.truckservice.example/api/businessOrder/businessOrderUserList", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val orderConductorBase = Gson().fromJson(result, ChooseConductorBean::class.java)
                // A missing list keeps the rows already shown; an empty list clears them. The
                // dialog is dismissed either way.
                if (orderConductorBase.businessOrderUserListDatas != null) {
                    setData(orderConductorBase.businessOrderUserListDatas)
                }
                progressDialog.dismiss()
            }

            // On error only the dialog closes, and rows already shown remain.
            override fun onErr() {
                progressDialog.dismiss()
            }
        })

    }

}
