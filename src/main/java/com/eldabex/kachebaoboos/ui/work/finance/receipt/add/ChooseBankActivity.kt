/*
 * Shows the bank accounts fetched from the server and returns the one the user taps. requestData
 * loads the list into BankAdapter. A tap on a row stores its accountId and account, puts them in
 * the result intent under BANK_ID and BANK_NAME with RESULT_CODE, and finishes, so exactly one
 * bank is returned per pick.
 */
package com.eldabex.kachebaoboos.ui.work.finance.receipt.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as KbbClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BankAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BankBean
import com.eldabex.kachebaoboos.net.HttpCallBack

import kotlinx.android.synthetic.main.activity_choose_banklist.*

import java.util.HashMap

class ChooseBankActivity : ListBaseActivity<BankBean.bankDetailBean>() {
    companion object {
        const val BANK_NAME = "bankName"
        const val BANK_ID = "bankId"
        const val RESULT_CODE = 231
        const val REQUEST_CODE = 432
        /**
         * The caller gets the choice in onActivityResult as an int under BANK_ID and a string
         * under BANK_NAME when resultCode equals RESULT_CODE.
         */
        fun start(context: Activity) {
            var intent = Intent(context, ChooseBankActivity::class.java)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private var bankId = 0
    private var incomeBank = ""

    override fun initView() {
        adapter = BankAdapter()
        recycler.adapter = adapter

        // The item is read through this.adapter rather than the lambda's own parameter. The !!
        // throws if the tapped position has no item.
        adapter.setOnItemClickListener { adapter, view, position ->
            var bean = this.adapter.getItem(position)
            bankId = bean!!.accountId
            incomeBank = bean.account
            var intent = Intent()
            intent.putExtra(BANK_ID, bankId)
            intent.putExtra(BANK_NAME, incomeBank)
            setResult(RESULT_CODE, intent)
            finish()

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_banklist)
    }

    private var keyword = ""
    override fun requestData() {
        val map = HashMap<String, Any>()
        // The request sends no paging or search parameters, so every load or refresh returns the
        // same full list.
        KbbClient.instance.post("https://app.example/api/bill/bankList", map, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                var bean: BankBean = Gson().fromJson(result, BankBean::class.java)
                var listData: ArrayList<BankBean.bankDetailBean> = bean.banks
                setData(listData)

            }

        })
    }


}
