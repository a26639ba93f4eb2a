/*
 * Lets the user pick entries from a server-loaded list of InsuranceDetailsBean items and returns
 * the picked ones to the caller. start passes an id and opens this screen for REQUEST_CODE.
 * onCreate attaches the adapter and calls quaryData, which posts the id and, on success, fills the
 * adapter from businessFeeDetailes. Pressing commitTv gathers the items whose choose flag is set
 * and finishes with RESULT_CODE and that list under CHOOSE_DATA.
 */
package com.eldabex.kachebaoboos.ui.work.truck.business.add

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AddBusniessOrderAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean.InsuranceDetailsBean
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.onClick

import kotlinx.android.synthetic.main.activity_choose_business.*

import java.util.ArrayList
import java.util.HashMap

class ChooseBusinessActivity : BaseActivity() {
    private var queryId: Int = 0
    private val adapter = AddBusniessOrderAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_business)

        queryId = intent.getIntExtra(ID, 0)
        projectRecycler.adapter = adapter
        quaryData()
        commitTv.onClick {
            // Filtering the adapter's current data keeps the shown order; with nothing chosen the
            // click does nothing and the screen stays open.
            val true_list = ArrayList<InsuranceDetailsBean>()
            val list = adapter.data
            list.forEach {
                if (it.choose) {
                    true_list.add(it)
                }
            }

            if (!true_list.isEmpty()) {
                val intent = Intent()
                // This resolves to the Serializable overload, so every InsuranceDetailsBean must
                // be serializable for the result to be delivered.
                intent.putExtra(CHOOSE_DATA, true_list)
                setResult(RESULT_CODE, intent)
                finish()
            }
        }
    }

    private fun quaryData() {
        val hashMap = HashMap<String, Any>()
        // Re-reads the extra; with no id passed, queryId is 0 and 0 is what the request sends.
        queryId = intent.getIntExtra(ID, 0)
        progressDialog.show()
        hashMap["id"] = queryId
        HttpClient.getInstance().post("https://app.example/api/businessProcessing/selectFeeUnhandledBusiness", hashMap,
                object : HttpCallBack() {
                    // On failure only the dialog is hidden, so the list keeps what it showed,
                    // which is empty on the first load.
                    override fun onErr() {
                        progressDialog.hide()
                    }

                    override fun onNext(result: String?) {
                        progressDialog.hide()
                        val detailBean = Gson().fromJson(result, EQuotationDetailBean::class.java)
                        // A response without isSuccess is ignored and the adapter keeps its
                        // previous data.
                        if (detailBean.isSuccess){
                            val arrayList = ArrayList<InsuranceDetailsBean>()
                            detailBean.businessFeeDetailes.forEach {
                                arrayList.add(it)
                            }
                            // The whole list is replaced, so earlier choose flags are lost with
                            // the old items.
                            adapter.setNewData(arrayList)
                        }
                    }
                })
    }

    companion object {
        const val CHOOSE_DATA = "chooseData"
        const val RESULT_CODE = 371
        private const val ID = "id"
        const val REQUEST_CODE = 113
        fun start(context: BaseActivity, i: Int) {
            val intent = Intent(context, ChooseBusinessActivity::class.java)
            intent.putExtra(ID, i)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

}
