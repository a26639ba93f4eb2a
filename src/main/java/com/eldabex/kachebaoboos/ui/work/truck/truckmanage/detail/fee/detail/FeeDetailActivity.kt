/*
 * Shows one truck fee record: every time the screen starts it posts the id from the launching
 * Intent, parses the JSON reply with Gson into a TruckFeeDetailBean and, on success, fills the
 * labels, the itemised cost rows and the approval list. The title bar's "more" button opens a
 * bubble menu whose two entries either open EndFeeActivity or, after a confirm dialog, post a
 * delete and close the screen on success. onCreate must fill the icon list before initView builds
 * the menu, and the delete uses the id field that quaryData stores.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UnsubscribeExamineAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.TruckFeeDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.itemview.ItemFeeInsuranceView
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

class FeeDetailActivity : BaseActivity()  {

    /**
     * Built once in initView; show() and dismiss() use !!, so they rely on initView having run in
     * onCreate.
     */
    var codDialog: BubbleDialog?=null

    /**
     * Filled from the Intent in quaryData and sent by the menu's delete action.
     */
    var id: Int=0

    private var mBubbleLayout: BubbleLayout?=null

    /**
     * Rows come from bean.processBases in updateUI; the list is hidden when there are none.
     */
    private val examineAdapter = UnsubscribeExamineAdapter()
    /**
     * Menu icons, matched by index to strArray: index 0 is the terminate icon and index 1 the
     * delete icon, added in onCreate.
     */
    private val iconArray = arrayListOf<Int>()
    /**
     * Menu labels ("terminate", "delete"); the click listener identifies the chosen action by
     * comparing the clicked text with these entries.
     */
    var strArray= arrayListOf("终止","删除")

    companion object {

        private const val ID = "id"

        // The id travels as an Int extra; quaryData reads it back with a default of 0.
        fun start(context: Context,  id:Int)  {
            val intent = Intent(context, FeeDetailActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
    /**
     * Replaced by each fetch, including failed ones, so the menu's terminate action always uses
     * the latest response's id and feeState.
     */
    var bean = TruckFeeDetailBean()

    /**
     * Posts {"id": id}; on a successful BaseBean it toasts and finishes the activity, on an
     * unsuccessful one it toasts a failure and stays.
     */
    fun deleteCustome(id:Int){
        var map = HashMap<String, Any>()
        map["id"] = id
            HttpManager.getInstance().post(
            "https://app.fleet.example/api/feetemplate/delete",
            map,
            object : HttpCallBack() {

                override fun onNext(result: String?) {
                    var bean=Gson().fromJson(result,BaseBean::class.java)
                    if(bean.isSuccess){
                        ToastUtil.show("删除成功")
                        finish()
                    }else{
                        ToastUtil.show("删除失败")
                    }
                }

                override fun onErr() {
                }
            }
        )
    }

    /**
     * Sets up the approval list, the bubble menu anchored under the title bar's moreTv, and the
     * "more" click that shows it.
     */
    private fun initView() {
        findViewById<RecyclerView>(R.id.exmaineRecycler).adapter = examineAdapter


        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        codDialog = CustomBubbleDialog(this,strArray,iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.moreTv))


        (codDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {

                // Entry 0 opens the terminate screen with the current record; entry 1 asks for
                // confirmation, and only a positive answer (it == true) triggers the delete.
                if(str==strArray[0]){
                    EndFeeActivity.start(this@FeeDetailActivity, bean.id,bean.feeState)
                }else if(str==strArray[1]){
                    ListDialogUtil.show(this@FeeDetailActivity,"确定删除此条费用？","","确定","取消"){
                        if(it)
                            deleteCustome(id)
                    }

                }
                // Runs right after either choice, so the menu closes before the confirm dialog or
                // the next screen is used.
                codDialog!!.dismiss()
            }
        })

        findViewById<TitleBar>(R.id.titleBar).moreClick {
            codDialog!!.show()
        }
    }

    /**
     * Reads the id from the Intent on every call, then updates the UI only when the parsed bean
     * reports success.
     */
    private fun quaryData() {

        var map = HashMap<String, Any>()
        id=intent.getIntExtra(ID,0)
        map["id"] = id
        HttpManager.getInstance().post(
            "https://app.fleet.example/api/feetemplate/getById",
            map,
            object : HttpCallBack() {

                override fun onNext(result: String?) {
                    bean = Gson().fromJson(result,TruckFeeDetailBean::class.java)

                    if(bean.isSuccess){
                        updateUI(bean)
                    }
                }

                override fun onErr() {
                }
            }
        )
    }

    /**
     * Each field maps to a view by a fixed rule; values outside the handled cases leave a view as
     * the layout or an earlier refresh left it.
     */
    private fun updateUI(bean:TruckFeeDetailBean){
        findViewById<TextView>(R.id.costNameTv).text=bean.name

        // Category "1" clears the label; "2" to "4" name trailer, combined tractor-trailer or main
        // vehicle; any other value changes nothing.
        when(bean.vehicleCategory){
            "1"->findViewById<TextView>(R.id.mainNormalTv).text=""
            "2"->findViewById<TextView>(R.id.mainNormalTv).text="挂车"
            "3"->findViewById<TextView>(R.id.mainNormalTv).text="主挂一体"
            "4"->findViewById<TextView>(R.id.mainNormalTv).text="主车"
        }

        // 0 hides the review badge; 1 shows "change review" and 2 shows "termination review".
        when(bean.checkState){
            0->findViewById<TextView>(R.id.changeStateTv).visibility=View.GONE
            1->{
                findViewById<TextView>(R.id.changeStateTv).visibility=View.VISIBLE
                findViewById<TextView>(R.id.changeStateTv).setText("变更审核")
            }
            2->{
                findViewById<TextView>(R.id.changeStateTv).visibility=View.VISIBLE
                findViewById<TextView>(R.id.changeStateTv).setText("终止审核")
            }
        }

        if(bean.feeState==0&&bean.checkState==0){
        }else{
        }

        // 0 is active (green), 1 is completed (red), 2 is terminated (gray), and state 2 also
        // reveals the remark box with a placeholder when the remark is null or empty.
        when(bean.feeState){
            0->{
                findViewById<TextView>(R.id.validTv).text="有效中"
                findViewById<TextView>(R.id.validTv).setBackgroundResource(R.drawable.green_retangle_corner)
            }
            1->{
                findViewById<TextView>(R.id.validTv).text="已完结"
                findViewById<TextView>(R.id.validTv).setBackgroundResource(R.drawable.red_retangle_corner)
            }
            2->{
                findViewById<TextView>(R.id.validTv).text="已终止"
                findViewById<LinearLayout>(R.id.remarkContainer).visibility=View.VISIBLE
                if(bean.remark.isNullOrEmpty()){
                    findViewById<TextView>(R.id.remarkTv).text="暂无终止信息"
                }else{
                    findViewById<TextView>(R.id.remarkTv).text=bean.remark
                }

                findViewById<TextView>(R.id.validTv).setBackgroundResource(R.drawable.gray_retangle_corner)
            }
        }

        // "1" hides the total-amount row; the per-item amounts are blanked below under the same
        // condition.
        if(bean.isOneMoney=="1"){
            findViewById<FrameLayout>(R.id.flAllMoney).visibility=View.GONE
        }else{
            findViewById<FrameLayout>(R.id.flAllMoney).visibility=View.VISIBLE
        }

        findViewById<TextView>(R.id.totalMoneyTv).text="￥"+bean.amount
        findViewById<TextView>(R.id.tvPaidMoney).text="￥"+bean.realAmount


        // Example: 12 gives "1 year/time", 0 gives "paid in full once", and 3 gives "3月/次" (every
        // 3 months).
        when(bean.repaymentFrequency){
            12->findViewById<TextView>(R.id.instalmentNumTv).text="1年/次"
            0->findViewById<TextView>(R.id.instalmentNumTv).text="一次性付清"
            else->findViewById<TextView>(R.id.instalmentNumTv).text=bean.repaymentFrequency.toString()+"月/次"

        }


        // 0 periods shows "unlimited"; 6 shows "6期".
        if(bean.periods==0){
            findViewById<TextView>(R.id.periodTv).text="无限期"
        }else{
            findViewById<TextView>(R.id.periodTv).text=bean.periods.toString()+"期"
        }


        findViewById<TextView>(R.id.dateTv).text=bean.beginTime

        // Adds a synthetic "non-deductible" item to the list before rendering when that amount is
        // non-empty, not the string "0.00" and isOneMoney is "0". Example: "150.00" produces an
        // extra row showing "￥150.00".
        if(bean.noDeductibleAmount.isNotEmpty()&&bean.noDeductibleAmount!="0.00"&&bean.isOneMoney=="0"){
            var detailbean=AddQuotationBean.InsuranceDetailsBean()
            detailbean.name="不计免赔"
            detailbean.amount=bean.noDeductibleAmount
            bean.feeDetaile.add(detailbean)
        }
        // The container is cleared first so that a refresh from a later onStart does not add rows
        // below the earlier ones.
        if(bean.feeDetaile!=null && bean.feeDetaile.isNotEmpty()){
            findViewById<LinearLayout>(R.id.mainInsurancell).removeAllViews()
            var insuranceView:ItemFeeInsuranceView
            for (i in bean.feeDetaile){
                insuranceView=ItemFeeInsuranceView(this)
                // The amount is rewritten in place on the bean item before it is bound. Example:
                // "" or "0.00" becomes "not filled in", and "200" becomes "￥200".
                if(bean.isOneMoney=="1"){
                    i.amount=""
                }else{
                    if(i.amount.isEmpty() || i.amount=="0.00"){
                        i.amount="未填写"
                    }else{
                        i.amount="￥"+i.amount
                    }
                }

                insuranceView.setCostData(i)
                findViewById<LinearLayout>(R.id.mainInsurancell).addView(insuranceView)

            }
        }else{
            findViewById<LinearLayout>(R.id.mainInsurancell).visibility=View.GONE
        }

        if(bean.processBases!=null && bean.processBases.isNotEmpty()){
            examineAdapter.setNewData(bean.processBases)
        }else{
            findViewById<LinearLayout>(R.id.titleExamineContainer).visibility=View.GONE
        }

        // The end-cost button works only when there is no pending review and the fee is active;
        // otherwise its listener is cleared, so one set by an earlier refresh no longer fires.
        if(bean.checkState==0&&bean.feeState==0){
            findViewById<TextView>(R.id.endCostTv).click { EndFeeActivity.start(this,bean.id,bean.feeState) }
        }else{
            findViewById<TextView>(R.id.endCostTv).setOnClickListener(null)
        }


    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truckfee_detail)

        // Must come before initView, which hands this list to the menu it builds.
        iconArray.add(R.drawable.ic_end_fee)
        iconArray.add(R.drawable.ic_delet_blue)

        initView()


    }

    /**
     * Fetching here rather than in onCreate reloads the record whenever the screen returns to
     * view, for example after EndFeeActivity closes.
     */
    override fun onStart() {
        super.onStart()
        quaryData()
    }
}
