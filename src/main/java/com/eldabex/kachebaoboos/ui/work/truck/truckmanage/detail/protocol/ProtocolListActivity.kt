package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ProtocolListAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ProtocolListBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.db.operate.DaoProtocol
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.add.AddProtocolActivity
import com.eldabex.kachebaoboos.view.TitleBar

class ProtocolListActivity : ListBaseActivity<ProtocolListBean.DetailBean>() {
    /**
     * Missing int extras read as 0.
     */
    private val truckId: Int by lazy {
        intent.getIntExtra(TRUCK_ID, 0)
    }
    private val trailerId: Int by lazy {
        intent.getIntExtra(TRAILED_ID, 0)
    }
    private val driverId: Int by lazy {
        intent.getIntExtra(DRIVERID_ID, 0)
    }
    private val parentId: Int by lazy {
        intent.getIntExtra(PARENT_ID, 0)
    }
    private val businessId: String? by lazy {
        intent.getStringExtra(BUSINESS_ID)
    }
    private val titleName: String? by lazy {
        intent.getStringExtra(TITLE_NAME)
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"
        private const val DRIVERID_ID = "driverId"
        private const val PARENT_ID = "parentId"
        private const val BUSINESS_ID = "businessId"
        private const val TITLE_NAME = "titleName"

        /**
         * This overload sends no parentId or title, so parentId reads as 0 and the title falls
         * back to "档案".
         */
        fun start(context: Context, truckId: Int, trailerId: Int, driverId: Int,businessId:String="") {
            val intent = Intent(context, ProtocolListActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVERID_ID, driverId)
            intent.putExtra(BUSINESS_ID, businessId)
            context.startActivity(intent)
        }

        fun start(context: Context, truckId: Int, trailerId: Int, driverId: Int, parentId: Int,
                  title: String, businessId: String = "") {
            val intent = Intent(context, ProtocolListActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVERID_ID, driverId)
            intent.putExtra(PARENT_ID, parentId)
            intent.putExtra(BUSINESS_ID, businessId)
            intent.putExtra(TITLE_NAME, title)
            context.startActivity(intent)
        }
    }

    /**
     * The whole list comes from one request, so paging is off.
     */
    override fun loadMoreEnable(): Boolean = false

    override fun initView() {
        // Both start methods always put a businessId, defaulting to "", so it is non-null when
        // launched through them.
        adapter = ProtocolListAdapter(businessId!!)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        (adapter as ProtocolListAdapter).handleItemChangeListener {
            // Any item change reloads the whole list from the server and local store.
            onRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol_list)
        // A missing or blank title uses the fixed default.
        if (titleName.isNullOrBlank()) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("档案")
        } else {
            findViewById<TitleBar>(R.id.titleBar).setTitle(titleName)
        }

        findViewById<TitleBar>(R.id.titleBar).rightClick {
            AddProtocolActivity.start(this, "", parentId)
        }
    }

    override fun requestData() {
        val parames: MutableMap<String, Any> = HashMap()
        parames["businessId"] = businessId!!
        parames["parentId"] = parentId
        HttpClient.getInstance().post("https://app.example/api/file/getList", parames, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val ls: MutableList<ProtocolListBean.DetailBean> = ArrayList()
                val companyCode = CompanyUtil.getCheckedCompany()!!.companyId!!
                // Records stored locally for the checked company and this parentId with isRead
                // false become list items and are appended after the server entries. The two `!!`
                // calls throw if no company is checked.
                val addList = DaoProtocol.getInstance().queryByCompanyIdAndIsRead(companyCode, parentId, StaticUtil.TRUCK_ID, false)
                Log.e("AdddProco", Gson().toJson(addList).toString())
                addList.forEach {
                    ProtocolListBean.DetailBean().apply {
                        name = it.name
                        url = it.url
                        add = it.isAdd
                        parentId = it.parentId
                        createTime = it.createTime
                        type = it.type
                        addId = it.id
                        ls.add(this)
                    }
                }
                // Gson returns null for a null or empty body, and then nothing on screen changes.
                val data = Gson().fromJson(result, ProtocolListBean::class.java)
                if (data != null) {
                    // The server list may be null, so one is created when there are local items to
                    // append.
                    if (ls.isNotEmpty()) {
                        if (data.list.isNullOrEmpty()) {
                            data.list = ArrayList()
                        }
                        data.list.addAll(ls)
                    }

                    // drop entries marked as deleted
                    if (!data.list.isNullOrEmpty()) {
                        // `removeIf` needs API 24; older devices remove through the iterator to
                        // avoid ConcurrentModificationException. Local items are filtered too.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            data.list.removeIf { it.deleteFlag == "1" }
                        } else {
                            val iter = data.list.iterator()
                            while (iter.hasNext()) {
                                val item = iter.next()
                                if (item.deleteFlag == "1") {
                                    iter.remove()
                                }
                            }
                        }
                    }
                    if (data.list == null) {
                        data.list = ArrayList()
                    }
                    data.list.forEach {
                        // Every row, including local ones, gets this screen's businessId.
                        it.businessId = businessId
                    }
                    setData(data.list)
                    if (!titleName.isNullOrBlank()) {
                        // The count comes from the response, not from the merged and filtered
                        // list, so it can differ from the rows shown.
                        findViewById<TitleBar>(R.id.titleBar).setTitle(titleName + "(" + data.count + "份)")
                    }
                    // Any showType other than "0" to "3" leaves the label text unchanged.
                    if (data.showType == "0") {
                        findViewById<TextView>(R.id.fileShowTv).text = "跟随目录可见"
                    } else if (data.showType == "1") {
                        findViewById<TextView>(R.id.fileShowTv).text = "车主可见"
                    } else if (data.showType == "3") {
                        findViewById<TextView>(R.id.fileShowTv).text = "全款车可见"
                    } else if (data.showType == "2") {
                        findViewById<TextView>(R.id.fileShowTv).text = "车主不可见"
                    }

                }
            }

            override fun onErr() {
                loadFailed()
            }
        })
    }
}
