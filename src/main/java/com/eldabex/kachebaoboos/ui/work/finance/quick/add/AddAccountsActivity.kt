/*
 * Collects a quick-account payment entry (truck, date, payer, amount, method, bank account, bills
 * with per-bill amounts, remark and photos) and posts it as an AddQuickAccountsBean. The companion
 * start methods put extras into an Intent, and onCreate runs initView, which reads those extras
 * and wires the photo grid and the field pickers. The truck, bill and bank pickers report back
 * through onActivityResult, which updates quickTruckBean, orderBeans and addQuickAccountsBean.
 * Photos are uploaded one by one and their returned paths collected in path. saveData validates
 * the fields in a fixed order, stops at the first gap, then calls postAddReceipt, which finishes
 * the screen on a successful reply.
 */
package com.eldabex.kachebaoboos.ui.work.finance.quick.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuickAccountsBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.bean.QuickTruckBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.receipt.add.ChooseBankActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_add_quick.*

class AddAccountsActivity : BaseActivity() {

    // Read from the IS_PAY extra in initTruckAndOrder; the truck and bills are taken from the
    // Intent only when it is true.
    private var isPay = false
    private var mGridAdapter: PicAddGridAdapter? = null
    private var popDate: PopDatePick? = null
    private var receiptId = 0
    // The date parts start at fixed values and are replaced on each picker selection. dateTime
    // joins them with dashes and no zero padding, so 2018, 5 and 12 give "2018-5-12".
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG = "AddReceiptActivity"
    // Holds the server paths returned by UpLoadUtil. The same list is given to PicAddGridAdapter,
    // so adding a path and notifying the adapter updates the grid. Its size also caps further
    // picks at nine.
    private var path = ArrayList<String>()
    private var dateTime = ""
    // Request body for postAddReceipt. The date picker, the method dialog, the bank result and
    // saveData each fill part of it.
    var addQuickAccountsBean: AddQuickAccountsBean = AddQuickAccountsBean()
    // A truckId of zero or less means no truck has been chosen; both addOrderTv and saveData check
    // this.
    private var quickTruckBean = QuickTruckBean()
    // The chosen index plus one is sent as payForm, so the entries map to 1, 2 and 3 in order.
    val methodTypes = arrayOf("转账", "现金", "汇款")
    var orderBeans = ArrayList<QuickBillBean>()

