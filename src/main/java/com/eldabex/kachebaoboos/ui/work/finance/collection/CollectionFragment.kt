/*
 * Lists uncollected fee records page by page. Each request merges the search and date filters and
 * the sort choice into the query. The adapter's truckList holds the entries the user has picked,
 * and its size goes to the host's listener. That count is re-sent when the fragment starts, when
 * it is shown again, when an adapter selection changes and when a NoticeRefreshEvent arrives. The
 * fragment joins EventBus in onStart and leaves it only in onDestroy.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection

import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CollectionAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.CollectionParentBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionFragment : ListBaseFragment<CollectionParentBean.ColleactionDetailBean>() {
    val TAG="CollectionFragment"
    /**
     * Takes the number of selected entries so the host can update its buttons; it stays null until
     * the host calls setChooseChangeListener.
     */
    private var chooseChangeListener: ((Int) -> Unit)? = null
    /**
     * The server's countNumber capped at 30, so 45 records give 30 here.
     */
    var totalNum: Int = 0

    /**
     * Sent as orderByType on every request; it is put in last, so it wins over any same-named key
     * in the filter maps.
     */
    var sortTypeChoose: String = "1"
    var feeTypeChoose: String = "1"
    /**
     * Both maps are merged after pageNum and pageSize, so a same-named key in them replaces the
     * paging value; empty maps are skipped.
     */
    var searchHash = HashMap<String, Any>()//搜索的Hash
    var dateHash = HashMap<String, Any>()//日期选择的Hash
    /**
     * Returns the adapter's own list on each read, so it always shows the current selection; it
     * needs initView to have set a CollectionAdapter.
     */
    val chooseCollection: ArrayList<CollectionParentBean.CollectionChildBean>
        get() = (adapter as CollectionAdapter).truckList

    companion object {
        private const val QUOTATION_STATUS = "quotationStatus"
        /**
         * Stores quotationStatus in the arguments so the value survives the fragment being
         * recreated.
         */
        fun get(quotationStatus: Int): CollectionFragment {
            val fragment = CollectionFragment()
            val bundle = Bundle()
            bundle.putInt(QUOTATION_STATUS, quotationStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setChooseChangeListener(l: (Int) -> Unit) {
        chooseChangeListener = l
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun initView() {
        isFresh = false
        adapter = CollectionAdapter()
        recycler.adapter = adapter
        (adapter as CollectionAdapter).setChooseChangeListener {
            chooseChangeListener?.invoke((adapter as CollectionAdapter).truckList.size)
        }
        // The first page is loaded as soon as the view is built.
        requestData()//获取数据
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the host gets the current count so its buttons match
        // this tab.
        if (!isHidden) {
            chooseChangeListener?.invoke((adapter as CollectionAdapter).truckList.size)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        Log.e(TAG,"刷新了哟")
        // Selections are dropped only when the refresh leaves page at 1, so stale picks can't
        // point at rows that have been reloaded.
        if (page == 1) {
            (adapter as CollectionAdapter).truckList.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        chooseChangeListener?.invoke((adapter as CollectionAdapter).truckList.size)
        // onStart can run many times while unregister runs only once in onDestroy, so the check
        // prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiptRefresh(event: NoticeRefreshEvent) {
        // "RefreshCollectionFragment" reloads the list and re-sends the count;
        // "justRefreshButtonState" only re-sends the count.
        if (event.refresh == "RefreshCollectionFragment") {
            this.onRefresh()
            chooseChangeListener?.invoke((adapter as CollectionAdapter).truckList.size)
        } else if (event.refresh == "justRefreshButtonState") {
            chooseChangeListener?.invoke((adapter as CollectionAdapter).truckList.size)
        }
        Log.e("Truck", "请更新")

    }

    override fun requestData() {
        swipeLayout?.isRefreshing = true
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = num
        if (searchHash.isNotEmpty())
            params.putAll(searchHash)
        if (dateHash.isNotEmpty())
            params.putAll(dateHash)
        params["orderByType"] = sortTypeChoose
        RequestClient.getInstance()
            .get(
                "https://app.fleet-collect.example/api/feeCollection/getPage", params,
                object : HttpCallBack() {
                    override fun onErr() {
                        loadFailed()
                    }
                    override fun onNext(result: String?) {
                        val findCollectionParentBean = Gson().fromJson(result, CollectionParentBean::class.java)
                        val pageBases = findCollectionParentBean.pageBases
                        setData(pageBases)
                        // The host must be a CollectionActivity, or the cast throws.
                        val adapter = (mContext as CollectionActivity).adapter
                        // The tab title shows the uncapped count: with 45 records it reads (45),
                        // while totalNum becomes 30.
                        adapter?.setPageTitle(0, "未催收(${findCollectionParentBean.countNumber})")
                        if (findCollectionParentBean.countNumber > 30) {
                            findCollectionParentBean.countNumber = 30
                        }
                        totalNum = findCollectionParentBean.countNumber
                        //第一页时重置选中数量
                        if (page == 1) {
                            // A fresh first page resets the host's count to 0.
                            chooseChangeListener?.invoke(0)
                        }
                        //没有数据，菜单按钮消失
                        if (pageBases.isEmpty()) {
                            (mContext as CollectionActivity).goneBottom()
                        }
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
