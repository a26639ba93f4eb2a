/*
 * Shows a paged list of approval items that the user can filter by status, by business type and by
 * a search keyword. onCreate sets up the layout and title bar, and initView wires the adapter, the
 * two picker dialogs and the search box. Each filter control stores its choice in a field and then
 * calls onRefresh. requestData reads those fields on each request, posts them, and passes the
 * parsed items to setData.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UpComingAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.UpComingBean
import com.eldabex.kachebaoboos.bean.UpComingParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.MyPostActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.UpcomingDetail
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.EditSearchUtil.search
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_refund_finance.*

class ExamineActivity :

    ListBaseActivity<UpComingBean>() {


    // index of the selected approval type
    var chooseNum = 0
    // business type code sent as "businessType"
    var feeStateNum = 0

    // Holds the position in the status picker, not a server value. It starts at 1 to match the
    // initial "待审批" label set in initView.
    var chooseStateNum = 1
    // Typed search text, sent as "title" on every request. It starts empty.
    var keyWord = ""
    // Builds the request map from the filter fields plus the base class's page and num, with
    // "type" fixed at 2. It then posts the map and hands the parsed result to setData.
    override fun requestData() {
        val m: MutableMap<String, Any> = HashMap<String, Any>()
        // 0 means all states; other entries map to status index - 1
        if (chooseStateNum != 0)
            // Example: picking "已驳回" at position 3 sends status 2, while position 0 leaves
            // "status" out of the map.
            m["status"] = chooseStateNum -1
        m["type"] = 2
        m["pageNum"] = page
        m["pageSize"] = num
        m["title"] = keyWord
        m["businessType"] = feeStateNum
        HttpManager.getInstance().post(
            "https://app.backend.example/api/upcoming/pageList",
            m,
            object : HttpCallBack() {
                // On failure only the refresh spinner is stopped, so the list keeps its current
                // contents.
                override fun onErr() {
                    // The synthetic view reference is checked for null before use.
                    if (swipeLayout != null)
                        swipeLayout.isRefreshing = false
                }

                override fun onNext(result: String?) {
                    if (swipeLayout != null)
                        swipeLayout.isRefreshing = false
                    // The body is parsed into UpComingParentBean, and only its upcomings list
                    // reaches the adapter.
                    val bean = Gson().fromJson(result, UpComingParentBean::class.java)
                    setData(bean.upcomings)
                }

            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_finance)
        titleBar.title = "我的审批"
        psdEdit.visibility = View.GONE
        searchEt.visibility = View.VISIBLE
        titleBar.setRightText("我的提交")
        // The right-hand title action opens MyPostActivity.
        titleBar.rightClick {
            start(MyPostActivity::class.java)
        }
    }

    override fun initView() {
        accountChooseTv.text = "类型"
        timeChooseTv.text = "待审批"
        adapter = UpComingAdapter()
        recycler.adapter = adapter
        // The lambda's own adapter parameter shadows the field, so the item is read through
        // this.adapter.
        adapter.onItemClickListener = OnItemClickListener { adapter, view, position ->
            val bean: UpComingBean = this.adapter.getItem(position) as UpComingBean
            UpcomingDetail.start(this@ExamineActivity, bean.id, false);
        }
        timeChooseTv.click {
            val l = arrayOf(
                "全部",
                "待审批",
                "已通过",
                "已驳回"
            )
            // The current chooseStateNum is passed in as the selected index, and the callback
            // returns the chosen position i.
            ListDialogUtil.show(
                this@ExamineActivity,
                l,
                timeChooseTv,
                chooseStateNum
            ) { i ->
                chooseStateNum = i
                timeChooseTv.text = l[i]
                // Resets the listing with the new status filter.
                onRefresh()
            }
        }
        searchEt.search { v ->
            keyWord = searchEt.text?.toString()!!
            onRefresh()
        }
        accountChooseTv.click {
            val l = arrayOf(
                "全部",
                "新车订单审批",
                "贷款变更审批",
                "保证金新增审批",
                "新增订单审批",
                "费用模板终止审批",
                "新增电子合同审批",
                "待办事务发起审批",
                "车辆过户审批",
                "平账审批",
                "费用减免审批",
                "车主端加入审批",
                "还款约定审批",
                "车辆滞纳金规则修改审批",
                "滞纳金订单审批",

                )
            // chooseNum, a list position, is passed in as the current selection. It is not the
            // business type code.
            ListDialogUtil.show(
                this@ExamineActivity,
                l,
                accountChooseTv,
                chooseNum
            ) { i ->
                // map the list position to the business type code
                when (i) {
                    // Codes do not follow list order. For example, "车辆过户审批" at position 8 sends
                    // businessType 3, and position 0 sends 0.
                    0 -> {
                        feeStateNum = 0
                    }
                    1 -> {
                        feeStateNum = 6
                    }
                    2 -> {
                        feeStateNum = 10
                    }
                    3 -> {
                        feeStateNum = 11
                    }
                    4 -> {
                        feeStateNum = 9
                    }
                    5 -> {
                        feeStateNum = 8
                    }
                    6 -> {
                        feeStateNum = 17
                    }
                    7 -> {
                        feeStateNum = 14
                    }
                    8 -> {
                        feeStateNum = 3
                    }
                    9 -> {
                        feeStateNum = 4
                    }
                    10 -> {
                        feeStateNum = 5
                    }
                    11 -> {
                        feeStateNum = 16
                    }
                    12 -> {
                        feeStateNum = 18
                    }
                    13 -> {
                        feeStateNum = 19
                    }
                    14 -> {
                        feeStateNum = 20
                    }
                }
                // The position is saved separately from the code so the dialog reopens on the same
                // entry.
                chooseNum = i
                accountChooseTv.text = l[i]
                onRefresh()
            }
        }


    }

}
