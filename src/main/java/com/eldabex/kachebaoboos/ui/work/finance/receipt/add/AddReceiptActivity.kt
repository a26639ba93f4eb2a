/*
 * Drives a screen that creates a receipt, records customer entries against an existing one, or
 * edits one, chosen by the receipt id and edit flag in the launching Intent. onCreate reads the
 * edit flag before initView reads the id. A nonzero id starts a detail query, whose response
 * replaces editReceiptBean and feeds updateUI. The form views, the picked bank, the selected
 * customers and the uploaded photo URLs all write into editReceiptBean, and saveData validates the
 * form and posts it to one of three endpoints. Money values are kept as decimal strings, and
 * remainMoney is totalMoney minus the sum of the customer amounts.
 */
package com.eldabex.kachebaoboos.ui.work.finance.receipt.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BasePictureAdapter
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddReceiptBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.ReceiptIncomeBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_add_receipt.*
import com.luck.picture.lib.config.PictureConfig

/**
 * 添加收款
 */

class AddReceiptActivity : BaseActivity() {

  companion object {
    /**
     * Extra key under which the customer picker returns its chosen list, read in onActivityResult
     * when the result code is 234.
     */
    const val DRIVER_INFOLIST = "driverInfolist"

    const val IS_EDIT = "isEdit"

    /**
     * Sends no IS_EDIT extra, so isEdit stays false. A nonzero receiptId then opens entry mode,
     * where the receipt fields are locked and customers are given amounts.
     */
    fun start(context: Context, receiptId: Int) {
      val intent = Intent(context, AddReceiptActivity::class.java)
      intent.putExtra(RECEIPT_ID, receiptId)
      context.startActivity(intent)
    }

    private const val RECEIPT_ID = "receiptId"

    /**
     * With isEdit true and a nonzero id, the form stays editable and saveData posts to the
     * updateReceipt endpoint.
     */
    fun start(context: Context, receiptId: Int, isEdit: Boolean) {
      val intent = Intent(context, AddReceiptActivity::class.java)
      intent.putExtra(RECEIPT_ID, receiptId)
      intent.putExtra(IS_EDIT, isEdit)
      context.startActivity(intent)
    }
  }

  /**
   * Built over path, so it must be recreated through initPickPhoto whenever path is replaced by
   * another list.
   */
  private var mGridAdapter: PicAddGridAdapter? = null
  private var popDate: PopDatePick? = null
  /**
   * 0 means a new receipt; it is set from the Intent in initView.
   */
  private var receiptId = 0
  private var year = "2018"
  private var month = "5"
  private var day = "12"
  private var TAG = "AddReceiptActivity"
  /**
   * Uploaded photo URLs, capped at 9 by the grid click handler, and the list that mGridAdapter
   * displays.
   */
  private var path = java.util.ArrayList<String>()
  //如果是编辑状态，则要分别对应把相应内容显示
  private var isEdit = false
  /**
   * The picker's year, month and day strings joined with hyphens.
   */
  private var dateTime = ""
  /**
   * The amount the customer rows may split. After updateUI it holds the server's available amount
   * rather than the receipt total.
   */
  private var totalMoney = "0.0"
  private var chooseMoney = "0.0"
  private var remainMoney = "0.0"
  /**
   * Set once caculateRemainMoney has run, so later typing in the money field no longer overwrites
   * the computed available-amount label.
   */
  private var isQurayData: Boolean = false

  var driverList = ArrayList<ReceiptIncomeBean>()
  /**
   * The one request body for all three save endpoints, and the object replaced by the detail
   * response.
   */
  var editReceiptBean = AddReceiptBean()                  //编辑上传的入账
  /**
   * The order matters: payForm stores the 1-based index into this array, and updateUI maps it
   * back.
   */
  val methodTypes = arrayOf("转账", "现金", "汇款")
  /**
   * Entries already on the receipt according to the server; postEditReceipt appends them after the
   * newly selected ones.
   */
  private var getDriverList=ArrayList<ReceiptIncomeBean>()
  /**
   * Upload callbacks post here, so the grid refresh and the dialog hide run on the looper the
   * activity was created on.
   */
  val handle: Handler = object : Handler() {
    override fun handleMessage(msg: Message?) {
      mGridAdapter?.notifyDataSetChanged()
      progressDialog.hide()
    }
  }


