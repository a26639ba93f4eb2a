/*
 * Shows a paged list of business processing records in one of two modes, pending items or items
 * the user submitted, chosen by a boolean intent extra. Three dropdown tabs store the task state,
 * fee state and sort order in fields. A SearchEvent on the bus or an activity result can replace
 * the search map. requestData merges the page counters, the mode, those filter codes and the
 * search map into one POST body, and the parsed response goes to the adapter through setData.
 * onCreate must set the layout before initView, because initView looks up every view by id.
 */
package com.eldabex.kachebaoboos.ui.work.truck.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BusinessProcessAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BusinessProcessBean
import com.eldabex.kachebaoboos.event.SearchEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.business.detail.BusinessProcessDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.TitleBar
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager

class BusinessProcessActivity : ListBaseActivity<BusinessProcessBean.BusinessDetailBean>() {

    companion object {
        private const val IS_MINE = "isMine"

        /**
         * This lives in the companion, so every instance shares it, and the latest start call sets
         * it. Each instance reads its own mode from the intent extra.
         */
        var isMine = false
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a caller start this screen from a context that is not an
         * activity, such as an application context.
         */
        fun start(context: Context, ismine: Boolean) {
            val intent = Intent(context, BusinessProcessActivity::class.java)
            intent.putExtra(IS_MINE, ismine)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            isMine = ismine
            context.startActivity(intent)
        }
    }

    /**
     * Holds extra request fields from a search; while it is empty, no search fields are added to
     * the request.
     */
    private var searchHashMap: HashMap<String, Any> = HashMap()

    /**
     * Inside the class this member shadows the companion field, so the title, the request type and
     * the detail launch all use this instance's own extra, defaulting to false.
     */
    private val isMine by lazy { intent.getBooleanExtra(IS_MINE, false) }

    var feeStateNum = 0
    var chooseStateNum = 1    // 1（待办理（默认）） 2（办理中） 3（已完结） 0（全部）
    /**
     * Holds the 1-based orderBy code sent to the server, not a dialog index.
     */
    var sortNum = 1


    override fun initView() {
        if (!isMine) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("待办事务")
            findViewById<TitleBar>(R.id.titleBar).setRightText("我提交的")
            findViewById<TitleBar>(R.id.titleBar).rightClick {
                BusinessProcessIStartedActivity.start(this@BusinessProcessActivity, true)
            }
        } else {
            findViewById<TitleBar>(R.id.titleBar).setTitle("我提交的")
        }
        var accountChooseTv = findViewById<DrawableCenterRadioButton>(R.id.accountChooseTv)
        accountChooseTv.text = "待办理"
        var timeChooseTv = findViewById<DrawableCenterRadioButton>(R.id.timeChooseTv)
        timeChooseTv.text = "费用状态"
        var sortTv = findViewById<DrawableCenterRadioButton>(R.id.sortTv)
        sortTv.text = "排序方式"
        var sortTv2 = findViewById<DrawableCenterRadioButton>(R.id.sortTv)
        sortTv2.visibility = View.VISIBLE

        adapter = BusinessProcessAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter


        // A SearchEvent with a null map keeps the previous search fields but still triggers a new
        // request. The subscription is tied to this activity and released in onDestroy.
        Bus.observe<SearchEvent>()
                .subscribe { t ->
                    if (t.searchTruckMap != null)
                        searchHashMap = t.searchTruckMap!!
                    requestData()

                }.registerInBus(this)
        ClickUtil.click(accountChooseTv) {
            //选择任务状态  1（待办理（默认）） 2（办理中） 3（已完结） 0（全部）
            var ss = arrayOf("全部", "待办理", "办理中", "已完结")
            // The chosen index is stored as it is, because the label order matches the state codes
            // 0 to 3; requestData later turns it into a businessState value.
            ListDialogUtil.show(this@BusinessProcessActivity, ss, accountChooseTv, chooseStateNum) {
                chooseStateNum = it
                var title = findViewById<DrawableCenterRadioButton>(R.id.accountChooseTv)
                title.setText(ss[it])
                onRefresh()

            }
        }