    companion object {
        private const val RECEIPT_ID = "receiptId"
        const val IS_EDIT = "isEdit"
        private var IS_PAY = "isPay"
        const val DRIVER_INFOLIST = "driverInfolist"
        const val ORDER_BEANS = "orderBeans"
        // Passes the truck and the bills and sets IS_PAY to true, so initTruckAndOrder prefills
        // the form from these extras.
        fun start(context: Context, quickTruckBean: QuickTruckBean, orderBeans:ArrayList<QuickBillBean>) {
            val starter = Intent(context, AddAccountsActivity::class.java)
            starter.putExtra(ORDER_BEANS, orderBeans)
            starter.putExtra(DRIVER_INFOLIST, quickTruckBean)
            starter.putExtra(IS_PAY, true)
            context.startActivity(starter)
        }

        // Both receipt-id variants set IS_PAY to false, so the truck, payer and bill fields start
        // empty.
        fun start(context: Context, receiptId: Int, isEdit: Boolean) {
            val starter = Intent(context, AddAccountsActivity::class.java)
            starter.putExtra(RECEIPT_ID, receiptId)
            starter.putExtra(IS_EDIT, isEdit)
            starter.putExtra(IS_PAY, false)
            context.startActivity(starter)
        }

        fun start(context: Context, receiptId: Int) {
            val starter = Intent(context, AddAccountsActivity::class.java)
            starter.putExtra(RECEIPT_ID, receiptId)
            starter.putExtra(IS_PAY, false)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view references resolve
        // against it.
        setContentView(R.layout.activity_add_quick)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from the RxBus registry when it is destroyed.
        Bus.unregister(this)
    }

    //初始化添加
    private fun initAddView() {
        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            // ss holds year, month and day in that order. The joined date goes both to the visible
            // field and to the bean.
            override fun onDateItemSelected(ss: Array<String>) {
                year = ss[0]
                month = ss[1]
                day = ss[2]
                Log.e(TAG, "date:$year$month$day")
                dateTime = "$year-$month-$day"
                dateView.setValue(dateTime)
                addQuickAccountsBean!!.setReceivedDate(dateTime)
            }
        })
        dateView.setRightClickListener { popDate?.showPopupWindow() }
        // The dialog returns the tapped index. The label is shown and index plus one is stored as
        // payForm.
        receivMethodView.setRightClickListener { ListDialogUtil.show(this, methodTypes) { position ->
            receivMethodView.setValue(methodTypes[position])
            addQuickAccountsBean.setPayForm(position + 1)
        } }
        // The chosen bank comes back in onActivityResult under result code 231, with bankId and
        // bankName extras.
        receivAcountView.setRightClickListener { ChooseBankActivity.start(this) }
        receivMoneyView.setEditChangeListener { }
        //添加账单
        ClickUtil.click(addOrderTv){
            // Bills are listed per truck, so a truck must be chosen first. The current orderBeans
            // and the truck, trailer and driver ids go to AddAccountsOrderActivity, whose
            // selection returns under result code 520.
            if (quickTruckBean.truckId <= 0) {
                ToastUtil.show("请选择车辆")
            } else {
                AddAccountsOrderActivity.start(this, orderBeans,quickTruckBean.truckId,quickTruckBean.trailerId,quickTruckBean.driverId,
                    quickTruckBean.driverName,quickTruckBean.plateNumber)
            }
        }
        cheView.setRightClickListener {
            // The chosen truck returns under result code 521.
            AddAccountsTruckActivity.start(this)
        }
    }

    // The Handler is bound to the looper of the thread that creates the activity. Upload callbacks
    // send messages here, so the grid refresh and the progress dialog change run on that thread.
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
            progressDialog.hide()
        }
    }

    //初始化图片选择
    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this, path)
        gridView.adapter = mGridAdapter
        //设置GridView项的点击监听器
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // The last grid cell is treated as the add tile. Tapping it while fewer than nine
                // photos exist opens the picker for the remaining slots; with three photos, up to
                // six more can be picked.
                if (position == adapterView.childCount - 1 && path.size != 9) {
                    PhotoUtil.openPhoto(activity, 9 - path.size)
                }
            }
        }
    }

    //初始化车辆和账单
    private fun initTruckAndOrder() {
        isPay = intent.getBooleanExtra(IS_PAY, false)

        if (isPay) {
            quickTruckBean = intent.getParcelableExtra(DRIVER_INFOLIST)
            if (quickTruckBean != null) {
                // The form is filled only for a positive driver id. A missing or zero driver
                // leaves the truck and bill fields empty.
                if (quickTruckBean!!.getDriverId() > 0) {
                    cheView.setValue(quickTruckBean!!.plateNumber)
                    renView.text = "车主：" + quickTruckBean!!.driverName + "/" + quickTruckBean!!.driverPhoneNumber
                    nameView.setValue(quickTruckBean!!.driverName)
                    // Each passed bill gets an ItemOrderView row in acceptNameContainer1. Clicking
                    // a row removes its bill from orderBeans, so that bill is left out of the
                    // saved bases.
                    orderBeans = intent.getParcelableArrayListExtra(ORDER_BEANS)
                    if (orderBeans != null && orderBeans.size > 0) {
                        for (bean in orderBeans) {
                            val orderView = ItemOrderView(this)
                            orderView.bean = bean
                            orderView.setClickListener {
                                orderBeans!!.remove(bean)
                            }
                            orderView.setEditListener {

                            }
                            acceptNameContainer1.addView(orderView)
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        initTruckAndOrder()
        initPickPhoto()
        initAddView()
        // The next button runs saveData, which validates the form and only then posts.
        ClickUtil.click(nextTv){
                saveData()

        }
    }

    /**
     * 添加收货单
     */
    private fun postAddReceipt() {
        // The dialog is dismissed on error and on every reply. The screen closes only when the
        // parsed BaseBean reports success; otherwise the entries stay for another try.
        progressDialog.show()
        HttpClient.getInstance().post("https://backend.example/api/quickAccounts/add", addQuickAccountsBean, object : HttpCallBack(){
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean: BaseBean = Gson().fromJson(result, BaseBean::class.java)
                if(bean.isSuccess){
                    ToastUtil.show("提交成功")
                    finish()
                }
            }

        })
    }

    //保存
    private fun saveData() {
        // Checks run in this order: truck, date, payer, amount, method, account, then bills. Each
        // missing value shows one toast and returns before any later field is copied.
        if (quickTruckBean.truckId <= 0) {
            ToastUtil.show("请选择车辆")
            return
        } else {
            addQuickAccountsBean.setDriverId(quickTruckBean.driverId)
            addQuickAccountsBean.setTruckNumber(quickTruckBean.truckNumber)
        }
        if (dateView.value.isEmpty()) {
            ToastUtil.show("请选择收款日期")
            return
        } else {
            // The date is read again from dateView, so the value sent is whatever the field shows,
            // even though the picker already stored it.
            addQuickAccountsBean!!.setReceivedDate(dateView.value)
        }
        if (nameView.value.isEmpty()) {
            ToastUtil.show("请输入付款人姓名")
            return
        } else {
            addQuickAccountsBean.setPaymentName(nameView.value)
        }
        if (receivMoneyView.value.isEmpty()) {
            ToastUtil.show("请输入收款金额")
            return
        } else {
            addQuickAccountsBean!!.setAccountAmount(receivMoneyView.value)
        }
        // Only presence is checked here, because payForm was already set when the dialog item was
        // picked.
        if (receivMethodView.value.isEmpty()) {
            ToastUtil.show("请选择收款方式")
            return
        }
        if (receivAcountView.value.isEmpty()) {
            ToastUtil.show("请选择收款账户")
            return
        } else {
            addQuickAccountsBean.incomeBank = receivAcountView.value
        }
        if (orderBeans.size <= 0) {
            ToastUtil.show("请选择账单")
            return
        } else {
            // Every bill whose accountAmount counts as zero gets its own toast. Saving stops after
            // the loop if any were found, so all such bills are named at once.
            var hasInput = false
            for (bean in orderBeans) {
                if (StringJudge.isZero(bean.accountAmount)) {
                    ToastUtil.show("请输入" + bean.orderName + "平账金额")
                    hasInput = true
                }
            }
            if (hasInput){
                return
            }
        }


        // One BillAddBase is built per bill, through the inner class of a fresh
        // AddQuickAccountsBean. Each copies the order id, the per-bill amount, the name and the
        // type.
        var baseBeans = ArrayList<AddQuickAccountsBean.BillAddBase>()
        for (bean in orderBeans) {
            val billAddBase = AddQuickAccountsBean().BillAddBase()
            billAddBase.setOrderId(bean.id)
            billAddBase.money = bean.accountAmount
            billAddBase.orderName = bean.orderName
            billAddBase.orderType = bean.orderType

            baseBeans.add(billAddBase)
        }

        addQuickAccountsBean.setBases(baseBeans)
        addQuickAccountsBean.setRemark(remarkTv.value)

        //img入参
        if (!path.isEmpty()) {
            // imageUrl is set only when at least one photo was uploaded; otherwise the bean keeps
            // its default.
            addQuickAccountsBean!!.imageUrl = path
        }

        postAddReceipt()


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(TAG, "回调")
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is matched against request codes. The other branches are chosen by custom
        // result codes returned from the picker screens.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST//压缩后上传的图片
                -> {
                    // For each picked item, the compressed file is used when compression ran,
                    // falling back to the original path if compressPath is null. The progress
                    // dialog is shown before each upload starts.
                    for (media in PictureSelector.obtainMultipleResult(data)) {
                        progressDialog.show()
                        val pName: String
                        if (!media.isCompressed) {
                            pName = media.path
                        } else {
                            pName = media.compressPath ?: media.path
                        }
                        // Once the upload succeeds, the returned server path is appended and a
                        // message is sent to handle to refresh the grid and hide the progress
                        // dialog.
                        UpLoadUtil.upLoadSingle(pName, progressDialog) { singlePath ->
                            path.add(singlePath)

                            val message = Message.obtain()
                            message.obj = "更新图片"
                            Log.e(TAG, "出险图片$singlePath")
                            handle.sendMessage(message)
                        }


                    }
                }
            }

        } else if (resultCode == 234) {
            data!!.getParcelableArrayListExtra<Parcelable>(DRIVER_INFOLIST)

        } else if (resultCode == 231) {
            // A null result is ignored. Otherwise the bank id goes into the bean, and the bank
            // name goes both into the bean and the account field.
            data ?: return
            addQuickAccountsBean.setBankId(data.getIntExtra("bankId",0))
            addQuickAccountsBean.incomeBank = data.getStringExtra("bankName")
            receivAcountView.setValue(addQuickAccountsBean.incomeBank)
        } else if (resultCode == 520) {
            // The returned list replaces the current bills completely. All rows are removed and
            // one row is rebuilt per bill, so the screen matches orderBeans.
            if (!orderBeans.isEmpty()) {
                orderBeans.clear()
            }
            orderBeans = data!!.getParcelableArrayListExtra(ORDER_BEANS)
            if (acceptNameContainer1.childCount != 0) {
                acceptNameContainer1.removeAllViews()
            }
            if (!orderBeans.isEmpty()) {
                for (bean in orderBeans) {
                    val orderView = ItemOrderView(this)
                    orderView.bean = bean
                    orderView.setClickListener {
                        orderBeans.remove(bean)
                    }
                    orderView.setEditListener {

                    }
                    acceptNameContainer1!!.addView(orderView)
                }
            }
        } else if(resultCode == 521){
            // If bills are present and the new truck has a different truckId, the bills and their
            // rows are cleared, because they were listed for the previous truck. The same truck
            // keeps them. The truck, owner and payer fields are then refreshed from the new truck.
            var truckBean = data!!.getParcelableExtra<QuickTruckBean>("truck")
            if (!orderBeans.isEmpty()){
                if (truckBean.truckId != quickTruckBean.truckId){
                    if (acceptNameContainer1.childCount != 0){
                        acceptNameContainer1.removeAllViews()
                    }
                    orderBeans.clear()
                }
            }

            quickTruckBean = truckBean
            cheView.setValue(quickTruckBean.plateNumber)
            renView.text = "车主：" + quickTruckBean.driverName + "/" + quickTruckBean.driverPhoneNumber
            nameView.setValue(quickTruckBean.driverName)
        }

    }
}