  /**
   * Adds the amount from each customer row with ArithUtil and subtracts the sum from totalMoney.
   * Rows with a null or empty amount are skipped. Example: a total of 100 and rows of 30 and 50
   * give a sum of 80 and leave 20. A negative result only shows a toast here; saveData is what
   * blocks it.
   */
  fun caculateRemainMoney() {
    chooseMoney = "0.0"
    (0 until acceptNameContainer.childCount)
        .map { acceptNameContainer.getChildAt(it) }
        .forEachIndexed { i, it ->
          val itemChooseCustomerView = it as ItemChooseCustomerView
          val isEmpty = itemChooseCustomerView.bean.accountAmount?.isEmpty() ?: true//输入的金额
          if (!isEmpty) {
            Log.e(TAG, "i=$i")
            val addzero = itemChooseCustomerView.bean.accountAmount!!//输入的金额
            chooseMoney = ArithUtil.add(addzero, chooseMoney)
          }
        }
    remainMoney = ArithUtil.sub(totalMoney, chooseMoney)
    isQurayData = true
    accountTotalTv.text = "可入账金额：" + remainMoney
    if (remainMoney.toDouble() < 0) {
      ToastUtil.show("入账金额不能大于可入账金额")
    }
  }


  /**
   * Setup for add and edit modes: it hides the customer section and wires the date, method, bank
   * and amount inputs into editReceiptBean and totalMoney.
   */
  private fun initAddView() {
    accountTotalTv.visibility = View.GONE
    incomeView.visibility = View.GONE
    divider2.visibility = View.GONE
    addCustomerTv.visibility = View.GONE

    popDate = PopDatePick(this, false, false)
    popDate!!.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
      override fun onDateItemSelected(ss: Array<String>) {
        year = ss[0]
        month = ss[1]
        day = ss[2]
        Log.e(TAG, "date:" + year + month + day)
        // Example: picking "2018", "5", "12" gives "2018-5-12", stored as paymentDate. saveData
        // separately copies the shown value into receivedDate.
        dateTime = year + "-" + month + "-" + day
        dateView.setValue(dateTime)
        editReceiptBean.paymentDate = dateTime
      }

    })
    dateView.setRightClickListener { popDate?.showPopupWindow() }
    receivMethodView.setRightClickListener {
      ListDialogUtil.show(this@AddReceiptActivity, methodTypes) { i ->
        receivMethodView.setValue(methodTypes[i])
        // Index 0 is stored as "1", so payForm is 1-based.
        editReceiptBean.payForm = (i + 1).toString()
      }
    }
    // The chosen bank comes back through onActivityResult with result code 231.
    receivAcountView.setRightClickListener { ChooseBankActivity.start(this@AddReceiptActivity) }

    receivMoneyView.setEditChangeListener { s: String? ->

     if(s!=null&&s.length!=0) {
       // Only non-empty input updates totalMoney; clearing the field keeps the previous total.
       totalMoney = ArithUtil.saveTwo(s)
       //有回调的时候说明这个时候账户金额可能会被修改，如果该金额在判断账户金额有没有变化的时候没有进入这个分支，就说明数据没改变（没有输入的金额），显示初始的账户信息
       if (!isQurayData) {
         accountTotalTv.text = "可入账金额：" + s
       }
     }
    }
  }

  private fun initPickPhoto() {
    mGridAdapter = PicAddGridAdapter(this, path)
    gridView.adapter = mGridAdapter

    // The adapter's last cell is the "+" cell. Tapping it with fewer than 9 photos opens the
    // picker for the remaining slots; for example, 3 photos allow 6 more.
    gridView.setOnItemClickListener { serviceId, view, position, id ->
      if (position == gridView.childCount - 1 && this@AddReceiptActivity.path.size != 9) {
        //点击“+”号添加
        PhotoUtil.openPhoto(activity, 9 - this@AddReceiptActivity.path.size)
      }
    }
  }

  /**
   * Relies on isEdit already being set by onCreate. An id of 0 gives add mode. A nonzero id
   * without edit gives entry mode, with required-field markers and dividers hidden and a new
   * title. A nonzero id with edit reuses the add-mode form. Both nonzero cases then load the
   * details.
   */
  private fun initView() {
    initPickPhoto()
    this.receiptId = intent.getIntExtra(RECEIPT_ID, 0)
    if (receiptId != 0) {
      //修改则不能选择
      if (!isEdit) {
        dateView.showRedPoint(false)
        nameView.showRedPoint(false)
        receivMoneyView.showRedPoint(false)
        receivMethodView.showRedPoint(false)
        receivAcountView.showRedPoint(false)
        divider3.visibility = View.GONE
        divider4.visibility = View.GONE
        divider5.visibility = View.GONE
        divider1.visibility = View.GONE
        titleBar.setTitle("入账")
      } else {
        initAddView()
      }
      quaryReceiptDetail()
    } else {
      initAddView()
    }
    ClickUtil.click(addCustomerTv) {
      ChooseAcceptCustomerActivity.start(this@AddReceiptActivity, driverList)
    }
    ClickUtil.click(nextTv) {
      saveData()
    }
  }

  /**
   * Used for new receipts. Only a success response closes the screen; any other response just
   * dismisses the dialog.
   */
  private fun postAddReceipt() {
    progressDialog.show()
    HttpManager.getInstance().post("https://api.example/api/receipt/add", this@AddReceiptActivity.editReceiptBean, object : HttpCallBack() {
      override fun onNext(result: String?) {
        progressDialog.dismiss()
        val bean = Gson().fromJson(result, BaseBean::class.java)
        if (bean.isSuccess) {
          ToastUtil.show("提交成功")
          finish()
          return
        }
      }

      override fun onErr() {
        progressDialog.dismiss()
      }
    })
  }

  /**
   * Entry mode: appends the server's existing entries after the ones saveData collected, then
   * posts.
   */
  private fun postEditReceipt() {
    getDriverList.forEach {
      editReceiptBean.incomeList.add(it)
    }
    progressDialog.show()
    HttpManager.getInstance().post("https://api.example/api/receipt/update", this@AddReceiptActivity.editReceiptBean, object : HttpCallBack() {
      override fun onNext(result: String?) {
        progressDialog.dismiss()
        val bean = Gson().fromJson(result, BaseBean::class.java)
        if (bean.isSuccess) {
          ToastUtil.show("操作成功")
          finish()
          return
        }
      }

      override fun onErr() {
        progressDialog.dismiss()
      }

    })
  }
  /**
   * Edit mode: posts editReceiptBean as the form has changed it.
   */
  private fun postIsEditReceipt() {
    progressDialog.show()
    HttpManager.getInstance().post("https://api.example/api/receipt/updateReceipt", this@AddReceiptActivity.editReceiptBean, object : HttpCallBack() {
      override fun onNext(result: String?) {
        progressDialog.dismiss()
        val bean = Gson().fromJson(result, BaseBean::class.java)
        if (bean.isSuccess) {
          ToastUtil.show("修改成功")
          finish()
          return
        }
      }

      override fun onErr() {
        progressDialog.dismiss()
      }
    })
  }

  /**
   * The whole response is parsed as AddReceiptBean and replaces editReceiptBean, discarding
   * anything set on it before the reply arrives. A network error closes the screen.
   */
  private fun quaryReceiptDetail() {
    val map = HashMap<String, Any>()
    map.put("id", receiptId)
    HttpManager.getInstance().post("https://api.example/api/receipt/getById", map, object : HttpCallBack() {
      override fun onNext(result: String?) {
        editReceiptBean = Gson().fromJson(result, AddReceiptBean::class.java)
        if (receiptId != 0) {
          updateUI()
        }
      }

      override fun onErr() {
        finish()
      }
    })
  }


  /**
   * Each check stops at its first failure with a toast. Customer rows go into a fresh incomeList
   * first, so a row with a zero amount aborts before any field is checked. An empty customer list
   * only blocks a save in entry mode.
   */
  private fun saveData() {
    //计算一下剩余金额小于0，则不能提交
    if (remainMoney.toDouble() < 0) {
      ToastUtil.show("入账金额不能大于可入账金额")
      return
    }
    editReceiptBean.incomeList = ArrayList<ReceiptIncomeBean>()
    (0 until acceptNameContainer.childCount)
        .map { acceptNameContainer.getChildAt(it) }
        .forEach {
          val itemChooseCustomerView = it as ItemChooseCustomerView
          // The !! turns a null result from isZero into an exception.
          if (StringJudge.isZero(itemChooseCustomerView.bean.accountAmount)!!) {
            ToastUtil.show("请输入大于0金额")
            return
          }
          editReceiptBean.incomeList.add(itemChooseCustomerView.bean)
        }
    if (receiptId != 0&& editReceiptBean.incomeList.isEmpty() &&!isEdit ) {
      ToastUtil.show("请选择客户")
      return
    }
    if (dateView.value.length == 0) {
      ToastUtil.show("请选择收款日期")
      return
    }
    editReceiptBean.receivedDate = dateView.value
    if (nameView.value.length == 0) {
      ToastUtil.show("请输入付款人姓名")
      return
    }
    editReceiptBean.paymentName = nameView.value
    if (receivMoneyView.value.length == 0) {
      ToastUtil.show("请输入收款金额")
      return
    }
    editReceiptBean.accountAmount = receivMoneyView.value
    if (receivMethodView.value.length == 0) {
      ToastUtil.show("请选择收款方式")
      return
    }
    if(receivAcountView.value.length == 0)
    {
      ToastUtil.show("请选择收款账户")
      return
    }
    editReceiptBean.incomeBank = receivAcountView.value
    editReceiptBean.remark = remarkTv.value


    if (remainMoney.toDouble() < 0) {
      ToastUtil.show("入账金额不能大于可入账金额,请重新输入")
      return
    }

    // Only a non-empty photo list overwrites imageUrl; otherwise any list loaded from the server
    // is kept.
    if (path.isNotEmpty()) {
      editReceiptBean.imageUrl = path
    }
    //如果是编辑必传id
    if (receiptId != 0) {
      // Reads the same extra that onCreate copied into isEdit, so both give the same answer.
      if (intent.getBooleanExtra(IS_EDIT, false)) {
        postIsEditReceipt()
      } else {
        postEditReceipt()
      }
    } else {
      postAddReceipt()
    }
  }

  /**
   * Fills the form from the loaded receipt. In edit mode, the photos go back into the editable
   * grid. In entry mode, they show in the read-only recycler and the inputs are locked.
   */
  private fun updateUI() {
    dateView.value = editReceiptBean.receivedDate
    nameView.value = editReceiptBean.paymentName
    if (isEdit) {
      if (editReceiptBean.imageUrl?.isNotEmpty() ?: false) {
        // The cast requires the parsed list to be a java.util.ArrayList, which is what Gson builds
        // for List fields by default.
        path = editReceiptBean.imageUrl as java.util.ArrayList<String>
        initPickPhoto()
        mGridAdapter?.notifyDataSetChanged()
      }
    } else {
      if (editReceiptBean.imageUrl?.isNotEmpty() ?: false) {
        val adapter = BasePictureAdapter()
        recycler.adapter = adapter
        adapter.setNewData(editReceiptBean.imageUrl)
        path = editReceiptBean.imageUrl as java.util.ArrayList<String>
      }
      gridView.visibility = View.GONE
      dateView.setEditCanInput(false)
      dateView.showNext(false)
      nameView.setEditCanInput(false)
      receivMethodView.showNext(false)
      receivAcountView.setEditCanInput(false)
      receivAcountView.showNext(false)
      receivMoneyView.setEditCanInput(false)
    }
    // The reverse of the 1-based mapping in initAddView; any other value leaves the method view
    // unchanged.
    if (editReceiptBean.payForm == "1") {
      receivMethodView.value = "转账"
    } else if (editReceiptBean.payForm == "2") {
      receivMethodView.value = "现金"
    } else if (editReceiptBean.payForm == "3") {
      receivMethodView.value = "汇款"
    }
    receivAcountView.value = editReceiptBean.incomeBank
    receivMoneyView.value = editReceiptBean.accountAmount
    remarkTv.value = editReceiptBean.remark
    if (editReceiptBean.accountAmount?.isNotEmpty() ?: false) {
      totalMoney = editReceiptBean.accountAmount!!
    }

    getDriverList = editReceiptBean.incomeList as java.util.ArrayList<ReceiptIncomeBean>
    if (getDriverList.isEmpty()) {
      //该收款下没有入账时
    }

    //总金额不为空且不为0时，可入账金额取服务器返回的值
    if (!StringJudge.isNullEmptyZero(totalMoney.toString())) {
      remainMoney = editReceiptBean.availableMoney
    }
    accountTotalTv.text = "可入账金额：" + remainMoney
    totalMoney=remainMoney
  }
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Handles three results: images from the photo picker, customers (234) and a bank (231).
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        PictureConfig.CHOOSE_REQUEST -> {
          // Each picked image is uploaded separately. Every returned URL is appended to path, and
          // a refresh is posted through handle.
          for (media: LocalMedia in PictureSelector.obtainMultipleResult(data)) {
            progressDialog.show()
            val picUrl: String //要上传的图片地址
            //优先使用处理后的图片路径
            picUrl = if (!media.isCompressed) media.path else media.compressPath ?: media.path
            UpLoadUtil.upLoadSingle(picUrl, progressDialog, { url: String ->
              path.add(url)
              val message = Message.obtain()
              message.obj = "更新图片"
              Log.e(TAG, "出险图片" + url)
              handle.sendMessage(message)
            })
          }
        }
      }
    } else if (resultCode == 234) {
      if (!driverList.isEmpty()) {
        driverList.clear()
      }
      // Needs data to be non-null. The list is replaced wholesale, and the row views are rebuilt
      // below.
      driverList = data!!.getParcelableArrayListExtra(DRIVER_INFOLIST)
      if (!driverList.isEmpty()) {
       if(this.acceptNameContainer.childCount != 0)
       {
         this.acceptNameContainer.removeAllViews()
       }
        driverList.forEach {
          val bean = it
          var itemChooseCustomerView = ItemChooseCustomerView(this)
          // With exactly one customer, the whole total is filled in as its amount; for example, a
          // total of 40 gives a row of 40 and leaves 0.
          if (driverList.size == 1) {
            bean.accountAmount = totalMoney
          }
          itemChooseCustomerView.bean = bean
          itemChooseCustomerView.setClickListener {
              driverList.remove(bean)
            caculateRemainMoney()
          }
          //金额输入变化时重新计算
          itemChooseCustomerView.setEditListener {
            caculateRemainMoney()
          }
          acceptNameContainer.addView(itemChooseCustomerView)
          // Recalculated after each row is added, so the label tracks the rows added so far.
          caculateRemainMoney()
        }
      }

    } else if (resultCode == 231) {
      if (data == null ) return
         // bankId falls back to 0 when the extra is missing.
         editReceiptBean.bankId = data!!.getIntExtra("bankId", 0)
         editReceiptBean.incomeBank = data!!.getStringExtra("bankName")
        receivAcountView.value = editReceiptBean.incomeBank

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_add_receipt)
    // Must run before initView, which branches on isEdit.
    isEdit = intent.getBooleanExtra(IS_EDIT, false)
    initView()
  }

  override fun onDestroy() {
    super.onDestroy()
    Bus.unregister(this)
  }


}