        ClickUtil.click(sortTv) {
            //1 发起时间升序 ，2 发起时间降序 ，3 截至时间升序 ，4 截至时间降序
            var ss = arrayOf("发起时间升序", "发起时间降序", "截至时间升序", "截至时间降序")
            // The dialog counts from zero while sortNum starts at 1, hence the shift in both
            // directions: sortNum 1 preselects index 0, and picking index 3 stores sortNum 4.
            ListDialogUtil.show(this@BusinessProcessActivity, ss, sortTv, sortNum - 1) {
                sortNum = it + 1
                var title = findViewById<DrawableCenterRadioButton>(R.id.sortTv)
                title.setText(ss[it])
                onRefresh()

            }
        }
        val psdEdit = findViewById<TextView>(R.id.psdEdit)
        ClickUtil.click(psdEdit) {
            BusinessSearchActivity.start(this@BusinessProcessActivity)


        }



        ClickUtil.click(timeChooseTv) {
            var ss = arrayOf("全部", "未缴费", "费用已结清", "费用未结清")
            // The label order matches the payState codes, so the index is sent unchanged; for
            // example, index 2 sends payState 2.
            ListDialogUtil.show(this@BusinessProcessActivity, ss, timeChooseTv, feeStateNum) {
                feeStateNum = it
                var title = findViewById<DrawableCenterRadioButton>(R.id.timeChooseTv)
                title.setText(ss[it])
                onRefresh()

            }


        }
        adapter.setOnItemClickListener { adapter, view, position ->
            var bean = (adapter.getItem(position) as BusinessProcessBean.BusinessDetailBean)
            // Passes this instance's mode, so the detail screen opens in the same mode as the
            // list.
            BusinessProcessDetailActivity.start(this@BusinessProcessActivity, bean.id, isMine)
        }
        adapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.recycler))
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map.put("pageSize", num)
        map.put("pageNum", page)
        // The mode picks the server list: type 1 for pending items, type 2 for submitted ones.
        if (!isMine) {
            map.put("type", 1)
        } else {
            map.put("type", 2)
        }
        // 0 全部 1 未缴费 2 费用已结清 3 费用未结清
        map.put("payState", feeStateNum)

        //排序方式 1 发起时间升序 2 发起时间降序 3 截至时间升序 4 截至时间降序
        map.put("orderBy", sortNum)


        // 选择任务状态  1（待办理（默认）） 2（办理中） 3（已完结） 0（全部）
        when (chooseStateNum) {

            // Only code 0 passes through unchanged: state 1 is sent as businessState 3, state 2 as
            // 4 and state 3 as 5.
            0 -> map.put("businessState", 0)
            1 -> map.put("businessState", 3)
            2 -> map.put("businessState", 4)
            3 -> map.put("businessState", 5)

        }





        val searchHashMap2 = searchHashMap


        if (!searchHashMap2.isEmpty()) {
            // Added last, so a search key with the same name as a fixed field, such as pageNum,
            // replaces that fixed value.
            map.putAll(searchHashMap2)

        }

        HttpManager.getInstance().post("https://app.example/api/businessProcessing/pageList", map, object : HttpCallBack() {
            override fun onErr() {
                // On failure only the refresh spinner stops, and the list keeps what it already
                // showed.
                swipeLayout?.isRefreshing = false

            }

            override fun onNext(result: String?) {
                swipeLayout?.isRefreshing = false

                // Gson returns null for a null or empty body, and in that case the adapter is left
                // unchanged.
                val page = Gson().fromJson(result, BusinessProcessBean::class.java)
                if (page != null) {
                    setData(page.businessProcessingPageListDatas)

                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 142) {
            // With result code 142 the intent must carry a SerMap under the searchHashMap key,
            // whose map replaces the search fields before reloading; a missing extra makes the
            // non-null assertions throw.
            val map = data!!.extras!!["searchHashMap"] as SerMap
            searchHashMap = map.map
            requestData()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_finance)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the SearchEvent subscription, so the bus no longer refers to this destroyed
        // activity.
        Bus.unregister(this)
    }
}
