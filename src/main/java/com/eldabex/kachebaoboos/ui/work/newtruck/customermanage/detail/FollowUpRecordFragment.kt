/*
 * Shows a paged list of follow-up records for one customer, whose id arrives through the arguments
 * set by get() and is read in onCreate. requestData posts that id with the page and num values
 * from ListBaseFragment, parses the reply into FollowUpRecordParentBean and passes its records to
 * setData, or calls loadFailed on error. A swipe-menu delete asks for confirmation first. A
 * confirmed delete posts the record id, and on success it reruns requestData to reload the list.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FollowUpRecordAdapter
import com.eldabex.kachebaoboos.base.ListBaseFragment
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.FollowUpRecordBean
import com.eldabex.kachebaoboos.bean.FollowUpRecordParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.SlideRecyclerView

class FollowUpRecordFragment: ListBaseFragment<FollowUpRecordBean>() {

    /**
     * Stays 0 until onCreate reads the argument, and it is 0 if the bundle lacks the key.
     */
    var customerId = 0

    override fun getLayoutId(): Int {
        return R.layout.glide_recycler
    }

    override fun initView() {
        adapter = FollowUpRecordAdapter()
        recycler.adapter = adapter
        (adapter as FollowUpRecordAdapter).setOnDeleteClickListener(object :
            FollowUpRecordAdapter.OnDeleteClickLister {
            override fun onDeleteClick(view: View, id: Int) {
                // The dialog callback passes a Boolean, and only true leads to deleteRecord. The
                // slide menu is closed at once, whatever the user picks.
                ListDialogUtil.show(mContext!!, "确定删除此条跟进记录？", "", "确定", "取消",{if (it) deleteRecord(id)})
                (recycler as SlideRecyclerView).closeMenu()
            }
         })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was built without a bundle, so instances should come
        // from get().
        customerId = arguments!!.getInt(CUSTOMER_ID, 0)
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        params["customerId"] = customerId
        params["pageNum"] = page
        params["pageSize"] = num
        HttpClient.getInstance().post("https://app.truckservice.example/api/trackingRecord/pagerList", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                var followUpRecordParentBean = Gson().fromJson<FollowUpRecordParentBean>(result, FollowUpRecordParentBean::class.java)
                // setData receives only the trackingRecordPageDatas list, so a null field goes
                // straight through.
                setData(followUpRecordParentBean.trackingRecordPageDatas)
            }

            override fun onErr() {
                loadFailed()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun deleteRecord(id: Int) {
        var params = HashMap<String, Any>()
        params["id"] = id
        HttpClient.getInstance().post("https://app.truckservice.example/api/trackingRecord/deleteTrackingRecord", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                var bean = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                if (bean.isSuccess()) {
                    ToastUtil.show("删除成功")
                    // Reloads using the current page value, so the deleted row disappears from the
                    // shown page.
                    requestData()
                } else {
                    ToastUtil.show("删除失败")
                }
            }

            override fun onErr() {

            }
        })
    }

    companion object {

        private const val CUSTOMER_ID = "customerId"

        /**
         * Stores customerId in the arguments bundle under CUSTOMER_ID, which onCreate reads back.
         */
        fun  get(customerId: Int): FollowUpRecordFragment {
            val bundle = Bundle()
            bundle.putInt(CUSTOMER_ID, customerId)
            val fragment = FollowUpRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
