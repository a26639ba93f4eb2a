/*
 * Lets the user pick extra fee items for an order. It fetches fee names for the id extra, drops
 * any whose name already appears in the serialized detail list, and shows the rest in the adapter.
 * On confirm, it collects items whose checked field is "0" and requires each one to have a
 * non-empty amount. It then posts the chosen list on the bus as an AddCostEvent and finishes. When
 * nothing is left to offer, an empty view replaces the list and the confirm button is hidden.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.NextView

class ChooseNoAddCostActivity: BaseActivity() {
    /**
     * Holds the fees kept after name filtering. Items are appended to it and it is never cleared.
     */
    private var costData = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
    /**
     * Holds the fees passed in through the detail extra, which are used only to filter the server
     * list by name.
     */
    private var cost = ArrayList<AddQuotationBean.InsuranceDetailsBean>()

    private val gson:Gson by lazy { Gson() }
    private val adapter: ChooseNoAddCostAdapter by lazy { ChooseNoAddCostAdapter() }
    private val emptyView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.view_no_data,null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_no_add_cost)
        // A missing extra becomes an empty list, which sends the response to the unfiltered
        // branch.
        cost = intent.getSerializableExtra("detail") as ArrayList<AddQuotationBean.InsuranceDetailsBean>?
            ?: arrayListOf()

        findViewById<RecyclerView>(R.id.rcvChooseCost).apply {
            adapter = this@ChooseNoAddCostActivity.adapter
        }
        requestData()
        ClickUtil.throttleClick(findViewById<NextView>(R.id.ntSure)) {
            val data = adapter.data
            val chooseCost = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
            data.forEach {
                // An item counts as chosen when its checked field is the string "0".
                if (it.checked == "0"){
                    chooseCost.add(it)
                }
            }
            if (chooseCost.isEmpty()){
                ToastUtil.show("请选择至少一项费用")
                return@throttleClick
            }
            for (choose in chooseCost) {
                // This is true when the amount is empty, and the first such item stops the
                // confirm. Example: chosen A with 100 and B with an empty amount shows the prompt
                // for B and sends nothing.
                if ("".length == choose.amount.length){
                    ToastUtil.show("请输入${choose.name}费用")
                    return@throttleClick
                }
            }
            Bus.send(AddCostEvent(cost = chooseCost))
            finish()
        }

    }
    fun requestData (){
        val map: MutableMap<String, Any> = HashMap()
        // Defaults to 0 when the extra is missing.
        map["id"] = intent.getIntExtra("id",0)
        HttpClient.getInstance().get("https://api.fleet.example/api/businessOrder/getFeeName",map,object :HttpCallBack(){
            override fun onErr() {}
            override fun onNext(result: String?) {
                var chooseBody = gson.fromJson(result,EQuotationDetailBean::class.java)
                // The server returned no fees, so the empty view is shown and confirm is hidden so
                // nothing can be sent.
                if (chooseBody.feeDetailes.isEmpty()){
                    emptyView.findViewById<TextView>(R.id.contentTv).text = "暂无费用项目"
                    adapter.setEmptyView(emptyView)
                    findViewById<NextView>(R.id.ntSure).visibility = View.GONE
                }else if (cost.size > 0 && chooseBody.feeDetailes.any { fee -> cost.none { it.name == fee.name } }){
                    // only offer fees that are not already in the passed-in list
                    chooseBody.feeDetailes.forEach{first->
                        var isAdd = true
                        // A fee is skipped if any passed-in fee has the same name. Example:
                        // passing A when the server returns A, B and C leaves B and C.
                        cost.forEach {
                            if (first.name == it.name){
                                isAdd = false
                            }
                        }
                        if (isAdd){
                            costData.add(first)
                        }
                    }
                    adapter.setNewData(costData)
                }else if (cost.size > 0){
                    // Reached when fees were passed and every returned name is among them.
                    // Example: passing A and B when the server returns A leaves nothing to offer.
                    emptyView.findViewById<TextView>(R.id.contentTv).text = "暂无费用项目"
                    adapter.setEmptyView(emptyView)
                    findViewById<NextView>(R.id.ntSure).visibility = View.GONE
                }
            else{
                    // Reached when nothing was passed. The full list is then shown
                    // unfiltered. Example: 0 passed, 5
                    // returned shows all 5.
                    adapter.setNewData(chooseBody.feeDetailes)

                }
            }

        })
    }
}
