/*
 * Shows one loan's details and its paged repayment list, both looked up by the loan id carried in
 * the launching intent. quaryData posts that id to the selectLoan endpoint, and updateUI fills the
 * header views from the parsed LoanDetailBean. That bean is also kept for the menu's change-record
 * action. requestData fetches repayment pages for the list base class and hands them to the
 * adapter. A bubble menu under the title bar's more button opens the change history or, after a
 * confirm dialog, deletes the loan and closes the screen.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckLoanDetailAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.LoanDetailBean
import com.eldabex.kachebaoboos.bean.LoanDetailListBean
import com.eldabex.kachebaoboos.bean.LoanDetailListBean.DetailBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.add.AddLoanChangeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.detail.LoanChangeDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.LoanChangeActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithTrigger
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

/**
 * The adapter, page, num, swipeLayout, setData and loadFailed used below come from
 * ListBaseActivity; the list rows are DetailBean items.
 */
class TruckLoanDetailActivity : ListBaseActivity<DetailBean>() {
    private var mBubbleLayout: BubbleLayout? = null
    private var codDialog: BubbleDialog? = null
    /**
     * Replaced by every details response, so the change-record menu item reads loanIdentity from a
     * default LoanDetailBean until the first response arrives.
     */
    var bean = LoanDetailBean()
    /**
     * Re-read from the intent before each request, and 0 when the extra is absent.
     */
    private var loanId: Int = 0

    /**
     * Set true in onCreate and cleared in onStop, so the first onStart after creation skips a
     * second details fetch, while a return from another screen refetches.
     */
    private var isInit = false

