/*
 * Lets the user attach a customer to a quotation, set a purchase quantity, add up to nine pictures
 * and submit everything for review. onCreate reads the quotation and customer ids from the intent.
 * A non-empty customer id locks the customer picker and loads that customer through net(). An
 * empty id leaves the picker open and sets isOffer, which selects the other submit endpoint in
 * save(). Customer details build up in the shared data bean, from net() and from results handled
 * in onActivityResult, while uploaded picture URLs build up in path, and save() validates all of
 * it before posting data.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.bean.ClientConfirmationBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom.ClientListActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithTrigger
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import kotlinx.android.synthetic.main.activity_client_confirmation.*
import com.luck.picture.lib.config.PictureConfig

class CustomerConfirmActivity : QuotedPriceBaseActivity() {

    /**
     * URLs of uploaded pictures. The grid adapter receives this same list, so an appended URL
     * shows once the adapter is notified; save() sends it as data.photos.
     */
    private var path = arrayListOf<String>()
    private var mGridAdapter: PicAddGridAdapter? = null
    private fun initPickPhoto() {

        mGridAdapter = PicAddGridAdapter(this, path)
        gridView.adapter = mGridAdapter

        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

                // The last cell is the "add" button; at most 9 pictures
                if (position == parent.childCount - 1 && path.size != 9) {

                    // The picker's limit is what remains of nine: with 3 pictures already added,
                    // up to 9 - 3 = 6 more can be chosen.
                    PhotoUtil.openPhoto(activity, 9 - path.size)
                }
            }
        }
    }

    /**
     * Request body for submission. customerId and customerSureInformation are filled as soon as a
     * customer is loaded or returned; number and quotationId are set only in save().
     */
    var data: ClientConfirmationBean = ClientConfirmationBean()


    override fun isWhiteStateView(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_confirmation)

        // A missing extra becomes "", which sets isOffer below.
        customerId = intent.getStringExtra("customerId") ?: ""
        if (customerId.isEmpty()) isOffer = true


        quotationId = intent.getIntExtra(QUOTATION_ID, 0)

        minusIv.clickWithTrigger {
            // A blank field counts as 0. The test num >= 1 && num != 1 means num > 1, so 3 goes to
            // 2, while 1, 0 or blank resets the field to 1 with a toast.
            val num = if (numEdit.text.toString().isBlank()) 0 else numEdit.text.toString().toInt()
            if (num >= 1 && num != 1) {
                numEdit.setText((num - 1).toString())
                minusIv.setTextColor(GlobalUtil.getColor(R.color.blue))
            } else {
                minusIv.setTextColor(GlobalUtil.getColor(R.color.textGrayNomarl))
                ToastUtil.show("购买数量最小数量是1")
                numEdit.setText("1")
            }
        }

        addIv.clickWithTrigger {
            val num = if (numEdit.text.toString().isBlank()) 0 else numEdit.text.toString().toInt()
            val i = num + 1
            // Blank becomes 1 and the minus button keeps its colour; 1 becomes 2 and the minus
            // button turns blue.
            if (i > 1) {
                minusIv.setTextColor(GlobalUtil.getColor(R.color.blue))
            }
            numEdit.setText(i.toString())
        }

        improveCustomerInformationView.clickWithTrigger {
            if (data.customerSureInformation == null) {
                ToastUtil.show("请先选择客户")
                return@clickWithTrigger
            }
            // Completing details needs a loaded customer; the edited customer comes back under
            // RESULT_CODE in onActivityResult.
            CompleteCustomerInfoActivity.start(this, data.customerSureInformation!!)
        }

        if (customerId.isEmpty()) {
            customerInfoTv.text = "未填写"
            // The chosen customer is read in onActivityResult under requestCode 421 and resultCode
            // 142.
            chooseCustomerTv.clickWithTrigger {
                ClientListActivity.start(this, quotationId)
            }
        } else {
            // The customer is fixed by the intent, so the picker loses its icon and stops
            // responding.
            chooseCustomerTv.setCompoundDrawables(null, null, null, null)
            chooseCustomerTv.isEnabled = false
            chooseCustomerTv.isClickable = false
            net()
        }

        commitStep.run {

            clickWithTrigger {
                save()
            }
        }

        initPickPhoto()
    }

    private var customerId: String = ""
    private var isOffer = false

    /**
     * Loads one customer by id. On success it stores the numeric id and the parsed ClientBean in
     * data, shows the name and sets the filled/unfilled label from isComplete(); on error it only
     * closes the dialog. customerId must parse as an Int here.
     */
    private fun net() {
        if (customerId.isEmpty()) return
        progressDialog.show()

        val map = hashMapOf<String, Any>()
        map["id"] = customerId

        HttpManager.getInstance().get("https://app.service.example/api/customer/byIdCustomer", map,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, ClientBean::class.java)
                    data.customerId = customerId.toInt()
                    data.customerSureInformation = bean

                    chooseCustomerTv.text = data.customerSureInformation!!.name

                    if (isComplete()) {
                        customerInfoTv.text = "已填写"
                    } else {
                        customerInfoTv.text = "未填写"
                    }

                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"
        /**
         * customerId defaults to "0", which is not empty, so callers that omit it get the
         * locked-picker path and a load of that id; the result returns under request code 12.
         */
        fun start(context: Activity, quotationId: Int, customerId: String = "0") {
            val intent = Intent(context, CustomerConfirmActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            intent.putExtra("customerId", customerId)
            context.startActivityForResult(intent, 12)
        }

        /**
         * Key of the Serializable ClientBean in a result intent sent with RESULT_CODE.
         */
        const val CUSTOMERINFO = "customerInfo"
        const val RESULT_CODE = 1112
    }

    /**
     * Upload callbacks post here, so the grid refresh and dialog hide run on the looper this
     * Handler was created on. Message contents are ignored, and every message triggers the same
     * refresh.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
            progressDialog.hide()
        }
    }

    /**
     * True only if a customer is set, nine text fields are non-empty, effectiveTime is not just
     * "~" or "-", and phone is not blank. The run blocks are inline, so each return false exits
     * isComplete itself.
     */
    private fun isComplete(): Boolean {

        if (data.customerSureInformation == null) return false

        data.customerSureInformation?.run {

            if (address.isNullOrEmpty()) return false
            if (sex.isNullOrEmpty()) return false
            if (name.isNullOrEmpty()) return false
            if (identityNumber.isNullOrEmpty()) return false
            if (idCardAddress.isNullOrEmpty()) return false
            if (birthday.isNullOrEmpty()) return false
            if (nation.isNullOrEmpty()) return false
            if (effectiveTime.isNullOrEmpty()) return false
            if (effectiveTime == "~") return false
            if (effectiveTime == "-") return false
            if (signing.isNullOrEmpty()) return false

            data.customerSureInformation?.run {
                if (phone.isNullOrBlank()) return false
            }
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Upload each picked picture and refresh the grid once its URL is back
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            // Each picked item is uploaded separately. The compressed file is used when
            // compressPath is present and otherwise the original path; URLs are appended in
            // callback order.
            PictureSelector.obtainMultipleResult(data).forEach {
                progressDialog.show()
                UpLoadUtil.upLoadSingle(if (it.isCompressed) it.compressPath ?: it.path else it.path, progressDialog) { url ->

                    path.add(url)

                    val message = Message.obtain()
                    message.obj = "更新图片"
                    handle.sendMessage(message)
                }
            }
        }

        // Customer chosen from the client list
        if (resultCode == 142 && requestCode == 421) {
            // Shows the returned name at once, then net() reloads the full customer under the new
            // id.
            chooseCustomerTv.text = data?.getStringExtra("customerName")
            customerId = data?.getIntExtra("customerId", 0).toString()
            net()
        }

        // The completed customer replaces the bean in data and refreshes the label; only the
        // result code is checked, not the request code.
        if (resultCode == RESULT_CODE && data != null) {
            val client = data.getSerializableExtra(CUSTOMERINFO)
            if (client != null) {
                client as ClientBean
                this.data.customerId = client.id
                this.data.customerSureInformation = client
                if (isComplete()) {
                    customerInfoTv.text = "已填写"
                } else {
                    customerInfoTv.text = "未填写"
                }
            }
        }
    }


    /**
     * Checks run in a fixed order: quantity above 0, then a chosen customer, then complete
     * identity details, so the first failure's toast is the only one shown.
     */
    private fun save() {
        val str = numEdit.text.toString()
        val num = if (str.isBlank()) 0 else str.toInt()
        if (num <= 0) {
            ToastUtil.show("数量应该大于0")
            return
        }

        if (customerId.isEmpty()) {
            ToastUtil.show("请选择客户")
            return
        }

        // These fields are written before the completeness check, so they stay in data even when
        // that check stops the submit.
        data.customerId = customerId.toInt()
        data.number = num.toString()
        data.quotationId = quotationId


        if (!isComplete()) {
            ToastUtil.show("请完善身份证信息")
            return
        }

        // With no pictures, data.photos is left as it was rather than set to an empty list.
        if (path.isNotEmpty()) {
            data.photos = path
        }

        progressDialog.show()
        // isOffer, set when no customer id arrived in the intent, chooses the vehicle quotation
        // endpoint over the customer one.
        HttpManager.getInstance().post(
            if (!isOffer)
                "https://app.service.example/api/customer/submitQuotationReview"
            else
                "https://app.service.example/api/vehicleQuotation/submitQuotationReview"
            , data,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess) {

                        ToastUtil.show("保存成功")
                        // On success the detail screen opens with !isOffer, and this screen
                        // closes.
                        OfferDetailActivity.start(this@CustomerConfirmActivity, quotationId, !isOffer)
                        finish()

                    } else if (!baseBean.message.isNullOrEmpty()) {
                        ToastUtil.show(baseBean!!.message)
                    } else {
                        ToastUtil.show("服务器异常，请稍后")
                    }

                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * Read from the intent with a default of 0. It is sent in save() and passed to
     * ClientListActivity and OfferDetailActivity.
     */
    var quotationId = 0
}
