/*
 * Shows a paged list of relief bill entries that are posted for from the server and bound through
 * ReduceListAdapter. Three radio-button dropdowns set the cost, owner and sort filters, and
 * ReduceSearchActivity sends back truck and owner search criteria. Both kinds of filter are stored
 * in fields and followed by onRefresh, and requestData reads those fields each time it builds a
 * request. A bubble dialog under the title bar's more button opens one of two web record pages in
 * WebActivity.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpRequest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ReduceListAdapter
import com.eldabex.kachebaoboos.base.NoFreshListActivity
import com.eldabex.kachebaoboos.bean.ReduceListChildBean
import com.eldabex.kachebaoboos.bean.ReduceListParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomOperateDialog
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_reduce_list.*

class ReduceListActivity : NoFreshListActivity<ReduceListChildBean>(),
    RadioGroup.OnCheckedChangeListener {
    private var mBubbleLayout: BubbleLayout? = null
    private var codDialog: BubbleDialog? = null
    // These are read once when the activity is constructed, then put into both web page URLs as
    // query parameters.
    val utoken = Prefrence.getUtoken()
    val userId = Prefrence.getUsrId()
    private val TAG = "ReduceListActivity"

    // Each value is an index into the matching array below, and it is sent to the server as that
    // filter's code. 0 selects the first option of each array.
    private var driverChooseNum = 0
    private var costChooseNum = 0
    private var sortChooseNum = 0

    // The search criteria fields start empty, and requestData leaves empty ones out of the
    // request.
    private var driverPhone = ""//车主手机号
    private var driverName = ""//车主姓名
    private var truckNumber = ""
    private var truckId = ""
    private var truckFrame = ""

    // Array order must match the codes given in requestData's comments. For example, sortTypes[3]
    // "逾期升序" goes out as orderByType 3.
    val costTypes = arrayOf("全部费用", "待收费用", "逾期费用")
    val sortTypes = arrayOf("默认排序", "待收升序", "待收降序", "逾期升序", "逾期降序")
    val driverTypes = arrayOf("全部车主", "有余额车主")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reduce_list)
        initView()
    }

    override fun initView() {
        adapter = ReduceListAdapter()
        recycler.adapter = adapter
        // This lets the adapter ask this activity for the next page when the list scrolls to its
        // end.
        adapter.setOnLoadMoreListener(this, recycler)
        recycler.addItemDecoration(
            DividerItemDecoration(
                0, 16,
                ContextCompat.getColor(this, R.color.choose_solid)
            )
        )

        // The layout is inflated with no parent because its only use is as the bubble dialog's
        // layout.
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // The first listener opens the entry record page and the second opens the reduction record
        // page. Each closes the dialog after starting WebActivity.
        codDialog = CustomOperateDialog(this, View.OnClickListener {
            WebActivity.start(
                this@ReduceListActivity,
                "",
                "https://app.fleet.example/page/entry/entry_record.html?userId=${userId}&uToken=${utoken}"
            )
            codDialog?.dismiss()
        }, View.OnClickListener {
            WebActivity.start(
                this@ReduceListActivity,
                "",
                "https://app.fleet.example/page/reduction/reduction_record.html?userId=${userId}&uToken=${utoken}"
            )
            codDialog?.dismiss()
        }).setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout)
                .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        titleBar.moreClick {
            codDialog?.show()
        }

        chooseView.setOnCheckedChangeListener(this)

        val psdEdit = findViewById<TextView>(R.id.psdEdit)
        ClickUtil.clickWithTrigger(psdEdit) {
            //搜索
            ReduceSearchActivity.start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 324 is handled, and requestCode is not checked.
        if (resultCode == 324){
            data?.let {
                //搜索条件
                truckId = data.getStringExtra("truckId")
                truckFrame = data.getStringExtra("truckFrame")
                truckNumber = data.getStringExtra("truckNum")
                driverName = data.getStringExtra("driverName")
                Log.e("ReduceListActivity","车主名字" + driverName)
                driverPhone = data.getStringExtra("driverPhone")
                // Refreshing only after all five criteria are set makes the reload use the whole
                // new search.
                onRefresh()
            }
        }
    }

    // The map always holds paging and the three filter codes. Each search criterion is added only
    // if it is non-empty. For example, with only driverName "A" set, the map holds pageNum,
    // pageSize, driverName, feeState, moneyState and orderByType.
    override fun requestData() {
        val map = hashMapOf<String, Any>()
        map.put("pageNum", page)
        map.put("pageSize", num)
        if(driverPhone.isNotEmpty()){
            map.put("driverPhoneNumber",driverPhone)
        }
        if(driverName.isNotEmpty()){
            map.put("driverName",driverName)
        }
        if(truckNumber.isNotEmpty()){
            map.put("plateNumber",truckNumber)
        }
        if(truckFrame.isNotEmpty()){
            map.put("frameNumber",truckFrame)
        }
        if(truckId.isNotEmpty()){
            // truckId is sent under the key "truckNumber", while truckNumber is sent under
            // "plateNumber".
            map.put("truckNumber",truckId)
        }
        map["feeState"] = costChooseNum//费用状态，0全部费用，1待收费用，2逾期费用
        map["moneyState"] = driverChooseNum//车主余额状态，0全部车主，1有余额车主
        map["orderByType"] = sortChooseNum//排序方式 0 默认排序 1 待收费用升序 2待收费用降序3 逾期费用升序 4 逾期费用降序
        // On success, the JSON is parsed into ReduceListParentBean and its processPageBases list
        // is handed to setData. On error, loadFailed is called.
        HttpRequest.getInstance().post("https://app.fleet.example/api/bill/getReliefPage", map,object:HttpCallBack(){
            override fun onNext(result: String?) {
                val reduceListParentBean :ReduceListParentBean? = Gson().fromJson(result,ReduceListParentBean::class.java)
                setData(reduceListParentBean!!.processPageBases)
            }

            override fun onErr() {
                loadFailed()
            }
        })
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The branch is chosen from the group's current checked button, not from the checkedId
        // argument.
        when (group!!.checkedRadioButtonId) {
            com.xiaoka.app.R.id.costTv -> {
                // The mask stays visible while a dropdown is open, and each dialog's dismiss
                // listener hides it again.
                maskView.visibility = View.VISIBLE
                // The dialog opens on the current index. The chosen index is then stored, shown as
                // the label, and the list refreshes with the refresh spinner on.
                ListDialogUtil.show(this, costTypes, costTv,costChooseNum) {
                    costChooseNum = it
                    costTv.text = costTypes[it]
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener { maskView.visibility = View.INVISIBLE }
            }
            com.xiaoka.app.R.id.driverTv -> {
                maskView.visibility = View.VISIBLE
                ListDialogUtil.show(this, driverTypes, driverTv,driverChooseNum) {
                    driverChooseNum = it
                    driverTv.text = driverTypes[it]
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener { maskView.visibility = View.INVISIBLE }
            }
            com.xiaoka.app.R.id.sortTv -> {
                maskView.visibility = View.VISIBLE
                ListDialogUtil.show(this, sortTypes, sortTv,sortChooseNum) {
                    sortChooseNum = it
                    sortTv.text = sortTypes[it]
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener { maskView.visibility = View.INVISIBLE }
            }
        }
    }
}