    companion object {
        private const val LOAN_ID = "loanId"
        /**
         * The loan id travels under LOAN_ID, and either branch launches the screen with the same
         * intent.
         */
        fun start(context: Context, loanId: Int) {
            val intent = Intent(context, TruckLoanDetailActivity::class.java)
            intent.putExtra(LOAN_ID, loanId)
            if (context is LoanChangeDetailActivity) {
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private var iconArray = ArrayList<Int>()
    /**
     * Labels pair by index with iconArray, and onClick matches the clicked label against these
     * entries, so reordering one list means reordering the other.
     */
    private var strArray = arrayListOf("变更记录", "删除")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_loan_detail)
        // Icons are added in the same order as the labels in strArray.
        iconArray.add(R.drawable.ic_chang_loan)
        iconArray.add(R.drawable.ic_delet_blue)
        isInit = true
    }

    override fun initView() {
        loanId = intent.getIntExtra(LOAN_ID, 0)
        // When this global flag is set, the more menu is hidden here, and updateUI also hides the
        // change button.
        if(StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE) {
            findViewById<TitleBar>(R.id.titleBar).setMoreVisible(false)
        }
        adapter = TruckLoanDetailAdapter()
        val recycle: RecyclerView = findViewById(R.id.recycler)
        recycle.adapter = adapter

        //创建BubbleLayout对象
        var mView = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null);
        // The root view of R.layout.bubblelayout must be a BubbleLayout, or this cast throws.
        mBubbleLayout = mView as BubbleLayout;

        //创建dialog
        codDialog =
            CustomBubbleDialog(this, strArray, iconArray).setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout).setClickedView(findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.moreTv));
        (codDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                if (str == strArray[0]) {
                    LoanChangeActivity.start(this@TruckLoanDetailActivity,bean.loanIdentity)
                } else if (str == strArray[1]) {
                    ListDialogUtil.show(this@TruckLoanDetailActivity,
                        "确定删除此贷款？","","确定","取消"
                    ) {
                            //确定的回调
                        if (it){
                            // The delete request uses the id from the intent, not bean.id.
                            deleteCustome(loanId)
                        }
                        }
                }
                //手动调用关闭dialog
                codDialog!!.dismiss()
            }
        });
        findViewById<TitleBar>(R.id.titleBar).moreClick{
            codDialog!!.show()
        }
        // This local bean shadows the field, and only its orderNumber is passed to the
        // repayment-time screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as DetailBean
            TruckLoanDetailTimeActivity.start(this,bean.orderNumber)
        }
        quaryData()
    }

    override fun onStart() {
        super.onStart()
        // This runs only when onStop has cleared isInit, that is, when the user returns to this
        // screen.
        if (!isInit){
            quaryData()
        }
    }

    override fun onStop() {
        super.onStop()
        isInit = false
    }

    private fun quaryData(){
        val params = HashMap<String, Any>()
        loanId = intent.getIntExtra(LOAN_ID, 0)
        params["id"] = loanId
        // An error is ignored, so a failed fetch leaves the views with their layout defaults.
        HttpClient.getInstance().post("https://app.loan-service.example/api/feeLoan/selectLoan", params, object : HttpCallBack() {
            override fun onErr() {}
            override fun onNext(result: String?) {
                // The field is overwritten before the success check, so an unsuccessful response
                // also replaces the previous bean.
                bean = Gson().fromJson(result, LoanDetailBean::class.java)
                val resp: LoanDetailBean = bean
                // Comparing with true also treats a null isSuccess as failure.
                if (resp.isSuccess == true) {
                    updateUI(resp)
                }
            }
        })
    }

    private fun updateUI(data: LoanDetailBean) {
        val remark = data.remarks
        // A null or empty remarks field hides the remark views.
        if (!remark.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRemarkDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRemark).text = data.remarks
        } else {
            findViewById<TextView>(R.id.tvRemark).visibility = View.GONE
            findViewById<TextView>(R.id.tvRemarkDesc).visibility = View.GONE
        }
        findViewById<TextView>(R.id.nextStepTv).text = "变更"
        // The tvLoan label is shown only when loanCategory is "1".
        findViewById<TextView>(R.id.tvLoan).visibility = if(data.loanCategory == "1") View.VISIBLE else View.GONE
        // The change button stays active only when the screen is not opened from the change-detail
        // page and status is "1". For example, status "2" hides the button and stateTv reads
        // "新增审核".
        if (!StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE && data.status == "1") {
            findViewById<TextView>(R.id.nextStepTv).clickWithTrigger {
                AddLoanChangeActivity.start(this, data.id, data.loanCategory)
            }
        } else {
            findViewById<TextView>(R.id.nextStepTv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.numberOfPeriodsTv).text =
            "贷款期数：${data.loanPeriod}期"
        // Type "1" and any unlisted value leave truckTypeTv with whatever text it already had.
        when (data.truckType) {
            "1" -> {
            }
            "2" -> {
                findViewById<TextView>(R.id.truckTypeTv).text = "挂车"
            }
            "3" -> {
                findViewById<TextView>(R.id.truckTypeTv).text = "主挂一体"
            }
            "4" -> {
                findViewById<TextView>(R.id.truckTypeTv).text = "主车"
            }
        }
        findViewById<TextView>(R.id.loanNameView).text = data.loanName

        // A null or blank loanName keeps the title bar's existing title.
        if (!data.loanName.isNullOrBlank()) {
            findViewById<TitleBar>(R.id.titleBar).setTitle(data.loanName)
        }

        findViewById<TextView>(R.id.loanMoneyTv).text = data.loanMoney
        findViewById<TextView>(R.id.repayDateTv).text =
            "首期还款日：${data.firstTime}"

        // Status "1" and unlisted values leave stateTv's text unchanged.
        when (data.status) {
            "2" -> {
                findViewById<TextView>(R.id.stateTv).text = "新增审核"
            }
            "3" -> {
                findViewById<TextView>(R.id.stateTv).text = "变更审核中"
            }
            "4" -> {
                findViewById<TextView>(R.id.stateTv).text = "新增审核不通过"
            }
        }

        // The money amounts are shown as the raw strings from the response, with no formatting.
        findViewById<TextView>(R.id.receivedTv).text = data.realIncomeOrderMoney
        findViewById<TextView>(R.id.reduceTv).text = data.totalDerateMoney
        findViewById<TextView>(R.id.toReceiveTv).text = data.uncollectedOrderMoney
        findViewById<TextView>(R.id.overdueTv).text = data.overdueOrderMoney
    }

    /**
     * Runs only after the user confirms the dialog. A success shows a toast and closes this
     * screen, a failure shows a toast, and onErr does nothing.
     */
    fun deleteCustome(loanId: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = loanId
        HttpClient.getInstance().post(
            "https://app.loan-service.example/api/feeLoan/deleteLoan",
            params,
            object : HttpCallBack() {
                override fun onErr() {}
                override fun onNext(result: String?) {
                    val resp = Gson().fromJson(result, BaseBean::class.java)
                    if (resp.isSuccess) {
                        ToastUtil.show("删除成功")
                        finish()
                    } else {
                        ToastUtil.show("删除失败")
                    }
                }
            })
    }

    /**
     * Pages come from the base class's page and num counters. Both callbacks stop the refresh
     * spinner, and rows reach setData only when isSuccess is true.
     */
    override fun requestData() {
        val params = HashMap<String, Any>()
        loanId = intent.getIntExtra(LOAN_ID, 0)
        params["id"] = loanId
        params["pageNum"] = page
        params["pageSize"] = num
        HttpClient.getInstance().post("https://app.loan-service.example/api/feeLoan/selectLoanRepaymentPageList", params, object : HttpCallBack() {
            override fun onErr() {
                // An error also calls loadFailed so the base class can report the failed page.
                swipeLayout.isRefreshing = false
                loadFailed()
            }
            override fun onNext(result: String?) {
                swipeLayout.isRefreshing = false
                val resp = Gson().fromJson(result, LoanDetailListBean::class.java)
                val data = resp.loanRepaymentPageDataList
                if (resp.isSuccess == true) {
                    setData(data)
                }
            }
        })
    }
}
