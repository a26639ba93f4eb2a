/*
 * Shows a paged list of business order fees for confirmation, filtered by an order state, an order
 * type name and optional search criteria. onCreate asks the server for the type names, which fill
 * netNameType. requestData builds each list query from the shared filter fields costChooseNum,
 * nameType and searchHashMap. The two radio buttons open list dialogs whose picks update those
 * fields and refresh the list. The read-only search field opens a search screen, and the map it
 * returns is merged into every later query.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.feeconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FeeConfirmAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.FeeConfirmBean
import com.eldabex.kachebaoboos.bean.FeeTypeBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessSearchActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_enterprise_quoation.*

/**
 * @description : 费用确认
 */
class FeeConfirmActivity : ListBaseActivity<FeeConfirmBean.BusinessDetailBean>(),
    RadioGroup.OnCheckedChangeListener {
    // 类型选择
    private var typeChooseNum: Int = 0
    private var searchHashMap: HashMap<String, Any> = HashMap()
    private var nameType = ""
    // Index into costTypes and also the orderState value sent to the server; 1 picks the second
    // entry, which matches the label initView sets.
    private var costChooseNum = 1
    private var searchKey = ""
    private val costTypes = arrayOf("全部", "待确认", "已取消", "已确认")
    // Holds three empty names until getTypeInfo succeeds and replaces it with a list that has "全部"
    // at index 0.
    private var netNameType: Array<String> = Array(3) { "" }


    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"

        fun start(context: Context, truckId: Int, trailerId: Int) {
            context.startActivity(Intent(context, FeeConfirmActivity::class.java).also {
                // With CLEAR_TOP, activities above an existing instance in the task are finished
                // instead of a second copy being stacked.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_quoation)
        getTypeInfo()

    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        // page and num are supplied by the list base class.
        params["pageNum"] = page
        params["pageSize"] = num
        params["orderState"] = costChooseNum
        params["name"] = nameType
        // Search entries go in last, so a key they share with the fixed filters, such as name,
        // overrides it.
        if (searchHashMap.isNotEmpty())
            params.putAll(searchHashMap)
        HttpManager.getInstance().get(
            "https://service.example/api/businessOrder/pageListVehicle",
            params,
            object : HttpCallBack() {
                override fun onErr() {
                    // Stops the refresh spinner on both failure and success so the list never
                    // stays in a loading state.
                    swipeLayout.isRefreshing = false
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    swipeLayout.isRefreshing = false
                    val data = Gson().fromJson(result, FeeConfirmBean::class.java)
                    setData(data!!.businessOrderVehiclePageListDataList)
                }

            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared StaticUtil.USER_ID when this screen is destroyed.
        StaticUtil.USER_ID = 0
    }

    private fun getTypeInfo() {
        val params = HashMap<String, Any>()
        HttpManager.getInstance().get(
            "https://service.example/api/businessOrder/selectBusinessOrderType",
            params,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val data = Gson().fromJson(result, FeeTypeBean::class.java)
                    if (data.isSuccess) {
                        // A failed or empty reply leaves the previous netNameType unchanged.
                        if (data.businessOrderTypeDatas?.isNotEmpty() == true) {
                            // One extra slot for the "all" entry; two server types A and B give
                            // ["全部", "A", "B"].
                            netNameType = Array(data.businessOrderTypeDatas.size + 1) { "" }
                            netNameType[0] = "全部"
                            for (index in data.businessOrderTypeDatas.indices) {
                                netNameType[index + 1] = data.businessOrderTypeDatas[index].name
                            }
                        }
                    }
                }

                override fun onErr() {
                }
            })
    }


    override fun initView() {
        adapter = FeeConfirmAdapter()
        recycler.adapter = adapter
        psdEdit.apply {
            // The search field cannot take focus, so no keyboard appears and a tap only opens the
            // search screen.
            isFocusableInTouchMode = false
            isFocusable = false
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as FeeConfirmBean.BusinessDetailBean
            EOrderDetailActivity.start(this, data.id, 1)
        }
        chooseView.setOnCheckedChangeListener(this)
        ClickUtil.singleClick(psdEdit) {
            BusinessSearchActivity.start(this@FeeConfirmActivity, true)
        }
        newOrderView.visibility = View.GONE
        divider10.visibility = View.GONE
        quotationStateView.text = "待确认"
        quotationTimeView.text = "类型"
        titleBar.setRightText("")
        titleBar.setTitle("费用确认")
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Reads the group's current selection, which for a RadioGroup listener is the same button
        // as checkedId.
        when (group!!.checkedRadioButtonId) {
            R.id.quotationStateView -> {
                ListDialogUtil.show(
                    this,
                    costTypes,
                    quotationStateView,
                    costChooseNum
                ) {
                    // The chosen index is both stored for the next dialog's preselection and sent
                    // as orderState by requestData.
                    costChooseNum = it
                    quotationStateView.text = costTypes[it]
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener {
                }
            }
            R.id.quotationTimeView -> {
                if (netNameType.isEmpty()) return
                ListDialogUtil.show(
                    this,
                    netNameType,
                    quotationStateView,
                    typeChooseNum
                ) {
                    typeChooseNum = it
                    // Index 0 is the "all" entry and maps to an empty name; picking index 2 of
                    // ["全部", "A", "B"] sends name "B".
                    nameType = if (it != 0)
                        netNameType[it]
                    else {
                        ""
                    }
                    quotationTimeView.text = netNameType[it]
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this result code carries a search map; its entries replace the earlier search
        // criteria entirely, and then the list reloads with them.
        if (resultCode == 142) {
            val bundle = data?.extras?.get("searchHashMap") as? SerMap
            searchHashMap = bundle?.map as HashMap<String, Any>
            onRefresh()
        }
    }
}
