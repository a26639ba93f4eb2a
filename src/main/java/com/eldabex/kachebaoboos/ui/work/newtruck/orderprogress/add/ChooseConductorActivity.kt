/*
 * Lets the user pick one person from a searchable list and returns that choice to the screen that
 * started it. start() launches the screen for a result with REQUEST_CODE. Searching stores the
 * keyword and refreshes, and requestData fetches the list filtered by that keyword. A row tap
 * packs the person's id, name and phone into an Intent, sets RESULT_CODE and finishes.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseConductorAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ChooseConductorBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.view.ClearEditText

class ChooseConductorActivity : ListBaseActivity<ChooseConductorBean.ScheduleUserListDatasBean>() {

    /**
     * The caller matches REQUEST_CODE in onActivityResult, and RESULT_CODE plus the two extra keys
     * describe the reply it reads.
     */
    companion object {

        const val REQUEST_CODE = 103
        const val RESULT_CODE = 291
        const val CONDUCTOR_ID = "conductorId"
        const val CONDUCTOR_NAME = "conductorName"

        fun start(activity: BaseActivity) {
            activity.startActivityForResult(
                Intent(activity, ChooseConductorActivity::class.java),
                REQUEST_CODE
            )
        }
    }

    /**
     * Search keyword; while it is empty, no realname filter is sent.
     */
    private var key = ""


    override fun initView() {

        adapter =
            ChooseConductorAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        // Each search stores the field's text before refreshing, so requestData() reads the new
        // keyword.
        EditSearchUtil.search(findViewById<ClearEditText>(R.id.keywordEdit)) {
            key = it.text.toString()
            onRefresh()
        }
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val intent = Intent()
            val conductor = adapter.getItem(position) as ChooseConductorBean.ScheduleUserListDatasBean?
            intent.putExtra(CONDUCTOR_ID, conductor!!.id.toString())
            // A null or empty realname is replaced by the fixed placeholder string, so
            // CONDUCTOR_NAME is never empty in the reply.
            if (!conductor.realname.isNullOrEmpty()) intent.putExtra(CONDUCTOR_NAME, conductor.realname) else intent.putExtra(
                CONDUCTOR_NAME,
                "无名氏"
            )
            // The phone is stored under the literal key "phone" rather than a companion constant,
            // so readers must use that exact string.
            intent.putExtra("phone", conductor.phone)
            setResult(RESULT_CODE, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_conductor)
    }

    /**
     * Load-more is turned off because requestData sends no page parameters, so one request returns
     * the whole filtered list.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }
    override fun requestData() {
        val map: MutableMap<String, Any> = HashMap()
        if (key.isNotEmpty()) map["realname"] = key
        // The dialog shown here is dismissed in both callbacks, so it closes whether the request
        // fails or succeeds.
        progressDialog.show()
        HttpClient.getInstance()
            .get("https://app.xiaokayun.net/api/schedule/scheduleUserList",
                map,
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        val baseBean =
                            Gson().fromJson(result, ChooseConductorBean::class.java)
                        // A null or empty list skips setData(), so such a response leaves the
                        // adapter's current rows in place.
                        if (!baseBean!!.scheduleUserListDatas.isNullOrEmpty()) {
                            setData(baseBean.scheduleUserListDatas)
                        }

                        progressDialog.dismiss()
                    }
                })

    }
}
