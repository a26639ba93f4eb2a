/*
 * Loads one status tab of agency records page by page into a list. The status and agency id travel
 * in the fragment arguments set by get(). net() posts them with the current page and page size,
 * and its callback replaces or appends rows and then advances page. Pull-to-refresh resets page to
 * 1 before calling net(), while reaching the list end calls net() with page left as it is.
 */
package com.eldabex.kachebaoboos.ui.work.other.agencybusiness

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.DaiBanAdapter
import com.eldabex.kachebaoboos.base.LazyFragment
import com.eldabex.kachebaoboos.bean.DaiBanParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.view.SwipeRefresh

class AgencyBusinessFragment : LazyFragment() {
    companion object {
        private const val STATUS = "status"
        private const val ID = "id"
        /**
         * net() reads both arguments with !!, so instances must be created here.
         */
        fun get(status: Int, id: Int): AgencyBusinessFragment {
            val bundle = Bundle()
            bundle.putInt(STATUS, status)
            bundle.putInt(ID, id)
            val fragment = AgencyBusinessFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_dai_ban

    val adapter = DaiBanAdapter()
    override fun initUiAndListener() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter
        // Opens the detail screen without passing which item was tapped.
        adapter.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(mContext, AgencyDetailActivity::class.java))
        }
        requireView().findViewById<SwipeRefresh>(R.id.swipeLayout).setOnRefreshListener {
            page = 1
            net()
        }
        adapter.setOnLoadMoreListener ({
            net()
        }, requireView().findViewById(R.id.recycler))
    }

    override fun net() {
        val map =  HashMap<String, Any>()
        map["status"] = arguments!!.getInt(STATUS)
        map["id"] = arguments!!.getInt(ID)
        map["pageNum"] = page
        map["pageSize"] = num
        HttpClient.getInstance().post("https://app.service-host.example/api/agency/page", map, object : HttpCallBack() {
            override fun onErr() {
                adapter.loadMoreFail()
                view?.findViewById<SwipeRefresh>(R.id.swipeLayout)?.isRefreshing = false
            }

            override fun onNext(s: String?) {
                view?.findViewById<SwipeRefresh>(R.id.swipeLayout)?.isRefreshing = false
                var bean = Gson().fromJson(s, DaiBanParentBean::class.java)
                var list = bean.list
                // An empty or missing list ends load-more. For example, if page 3 returns nothing,
                // further loading stops even though page still advances to 4.
                if (list==null || list.isEmpty()){
                    adapter.loadMoreEnd(true)
                }else{
                    adapter.loadMoreComplete()
                }
                // Page 1, which is the first load or a refresh, replaces the rows; later pages are
                // appended.
                if (page == 1) {
                    adapter.setNewData(list)
                } else {
                    adapter.addData(list)
                }
                // Only a successful response advances page, so after an error the next load-more
                // asks for the same page again.
                page++
            }

        })
    }
}
