/*
 * Shows a paged list of pending items loaded from the server, filtered by an approval-status
 * dialog, a business-type dialog and a keyword search box. Each filter handler stores its choice
 * in a field and then calls the base class's onRefresh. requestData reads those fields, together
 * with the base class's page and num, to build the POST body. It hands the parsed list to setData.
 * Tapping a row opens UpcomingDetail, passing a flag derived from the type argument.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UpComingAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.UpComingBean
import com.eldabex.kachebaoboos.bean.UpComingParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.UpcomingDetail
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.fragment_business.*

class TodoFragment : ListBaseFragment<UpComingBean>() {

    companion object {
        private const val STATUS = "status"
        private const val TYPE = "type"

        /**
         * Use this factory to create the fragment, because the item click handler reads its
         * arguments with a non-null assertion.
         */
        fun get(status: Int, type: Int): TodoFragment {
            var fragment = TodoFragment()
            var bundle = Bundle()
            bundle.putInt(STATUS, status)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    // chooseNum is the business-type dialog position used to mark the current choice, while
    // feeStateNum is the non-contiguous code actually sent as businessType.
    private var chooseNum = 0
    private var feeStateNum = 0
    // Starts at 1 to match the status label set in initView, so the first request sends status 0.
    private var chooseStateNum = 1
    // An empty keyword is still sent, as an empty title.
    var keyWord = ""

    override fun getLayoutId(): Int {

        return R.layout.fragment_business
    }

    override fun initView() {
        adapter = UpComingAdapter()
        timeChooseTv.setText("待审批")
        accountChooseTv.setText("类型")
        recycler.setAdapter(adapter)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val upComingBean = this@TodoFragment.adapter.getItem(i)
                val bundle = arguments!!
                // Only type 1 opens the detail with true; any other type, including a missing one,
                // passes false.
                if (bundle.getInt(TYPE) == 1) {
                    UpcomingDetail.start(mContext!!, upComingBean!!.getId(), true)
                } else {
                    UpcomingDetail.start(mContext!!, upComingBean!!.getId(), false)
                }
            }
        })

        ClickUtil.singleClick(timeChooseTv) {
            var ss = arrayOf("全部", "待审批", "已通过", "已驳回")
            // The dialog receives the current position to highlight, and the callback stores the
            // new position before refreshing.
            ListDialogUtil.show(mContext!!, ss, timeChooseTv, chooseStateNum, { position ->
                chooseStateNum = position
                timeChooseTv.setText(ss[position])
                onRefresh()
            })
        }
        EditSearchUtil.search(psdEdit) {
            keyWord = psdEdit.text?.toString()!!
            onRefresh()
        }
        ClickUtil.singleClick(accountChooseTv) {
            var ss = arrayOf("全部", "报价审批", "贷款变更",
                    "保证金新增", "费用终止", "费用订单",
                    "业务办理", "平账", "减免")
            // The list position is not the server code; for example, position 4 stores feeStateNum
            // 8 and position 7 stores 4.
            ListDialogUtil.show(mContext!!, ss, accountChooseTv, chooseNum, { position ->
                // Map the selected list position to the server's business type code
                when (position) {
                    in 0..0 -> {
                        feeStateNum = 0
                    }
                    in 1..1 -> {
                        feeStateNum = 6
                    }
                    in 2..2 -> {
                        feeStateNum = 10
                    }
                    in 3..3 -> {
                        feeStateNum = 11
                    }
                    in 4..4 -> {
                        feeStateNum = 8
                    }
                    in 5..5 -> {
                        feeStateNum = 9
                    }
                    in 6..6 -> {
                        feeStateNum = 14
                    }
                    in 7..7 -> {
                        feeStateNum = 4
                    }
                    in 8..8 -> {
                        feeStateNum = 5
                    }
                }
                // Saved so the next time the dialog opens it marks this row.
                chooseNum = position
                accountChooseTv.setText(ss[position])
                onRefresh()
            })

        }

    }


    override fun requestData() {
        var params = HashMap<String, Any>()
        // Position 0 means all statuses; other positions are sent shifted down by one
        if (chooseStateNum != 0) {
            // For example, chooseStateNum 2 sends status 1.
            params.put("status", chooseStateNum - 1)
        }
        // Falls back to 2 when the argument or the arguments bundle is absent.
        params.put("type", arguments?.getInt(TYPE, 2) ?: 2)
        params.put("pageNum", page)
        params.put("pageSize", num)
        params.put("title", keyWord)
        params.put("businessType", feeStateNum)
        HttpClient.getInstance().post("https://app.service.example/api/upcoming/pageList", params, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                // Safe call, because the response may arrive after the view is gone.
                swipeLayout?.isRefreshing = false
                // The raw JSON string is parsed into UpComingParentBean, and its item list is
                // handed to the base class's setData.
                val recBackBean = Gson().fromJson(result, UpComingParentBean::class.java)
                setData(recBackBean.getUpcomings())

            }
        })
    }

    // Only delegates to the base class and adds no cleanup.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
