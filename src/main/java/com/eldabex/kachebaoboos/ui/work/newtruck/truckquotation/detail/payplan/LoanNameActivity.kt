/*
 * Shows a list of loan-name templates fetched by POST and hands the chosen one back to the caller
 * through setResult. Callers launch it with start(), which passes a row index and a list of names.
 * initView wires the adapter and click handling. requestData fills the list with setData or
 * reports loadFailed. A pick returns result code 123 with the index, name, template id and
 * category extras.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.LoanNameAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.LoanNameBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.TitleBar

import java.util.ArrayList
import java.util.HashMap

class LoanNameActivity : ListBaseActivity<LoanNameBean.DetailBean>() {
    private var loanIndex: Int = 0
    private var nameArr = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_banklist)
    }

    override fun initView() {
        adapter = LoanNameAdapter()

        // Names passed in by start() under LOAN_NAME_Arr.
        nameArr = intent.getStringArrayListExtra(LOAN_NAME_Arr)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter

        findViewById<TitleBar>(R.id.titleBar).setTitle("款项名称")

        (adapter as LoanNameAdapter).nameArr = nameArr

        adapter.setOnItemClickListener { adapter, _, position ->
            loanIndex = intent.getIntExtra(LOAN_INDEX, 0)

            // An item already marked as chosen is rejected with a toast, and the screen stays
            // open.
            if ((adapter.getItem(position) as LoanNameBean.DetailBean).choose) {
                ToastUtil.show("不能选择已选的贷款名字")
            } else {
                val name = (adapter.getItem(position) as LoanNameBean.DetailBean).name
                val category = (adapter.getItem(position) as LoanNameBean.DetailBean).loanCategory
                val templateId = (adapter.getItem(position) as LoanNameBean.DetailBean).id
                val intent = Intent()
                //要传的数据
                intent.putExtra(LOAN_INDEX, loanIndex)
                intent.putExtra(LOAN_NAME, name)
                intent.putExtra(LOAN_NAME_ID, templateId)
                // A null or blank category is sent as an empty string, so the receiver never gets
                // a null category extra.
                if (category.isNullOrBlank()) {
                    intent.putExtra(LOAN_CATEGORY, "")
                } else {
                    intent.putExtra(LOAN_CATEGORY, category)
                }

                // Returns a custom result code rather than RESULT_OK; callers must compare against
                // LOAN_RESPONSE_CODE.
                setResult(LOAN_RESPONSE_CODE, intent)
                finish()
            }
        }
    }

    override fun requestData() {
        // Empty map: the request carries no parameters.
        val map = HashMap<String, Any>()
        HttpManager.getInstance()
                .post("https://app.service.example/api/vehicleQuotation/selectLoanName", map, object : HttpCallBack() {
                    override fun onErr() {
                        loadFailed()
                    }

                    override fun onNext(result: String?) {
                        // Both a network error and a response whose isSuccess is false end in
                        // loadFailed.
                        val bean = Gson().fromJson(result, LoanNameBean::class.java)
                        if (bean.isSuccess) {
                            setData(bean.loanNameDatas)
                        } else {
                            loadFailed()
                        }
                    }
                })
    }

    /**
     * Paging is off; the whole list comes from the single request above.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    companion object {
        const val LOAN_NAME = "name"
        const val LOAN_NAME_ID = "templateId"
        const val LOAN_INDEX = "index"
        const val LOAN_RESPONSE_CODE = 123
        const val LOAN_NAME_Arr = "nameArr"
        const val LOAN_CATEGORY ="loanCategory"

        /**
         * @param index 下标
         */
        fun start(context: Activity, index: Int, nameArr: ArrayList<String>) {
            val intent = Intent(context, LoanNameActivity::class.java)
            intent.putExtra(LOAN_INDEX, index)
            intent.putExtra(LOAN_NAME_Arr, nameArr)
            // Request code 102 is what the caller's onActivityResult sees alongside result code
            // 123.
            context.startActivityForResult(intent, 102)
        }
    }
}
