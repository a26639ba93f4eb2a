/*
 * Lets the user pick a driver as a transfer party from a paged, searchable list and hands the pick
 * back to the caller. start launches the screen for a result, passing the id already chosen for
 * the other role and a role flag. initView reads both extras, wires the search box to a refresh,
 * and handles taps. requestData posts the page, page size and keyword, then feeds the parsed
 * driver list to the list base class. A tap on the already chosen id only shows a toast; any other
 * tap sends a ChooseReceiptDriveEvent on the bus and closes the screen.
 */
package com.eldabex.kachebaoboos.ui.work.finance.transfer.choosecustome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseTransferAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.DriverInfoParentBean
import com.eldabex.kachebaoboos.bean.DriverinforPageBean
import com.eldabex.kachebaoboos.event.ChooseReceiptDriveEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_choose_acceptcustomer.*

/**
 * 选择转账客户
 */
class ChooseCustomerActivity : ListBaseActivity<DriverinforPageBean>() {
    // Role flag from the caller; it picks which duplicate-choice message is shown and travels
    // inside the sent event.
    private var isTransferMan:Boolean=false
    //已选id
    private var hasChooseId:Int=0
    private var keyword = ""
    private var driverName: String = ""
    private var driverId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_acceptcustomer)
    }

    override fun initView() {
        adapter = ChooseTransferAdapter()
        recycler.adapter = adapter
        // Defaults to 0 when the extra is absent, so then only a driver whose id is 0 is refused.
        hasChooseId=intent.getIntExtra(HAS_CHOOSEID,0)
        isTransferMan=intent.getBooleanExtra(IS_TRANSFERMAN,false)
        finishChoose.visibility = View.INVISIBLE

        // Each search trigger stores the typed text as the driverName filter and shows the spinner
        // before refreshing.
        EditSearchUtil.search(searchEdit) {
            keyword = it.text.toString()
            swipeLayout.isRefreshing = true
            onRefresh()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val d = this.adapter.getItem(position)!!
            driverName = d.driverName
            if(d.id==hasChooseId){
                if(!isTransferMan){
                    ToastUtil.show("这已被选为转账客户，不能重复选择")
                }else{
                    ToastUtil.show("这已被选为接受客户，不能重复选择")
                }
                return@setOnItemClickListener
            }
            // The choice goes back as a bus event, not through setResult.
            Bus.send(ChooseReceiptDriveEvent(d,isTransferMan))
            finish()
        }
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = num
        params["driverName"] = keyword
        HttpClient.getInstance().post("https://app.truckfleet.example/api/truck/driverList", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, DriverInfoParentBean::class.java)
                setData(bean.list)
            }

            override fun onErr() {  loadFailed() }
        })
    }

    companion object {
        const val REQUEST_CODE=432
        const val RESULT_CODE=234
        const val HAS_CHOOSEID="hasChooseId"
        const val IS_TRANSFERMAN="isTransferMan"
        fun start(context: Activity, hasChooseId:Int,isTransferMan:Boolean){
            val intent= Intent(context,ChooseCustomerActivity::class.java)
            intent.putExtra(HAS_CHOOSEID,hasChooseId)
            intent.putExtra(IS_TRANSFERMAN,isTransferMan)
            context.startActivityForResult(intent, REQUEST_CODE)
        }

    }
}
