/*
 * Shows a paged list of items the user submitted, filtered by approval status, business type and a
 * title keyword. initView wires the adapter and the filter controls. Each filter change stores its
 * choice in a field and calls onRefresh. requestData then builds the query map from those fields
 * and posts it. The JSON reply is parsed into UpComingParentBean, and its upcomings rows go to
 * setData from ListBaseActivity. Tapping a row opens UpcomingDetail with that row's id.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpRequest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UpComingAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.UpComingBean
import com.eldabex.kachebaoboos.bean.UpComingParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.UpcomingDetail
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_refund_finance.*

class MyPostActivity : ListBaseActivity<UpComingBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_finance)
        titleBar.setTitle("我提交的")
        // Hides psdEdit and shows searchEt, so the shared activity_refund_finance layout works as
        // a searchable list here.
        psdEdit.setVisibility(View.GONE)
        searchEt.setVisibility(View.VISIBLE)
    }


    // Index of the chosen entry in the type dialog, handed back to the dialog as its current
    // selection on the next open.
    private var chooseNum = 0
    // Index of the chosen status entry; 0 means all, and requestData sends it shifted down by one.
    private var chooseStateNum = 0
    // Title filter sent with every request; stays empty until a search is run.
    var keyWord = ""
    override fun initView() {
        timeChooseTv.text="全部"
        accountChooseTv.text="类型"
        adapter = UpComingAdapter()
        recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            UpcomingDetail.start(this, bean!!.id, true)
        }
        //切换状态
        ClickUtil.click(timeChooseTv) {
            val arrays = arrayOf("全部", "待审批", "已通过", "已驳回")
            // Picking an entry stores its index, relabels the button and reloads the list through
            // onRefresh.
            ListDialogUtil.show(this,arrays,timeChooseTv,chooseStateNum){i->
                chooseStateNum=i
                timeChooseTv.text = arrays[i]
                onRefresh()
            }
        }
        //搜索
        EditSearchUtil.search(searchEt){
            keyWord=searchEt.text?.toString()!!
            onRefresh()
        }
        //切换类型
        ClickUtil.click(accountChooseTv) {
            val arrays = arrayOf(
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
                "滞纳金订单审批"
            )
            // The dialog index is not the server code. The when maps each index to a businessType
            // value, so picking index 1 sends 6 and index 8 sends 3, while index 0 keeps 0 for all
            // types. The arrays list has 15 entries, matching the 15 branches.
            ListDialogUtil.show(this,arrays,accountChooseTv,chooseNum){i->
                when (i) {
                    0 -> feeStateNum = 0
                    1 -> feeStateNum = 6
                    2 -> feeStateNum = 10
                    3 -> feeStateNum = 11
                    4 -> feeStateNum = 9
                    5 -> feeStateNum = 8
                    6 -> feeStateNum = 17
                    7 -> feeStateNum = 14
                    8 -> feeStateNum = 3
                    9 -> feeStateNum = 4
                    10 -> feeStateNum = 5
                    11 -> feeStateNum = 16
                    12 -> feeStateNum = 18
                    13 -> feeStateNum = 19
                    14 -> feeStateNum = 20
                }
                chooseNum=i
                accountChooseTv.text = arrays[i]
                onRefresh()
            }
        }
    }

    // businessType code derived from chooseNum in the type dialog; stays 0 until a type is picked.
    private var feeStateNum = 0

    override fun requestData() {
        val map = hashMapOf<String, Any>()
        // Status is left out when the first entry is chosen; otherwise the index is shifted by
        // one, so index 2 sends status 1.
        if (chooseStateNum != 0) {
            map["status"] = chooseStateNum - 1
        }
        // type is fixed at 1 for this screen, while pageNum and pageSize come from the base
        // class's page and num.
        map["type"] = 1
        map["pageNum"] = page
        map["pageSize"] = num
        map["title"] = keyWord
        map["businessType"] = feeStateNum
        HttpRequest.getInstance()
            .post(
                "https://app.example/api/upcoming/pageList",
                map,
                object : HttpCallBack() {
                    // On failure only the refresh spinner stops; setData is not called, so the
                    // list is left as it was.
                    override fun onErr() {
                        if (swipeLayout != null) {
                            swipeLayout?.setRefreshing(false)
                        }
                    }

                    override fun onNext(s: String?) {
                        if (swipeLayout != null) {
                            swipeLayout?.setRefreshing(false)
                        }
                        // Parses the raw response text with Gson; only the upcomings list is used,
                        // and it is passed on to setData.
                        val parentBean=Gson().fromJson<UpComingParentBean>(s, UpComingParentBean::class.java)
                        val rows = parentBean.upcomings
                        setData(rows)
                    }
                })
    }
}
