/*
 * Shows a list, loaded from the server for the truck type id passed in the launching intent, with
 * an index bar, sticky section headers, pull-to-refresh, a title-bar action that opens
 * AddTruckMarkActivity, and a per-row delete action. onCreate sets the layout, then initView wires
 * the recycler, both decorations, the index bar and the refresh listener, and only then does
 * requestData run. That order matters because the request's success path writes into the adapter,
 * the index bar and the lateinit mDecoration. A successful delete reloads the whole list through
 * requestData instead of removing the row locally.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.TruckMarkBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.DividerItemDecoration
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.indexbar.IndexBar.widget.IndexBar
import com.eldabex.kachebaoboos.view.indexbar.suspension.SuspensionDecoration
import kotlinx.android.synthetic.main.activity_truck_mark.*

class ChooseTruckMarkActivity : BaseActivity() {

    // Null until the first successful response. Each reload replaces it with the new list, which
    // the adapter, the index bar and the decoration then share.
    private var data: MutableList<TruckMarkBean.ListBean>? = null
    // Re-read from the intent on every requestData call. It is 0 when the extra is missing.
    private var typeId = 0
    // The recycler and the index bar share this manager, so the index bar can move the list.
    private lateinit var layoutManager: LinearLayoutManager
    // lateinit. requestData's success path calls setmDatas on it, so initView must run first.
    private lateinit var mDecoration: SuspensionDecoration

    companion object {
        private const val TRUCK_ID = "truckId"
        /**
         * Stores truckId under TRUCK_ID, the key that requestData reads back.
         */
        fun start(context: Context, truckId: Int) {
            val intent = Intent(context, ChooseTruckMarkActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRUCK_ID, truckId)
            context.startActivity(intent)
        }
    }

    var adapter: ChooseTruckAdapter? = null
    // The id comes from the adapter's delete callback and is posted as "id". A successful response
    // shows a toast and refetches the list. An unsuccessful one shows the other toast.
    private fun deleteMark(i: Int) {
        val map = hashMapOf<String, Any>()
        map["id"] = i
        HttpManager.getInstance().post("https://app.truckfleet.example/api/truckbrand/detele", map, object : HttpCallBack() {
            override fun onErr() {
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("删除成功")
                    requestData()
                } else {
                    ToastUtil.show("删除失败")
                }
            }
        })
    }

    private fun requestData() {
        val map = hashMapOf<String, Any>()
        // Reading the extra on each call means that refresh and post-delete reloads all query the
        // same type.
        typeId = intent.getIntExtra(TRUCK_ID, 0)
        map["truckType"] = typeId
        HttpManager.getInstance().post("https://app.truckfleet.example/api/truckbrand/list", map, object : HttpCallBack() {
            override fun onErr() {
                // Turns the refresh spinner off when the request errors.
                swipeLayout.setRefreshing(false)
            }

            override fun onNext(result: String?) {
                // The spinner is turned off before parsing, so it also stops when the response is
                // unsuccessful.
                swipeLayout.setRefreshing(false)
                val gson = Gson()
                val bean = gson.fromJson(result, TruckMarkBean::class.java)
                if (bean.isSuccess) {
                    data = bean.list
                    // The adapter always gets the new list, even when it is empty or null. The
                    // index bar and the decoration are only updated when it is non-empty, so in
                    // that case they keep their previous data.
                    adapter?.setNewData(data)
                    if (!data.isNullOrEmpty()) {
                        (indexBar.setmSourceDatas(data)).invalidate()
                        mDecoration.setmDatas(data)
                    }
                }
            }
        })
    }

    fun initView() {
        titleBar.rightClick {
            this@ChooseTruckMarkActivity.start(AddTruckMarkActivity::class.java)
        }
        layoutManager = LinearLayoutManager(this@ChooseTruckMarkActivity)
        adapter = ChooseTruckAdapter().apply {
            setOnDeleteClickListener(object : ChooseTruckAdapter.OnDeleteClickLister {
                // The menu closes as soon as the request is sent, before any response arrives.
                override fun onDeleteClick(view: View?, i: Int) {
                    deleteMark(i)
                    recycler.closeMenu()
                }
            })
        }
        recycler.layoutManager = layoutManager
        recycler.addItemDecoration(DividerItemDecoration(1))
        recycler.adapter = adapter
        // The first time this runs, data is still null, because onCreate calls initView before
        // requestData. The real list arrives later through setmDatas.
        mDecoration = SuspensionDecoration(this, data)
        mDecoration.setColorTitleBg(resources.getColor(R.color.divider))
        mDecoration.setColorTitleFont(resources.getColor(R.color.textColorGray))
        recycler.addItemDecoration(mDecoration)
        // The index bar shows its hint in tvSideBarHint and shares the recycler's layoutManager.
        // Pressing down on it closes any open row menu.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
            .setNeedRealIndex(false).setmLayoutManager(layoutManager)
            .setOnPressViewListener(object : IndexBar.OnPressViewListener {
                override fun down() {
                    recycler.closeMenu()
                }
            })
        // A pull reruns requestData. Both callbacks turn the spinner off.
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requestData()
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truck_mark)
        // initView must come before requestData, because the response writes into views and the
        // decoration that initView sets up.
        initView()
        requestData()
    }


}
