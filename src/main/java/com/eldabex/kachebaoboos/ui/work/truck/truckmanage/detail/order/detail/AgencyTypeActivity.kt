/*
 * Lets the user pick an agent business from a list and hands the choice back to the screen that
 * opened it. start() opens it for a result under TYPE_INDEX. requestData() fetches the list over
 * HTTP and feeds it to the adapter that initView() installs. Tapping a row packs the agent's id
 * and name, plus its salesman's id and name, into an Intent, sets RESULT_CODE and closes.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AgencyTypeAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ChooseConductorBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class AgencyTypeActivity: ListBaseActivity<ChooseConductorBean.AgentNameBase>() {
    /**
     * Optional name filter for requestData(). It starts empty, and while it is empty no realname
     * parameter is sent.
     */
    private var key: String = ""


    companion object{

        /**
         * Set only when a row is tapped. The caller matches it together with request code
         * TYPE_INDEX.
         */
        const val RESULT_CODE = 293

        const val AGENCY_ID = "agencyId"
        const val AGENCY_NAME = "agencyName"
        const val TYPE_INDEX = 1235

        fun start(activity: BaseActivity){
            val intent = Intent(activity, AgencyTypeActivity::class.java)
            activity.startActivityForResult(intent, TYPE_INDEX)
        }

    }

    /**
     * No load-more paging for this list, and requestData() sends no page parameter.
     */
    override fun loadMoreEnable(): Boolean = false

    override fun initView() {
        adapter = AgencyTypeAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter
        // The lambda's adapter parameter shadows the field of the same name, and i is the tapped
        // position.
        adapter.setOnItemClickListener { adapter, _, i ->
            val intent = Intent()
            val data = adapter.getItem(i) as ChooseConductorBean.AgentNameBase?
            if (data == null)
                throw NullPointerException()
            intent.putExtra(AGENCY_ID, data.id.toInt().toString())
            intent.putExtra(AGENCY_NAME, data.name)
            // The salesman is returned under ChooseOrderConducorActivity's CONDUCTOR_ID and
            // CONDUCTOR_NAME keys, so a caller can read it with the same code it uses for a picked
            // conductor. Both ids pass through toInt() before being stored as strings.
            intent.putExtra(ChooseOrderConducorActivity.CONDUCTOR_ID, data.salesmanId.toInt().toString())
            intent.putExtra(ChooseOrderConducorActivity.CONDUCTOR_NAME, data.salesmanName)
            // setResult comes before finish() so the caller receives this Intent.
            setResult(RESULT_CODE, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency_type)
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        if (key.isNotEmpty()){
            map["realname"] = key
        }
        progressDialog.show()
        HttpManager.getInstance().get("https://app.truckservice.example/api/agentBusiness/list", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val agencyBase = Gson().fromJson(result, ChooseConductorBean::class.java)
                // Unlike the conductor picker, a null or empty list skips setData, so rows already
                // shown stay in place. The dialog is dismissed in either case.
                if (!agencyBase.list.isNullOrEmpty()) {
                    setData(agencyBase.list)
                }
                progressDialog.dismiss()
            }

            // On failure only the dialog is closed, and the list keeps whatever it showed before.
            override fun onErr() {
                progressDialog.dismiss()
            }
        })

    }
}
