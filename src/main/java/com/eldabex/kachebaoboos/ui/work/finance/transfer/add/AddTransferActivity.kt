/*
 * Builds a money transfer between two parties chosen on a picker screen. Choosing the source
 * driver loads that driver's income accounts into the paged list and sets the account total.
 * Choosing the receiving party fills in its name and ID card. Picker results come back over the
 * RxBus as ChooseReceiptDriveEvent, and its transfer flag tells which side was picked. The
 * handlers share state through fields: driverId, customerId, totalMoney and a post bean filled in
 * step by step, which the commit button checks before opening TransferConfirmActivity.
 */
package com.eldabex.kachebaoboos.ui.work.finance.transfer.add

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AddTransferAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddTransferChildBean
import com.eldabex.kachebaoboos.bean.AddTransferParentBean
import com.eldabex.kachebaoboos.bean.AddTransferPostBean
import com.eldabex.kachebaoboos.bean.DriverinforPageBean
import com.eldabex.kachebaoboos.event.ChooseReceiptDriveEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.transfer.choosecustome.ChooseCustomerActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.TextChanges
import com.eldabex.kachebaoboos.util.ToastUtil

import java.util.HashMap

class AddTransferActivity : ListBaseActivity<AddTransferChildBean>() {
    /**
     * Id of the receiving party; 0 means none has been chosen, and saveData rejects that.
     */
    private var customerId = 0
    private var driverId = 0
    /**
     * Becomes true once a source driver is picked, so refreshes refetch only after there is a
     * driverId to query.
     */
    private var isChoose = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_transfer)
    }

    private var transferAmount = ""

    /**
     * Ends load-more at once, before any response arrives, so the list never asks for a further
     * page.
     */
    override fun requestData() {
        swipeLayout?.isRefreshing = false
        if (isChoose)
        quaryDriverAccoutInfo()
        adapter?.loadMoreEnd(true)
    }

    /**
     * Posts the current page, the page size and driverId. The response's listBaseRes fills the
     * list, and moneySum becomes both the label and totalMoney, which caps the amount: moneySum
     * "500.0" shows "账户总金额：500.0" and rejects 600.
     */
    private fun quaryDriverAccoutInfo() {
        val map = HashMap<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = num
        map["driverId"] = driverId
        HttpManager.getInstance()
            .post("https://api.backend.example/api/income/getListByUserId", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    // Throws if Gson yields null for the response.
                    val bean = Gson().fromJson(result, AddTransferParentBean::class.java)!!
                    val listBaseRes = bean.listBaseRes
                    setData(listBaseRes)
                    val totalMoneyTv = findViewById<TextView>(R.id.totalMoneyTv)
                    totalMoneyTv.text = "账户总金额：${bean.moneySum}"
                    totalMoney = bean.moneySum
                }

                override fun onErr() {
                    loadFailed()
                }
            })
    }

    /**
     * Stays "0.0" until a driver's accounts load, so before that any positive amount, such as 1,
     * counts as over the total.
     */
    private var totalMoney = "0.0"
    private var transferInfoBean = DriverinforPageBean()
    override fun initView() {
        adapter = AddTransferAdapter()
        val rv = findViewById<RecyclerView>(R.id.recycler)
        rv.adapter = adapter

        val commitView = findViewById<TextView>(R.id.commitView)
        ClickUtil.click(commitView) {
            saveData()
        }
        val costEdit = findViewById<EditText>(R.id.costEdit)
        // On each edit, warns when the amount exceeds the total but still stores the text;
        // saveData repeats the check. Text that does not parse counts as 0.0 here, so "abc" raises
        // no warning, but saveData rejects it.
        TextChanges.setListener(costEdit) {

            if (it.isNotEmpty() && java.lang.Double.compare(
                    it.toDoubleOrNull() ?: 0.0,
                    totalMoney.toDouble()
                ) > 0
            )
                ToastUtil.show("转账金额不能大于账户总金额")
            postAddTranferBean.transferAmount = it
        }
        val nextIv = findViewById<ImageView>(R.id.nextIv)
        ClickUtil.click(nextIv) {
            // Both source-side controls open the picker with true, which marks the result as the
            // source driver.
            ChooseCustomerActivity.start(this, customerId, true)
        }
        val chooseDriverTv = findViewById<TextView>(R.id.chooseDriverTv)
        ClickUtil.click(chooseDriverTv) {
            ChooseCustomerActivity.start(this, customerId, true)
        }
        val chooseCustomerView = findViewById<TextView>(R.id.chooseCustomerView)
        ClickUtil.click(chooseCustomerView) {
            // The three receiving-side controls open the picker with false.
            ChooseCustomerActivity.start(this, driverId, false)
        }
        val inIv = findViewById<ImageView>(R.id.inIv)
        ClickUtil.click(inIv) {
            ChooseCustomerActivity.start(this, driverId, false)
        }
        val transferNameTv = findViewById<TextView>(R.id.transferNameTv)
        ClickUtil.click(transferNameTv) {
            ChooseCustomerActivity.start(this, driverId, false)
        }

        val observable = Bus.bus.ofType(ChooseReceiptDriveEvent::class.java)
        // A transfer event stores the source driver's id and bean for the confirmation screen,
        // reloads its accounts and enables refresh. Otherwise it swaps the placeholder for the
        // receiver's name and ID views and records customerId.
        observable.subscribe { t ->

            if (t.transfer) {
                findViewById<TextView>(R.id.nameTv).text = t.bean.driverName
                driverId = t.bean.id
                findViewById<TextView>(R.id.idCardTv).text = "身份证" + t.bean.driverIdcred
                transferInfoBean = t.bean

                quaryDriverAccoutInfo()
                findViewById<TextView>(R.id.chooseDriverTv).text = "重新选择"
                isChoose = true
            } else {
                findViewById<TextView>(R.id.chooseCustomerView).visibility = View.GONE
                findViewById<TextView>(R.id.transferNameTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.transferIdCardTv).visibility = View.VISIBLE
                customerId = t.bean.id
                findViewById<TextView>(R.id.transferNameTv).text = t.bean.driverName
                findViewById<TextView>(R.id.transferIdCardTv).text =
                    "身份证" + t.bean.driverIdcred
                postAddTranferBean.driverName = t.bean.driverName
            }
        }.registerInBus(this)

    }

    /**
     * Kept across commits, so fields set earlier, such as a remark, stay in it after later edits.
     */
    private var postAddTranferBean = AddTransferPostBean()
    /**
     * Checks in order: at least one account picked in the adapter, source driver, receiver, a
     * numeric amount, then amount not above the total. The first failure shows a toast and
     * returns. Example: "600" against totalMoney "500.0" compares greater than zero and is
     * rejected.
     */
    private fun saveData() {
        if ((adapter as AddTransferAdapter).transferInfo.isEmpty()) {
            ToastUtil.show("请选择账户")
            return
        } else {
            postAddTranferBean.list = (adapter as AddTransferAdapter).transferInfo
        }

        if (driverId == 0) {
            ToastUtil.show("请选择转账客户")
            return
        } else {
            postAddTranferBean.driverId = driverId
        }
        if (customerId == 0) {
            ToastUtil.show("请选择接受客户")
            return
        } else {
            postAddTranferBean.transferDriverId = customerId
        }
        // The remark is copied only when not empty, so clearing the field keeps the earlier
        // remark.
        if (findViewById<EditText>(R.id.remarkEdit).text.toString().isNotEmpty()) {
            postAddTranferBean.remark = findViewById<EditText>(R.id.remarkEdit).text.toString()
        }
        if (postAddTranferBean.transferAmount?.toDoubleOrNull() == null) {
            ToastUtil.show("请输入转账金额")
            return
        }
        if (java.lang.Double.compare(
                java.lang.Double.parseDouble(postAddTranferBean.transferAmount),
                java.lang.Double.parseDouble(totalMoney)
            ) > 0
        ) {
            ToastUtil.show("转账金额不能大于账户总金额")
            return
        }
        TransferConfirmActivity.start(
            this,
            postAddTranferBean, transferInfoBean
        )


    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscription that initView registered against this activity.
        Bus.unregister(this)
    }

}
