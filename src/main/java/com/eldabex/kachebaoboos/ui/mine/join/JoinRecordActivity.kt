/*
 * Lists the user's join applications page by page and opens JoinDetailActivity for the tapped one.
 * The overrides plug into ListBaseActivity, which supplies adapter, page, num, setData and
 * loadFailed. requestData posts the page number and size, then hands the parsed list to setData,
 * or calls loadFailed when the request errors.
 */
package com.eldabex.kachebaoboos.ui.mine.join

import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.JoinRecordAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.JoinRecordBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import kotlinx.android.synthetic.main.activity_join_record.*

class JoinRecordActivity : ListBaseActivity<JoinRecordBean.DetailBean>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_record)
    }
    override fun initView() {
        adapter = JoinRecordAdapter()
        recycler.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // The item is cast to DetailBean so that its id can be passed to the detail screen.
            item as JoinRecordBean.DetailBean
            JoinDetailActivity.start(this,item.id)
        }
    }

    override fun requestData() {
        val params = HashMap<String,Any>()
        // page and num come from the base class, so the paging state lives there and not in this
        // class.
        params["pageNum"] = page
        params["pageSize"] = num
        RequestManager.getInstance().post("https://app.truckfleet.example/api/application/pageList", params, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, JoinRecordBean::class.java)
                setData(bean.applicationUserRes)
            }
        })
    }
}
